/*
 * Shows a list of Country entries as single-choice rows, each with the country's default
 * translation and either a checked or an unchecked mark. The chosen row is kept only as a position
 * in mSelectedPosition, set from outside with setSelectedPosition, and getView compares each bound
 * position to it. Rows are inflated once and then reused through a ViewHolder stored in the view's
 * tag.
 */
package com.fenvevik.reveal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.Country;

import java.util.List;

/**
 * Adapter that generates a custom list view for the country selection list
 */
public class CountrySelectionAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    /**
     * -1 matches no row, because list positions start at 0.
     */
    private int mSelectedPosition = -1; // none are selected

    private List<Country> mObjects;

    private class ViewHolder {
        TextView countryName;
        ImageView checkMark;
        ImageView unCheckMark;
    }

    public CountrySelectionAdapter(Context context, List<Country> objects) {
        mObjects = objects;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only stores the index; rows already on screen keep their marks until the list calls getView
     * again, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Country getItem(int i) {
        return mObjects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        Country country = mObjects.get(position);
        ViewHolder holderView;

        if (v == null) {
            holderView = new ViewHolder();
            v = mInflater.inflate(R.layout.country_selection_list, parent, false);
            // The white background is applied once at inflation and stays when the row is
            // recycled.
            v.setBackgroundResource(android.R.color.white);
            holderView.countryName = (TextView) v.findViewById(R.id.country_selection_item_name);
            holderView.checkMark = (ImageView) v.findViewById(R.id.country_selection_item_checked);
            holderView.unCheckMark = (ImageView) v.findViewById(R.id.country_selection_item_unchecked);
            v.setTag(holderView);
        }
        else{
            holderView = (ViewHolder) v.getTag();
        }

        holderView.countryName.setText(country.getDefaultTranslation());
        // With position 2 selected, row 2 shows only the check mark and every other row only the
        // empty mark; each branch sets both images, so a recycled row loses its previous mark.
        if(mSelectedPosition == position){
            holderView.checkMark.setVisibility(View.VISIBLE);
            holderView.unCheckMark.setVisibility(View.GONE);
        }
        else{
            holderView.checkMark.setVisibility(View.GONE);
            holderView.unCheckMark.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
