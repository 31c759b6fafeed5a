/*
 * Searches verse text as the user types and opens a tapped result in TranslationActivity. A text
 * watcher delays input through a Handler, so the database query in searchNow runs only after two
 * seconds without changes. searchNow then swaps in a new result adapter whose language follows the
 * "selection" extra. A touch listener clears the field when its right-hand drawable is tapped, and
 * the click listener reads the chosen verse from the current adapter.
 */
package com.meldelio.quranandtafseer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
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

public class SearchActivity extends AppCompatActivity {


    SearchResultAdapter tAdapter;
    ArrayList<Ayah> ayahs;
    DataBaseHelper db;
    EditText editsearch;
    ListView list;
    /**
     * 1 means English and 2 means Urdu; any other value, including 0 when no extra is passed,
     * makes searchNow do nothing.
     */
    int selection;

    // Typing state
    boolean isTyping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_search);

        // Keeps the keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ayahs = new ArrayList<>();
        list = (ListView) findViewById(R.id.listview1);

        editsearch = (EditText) findViewById(R.id.search);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            selection = extras.getInt("selection");
        }

        // set the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        db = new DataBaseHelper(getApplicationContext());
        db.openDataBase();

        // Runs the search once typing has paused
        final Handler timeoutHandler = new Handler();
        // Runs on the main thread, so it can update the list directly. It re-reads the field
        // instead of using the text from the change that scheduled it.
        final Runnable typingTimeout = new Runnable() {
            @Override
            public void run() {
                isTyping = false;

                searchNow(editsearch.getText().toString().trim());
            }
        };

        // Search now
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Restart the delay on every change
                timeoutHandler.removeCallbacks(typingTimeout);

                if (editsearch.getText().toString().trim().length() > 0) {
                    timeoutHandler.postDelayed(typingTimeout, 2000);

                    if (isTyping == false) {
                        isTyping = true;
                    }
                } else {
                    // An empty or all-space field cancels any pending search and leaves the last
                    // results on screen.
                    isTyping = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clear editext
        editsearch.setOnTouchListener(new View.OnTouchListener() {
            int DRAWABLE_LEFT = 0;
            int DRAWABLE_TOP = 1;
            int DRAWABLE_RIGHT = 2;
            int DRAWABLE_BOTTOM = 3;

            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Counts a tap as hitting the clear icon when its x position reaches into the
                    // last icon-width of the field. Clearing the text then goes through
                    // onTextChanged, which cancels any pending search.
                    if (event.getRawX() >= (editsearch.getRight() - editsearch
                            .getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
                            .width())) {
                        editsearch.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

        // listview onclick

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Rows exist only after searchNow has set an adapter, so tAdapter is set by the
                // time a row can be tapped.
                Ayah dbitem = tAdapter.getItem(position);

                int chapter = dbitem.getChapter();
                int vid = dbitem.getVerse();

                Intent intent = new Intent(SearchActivity.this, TranslationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("chapter", chapter);
                bundle.putInt("vid", vid);
                bundle.putInt("selection", selection);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });


    }

    /**
     * Builds a new list and a new adapter on each call rather than updating the old ones; English
     * results use adapter mode 1 and Urdu results mode 0.
     */
    public void searchNow(String searchString) {

        switch (selection) {
            case 1:
                // English
                ayahs = db.getEngAyahsBySearchString(searchString);

                tAdapter = new SearchResultAdapter(getApplicationContext(),
                        ayahs, 1);

                list.setAdapter(tAdapter);
                break;
            case 2:
                // Urdu

                ayahs = db.getUrduAyahsBySearchString(searchString);

                tAdapter = new SearchResultAdapter(getApplicationContext(),
                        ayahs, 0);
                list.setAdapter(tAdapter);
                break;
            default:
                break;
        }
    }
}
