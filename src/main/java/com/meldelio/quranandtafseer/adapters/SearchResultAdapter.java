/*
 * Adapts a list of Ayah to rows inflated from listitem_search. It reuses recycled rows through a
 * ViewHolder stored in the view's tag, and it loads fonts only when a row is first inflated, not
 * on each bind.
 */
package com.meldelio.quranandtafseer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.models.Ayah;

import java.util.List;

/**
 * Search and bookmark rows: chapter:verse, Arabic and translation. With language 0 the
 * translation is Urdu and gets the Urdu font; with 1 it keeps the layout's font.
 */
public class SearchResultAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    private List<Ayah> ayahs;
    /**
     * Fixed for the adapter's life, so every row gets the same styling.
     */
    private int language;

    public SearchResultAdapter(Context context, List<Ayah> ayahs, int language) {
        mContext = context;
        this.ayahs = ayahs;
        inflater = LayoutInflater.from(mContext);
        this.language = language;
    }

    public class ViewHolder {
        TextView txtref;
        TextView txtarabic;
        TextView txttrans;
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
        // The id is just the position; getItem returns the Ayah itself.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listitem_search, null);
            holder.txtref = (TextView) view.findViewById(R.id.txtref);
            holder.txtarabic = (TextView) view.findViewById(R.id.txtarabic);
            holder.txttrans = (TextView) view.findViewById(R.id.txttrans);
            // Recycled rows keep the typeface and size set here, which only works because language
            // never changes after construction.
            holder.txtarabic.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "UthmanTN1 Ver10.otf"));
            // Any value other than 0 leaves the translation view with the font and size it was
            // inflated with.
            if (language == 0) {
                holder.txttrans.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                        "nafeesupdated.ttf"));
                holder.txttrans.setTextSize(20);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Ayah x = ayahs.get(position);
        // For chapter 2, verse 255 the reference reads "2:255".
        holder.txtref.setText(x.getChapter() + ":" + x.getVerse());
        holder.txtarabic.setText(x.getArabictext());
        holder.txttrans.setText(x.getTranslation());
        return view;
    }
}
