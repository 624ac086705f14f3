package com.fenvevik.reveal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.R;

/**
 * ArrayAdapter implementation to hold icons and text for the navigation items.
 */
public class NavigationDrawerAdapter extends ArrayAdapter<DrawerMenuItem> {

    /**
     * Constructor.
     * 
     * @param context
     *            The context in which the adapter works.
     * 
     */
    public NavigationDrawerAdapter(Context context) {
        // Resource id 0 is passed because getView inflates menu_row itself.
        super(context, 0);
    }

    /**
     * Returns the view for a single navigation drawer item.
     * 
     * @param position
     *            The position of the item.
     * @param convertView
     *            The view to be displaying.
     * @param parent
     *            The parent ViewGroup of the displayed view.
     */
    @SuppressWarnings("deprecation")
	@SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerMenuItem item = getItem(position);

        Context context = getContext();

        // The font and a new row are created on every call, so convertView is never reused.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "helvetica_normal.ttf");

        View view = LayoutInflater.from(context).inflate(R.layout.menu_row, null);
        view.setBackgroundColor(context.getResources().getColor(R.color.menu_row_background));

        TextView textViewTitle = (TextView) view.findViewById(R.id.menurow_title);

        textViewTitle.setText(item.title);
        textViewTitle.setTypeface(font);

        // Sets the background on the list itself, once for each row bound.
        parent.setBackgroundColor(context.getResources().getColor(R.color.color_menu_drawer_background));

        ImageView imageView = (ImageView) view.findViewById(R.id.menurow_icon);
        // A layout without an icon view shows only the title.
        if (imageView != null) {
            imageView.setImageResource(item.icon);
        }

        // The last row takes the drawer background instead of the row background.
        if (position == getCount() - 1) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.color_menu_drawer_background));
        }

        return view;
    }
}
