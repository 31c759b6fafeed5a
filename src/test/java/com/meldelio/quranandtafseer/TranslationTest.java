/*
 * Tests TranslationActivity, opened through Screens.chapter or directly with Screens.open. It
 * covers the chapter list with and without its header row, opening at a given verse, the
 * left-strip drag jump, the settings dialog and the long-press menu that bookmarks or shares a
 * verse. The static row and text helpers are also used by SearchTest.
 */
package com.meldelio.quranandtafseer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelio.quranandtafseer.activities.TranslationActivity;
import com.meldelio.quranandtafseer.models.Ayah;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Before
    public void setUp() {
        // Runs before each test, so any bindService to the player connects to the
        // Robolectric-built service.
        Screens.player();
    }

    @Test
    public void chaptersOpenInEnglishAndUrduWithHeaderAndVerseJump() throws Exception {
        // English translation (code 4), Al-Baqarah: bismillah header, then 286 verses
        TranslationActivity english = Screens.chapter(R.id.btn5, 1);
        ListView list = (ListView) english.findViewById(R.id.quran_list);
        assertEquals(1, list.getHeaderViewsCount());
        // getCount includes the header: 1 header plus 286 verses is 287, so row 1 is the first
        // verse.
        assertEquals(287, list.getCount());
        View row = row(list, 1);
        assertEquals("1", text(row, R.id.ayahNum));
        assertEquals("Alif, Lam, Meem", text(row, R.id.ayahTtrans));
        assertEquals("Aliflammeem", text(row, R.id.ayahTtlit));
        assertEquals("الٓمٓ", text(row, R.id.ayahTar));

        // Urdu translation (code 5), Al-Fatihah: no header
        TranslationActivity urdu = Screens.chapter(R.id.btn6, 0);
        ListView urduList = (ListView) urdu.findViewById(R.id.quran_list);
        assertEquals(0, urduList.getHeaderViewsCount());
        // Chapter 1 in Urdu has no header, so its 7 rows are the verses and position 0 is verse 1.
        assertEquals(7, urduList.getCount());
        assertTrue(text(row(urduList, 0), R.id.ayahTtrans).startsWith("اللہ کے نام سے"));

        // Opened at a verse, the list starts there (header chapters too).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslationActivity.class)
                .putExtra("chapter", 2).putExtra("vid", 255).putExtra("selection", 1);
        TranslationActivity atVerse = (TranslationActivity) Screens.open(intent);
        ListView verses = (ListView) atVerse.findViewById(R.id.quran_list);
        // getItemAtPosition counts the header, so the first visible position must still resolve to
        // verse 255.
        assertEquals(255, ((Ayah) verses.getItemAtPosition(verses.getFirstVisiblePosition())).getVerse());

        // Dragging the left strip halfway previews verse 143; releasing jumps there.
        View strip = atVerse.findViewById(R.id.leftView);
        // Half the strip's height previews half of 286 verses, which is 143.
        float half = strip.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, half, 0));
        assertEquals("Go to verse 143", ShadowToast.getTextOfLatestToast());
        // MOVE only shows the preview toast; UP performs the jump, and the idle lets the scroll
        // run.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, half, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(143, ((Ayah) verses.getItemAtPosition(verses.getFirstVisiblePosition())).getVerse());
    }

    @Test
    public void settingsStoreArabicSizeAndTransliteration() throws Exception {
        TranslationActivity activity = Screens.chapter(R.id.btn5, 0);
        ListView list = (ListView) activity.findViewById(R.id.quran_list);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        dialog.findViewById(R.id.rLrg).performClick();
        dialog.findViewById(R.id.checkTranslit).performClick();
        // rLrg stores fSize 35 at once. After idling, rows show Arabic at 35 sp and hide the
        // transliteration; rSml then gives 25 sp.
        assertEquals(35, PreferenceManager.getDefaultSharedPreferences(activity).getInt("fSize", 0));
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(list, 0);
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(35 * density, ((TextView) row.findViewById(R.id.ayahTar)).getTextSize(), 0.01);
        assertEquals(View.GONE, row.findViewById(R.id.ayahTtlit).getVisibility());

        dialog.findViewById(R.id.rSml).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25 * density, ((TextView) row(list, 0).findViewById(R.id.ayahTar)).getTextSize(), 0.01);
    }

    @Test
    public void longPressBookmarksAndSharesTheVerse() throws Exception {
        TranslationActivity activity = Screens.chapter(R.id.btn5, 1);
        ListView list = (ListView) activity.findViewById(R.id.quran_list);
        ViewGroup boom = (ViewGroup) activity.findViewById(R.id.bmb);

        // position 5 is verse 5 behind the header
        boomButton(list, boom, 5, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, boom.getVisibility());
        assertEquals(1, ((Ayah) list.getItemAtPosition(5)).getBookmark());
        assertEquals(0, ((Ayah) list.getItemAtPosition(4)).getBookmark());
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.ayahIsFav).getVisibility());

        boomButton(list, boom, 5, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((Ayah) list.getItemAtPosition(5)).getBookmark());

        boomButton(list, boom, 5, 1).performClick();
        // Button 1 starts a chooser whose EXTRA_INTENT holds the share intent. Its text must carry
        // the verse's Arabic and translation, and its subject the chapter and verse reference.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Ayah verse = (Ayah) list.getItemAtPosition(5);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(verse.getArabictext()));
        assertTrue(text.contains(verse.getTranslation()));
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("2. Al-Baqarah 2: 5"));

        // a click beside the buttons only closes the menu
        boomButton(list, boom, 5, 0);
        // The click lands on the menu container rather than a button, so it only hides the menu
        // and leaves the bookmark at 0.
        boom.performClick();
        assertFalse(boom.getVisibility() == View.VISIBLE);
        assertEquals(0, ((Ayah) list.getItemAtPosition(5)).getBookmark());
    }

    /**
     * Scrolls position onto the screen, calls the list's long-click listener directly with that
     * row's view, checks that the menu is shown, and returns the index-th child of the menu's
     * first child group.
     */
    private static View boomButton(ListView list, ViewGroup boom, int position, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(list, position);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        assertEquals(View.VISIBLE, boom.getVisibility());
        return ((ViewGroup) boom.getChildAt(0)).getChildAt(index);
    }

    /**
     * Idles first so pending layout has run, then turns an adapter position into a child index by
     * subtracting the first visible position; the result is null when that position is off screen.
     */
    static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
