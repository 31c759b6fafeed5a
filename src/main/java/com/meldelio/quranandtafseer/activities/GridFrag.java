/*
 * Builds the home grid, where an English/Urdu segment decides which set of buttons is visible and
 * each button starts SurahListActivity or SearchActivity with an integer selection extra. The
 * English-side buttons btn3, btn5 and btn7 send codes 1, 4 and 1. The Urdu-side buttons btn4, btn6
 * and btn8 send 2, 5 and 2. btn2 stays visible in both modes and sends 3, and a long press on btn1
 * shows an About dialog with translation credits.
 */
package com.meldelio.quranandtafseer.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldelio.quranandtafseer.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GridFrag extends Fragment {

    /**
     * btn1 gets only a long-press handler in this class.
     */
    ImageButton btn1;
    Button btn2, btn3, btn4, btn5, btn6, btn7, btn8;
    RadioButton dir0, dir1;
    private SegmentedGroup segment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_grid, container, false);

        segment = (SegmentedGroup) view.findViewById(R.id.segmented2);

        dir0 = (RadioButton) view.findViewById(R.id.btndir0);
        dir1 = (RadioButton) view.findViewById(R.id.btndir1);

        btn1 = (ImageButton) view.findViewById(R.id.btn1);
        btn2 = (Button) view.findViewById(R.id.btn2);
        btn3 = (Button) view.findViewById(R.id.btn3);
        btn4 = (Button) view.findViewById(R.id.btn4);
        btn5 = (Button) view.findViewById(R.id.btn5);
        btn6 = (Button) view.findViewById(R.id.btn6);
        btn7 = (Button) view.findViewById(R.id.btn7);
        btn8 = (Button) view.findViewById(R.id.btn8);

        // Only btn4 and btn6 get the Urdu typeface; btn8 keeps the default one.
        Typeface ur_font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "nafeesupdated.ttf");
        btn4.setTypeface(ur_font);
        btn6.setTypeface(ur_font);


        // Registered before the first check below so that the initial selection runs this switch
        // and sets visibility.
        segment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // Hides one language's three buttons and shows the other's, so exactly one set is
                // visible after either choice.
                switch (checkedId) {
                    //English selected
                    case R.id.btndir0:
                        btn4.setVisibility(View.GONE);
                        btn6.setVisibility(View.GONE);
                        btn8.setVisibility(View.GONE);

                        btn3.setVisibility(View.VISIBLE);
                        btn5.setVisibility(View.VISIBLE);
                        btn7.setVisibility(View.VISIBLE);

                        break;
                    //Urdu selected
                    case R.id.btndir1:

                        btn3.setVisibility(View.GONE);
                        btn5.setVisibility(View.GONE);
                        btn7.setVisibility(View.GONE);

                        btn4.setVisibility(View.VISIBLE);
                        btn6.setVisibility(View.VISIBLE);
                        btn8.setVisibility(View.VISIBLE);
                        break;
                }

            }

        });
        // Tint for the segment's selected state, given as ARGB.
        segment.setTintColor(0xFF791900);
        // Starts in English; with the listener already set, this change runs the switch above and
        // shows the English set each time the view is created.
        segment.check(R.id.btndir0);


        btn1.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // A new dialog is built on each long press, with one neutral OK button that
                // dismisses it.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                alertDialog.setTitle("About");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                String message = "English Translation by Muhammad Muhsin Khan and Dr. Hilali\n" +
                        "Urdu Translation by Maulana Muhammad Junagadhi\n " +
                        "English Tafseer: Ibn Katheer\n" +
                        "Urdu Tafseer: Ahsanulbayan by Maulana Muhammad Junagadhi\n\n" +
                        "Designed and developed by devstudio.example";

                alertDialog.setMessage(message);


                alertDialog.show();

                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //browse by surah
                Intent intent = new Intent(getActivity(), SurahListActivity.class);
                Bundle b = new Bundle();
                // Code 3 is the only SurahListActivity code sent from a button shown in both
                // language modes.
                b.putInt("selection", 3);
                intent.putExtras(b);
                startActivity(intent);

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //browse by surah
                Intent intent = new Intent(getActivity(), SurahListActivity.class);
                Bundle b = new Bundle();
                // English-side code; its Urdu counterpart btn4 sends 2.
                b.putInt("selection", 1);
                intent.putExtras(b);
                startActivity(intent);

            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //browse by surah
                Intent intent = new Intent(getActivity(), SurahListActivity.class);
                Bundle b = new Bundle();
                b.putInt("selection", 2);
                intent.putExtras(b);
                startActivity(intent);

            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //browse by surah
                Intent intent = new Intent(getActivity(), SurahListActivity.class);
                Bundle b = new Bundle();
                // English-side code 4; its Urdu counterpart btn6 sends 5.
                b.putInt("selection", 4);
                intent.putExtras(b);
                startActivity(intent);

            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //browse by surah
                Intent intent = new Intent(getActivity(), SurahListActivity.class);
                Bundle b = new Bundle();
                b.putInt("selection", 5);
                intent.putExtras(b);
                startActivity(intent);

            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //search
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                Bundle b = new Bundle();
                // Search gets code 1 from this English-side button and code 2 from the Urdu-side
                // btn8.
                b.putInt("selection", 1);
                intent.putExtras(b);
                startActivity(intent);

            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //search
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                Bundle b = new Bundle();
                b.putInt("selection", 2);
                intent.putExtras(b);
                startActivity(intent);

            }
        });


        return view;


    }


    /**
     * Only defers to the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

}
