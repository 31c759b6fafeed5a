/*
 * Ships a prebuilt SQLite database in the app assets, copies it into the app's database folder and
 * serves verse, tafseer, search and bookmark queries from it. Callers run createDataBase first,
 * which copies the asset when no readable file exists or when the version stored in shared
 * preferences is not 3. They then call openDataBase, which opens the connection that every query
 * method uses. Bookmark updates go instead through the helper's own writable connection on the
 * same file. List methods read each row into an Ayah in a fixed column order, while the tafseer
 * methods return open cursors.
 */
package com.meldelio.quranandtafseer.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.meldelio.quranandtafseer.models.Ayah;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * The folder getDatabasePath uses, set by the constructor, so the file is checked, copied and
     * deleted in the same place.
     */
    private static String DB_PATH;
    /**
     * Table holding the verses; only the bookmark updates use this constant, while the raw queries
     * name their tables inline.
     */
    private static final String DATABASE_TABLE = "quran";
    private static final String DATABASE_NAME = "qtdb";
    /**
     * Version handed to SQLiteOpenHelper; the copied asset is versioned separately through the
     * databaseVersion preference.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String KEY_ROWID = "_id";
    public static final String KEY_FAV = "fav";
    private final Context myContext;
    /**
     * Connection opened by openDataBase; every query method reads through it, so calling one
     * before openDataBase fails on null.
     */
    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // The trailing slash lets DATABASE_NAME be appended directly to form the file path.
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }
    /**
     * Replaces an existing file whose recorded version is not 3, or copies when none is readable;
     * copyDataBase records 3, so later calls skip the copy until that constant changes.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            int dbVersion = PreferenceManager.getDefaultSharedPreferences(myContext)
                    .getInt("databaseVersion", 0);
            if (dbVersion != 3) {
                File df = myContext.getDatabasePath(DATABASE_NAME);
                // If the old file cannot be deleted, an error is only logged and the old database
                // stays in use with its stored version unchanged, so the next call tries again.
                boolean deleted = df.delete();
                if (!deleted) {
                    Log.e("DB ERROR", "unable to delete db file");
                } else {
                    // Opening and closing through the helper creates the database file and its
                    // folder if they are missing, giving copyDataBase a folder to write into; the
                    // copy then overwrites that file.
                    this.getWritableDatabase().close();
                    try {
                        Log.d("DATABASE", "deleted,recopying");
                        copyDataBase();
                    } catch (IOException e) {
                        // Copy failures surface as an unchecked Error even though the method
                        // declares IOException.
                        throw new Error("Error copying database");
                    }
                }
            } else {
                Log.d("DATABASE", "version same, no need to recopy");
            }

        } else {

            this.getWritableDatabase().close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }



    /**
     * True only if the file at the path opens as a SQLite database in read-only mode; a missing or
     * unreadable file throws SQLiteException, which is caught so the result is false. The
     * connection is closed at once.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS
                            | SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Streams the asset of the same name into the target file in 1024-byte chunks until read
     * returns -1 at end of stream, then records version 3; commit writes synchronously, so the
     * version is stored before createDataBase returns.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
        Log.d("COPIED", "DB COPIED");
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(myContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("databaseVersion", 3);
        editor.commit();
    }

    /**
     * Opens read-write, since no read-only flag is passed, with localized collators off; it must
     * follow createDataBase so the file exists.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DATABASE_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Closes the connection from openDataBase as well as the one the superclass manages for
     * getWritableDatabase.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Empty because the schema comes from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Acts only on a version increase: it deletes the file and recopies through
        // createDataBase, printing rather than throwing any IOException.
        if (newVersion > oldVersion) {
            String myPath = DB_PATH + DATABASE_NAME;
            myContext.deleteDatabase(myPath);
            try {
                createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }




// EN TRANSLATION

    public ArrayList<Ayah> getEngTransChapter(int c) {
        // Columns are read by index into the Ayah constructor in this order: id, chapter, verse,
        // translation, transliteration, bookmark, notes, arabic, cleanarabic; reordering the
        // select list changes which field each value lands in.
        String query = "SELECT _id,chapter,verse,translation,transliteration,bookmark,notes,arabic,cleanarabic FROM quran where chapter = "
                + c;
        Cursor cursor = myDataBase.rawQuery(query, null);
        ArrayList<Ayah> list = new ArrayList<Ayah>();
        // An empty result skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Ayah x = new Ayah(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5),
                        cursor.getString(6), cursor.getString(7),
                        cursor.getString(8));
                list.add(x);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    // UR TRANSLATION
    public ArrayList<Ayah> getUrduTransChapter(int c) {
        // Same shape as the English query, but the Urdu and Roman Urdu translations fill the
        // translation and transliteration slots, so adapters show either language through the same
        // getters.
        String query = "SELECT _id,chapter,verse,translation_urdu,translation_roman_urdu,bookmark,notes,arabic,cleanarabic FROM quran where chapter = "
                + c;
        Cursor cursor = myDataBase.rawQuery(query, null);
        ArrayList<Ayah> list = new ArrayList<Ayah>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Ayah x = new Ayah(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5),
                        cursor.getString(6), cursor.getString(7),
                        cursor.getString(8));
                list.add(x);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }
    // TF_IBN_KATHEER
    public ArrayList<String> getTafseerTitles(int c) {
        // Titles for one chapter, in the order the cursor returns them.
        String query = "SELECT title FROM tafseer where chapter =  " + c;
        Cursor cursor = myDataBase.rawQuery(query, null);
        ArrayList<String> list = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(cursor.getString(0));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    public int getTafseerItemsCount(int c) {
        // count(title) counts rows whose title is not null; the loop returns on the first row, and
        // 0 comes back only if no row is returned.
        String query = "SELECT count(title) FROM tafseer where chapter =  " + c;
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int count = cursor.getInt(0);
                cursor.close();
                return count;
            }
        }
        cursor.close();
        return 0;
    }

    /**
     * Returns the open cursor of rows matching both chapter and topic; the caller must close it.
     */
    public Cursor getTafseerIbnKatheerByChapTopic(int c, int t) {
        String query = "SELECT _id,chapter,topic,title,description FROM tafseer WHERE chapter = "
                + c + " AND topic = " + t;
        Cursor cursor = myDataBase.rawQuery(query, null);
        return cursor;
    }

    //Tafseer Ahsan ul Bayan
    public Cursor getAhsanulBayanByChapter(int c) {
        // The inner join pairs each commentary row with the verse of the same chapter and verse
        // number and adds the Arabic text as a fifth column. Commentary rows without a matching
        // verse are left out, and the caller closes the cursor.
        String query = "select ahsanulbayan.chapter,ahsanulbayan.verse,"
                + "ahsanulbayan.translation_urdu,"
                + "ahsanulbayan.tafseer_urdu,q.arabic"
                + " from ahsanulbayan inner join quran q on (q.chapter = ahsanulbayan.chapter)"
                + " AND (q.verse = ahsanulbayan.verse) where q.chapter= " + c;

        return myDataBase.rawQuery(query, null);
    }

    public int getAhsanulBayanCountByChapter(int c) {
        String query = "select count(*) from ahsanulbayan where chapter= " + c;
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                int count = cursor.getInt(0);
                cursor.close();
                return count;
            }
        }
        cursor.close();
        return 0;

    }

    public Cursor getAhsanulBayanByChapterVerse(int c, int v) {
        String query = null;
        // Verse 0 is read from the commentary table alone, so that cursor has four columns and no
        // Arabic text; other verses use the join and have five.
        if (v == 0) {
            query = "select ahsanulbayan.chapter,ahsanulbayan.verse,"
                    + "ahsanulbayan.translation_urdu,"
                    + "ahsanulbayan.tafseer_urdu"
                    + " from ahsanulbayan where chapter= " + c
                    + " and verse = 0";
        } else {
            query = "select ahsanulbayan.chapter,ahsanulbayan.verse,"
                    + "ahsanulbayan.translation_urdu,"
                    + "ahsanulbayan.tafseer_urdu,q.arabic"
                    + " from ahsanulbayan inner join quran q on (q.chapter = ahsanulbayan.chapter)"
                    + " AND (q.verse = ahsanulbayan.verse) where q.chapter= "
                    + c + " and q.verse = " + v;
        }
        return myDataBase.rawQuery(query, null);
    }

    // BOOKMARK METHODS
    public void updateFav(int iid) {
        // Writes through the helper's own connection, not myDataBase, and binds the row id as an
        // argument; Ayah lists already built keep their old bookmark value until reloaded.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("bookmark", 1);
        String[] whereArg = new String[]{String.valueOf(iid)};
        db.update(DATABASE_TABLE, cv, KEY_ROWID + "=?", whereArg);
    }

    /**
     * Sets the bookmark flag to 0 on the row with this id, the same way updateFav sets it to 1.
     */
    public void updateRemFav(int iid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("bookmark", 0);
        String[] whereArg = new String[]{String.valueOf(iid)};
        db.update(DATABASE_TABLE, cv, KEY_ROWID + "=?", whereArg);
    }

    // SEARCH
    public ArrayList<Ayah> getEngAyahsBySearchString(String str){
        // Builds a looser form of the query for the transliteration4 column only. Spaces are
        // removed and runs of a or e collapse to one letter, e.g. "Rah maan" becomes "Rahmaan" and
        // then "Rahman". Longest runs go first, since with the "aa" pass alone "aaaa" would become
        // "aa". Replacement is case-sensitive, so uppercase runs stay.
        String nstr = str.replace(" ","") ;
        nstr = nstr.replace("aaaa","a");
        nstr = nstr.replace("aaa","a");
        nstr = nstr.replace("aa","a");
        nstr = nstr.replace("eeee","e");
        nstr = nstr.replace("eee","e");
        nstr = nstr.replace("ee","e");
        String query = "SELECT _id,chapter,verse,translation,transliteration,bookmark,notes,arabic,cleanarabic FROM quran where translation like ?"
                + " or transliteration like ?"
                + " or cleanarabic like ?"
                + " or transliteration4 like ?";
        // The other three columns get the raw query wrapped in wildcards; SQLite's LIKE ignores
        // case for ASCII letters, and an empty query matches any row with a non-null value in one
        // of the columns.
        String pattern = "%" + str + "%";
        Cursor cursor = myDataBase.rawQuery(query,
                new String[]{pattern, pattern, pattern, "%" + nstr + "%"});
        ArrayList<Ayah> list = new ArrayList<Ayah>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Ayah x = new Ayah(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5),
                        cursor.getString(6), cursor.getString(7),
                        cursor.getString(8));
                list.add(x);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }
    public ArrayList<Ayah> getUrduAyahsBySearchString(String str) {
        // Matches one pattern against Roman Urdu, Urdu and cleanarabic, with no normalised pass.
        String query = "SELECT _id,chapter,verse,translation_urdu,translation_roman_urdu,bookmark,notes,arabic,cleanarabic FROM quran where translation_roman_urdu like ?"
                + " or translation_urdu like ?"
                + " or cleanarabic like ?";
        String pattern = "%" + str + "%";
        Cursor cursor = myDataBase.rawQuery(query,
                new String[]{pattern, pattern, pattern});
        ArrayList<Ayah> list = new ArrayList<Ayah>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Ayah x = new Ayah(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5),
                        cursor.getString(6), cursor.getString(7),
                        cursor.getString(8));
                list.add(x);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }


