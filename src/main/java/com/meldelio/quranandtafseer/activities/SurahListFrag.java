/*
 * Builds one Surah row per metadata entry and shows them through SurahListAdapter, which also
 * receives the selection code. Each edit to the search field lowercases the whole text and hands
 * it to the adapter's filter. On a tap, selection either names a fragment class or leads to
 * TranslationActivity. A named class is created by reflection, given the chapter number and
 * English name, and swapped into the activity's fragmentContainer on the back stack. onResume
 * titles the activity for the two tafseer codes.
 */
package com.meldelio.quranandtafseer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.adapters.SurahListAdapter;
import com.meldelio.quranandtafseer.helpers.MetaDataClass;
import com.meldelio.quranandtafseer.helpers.MetaDataStrClass;
import com.meldelio.quranandtafseer.models.Surah;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists all surahs from MetaDataClass with a live name filter. Tapping one opens the tafseer
 * chosen by "selection" for that chapter, or its translation for the other codes.
 */
public class SurahListFrag extends Fragment {

    EditText editsearch;
    ListView list;

    ArrayList<Surah> values;
    SurahListAdapter mAdapter;

    /**
     * Stays 0 when the argument is absent; that value takes the translation branch on a tap and
     * leaves the title unchanged in onResume.
     */
    int selection;

    private ArrayList<MetaDataStrClass> md;
    int[] numAyasList = new int[114];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.surahlist, container, false);

        list = (ListView) view.findViewById(R.id.listview1);
        editsearch = (EditText) view.findViewById(R.id.search);

        Bundle args = getArguments();
        if (args != null && args.containsKey("selection")) {
            selection = args.getInt("selection");
        }

        md = new ArrayList<>();
        MetaDataClass mdc = new MetaDataClass();
        md = mdc.buildMetaDataClassList();

        values = new ArrayList<>();

        // Copies each entry's index, names, type and verse count, in the order the metadata list
        // gives them.
        for (int i = 0; i < md.size(); i++) {

            Surah s = new Surah(md.get(i).getIndex(), md.get(i).getNameAr(),
                    md.get(i).getNameEn(), md.get(i).getNameTl(), md.get(i)
                    .getType(), md.get(i).getAyas());
            values.add(s);

        }

        mAdapter = new SurahListAdapter(getActivity(), values, selection);
        list.setAdapter(mAdapter);

        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Reads the field again rather than using the Editable argument, and lowercases it
                // with the default locale before filtering.
                String text = editsearch.getText().toString()
                        .toLowerCase(Locale.getDefault());
                mAdapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // listview onclick

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                Surah surah = mAdapter.getItem(position);

                Fragment fragment = null;
                Class fragmentClass = null;

                // decide which fragment to show
                switch (selection) {
                    case 1: // Ibn Katheer
                        fragmentClass = IbnKatheerTitlesFrag.class;
                        break;

                    case 2: // AhsanulBayan
                        fragmentClass = AhsanulBayanFrag.class;
                        break;
                    default: // the chapter's translation: 4 English, 5 Urdu, 3 its default
                        Intent intent = new Intent(getActivity(), TranslationActivity.class);
                        intent.putExtra("chapter", surah.getChapterNum());
                        // Codes 4 and 5 map to the translation selections 1 and 2; code 3 and any
                        // other code pass no selection extra.
                        if (selection == 4) intent.putExtra("selection", 1);
                        if (selection == 5) intent.putExtra("selection", 2);
                        startActivity(intent);
                        return;
                }

                // newInstance needs a public no-argument constructor on the chosen class. Any
                // exception here is only printed, and fragment stays null.
                try {
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                Bundle bundle = new Bundle();
                bundle.putInt("chapter", surah.getChapterNum());
                bundle.putString("chaptername", surah.getEn_name());
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // replace swaps out this list, and addToBackStack lets Back bring it back, which
                // runs onResume and sets the title again.
                fragmentManager.beginTransaction()
                        .replace(R.id.fragmentContainer, fragment)
                        .addToBackStack(null)
                        .commit();

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        switch (selection) {
            case 1: // Ibn Katheer
                getActivity().setTitle("Tafseer Ibn Katheer");
                break;
            case 2: // AhsanulBayan
                getActivity().setTitle("AhsanulBayan");
                break;
            default:
                break;
        }

    }
}
