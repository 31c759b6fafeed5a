package com.meldelio.quranandtafseer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.helpers.DataBaseHelper;

import java.io.IOException;

/**
 * Launcher: copies the database asset on first start, then shows the home grid. The toolbar's
 * Bookmarks item opens the bookmarks of the language checked on the grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every other screen opens the copied file, so it must exist before any of them starts.
        DataBaseHelper db = new DataBaseHelper(getApplicationContext());
        try {
            db.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        db.close();

        setContentView(R.layout.act_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new GridFrag())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bookmarks) {
            // BookmarksActivity takes 1 for English and 2 for Urdu.
            RadioButton urdu = (RadioButton) findViewById(R.id.btndir1);
            Intent intent = new Intent(this, BookmarksActivity.class);
            intent.putExtra("selection", urdu.isChecked() ? 2 : 1);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
