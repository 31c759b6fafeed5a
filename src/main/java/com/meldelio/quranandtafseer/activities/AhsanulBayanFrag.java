/*
 * Shows one verse of a chapter at a time, with its Arabic text, translation and tafseer read from
 * the database. The reader steps through verses with the left and right action items, or jumps
 * with a seek bar. The chapter and its name arrive in the fragment arguments. The verse field is
 * the shared position: setContent renders it, and setMenuItem turns it into enabled buttons and a
 * seek position. Chapters 1 and 9 number verses from 1 to maxv and every other chapter from 0 to
 * maxv - 1, with verse 0 showing fixed opening text instead of the row's Arabic. A settings dialog
 * stores text size and night mode in default shared preferences, and setLayout reapplies both.
 */
package com.meldelio.quranandtafseer.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.helpers.DataBaseHelper;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AhsanulBayanFrag extends Fragment {

    /**
     * txtst1 and txtst2 only get the Urdu typeface here; nothing in this class sets their text.
     */
    TextView txtarabic, txttrans, txttaf, txtst1, txtst2;
    DataBaseHelper db;
    /**
     * Reassigned by each setContent call and closed before that call returns, so no cursor stays
     * open between calls.
     */
    Cursor cursor;
    /**
     * verse is the current position within chapter; each move goes through setContent and then
     * setMenuItem so text, title, buttons and seek bar stay in step.
     */
    int verse, chapter;
    String chaptername;
    MenuItem leftitem, rightitem;
    AlertDialog.Builder settingsDialog;
    AlertDialog settings;
    CheckBox nightMode;
    RelativeLayout bglayout;
    SeekBar seekbar;
    /**
     * Row count for the chapter from getAhsanulBayanCountByChapter, the upper bound for both
     * button navigation and the seek mapping.
     */
    int maxv;
    /**
     * A single toast reused for every seek preview, so rapid drags replace its text instead of
     * queueing one toast per step.
     */
    Toast nvToast;
    private SegmentedGroup segment;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ahsanulbayan, container, false);

        // Both typefaces are loaded from app assets on each view creation; the Urdu one serves
        // translation, tafseer and the two status views.
        Typeface ur_font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "nafeesupdated.ttf");
        Typeface ar_font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "UthmanTN1 Ver10.otf");
        seekbar = (SeekBar) view.findViewById(R.id.seekbar);
        bglayout = (RelativeLayout) view.findViewById(R.id.bglayout);

        txtarabic = (TextView) view.findViewById(R.id.txtarabic);
        txttrans = (TextView) view.findViewById(R.id.txttrans);
        txttaf = (TextView) view.findViewById(R.id.txttaf);
        txtst1 = (TextView) view.findViewById(R.id.txtst1);
        txtst2 = (TextView) view.findViewById(R.id.txtst2);

        txtarabic.setTypeface(ar_font);
        txttrans.setTypeface(ur_font);
        txttaf.setTypeface(ur_font);
        txtarabic.setTextIsSelectable(true);
        txttrans.setTextIsSelectable(true);
        txttaf.setTextIsSelectable(true);
        txtst1.setTypeface(ur_font);
        txtst2.setTypeface(ur_font);

        // Starting sizes; setLayout later overrides translation and tafseer from the fSize2
        // preference but leaves the Arabic at 30.
        txtarabic.setTextSize(30);
        txttrans.setTextSize(20);
        txttaf.setTextSize(20);

        db = new DataBaseHelper(getActivity().getApplicationContext());

        // Must be opened before any query below, including the count read for maxv.
        db.openDataBase();

        //read the data passed by calling activity
        Bundle bundle = getArguments();
        // Without arguments, or without the chapter key, chapter stays 0 and chaptername stays
        // null.
        if (bundle != null) {
            if (bundle.containsKey("chapter")) {
                chapter = bundle.getInt("chapter");
                chaptername = bundle.getString("chaptername");
            }
        }

        // Chapters 1 and 9 start at verse 1; the rest start at verse 0, the position that shows
        // the fixed opening text in setContent.
        if (chapter == 1 || chapter == 9)
            verse = 1;
        else
            verse = 0;

        maxv = db.getAhsanulBayanCountByChapter(chapter);


        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Maps 0-100 progress onto the verse range. With maxv = 8 and progress 50,
                // chapters 1 and 9 give 50*8/100 = 4 and others give 50*7/100 = 3. Integer
                // division rounds down, and progress 100 lands exactly on the last verse. Chapters
                // 1 and 9 have no verse 0, so their low end stays on verse 1.
                if (chapter == 1 || chapter == 9)
                    verse = Math.max(1, seekBar.getProgress() * maxv / 100);
                else
                    verse = seekBar.getProgress() * (maxv - 1) / 100;

                // Renders the new verse, then syncs the buttons and the seek bar; setMenuItem uses
                // leftitem and rightitem, which onCreateOptionsMenu assigns.
                setContent();
                setMenuItem();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Local copy, so dragging only previews the target in a toast; the shown verse
                // changes when the touch ends. Moves made by setMenuItem show no toast.
                int verse;
                if (chapter == 1 || chapter == 9) {
                    verse = Math.max(1, seekBar.getProgress() * maxv / 100);
                } else {
                    verse = seekBar.getProgress() * (maxv - 1) / 100;
                }

                if (fromUser)
                    showNVToast(verse);


            }
        });


        // Needed for onCreateOptionsMenu to be called, which in turn runs setMenuItem for the
        // first time.
        setHasOptionsMenu(true);

        // First render of the starting verse; button states and seek position follow once the menu
        // exists.
        setContent();

        //Alert dialog for settings
        settingsDialog = new AlertDialog.Builder(getActivity());
        // Inflated once with no parent, so the same dialog is shown again on each settings tap.
        @SuppressLint("InflateParams") View dialogView = getActivity().getLayoutInflater().inflate(R.layout.taf_settings, null);
        settingsDialog.setView(dialogView);

        settings = settingsDialog.create();

        segment = (SegmentedGroup) dialogView.findViewById(R.id.segmentedArabic);

        segment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = getPrefs.edit();
                // Each option stores a fixed size of 20, 25 or 30, and setLayout then applies it
                // to the text views at once.
                switch (checkedId) {
                    case R.id.rSml:
                        editor.putInt("fSize2", 20);
                        editor.commit();
                        break;
                    case R.id.rMed:
                        editor.putInt("fSize2", 25);
                        editor.commit();
                        break;
                    case R.id.rLrg:
                        editor.putInt("fSize2", 30);
                        editor.commit();
                        break;
                }

                setLayout();
            }
        });


        Button btnDialogDismiss = (Button) dialogView.findViewById(R.id.btnDialogDismiss);
        btnDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.dismiss();
            }
        });

        nightMode = (CheckBox) dialogView.findViewById(R.id.checkNightMode);

        nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = getPrefs.edit();
                // Saved as soon as the box changes, so the choice persists and takes effect
                // without closing the dialog.
                editor.putBoolean("nightMode", isChecked);
                editor.commit();
                setLayout();

            }
        });

        // Checking the saved option fires the segment listener above if that button was not
        // already checked, which rewrites the same size and calls setLayout; a stored size other
        // than 20, 25 or 30 checks nothing.
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int fSize2 = getPrefs.getInt("fSize2", 20);
        switch (fSize2) {
            case 20:
                segment.check(R.id.rSml);
                break;
            case 25:
                segment.check(R.id.rMed);
                break;
            case 30:
                segment.check(R.id.rLrg);
                break;
        }

        // Night mode defaults to on; moving the box to the saved value likewise fires its listener
        // and setLayout.
        nightMode.setChecked(getPrefs.getBoolean("nightMode", true));

        return view;

    }

    /**
     * Reads size and night mode fresh from preferences on each call, so it can run from either
     * dialog listener. Size 25 with night mode on gives 25 sp translation and tafseer in white on
     * dark grey; with night mode off the text is black on a light background.
     */
    public void setLayout() {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int fSize2 = getPrefs.getInt("fSize2", 20);
        boolean nmode = getPrefs.getBoolean("nightMode", true);

        txttaf.setTextSize(fSize2);
        txttrans.setTextSize(fSize2);
        if (nmode) {
            bglayout.setBackgroundColor(0xFF333333);
            txttrans.setTextColor(0xFFFFFFFF);
            txtarabic.setTextColor(0xFFFFFFFF);
            txttaf.setTextColor(0xFFFFFFFF);
        } else {
            bglayout.setBackgroundColor(0xFFF5ECE2);
            txttrans.setTextColor(0xFF000000);
            txtarabic.setTextColor(0xFF000000);
            txttaf.setTextColor(0xFF000000);
        }
    }

    public void setContent() {
        // Queries one row by chapter and verse; columns 2, 3 and 4 supply translation, tafseer and
        // Arabic below.
        cursor = db.getAhsanulBayanByChapterVerse(chapter, verse);
        // With no row, the views keep the previous verse's text, but the title still shows the new
        // verse number.
        if (cursor.moveToFirst()) {
            //Arabic, with Bismillah for verse 0
            if (verse == 0) {
                txtarabic.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650 ");
            } else {
                txtarabic.setText(cursor.getString(4));

            }

            //Translation
            txttrans.setText(cursor.getString(2));

            //Tafseer
            txttaf.setText(cursor.getString(3));


        }
        // Closed here so each call frees its cursor before the next query replaces the field.
        cursor.close();
        getActivity().setTitle(chaptername + ": " + verse);
    }

    /**
     * Disables left at the first verse and right at the last, and this keeps the plain verse-- and
     * verse++ in onOptionsItemSelected inside the range. With maxv = 8, chapter 9 disables right
     * at verse 8 and any other chapter at verse 7.
     */
    public void setMenuItem() {
        if (chapter == 1 || chapter == 9) {
            if (verse == 1) {
                leftitem.setEnabled(false);
            } else {
                leftitem.setEnabled(true);
            }
        } else {
            if (verse == 0) {
                leftitem.setEnabled(false);
            } else {
                leftitem.setEnabled(true);
            }
        }
        if (chapter == 1 || chapter == 9) {
            if (verse == maxv) {
                rightitem.setEnabled(false);
            } else {
                rightitem.setEnabled(true);
            }
        } else {
            if (verse == maxv - 1) {
                rightitem.setEnabled(false);
            } else {
                rightitem.setEnabled(true);
            }
        }

        // Inverse of the seek mapping: maxv = 8 and verse 4 give 4*100/8 = 50 in chapters 1 and 9,
        // and the last verse 7 gives 7*100/7 = 100 in the others.
        seekbar.setProgress(verse * 100 / (chapter == 1 || chapter == 9 ? maxv : maxv - 1));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.leftright, menu);
        // Stored so setMenuItem can toggle them later; it is called here because the first
        // setContent ran before the menu existed.
        leftitem = menu.findItem(R.id.action_left);
        rightitem = menu.findItem(R.id.action_right);
        setMenuItem();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        boolean isItemSelected;

        int id = item.getItemId();

        if (id == R.id.action_left) {
            // Relies on setMenuItem having disabled this item at the first verse.
            verse--;
            setContent();
            setMenuItem();
            isItemSelected = true;

        } else if (id == R.id.action_right) {
            verse++;
            setContent();
            setMenuItem();
            isItemSelected = true;

        } else if (id == R.id.action_settings) {
            // The dialog was built in onCreateView and is only shown here; the return value still
            // comes from the superclass.
            settings.show();
            isItemSelected = super.onOptionsItemSelected(item);
        } else {
            isItemSelected = super.onOptionsItemSelected(item);
        }
        return isItemSelected;
    }


    /**
     * Takes the verse to preview as a parameter rather than the field, because the seek bar shows
     * a target before it is applied.
     */
    public void showNVToast(int verse) {
        if (nvToast == null) {
            nvToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }
        nvToast.setText("Go to verse " + verse);
        nvToast.show();
    }

}
