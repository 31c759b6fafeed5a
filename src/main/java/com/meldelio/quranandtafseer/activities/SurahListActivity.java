/*
 * Shows a toolbar whose up arrow finishes the activity and, on first creation only, adds
 * SurahListFrag with the intent's extras as its arguments.
 */
package com.meldelio.quranandtafseer.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.meldelio.quranandtafseer.R;

/**
 * Hosts SurahListFrag with the "selection" code that GridFrag sent. The fragments that the list
 * opens replace it in the same container.
 */
public class SurahListActivity extends AppCompatActivity {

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
                // finish closes the whole screen, even when a fragment opened from the list is the
                // one showing.
                finish();
            }
        });

        // After a recreation the fragment manager restores its fragments itself, so adding another
        // here would stack a second list.
        if (savedInstanceState == null) {
            SurahListFrag fragment = new SurahListFrag();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }
}
