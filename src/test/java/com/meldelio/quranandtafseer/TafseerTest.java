/*
 * Tests the tafseer reader for both sources, reached from the launcher's grid buttons. Within one
 * activity, listview1 holds the surahs, then a chapter's topic titles, then a single entry, and
 * each back press returns one level. The toolbar's left and right items step between entries and
 * must be disabled at either end, and the seekbar jumps to a verse. The settings dialog must store
 * a font size and night mode. The menu() helper idles the main looper first, so posted work such
 * as a menu update has run before enabled states are read.
 */
package com.meldelio.quranandtafseer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meldelio.quranandtafseer.activities.TafseerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TafseerTest {

    @Test
    public void ibnKatheerTitlesEntriesStepAndBack() throws Exception {
        Activity home = Screens.launch();
        Activity list = Screens.follow(home, home.findViewById(R.id.btn3));
        ListView surahs = (ListView) list.findViewById(R.id.listview1);
        // Choosing surah 0 refills the same activity; after idling, listview1 holds three topic
        // titles and the title becomes the chapter name.
        surahs.performItemClick(null, 0, 0);
        idle();
        ListView titles = (ListView) list.findViewById(R.id.listview1);
        assertEquals(3, titles.getCount());
        assertEquals("The Opening", list.getTitle());

        // Topic 1 is the middle one of three, so left starts enabled. One right reaches the last
        // topic and disables right; two lefts then reach the first topic and disable left.
        titles.performItemClick(null, 1, 1);
        idle();
        assertEquals("Praise and guidance", text(list, R.id.txttitle));
        assertTrue(text(list, R.id.txtdesc).contains("sample"));
        Menu menu = menu(list);
        assertTrue(menu.findItem(R.id.action_left).isEnabled());
        menu.performIdentifierAction(R.id.action_right, 0);
        assertEquals("The straight path", text(list, R.id.txttitle));
        assertFalse(menu.findItem(R.id.action_right).isEnabled());
        menu.performIdentifierAction(R.id.action_left, 0);
        menu.performIdentifierAction(R.id.action_left, 0);
        assertEquals("Introduction", text(list, R.id.txttitle));
        assertFalse(menu.findItem(R.id.action_left).isEnabled());

        // Each back press steps up one level, from entry to titles to surahs.
        list.onBackPressed();
        idle();
        assertEquals(3, ((ListView) list.findViewById(R.id.listview1)).getCount());
        list.onBackPressed();
        idle();
        assertEquals(114, ((ListView) list.findViewById(R.id.listview1)).getCount());
    }

    @Test
    public void ahsanulBayanStepsThroughVersesFromVerseZero() throws Exception {
        Activity home = Screens.launch();
        // In Urdu mode btn4 opens the verse-by-verse reader; position 1 is the second chapter,
        // which opens at verse 0 with left disabled.
        home.findViewById(R.id.btndir1).performClick();
        Activity list = Screens.follow(home, home.findViewById(R.id.btn4));
        ((ListView) list.findViewById(R.id.listview1)).performItemClick(null, 1, 1);
        idle();
        assertEquals("The Cow: 0", list.getTitle());
        assertTrue(text(list, R.id.txtarabic).startsWith("\u0628\u0650\u0633\u0652\u0645\u0650"));
        assertEquals("اللہ کے نام سے جو رحمان و رحیم ہے", text(list, R.id.txttrans));
        Menu menu = menu(list);
        assertFalse(menu.findItem(R.id.action_left).isEnabled());

        menu.performIdentifierAction(R.id.action_right, 0);
        assertEquals("The Cow: 1", list.getTitle());
        assertEquals("الٓمٓ", text(list, R.id.txtarabic));
        assertEquals("الف لام میم", text(list, R.id.txttrans));
        assertTrue(menu.findItem(R.id.action_left).isEnabled());

        SeekBar seekbar = (SeekBar) list.findViewById(R.id.seekbar);
        seekbar.setProgress(100);
        // setProgress alone does not end a touch, so onStopTrackingTouch is invoked directly;
        // progress 100 must jump to verse 286 and disable right.
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        assertEquals("The Cow: 286", list.getTitle());
        assertFalse(menu.findItem(R.id.action_right).isEnabled());
    }

    @Test
    public void readersKeepToTheFirstEntry() throws Exception {
        Activity home = Screens.launch();
        // btndir1 is not pressed here, yet btn4 is still clicked. For chapter 1 the reader starts
        // at verse 1, so progress 0 gives title "The Opening: 1" and left stays disabled.
        Activity ahsan = Screens.follow(home, home.findViewById(R.id.btn4));
        ((ListView) ahsan.findViewById(R.id.listview1)).performItemClick(null, 0, 0);
        idle();
        SeekBar seekbar = (SeekBar) ahsan.findViewById(R.id.seekbar);
        seekbar.setProgress(0);
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        assertEquals("The Opening: 1", ahsan.getTitle());
        assertFalse(menu(ahsan).findItem(R.id.action_left).isEnabled());

        // a chapter whose only topic is also its last
        SQLiteDatabase data = SQLiteDatabase.openDatabase(
                home.getDatabasePath("qtdb").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Writes straight into qtdb so the second chapter has a topic 1; opening it must show that
        // entry with left disabled.
        data.execSQL("INSERT INTO tafseer (chapter, topic, title, description) VALUES (?, ?, ?, ?)",
                new Object[]{2, 1, "Introduction", "sample"});
        data.close();
        Activity katheer = Screens.follow(home, home.findViewById(R.id.btn3));
        ((ListView) katheer.findViewById(R.id.listview1)).performItemClick(null, 1, 1);
        idle();
        ((ListView) katheer.findViewById(R.id.listview1)).performItemClick(null, 0, 0);
        idle();
        assertEquals("Introduction", text(katheer, R.id.txttitle));
        assertFalse(menu(katheer).findItem(R.id.action_left).isEnabled());
    }

    @Test
    public void readerSettingsStoreSizeAndNightMode() throws Exception {
        Activity home = Screens.launch();
        Activity katheer = Screens.follow(home, home.findViewById(R.id.btn3));
        ((ListView) katheer.findViewById(R.id.listview1)).performItemClick(null, 0, 0);
        idle();
        ((ListView) katheer.findViewById(R.id.listview1)).performItemClick(null, 0, 0);
        idle();
        // The first reader stores its size under fSize1 (large is 26, body txtdesc); the verse
        // reader further down uses fSize2 (large is 30, body txttaf).
        assertSettings(katheer, "fSize1", 26, R.id.txtdesc);

        Activity ahsan = Screens.follow(home, home.findViewById(R.id.btn4));
        ((ListView) ahsan.findViewById(R.id.listview1)).performItemClick(null, 0, 0);
        idle();
        assertSettings(ahsan, "fSize2", 30, R.id.txttaf);
    }

    @Test
    public void translationMenuOpensTheChaptersTafseer() throws Exception {
        Screens.player();
        Activity english = Screens.chapter(R.id.btn5, 0);
        // From the English translation of chapter 1, the tafseer item opens TafseerActivity
        // already listing that chapter's three topics. From the Urdu translation of chapter 2 it
        // opens at verse 0, with the chapter number and name in the title.
        menu(english).performIdentifierAction(R.id.action_gototaf, 0);
        Activity katheer = Screens.next(english);
        assertTrue(katheer instanceof TafseerActivity);
        assertEquals(3, ((ListView) katheer.findViewById(R.id.listview1)).getCount());

        Activity urdu = Screens.chapter(R.id.btn6, 1);
        menu(urdu).performIdentifierAction(R.id.action_gototaf, 0);
        Activity ahsan = Screens.next(urdu);
        assertEquals("2. Al-Baqarah: 0", ahsan.getTitle());
        assertEquals("اللہ کے نام سے جو رحمان و رحیم ہے", text(ahsan, R.id.txttrans));
    }

    /**
     * Opens the settings dialog and checks the default night colours. It then picks the large size
     * and turns night mode off, and expects the preference under key, nightMode false, the new
     * text size and day colours. The last click turns night mode back on, because the caller runs
     * this twice in one test and the second run expects night colours again.
     */
    private static void assertSettings(Activity reader, String key, int large, int textId) {
        menu(reader).performIdentifierAction(R.id.action_settings, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View background = reader.findViewById(R.id.bglayout);
        TextView body = (TextView) reader.findViewById(textId);
        // night mode is on by default
        assertEquals(0xFF333333, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, body.getCurrentTextColor());

        dialog.findViewById(R.id.rLrg).performClick();
        dialog.findViewById(R.id.checkNightMode).performClick();
        assertEquals(large, PreferenceManager.getDefaultSharedPreferences(reader).getInt(key, 0));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(reader).getBoolean("nightMode", true));
        float density = reader.getResources().getDisplayMetrics().scaledDensity;
        // Text size is sp times scaledDensity; for example, 26 sp at a scaledDensity of 2.0 would
        // be 52 px.
        assertEquals(large * density, body.getTextSize(), 0.01);
        assertEquals(0xFFF5ECE2, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(0xFF000000, body.getCurrentTextColor());
        dialog.findViewById(R.id.checkNightMode).performClick();
    }

    private static Menu menu(Activity activity) {
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task already queued on the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
