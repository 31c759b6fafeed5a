/*
 * Shows one Ibn Katheer tafseer entry, chosen by the "chapter" and "topic" arguments, and lets the
 * user step through the chapter's topics with left and right menu arrows. onCreateView opens the
 * database, reads the chapter's topic count and shows the starting entry. The arrows change topic,
 * reload the entry through setContent and reset the arrows through checkT. A settings dialog
 * writes font size and night mode to default shared preferences, and setLayout reads them back
 * onto the views. The database stays open from onCreateView until onDestroyView closes it, so
 * every query must fall between those two.
 */
package com.meldelio.quranandtafseer.activities;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.helpers.DataBaseHelper;

import info.hoang8f.android.segmented.SegmentedGroup;

public class IbnKatheerDetailFrag extends Fragment {

    TextView txttitle, txtdesc;
    DataBaseHelper db;
    /**
     * topic runs from 1 to maxt, the number of tafseer items stored for chapter; both bounds
     * decide which arrows are enabled.
     */
    int chapter, topic, maxt;
    /**
     * These are set only in onCreateOptionsMenu, so checkT must not run before the menu has been
     * created.
     */
    MenuItem prevmi,nextmi;

    private SegmentedGroup segment;

    LinearLayout bglayout;
    CheckBox nightMode;
    AlertDialog settings;
    AlertDialog.Builder settingsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_katheer_detail, container, false);

        db = new DataBaseHelper(getActivity().getApplicationContext());
        db.openDataBase();

        // Without this, onCreateOptionsMenu is never called, and the arrows and the settings item
        // never appear.
        setHasOptionsMenu(true);

        bglayout = (LinearLayout) view.findViewById(R.id.bglayout);

        txttitle = (TextView) view.findViewById(R.id.txttitle);
        txtdesc = (TextView) view.findViewById(R.id.txtdesc);
        txtdesc.setTextIsSelectable(true);

        // With no arguments, chapter and topic stay 0, and the count and query below run for
        // chapter 0, topic 0.
        Bundle args = getArguments();
        if (args != null) {
            chapter = args.getInt("chapter");
            topic = args.getInt("topic");
        }

        // Read once here; the right arrow treats this value as the last topic.
        maxt = db.getTafseerItemsCount(chapter);

        setContent(chapter, topic);

        // The dialog is built once and reused; each press of the settings item only shows it
        // again.
        settingsDialog = new AlertDialog.Builder(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.taf_settings, null);
        settingsDialog.setView(dialogView);
        settings = settingsDialog.create();

        segment = (SegmentedGroup) dialogView.findViewById(R.id.segmentedArabic);

        segment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SharedPreferences getPrefs = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = getPrefs.edit();

                // Each button stores a fixed size (small 18, medium 22, large 26), and setLayout
                // applies it straight away.
                switch (checkedId) {
                    case R.id.rSml:
                        editor.putInt("fSize1", 18);
                        editor.commit();
                        break;
                    case R.id.rMed:
                        editor.putInt("fSize1", 22);
                        editor.commit();
                        break;
                    case R.id.rLrg:
                        editor.putInt("fSize1", 26);
                        editor.commit();
                        break;
                }
                setLayout();
            }
        });

        Button btnDialogDismiss = (Button) dialogView
                .findViewById(R.id.btnDialogDismiss);
        btnDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.dismiss();
            }
        });

        nightMode = (CheckBox) dialogView.findViewById(R.id.checkNightMode);
        nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences getPrefs = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = getPrefs.edit();
                editor.putBoolean("nightMode", isChecked);
                editor.commit();
                setLayout();
            }
        });

        // load settings
        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // The default of 18 matches setLayout's fallback. When check changes the checked button,
        // the listener above fires, writes the same size back and calls setLayout. A stored size
        // other than 18, 22 or 26 checks no button.
        int fSize1 = getPrefs.getInt("fSize1", 18);
        switch (fSize1) {
            case 18:
                segment.check(R.id.rSml);
                break;
            case 22:
                segment.check(R.id.rMed);
                break;
            case 26:
                segment.check(R.id.rLrg);
                break;
        }

        // As with the size, the listener runs only if this changes the box's state; it then
        // rewrites the flag and calls setLayout.
        nightMode.setChecked(getPrefs.getBoolean("nightMode", true));

        return view;
    }


    /**
     * Reapplies the stored settings. Only the description gets the font size; the title keeps its
     * size and only changes colour. The keys fall back to 18 and to night mode, as the checkbox
     * does, when unset.
     */
    public void setLayout() {
        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());

        int fSize = getPrefs.getInt("fSize1", 18);
        boolean nmode = getPrefs.getBoolean("nightMode", true);

        txtdesc.setTextSize(fSize);

        if (nmode) {
            bglayout.setBackgroundColor(0xFF333333);
            txttitle.setTextColor(0xFFFFFFFF);
            txtdesc.setTextColor(0xFFFFFFFF);
        } else {
            bglayout.setBackgroundColor(0xFFF5ECE2);
            txttitle.setTextColor(0xFF000000);
            txtdesc.setTextColor(0xFF000000);
        }
    }

    /**
     * Puts column 3 in the title and column 4, parsed as HTML, in the text. If no row matches, the
     * views keep what they showed before, and the cursor is closed either way.
     */
    public void setContent(int c, int t) {
        Cursor cursor = db.getTafseerIbnKatheerByChapTopic(c, t);
        if (cursor.moveToFirst()) {
            txttitle.setText(cursor.getString(3));
            txtdesc.setText(Html.fromHtml(cursor.getString(4)));
        }
        cursor.close();
    }

    /**
     * Disables the left arrow on topic 1 and the right arrow on topic maxt. For example, topic 3
     * of 5 enables both, topic 5 of 5 enables only the left one, and a chapter with one topic (1
     * of 1) disables both.
     */
    public void checkT() {
        if (topic == 1) {
            prevmi.setEnabled(false);
        } else {
            prevmi.setEnabled(true);
        }

        if (topic == maxt) {
            prevmi.setEnabled(topic != 1);
            nextmi.setEnabled(false);
        } else {
            nextmi.setEnabled(true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with openDataBase in onCreateView; a recreated view opens a new helper.
        db.close();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.leftright, menu);
        super.onCreateOptionsMenu(menu, inflater);

        prevmi = menu.findItem(R.id.action_left);
        nextmi = menu.findItem(R.id.action_right);
        checkT();
    }

    /**
     * topic changes only here, and only by one; the arrow state set by checkT is what keeps it
     * between 1 and maxt.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        if (id == R.id.action_left) {
            topic--;
            setContent(chapter, topic);
            checkT();
        } else if (id == R.id.action_right) {
            topic++;
            setContent(chapter, topic);
            checkT();
        } else {
            // The settings item shows the dialog and still passes to the superclass, whose result
            // is returned; every other item goes only to the superclass.
            if (id == R.id.action_settings) {
                settings.show();
            }
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


}
