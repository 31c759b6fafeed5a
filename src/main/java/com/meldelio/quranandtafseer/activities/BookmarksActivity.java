/*
 * Lists bookmarked verses in English or Urdu, chosen by the integer selection extra, and opens a
 * tapped verse in TranslationActivity. It reuses the search screen layout with the search field
 * hidden, and fills the list once in onCreate from the database helper.
 */
package com.meldelio.quranandtafseer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.adapters.SearchResultAdapter;
import com.meldelio.quranandtafseer.helpers.DataBaseHelper;
import com.meldelio.quranandtafseer.models.Ayah;

import java.util.ArrayList;

public class BookmarksActivity extends AppCompatActivity {

    DataBaseHelper db;
    ListView list;
    EditText editsearch;
    SearchResultAdapter tAdapter;
    ArrayList<Ayah> ayahs;
    boolean isTyping;
    int selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        // Keeps the keyboard hidden, since the search field in this shared layout goes unused.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ayahs = new ArrayList<Ayah>();
        list = (ListView) findViewById(R.id.listview1);
        editsearch = (EditText) findViewById(R.id.search);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Without extras, selection stays 0 and the list stays empty.
        if (extras != null) {
            selection = extras.getInt("selection");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTitle("Bookmarks");
        db = new DataBaseHelper(getApplicationContext());
        db.openDataBase();


        editsearch.setVisibility(View.GONE);

        //list onitemclick action
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //send to TranslationActivity
                Ayah ayah = tAdapter.getItem(position);
                // Passes the tapped row's chapter, its verse under the key vid, and the same
                // selection code, so TranslationActivity opens at that verse with the same code.
                int chapter = ayah.getChapter();
                int verse = ayah.getVerse();

                Intent intent = new Intent(BookmarksActivity.this, TranslationActivity.class);
                Bundle b = new Bundle();
                b.putInt("chapter", chapter);
                b.putInt("vid", verse);
                b.putInt("selection", selection);
                intent.putExtras(b);
                startActivity(intent);

            }
        });

        // Code 1 loads English bookmarks and 2 loads Urdu ones; any other value keeps the empty
        // list created above.
        switch (selection) {

            case 1:

                ayahs = db.getEngBookmarkedAyahs();

                break;

            case 2:

                ayahs = db.getUrduBookmarkedAyahs();

                break;
        }

        // Built after the list is filled; the click listener above reads rows through this
        // adapter, and taps can only arrive once it is set on the list.
        tAdapter = new SearchResultAdapter(getApplicationContext(), ayahs, 1);
        list.setAdapter(tAdapter);

    }

}
