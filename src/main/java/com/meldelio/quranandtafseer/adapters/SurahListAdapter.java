/*
 * Binds a list of Surah objects to rows of an Android list view and picks one of two row layouts
 * by the language code given at construction. The constructor keeps the caller's list as the
 * displayed list and copies its items into a second list that filter rebuilds from. Filtering
 * therefore narrows and restores the same list object the caller passed in. getView inflates a row
 * once, caches its child views in a ViewHolder stored as the row's tag, and rebinds on reuse.
 * getCount and getItem read the displayed list, so their results change after each filter call.
 */
package com.meldelio.quranandtafseer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.models.Surah;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SurahListAdapter extends BaseAdapter {
    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    /**
     * Displayed list; it is the caller's own list object, so filter clears and refills it in
     * place.
     */
    private List<Surah> surahs = null;
    /**
     * Snapshot of every item at construction; filter searches only this, so a wider query after a
     * narrow one still finds items.
     */
    private ArrayList<Surah> arraylist;
    private int language;

    public SurahListAdapter(Context context,
                            List<Surah> surahs, int language) {
        mContext = context;
        this.surahs = surahs;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<Surah>();
        this.arraylist.addAll(surahs);
        this.language = language;
    }

    /**
     * Child views found once per inflated row; for language 1 or 4 only the two name fields are
     * set, otherwise only imgsnur, so the other fields stay null.
     */
    public class ViewHolder {
        TextView txtenname; //en
        TextView txttlname;
        TextView txtversecnt;
        TextView txtchapternum;
        ImageView imgsnur; //ur

    }

    @Override
    public int getCount() {
        return surahs.size();
    }

    @Override
    public Surah getItem(int position) {
        return surahs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The language code is fixed for the adapter's life, so a recycled row always has the
            // layout chosen here and its tag holds the fields used below.
            if ((language == 1) || (language == 4)) {
                view = inflater.inflate(R.layout.listitem_surah, null);
                holder.txtenname = (TextView) view.findViewById(R.id.en_name);
                holder.txttlname = (TextView) view.findViewById(R.id.tl_name);
            } else {
                view = inflater.inflate(R.layout.listitem_surah_ur, null);
                holder.imgsnur = (ImageView) view.findViewById(R.id.snur);
            }
            holder.txtchapternum = (TextView) view
                    .findViewById(R.id.txtchtapternum);
            holder.txtversecnt = (TextView) view.findViewById(R.id.txtversecnt);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        if ((language == 1) || (language == 4)) {
            holder.txtenname.setText(surahs.get(position)
                    .getEn_name());
            holder.txttlname.setText(surahs.get(position)
                    .getTl_name());
            // Shows the verse count above a fixed label, e.g. 7 becomes "7", a newline, then
            // "Ayahs".
            holder.txtversecnt.setText(surahs.get(position)
                    .getVersecnt() + "\nAyahs");
        } else {

            int chapter = surahs.get(position).getChapterNum();
            String snname;
            // Pads the chapter number to three digits to form a drawable name, e.g. 7 gives sn007,
            // 45 gives sn045 and 114 gives sn114; the resource is looked up by that name at
            // runtime.
            if (chapter < 10) {
                snname = "sn00" + chapter;
            } else if (chapter < 100) {
                snname = "sn0" + chapter;
            } else {
                snname = "sn" + chapter;
            }
            holder.imgsnur.setImageResource(mContext.getResources()
                    .getIdentifier(snname, "drawable", mContext.getPackageName()));
            holder.txtversecnt.setText(surahs.get(position)
                    .getVersecnt() + "\nAyahs");
        }
        holder.txtchapternum.setText(""
                + surahs.get(position).getChapterNum());

        return view;
    }


    /**
     * An empty query restores every item; otherwise an item stays if its English, Arabic or tl
     * name contains the query, both lowercased with the default locale, and the view is then told
     * to redraw.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        surahs.clear();

        if (charText.length() == 0) {
            surahs.addAll(arraylist);
        } else {
            for (Surah surah : arraylist) {
                if (surah.getEn_name().toLowerCase(Locale.getDefault())
                        .contains(charText)
                        || surah.getAr_name().toLowerCase(Locale.getDefault())
                        .contains(charText)
                        || surah.getTl_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    surahs.add(surah);
                }
            }
        }
        notifyDataSetChanged();
    }

}
