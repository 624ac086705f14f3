/*
 * Shows UserReminder titles in a ListView, one row per list entry. getView inflates a row only
 * when none is offered for reuse, and caches its views in a HolderView stored as the row's tag. On
 * each bind it then sets the title, a background taken from the position-keyed selection map, and
 * top and bottom separators for the first and last rows. The adapter reads the list passed to the
 * constructor directly, so changes to that list appear after the owner calls notifyDataSetChanged.
 */
package com.fenvevik.reveal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.UserReminder;

import java.util.List;

/**
 * Class that extends from BaseAdapter and update user reminders list.
 *
 */
public class UserReminderAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserReminder> mReminderList;
    /**
     * Maps list positions to selected state; a position missing from the map reads as false.
     */
    private SparseBooleanArray mSelectedItems;
    private LayoutInflater mInflater;

    /**
     * UserReminder
     * @param context - Context
     * @param reminderList - List<UserReminder>
     */
    public UserReminderAdapter(Context context, List<UserReminder> reminderList) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mSelectedItems = new SparseBooleanArray();
        this.mReminderList = reminderList;
    }

    @Override
    public int getCount() {
        return mReminderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReminderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when earlier items are
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderView holder;

        // A new row is inflated only when the ListView offers no recycled view; otherwise the
        // cached holder is read back from the tag.
        if (null == convertView) {

            convertView = mInflater.inflate(R.layout.list_reminder_section, parent, false);
            holder = new HolderView();

            holder.reminderNameList = (TextView) convertView.findViewById(R.id.reminder_name_list);
            holder.bottomSeparator = convertView.findViewById(R.id.reminders_separator_bottom);
            holder.topSeparator = convertView.findViewById(R.id.reminders_separator_top);

            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        holder.reminderNameList.setText(mReminderList.get(position).getTitle());

        // Unselected rows are set back to white explicitly, because a recycled view may still
        // carry the selected color.
        if (mSelectedItems.get(position)) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_reminders_selected_background));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        // Only the last row shows the bottom separator; a single-item list shows both separators
        // on its one row.
        if(position == mReminderList.size()-1) {
            holder.bottomSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.bottomSeparator.setVisibility(View.GONE);
        }

        // Only the first row shows the top separator, so the list gets one line above it.
        if(0 == position) {
            holder.topSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.topSeparator.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holder class to hold the view and elements for Reminder List from Settings.
     *
     */
    class HolderView {
        public TextView reminderNameList;
        public View bottomSeparator;
        public View topSeparator;
    }
}
