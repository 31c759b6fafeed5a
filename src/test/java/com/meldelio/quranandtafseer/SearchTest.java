/*
 * Drives the search screens and the bookmarks list from the launcher, with Screens.player() called
 * first so a bind to the player service finds a service. Search runs only after typing pauses. The
 * test moves the paused main looper's clock with wait() and finds no adapter at 1900 ms but
 * results by 2100 ms, so the delay lies between the two. The bookmarks test marks verses through
 * DataBaseHelper before opening the list from the toolbar menu, first in English and then in Urdu,
 * which reads the same marks.
 */
package com.meldelio.quranandtafseer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.meldelio.quranandtafseer.activities.BookmarksActivity;
import com.meldelio.quranandtafseer.helpers.DataBaseHelper;
import com.meldelio.quranandtafseer.models.Ayah;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchRunsAfterTypingStopsClearsAndOpensTheVerse() throws Exception {
        Screens.player();
        Activity home = Screens.launch();
        Activity search = Screens.follow(home, home.findViewById(R.id.btn7));
        EditText box = (EditText) search.findViewById(R.id.search);
        ListView results = (ListView) search.findViewById(R.id.listview1);

        box.setText("raa heem");
        // idleFor runs only tasks due within 1900 ms; the list still has no adapter, so no search
        // has run yet.
        wait(1900);
        assertNull(results.getAdapter());
        wait(200);
        // the normalised transliteration: "alrraheemi" is stored as "alrrahemi"
        assertEquals(178, results.getCount());
        // The adapter builds row 0 itself, and its reference field must read 1:1.
        assertEquals("1:1", TranslationTest.text(results.getAdapter().getView(0, null, results), R.id.txtref));

        // a blank box runs no search
        box.setText("   ");
        // A whitespace-only box leaves the previous 178 results in place, even after the full
        // delay.
        wait(2100);
        assertEquals(178, results.getCount());

        // the right-hand drawable clears the box
        box.setText("mercy");
        // A touch at x 5 lands away from the right-hand drawable and leaves the text; the next
        // touch, two pixels in from getRight(), lands on the drawable and empties the box.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("mercy", box.getText().toString());
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.getRight() - 2, 5, 0));
        assertEquals("", box.getText().toString());

        box.setText("Throne");
        wait(2000);
        Ayah first = (Ayah) results.getItemAtPosition(0);
        // The click must start an activity whose chapter and vid extras match the clicked Ayah,
        // with selection 1 for English.
        results.performItemClick(null, 0, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(first.getChapter(), open.getIntExtra("chapter", 0));
        assertEquals(first.getVerse(), open.getIntExtra("vid", 0));
        assertEquals(1, open.getIntExtra("selection", 0));

        // typed Arabic, with the plain alef of a keyboard
        box.setText("الكهف");
        wait(2000);
        // Result 1, the second row, must be 18:10, so Arabic typed with a plain alef still matches
        // the stored text.
        assertEquals("18:10", TranslationTest.text(results.getAdapter().getView(1, null, results), R.id.txtref));

        // Urdu: the same search in the Urdu text, opened in Urdu
        home.findViewById(R.id.btndir1).performClick();
        // btndir1 switches the launcher to Urdu, and btn8 then opens a search over the Urdu
        // translation, whose results open with selection 2.
        Activity urdu = Screens.follow(home, home.findViewById(R.id.btn8));
        ((EditText) urdu.findViewById(R.id.search)).setText("رحیم");
        wait(2000);
        ListView urduResults = (ListView) urdu.findViewById(R.id.listview1);
        assertEquals(74, urduResults.getCount());
        assertTrue(((Ayah) urduResults.getItemAtPosition(0)).getTranslation().contains("رحیم"));
        urduResults.performItemClick(null, 0, 0);
        assertEquals(2, shadowOf(urdu).getNextStartedActivity().getIntExtra("selection", 0));
    }

    @Test
    public void bookmarksListTheMarkedVersesOfEachLanguage() throws Exception {
        Screens.player();
        Activity home = Screens.launch();
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // updateFav marks a verse by its _id. Marking 1 and then removing it leaves only _id 262,
        // so each bookmarks list below has one row.
        db.updateFav(262);  // 2:255
        db.updateFav(1);
        db.updateRemFav(1);
        db.close();

        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_bookmarks, 0);
        Activity english = Screens.next(home);
        assertTrue(english instanceof BookmarksActivity);
        ListView list = (ListView) english.findViewById(R.id.listview1);
        assertEquals(1, list.getCount());
        Ayah verse = (Ayah) list.getItemAtPosition(0);
        assertEquals(255, verse.getVerse());
        assertTrue(verse.getTranslation().startsWith("Allah - there is no deity except Him"));

        // Opening the bookmark must scroll the reader so verse 255 is the first visible item.
        list.performItemClick(null, 0, 0);
        Activity reader = Screens.next(english);
        ListView verses = (ListView) reader.findViewById(R.id.quran_list);
        assertEquals(255, ((Ayah) verses.getItemAtPosition(verses.getFirstVisiblePosition())).getVerse());

        home.findViewById(R.id.btndir1).performClick();
        toolbar.getMenu().performIdentifierAction(R.id.action_bookmarks, 0);
        // The same mark is listed after the switch to Urdu, now with the Urdu translation.
        ListView urdu = (ListView) Screens.next(home).findViewById(R.id.listview1);
        assertEquals(1, urdu.getCount());
        assertTrue(((Ayah) urdu.getItemAtPosition(0)).getTranslation().startsWith("اللہ، وہ زندہ"));
    }

    /**
     * Advances the paused main looper by ms milliseconds and runs every task that falls due within
     * them.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
