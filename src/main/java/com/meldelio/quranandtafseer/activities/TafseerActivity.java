/*
 * Sets up a toolbar whose up arrow finishes the activity, then on first creation chooses the
 * fragment from the "selection" extra. The whole extras bundle is handed to that fragment
 * unchanged.
 */
package com.meldelio.quranandtafseer.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.meldelio.quranandtafseer.R;

/**
 * Opens a chapter's tafseer from TranslationActivity: selection 4 shows the Ibn Katheer titles,
 * any other the Ahsanul Bayan reader. The extras become the fragment's arguments.
 */
public class TafseerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            Fragment fragment;
            // getExtras returns null for an intent without extras, so the launching intent must
            // carry them; a missing selection reads as 0 and chooses AhsanulBayanFrag.
            if (args.getInt("selection") == 4)
                fragment = new IbnKatheerTitlesFrag();
            else
                fragment = new AhsanulBayanFrag();
            // IbnKatheerTitlesFrag reads "chapter" and "chaptername" from this same bundle.
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }
}