//Bookmarked Ayahs
    public ArrayList<Ayah> getUrduBookmarkedAyahs() {
        // Rows whose bookmark is exactly 1, read into Ayah objects with the Urdu columns in the
        // translation slots.
        String query = "SELECT _id,chapter,verse,translation_urdu,"
                + "translation_roman_urdu,bookmark,notes,arabic,cleanarabic"
                + " FROM quran where bookmark = 1";
        Cursor cursor = myDataBase.rawQuery(query, null);
        ArrayList<Ayah> list = new ArrayList<Ayah>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Ayah x = new Ayah(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5),
                        cursor.getString(6), cursor.getString(7),
                        cursor.getString(8));
                list.add(x);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    public ArrayList<Ayah> getEngBookmarkedAyahs() {
        // Same selection, with the English translation and transliteration columns in those slots.
        String query = "SELECT _id,chapter,verse,translation,transliteration,bookmark,notes,arabic,cleanarabic FROM quran where bookmark = 1";
        Cursor cursor = myDataBase.rawQuery(query, null);
        ArrayList<Ayah> list = new ArrayList<Ayah>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Ayah x = new Ayah(cursor.getInt(0), cursor.getInt(1),
                        cursor.getInt(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5),
                        cursor.getString(6), cursor.getString(7),
                        cursor.getString(8));
                list.add(x);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

}
