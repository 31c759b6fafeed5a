/*
 * Checks the launcher: it must be MainActivity, showing the three English buttons with the Urdu
 * ones gone. The btndir1 radio button must swap those visibilities, and a long click on btn1 must
 * show a dialog whose message names the English tafseer.
 */
package com.meldelio.quranandtafseer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meldelio.quranandtafseer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsGridSwitchesLanguageAndOpensAbout() throws Exception {
        Activity home = Screens.launch();
        assertTrue(home instanceof MainActivity);
        int[] english = {R.id.btn3, R.id.btn5, R.id.btn7};
        int[] urdu = {R.id.btn4, R.id.btn6, R.id.btn8};
        assertVisibility(home, english, View.VISIBLE);
        assertVisibility(home, urdu, View.GONE);

        ((RadioButton) home.findViewById(R.id.btndir1)).performClick();
        assertVisibility(home, english, View.GONE);
        assertVisibility(home, urdu, View.VISIBLE);

        home.findViewById(R.id.btn1).performLongClick();
        // getLatestDialog returns the most recently shown dialog, here the one the long click
        // opened.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        TextView message = (TextView) about.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("English Tafseer: Ibn Katheer"));
    }

    /**
     * Fails on the first id whose view lacks the expected visibility.
     */
    private static void assertVisibility(Activity activity, int[] ids, int visibility) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }
}
