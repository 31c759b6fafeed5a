/*
 * Builds a ListView of tafseer titles for the chapter in the fragment's arguments, read from a
 * database that is opened for that one query and closed straight after. The chapter name from the
 * same arguments becomes the activity title each time the fragment resumes, so it comes back when
 * the user returns from the detail screen.
 */
package com.meldelio.quranandtafseer.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.helpers.DataBaseHelper;

/**
 * Lists the Ibn Katheer titles of "chapter". Tapping one opens IbnKatheerDetailFrag at that topic
 * (topics are numbered from 1 in list order), on the back stack.
 */
public class IbnKatheerTitlesFrag extends Fragment {

    int chapter;
    String chaptername;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.frag_katheer_titles, container, false);

        Bundle args = getArguments();
        // Without arguments chapter keeps 0 and chaptername stays null, and both are passed on as
        // they are.
        if (args != null) {
            chapter = args.getInt("chapter");
            chaptername = args.getString("chaptername");
        }

        DataBaseHelper db = new DataBaseHelper(getActivity().getApplicationContext());
        db.openDataBase();
        // The query runs while the database is open, and only the titles it returned are used
        // after db.close().
        list.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, db.getTafseerTitles(chapter)));
        db.close();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment fragment = new IbnKatheerDetailFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("chapter", chapter);
                // Positions count from 0 and topics from 1, so the third row, position 2, opens
                // topic 3.
                bundle.putInt("topic", position + 1);
                fragment.setArguments(bundle);
                // replace swaps this list out of fragmentContainer, and addToBackStack lets Back
                // bring it back, where onResume sets the title again.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(chaptername);
    }
}
