/*
 * Checks the app's data through Robolectric in two ways. One test drives the launcher into the
 * surah lists for both languages by way of Screens. The other calls DataBaseHelper.createDataBase
 * directly against the app's "qtdb" file. That second test depends on call order: the first copy
 * stores "databaseVersion" 3, a bookmark written between calls must survive the second call, and
 * forcing the stored version to 2 must make the third call overwrite the file. The private helpers
 * open the file with SQLiteDatabase rather than DataBaseHelper, so they read what is on disk.
 */
package com.meldelio.quranandtafseer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.meldelio.quranandtafseer.helpers.DataBaseHelper;
import com.meldelio.quranandtafseer.models.Surah;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void surahListOpensForEachLanguageAndFilters() throws Exception {
        Activity home = Screens.launch();
        // English tafseer (1) and Urdu tafseer (2) lists
        for (int button : new int[]{R.id.btn3, R.id.btn4}) {
            Activity list = Screens.follow(home, home.findViewById(button));
            ListView surahs = (ListView) list.findViewById(R.id.listview1);
            // One row per surah; position 1 is the second chapter, whose verse count must be 286.
            assertEquals(114, surahs.getCount());
            Surah baqarah = (Surah) surahs.getItemAtPosition(1);
            assertEquals(286, baqarah.getVersecnt());

            EditText filter = (EditText) list.findViewById(R.id.search);
            filter.setText("yaseen");
            // The count is checked right after setText with no looper idle, so the filter must
            // update the list synchronously. A transliterated name and an Arabic name each narrow
            // it to one chapter, and empty text restores all 114 rows.
            assertEquals(1, surahs.getCount());
            assertEquals(36, ((Surah) surahs.getItemAtPosition(0)).getChapterNum());
            filter.setText("الفاتحة");
            assertEquals(1, ((Surah) surahs.getItemAtPosition(0)).getChapterNum());
            filter.setText("");
            assertEquals(114, surahs.getCount());
        }
    }

    @Test
    public void createDataBaseCopiesOnceAndRecopiesForAnOldVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("qtdb");
        // Runs in a fresh Robolectric app, so this first call has to copy the asset; the copied
        // quran table then holds 6236 rows.
        new DataBaseHelper(context).createDataBase();
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("databaseVersion", 0));
        assertEquals(6236, count(file));

        // A copy of the current version is kept (with its bookmarks) ...
        bookmarkFirstVerse(file);
        // The stored version is still 3, so this call must leave the file alone and the one
        // bookmark written above is still counted.
        new DataBaseHelper(context).createDataBase();
        assertEquals(1, count(file, "bookmark = 1"));

        // ... one from another version is replaced by the asset.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("databaseVersion", 2).commit();
        // With 2 stored, the version differs, so the asset is copied again: the bookmark count
        // drops to 0 and the preference is set back to 3.
        new DataBaseHelper(context).createDataBase();
        assertEquals(0, count(file, "bookmark = 1"));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("databaseVersion", 0));
    }

    /**
     * Flags 0 is OPEN_READWRITE; the connection is closed so the next open sees the update.
     */
    private static void bookmarkFirstVerse(File file) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        db.execSQL("UPDATE quran SET bookmark = 1 WHERE _id = 1");
        db.close();
    }

    /**
     * Counts all quran rows when no condition is given (a null selection), otherwise only rows
     * matching the first condition; any further arguments are ignored.
     */
    private static long count(File file, String... where) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        long n = android.database.DatabaseUtils.queryNumEntries(db, "quran",
                where.length == 0 ? null : where[0]);
        db.close();
        return n;
    }
}
