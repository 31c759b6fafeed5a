/*
 * Binds a list of Ayah objects to rows showing the verse number, Arabic text, translation and
 * transliteration, plus bookmark and notes icons. Like the surah adapter, it keeps the caller's
 * list as the displayed list and holds a copy of its items that filter rebuilds from. Each getView
 * call loads two typefaces from asset files. It also reads font size and transliteration
 * visibility from the default shared preferences, so changes to those settings show on the next
 * bind without recreating the adapter.
 */
package com.meldelio.quranandtafseer.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.models.Ayah;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TranslationAdapter extends BaseAdapter {
    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    private List<Ayah> ayahs = null;
    private ArrayList<Ayah> arraylist;
    private int language;
    /**
     * Kept only between lines of one getView; each call rereads it from preferences, with 30 as
     * the default.
     */
    private int fSize;
    /**
     * Read on every bind with true as the default; false hides the transliteration line with GONE,
     * so it takes no space.
     */
    private boolean showTranslit;

    public TranslationAdapter(Context context,
                              List<Ayah> ayahs, int language) {
        mContext = context;
        this.ayahs = ayahs;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<Ayah>();
        this.arraylist.addAll(ayahs);
        this.language = language;
    }

    public class ViewHolder {
        TextView ayahNum;
        TextView ayahTar;
        TextView ayahTtranslit;
        TextView ayahTtrans;
        ImageView ayahIsFav;
        ImageView ayahHasNotes;

    }

    @Override
    public int getCount() {
        return ayahs.size();
    }

    @Override
    public Ayah getItem(int position) {
        return ayahs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.listitem_ayah, null);
            holder.ayahNum = (TextView) view.findViewById(R.id.ayahNum);
            holder.ayahTar = (TextView) view.findViewById(R.id.ayahTar);
            holder.ayahTtranslit = (TextView) view.findViewById(R.id.ayahTtlit);
            holder.ayahTtrans = (TextView) view.findViewById(R.id.ayahTtrans);
            holder.ayahIsFav = (ImageView) view.findViewById(R.id.ayahIsFav);
            holder.ayahHasNotes = (ImageView) view
                    .findViewById(R.id.ayahHasNotes);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        Ayah x = ayahs.get(position);
        // Both typefaces are built from assets on every bind rather than kept in the adapter.
        Typeface ar_font = Typeface.createFromAsset(mContext.getAssets(),
                "UthmanTN1 Ver10.otf");
        Typeface ur_font = Typeface.createFromAsset(mContext.getAssets(),
                "nafeesupdated.ttf");

        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        fSize = getPrefs.getInt("fSize", 30);
        showTranslit = getPrefs.getBoolean("showTranslit",
                true);

        holder.ayahTar.setTypeface(ar_font);
        holder.ayahTar.setTextSize(fSize);
        holder.ayahNum.setText(x.getVerse() + "");
        holder.ayahNum.setTextColor(Color.BLACK);
        holder.ayahTar.setText(x.getArabictext());
        holder.ayahTar.setTextColor(Color.BLACK);
        holder.ayahTtrans.setText(x.getTranslation());
        holder.ayahTtrans.setTextColor(Color.BLACK);
        // Both the transliteration and the notes below must be non-null, since trim is called on
        // them.
        holder.ayahTtranslit.setText(x.getTransliteration().trim());
        holder.ayahTtranslit.setTextColor(Color.BLACK);


        // Any language code other than 1 gives the translation the second asset typeface at size
        // 20; the code is fixed per adapter, so recycled rows never need this undone.
        if (language != 1) {
            holder.ayahTtrans.setTypeface(ur_font);
            holder.ayahTtrans.setTextSize(20);
        }
        if (showTranslit) {
            holder.ayahTtranslit.setVisibility(View.VISIBLE);
        } else {
            holder.ayahTtranslit.setVisibility(View.GONE);
        }

        // Only a bookmark value of exactly 1 shows the favourite icon; any other value hides it.
        if (x.getBookmark() == 1) {
            holder.ayahIsFav.setVisibility(View.VISIBLE);
        } else {
            holder.ayahIsFav.setVisibility(View.GONE);
        }
        // Notes made only of whitespace count as empty and hide the notes icon.
        if (x.getNotes().trim().isEmpty()) {
            holder.ayahHasNotes.setVisibility(View.GONE);
        } else {
            holder.ayahHasNotes.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * The query is lowercased, but the two Arabic fields are matched as stored while translation
     * and transliteration are lowercased first; an empty query restores every item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        ayahs.clear();

        if (charText.length() == 0) {
            ayahs.addAll(arraylist);
        } else {
            for (Ayah ayah : arraylist) {
                if (ayah.getCleanarabic().contains(charText)
                        || ayah.getArabictext().contains(charText)
                        || ayah.getTranslation().toLowerCase(Locale.getDefault())
                        .contains(charText)
                        || ayah.getTransliteration()
                        .toLowerCase(Locale.getDefault()).contains(charText)) {
                    ayahs.add(ayah);
                }
            }
        }
        notifyDataSetChanged();
    }

}
