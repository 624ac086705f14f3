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
import com.fenvevik.reveal.entity.Reminder;

import java.util.List;

/**
 * Adapter for the reminders list, with selectable items.
 *
 */
public class ReminderAdapter extends BaseAdapter {

    private Context mContext;
    private List<Reminder> mReminderList;
    /**
     * Holds selected positions only. Deselected positions are deleted rather than stored as false.
     */
    private SparseBooleanArray mSelectedItems;
    private LayoutInflater mInflater;

    /**
     * Reminder Adapter constructor.
     *
     * @param context - Context
     * @param reminderList contains a list of available reminders.
     */
    public ReminderAdapter(Context context, List<Reminder> reminderList) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedItems = new SparseBooleanArray();
        mReminderList = reminderList;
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
        // The id is the position, so an item's id changes when earlier items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderView holder;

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

        // The background is set on every bind because views are recycled. A position that is not
        // stored reads as false.
        if (mSelectedItems.get(position)) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_reminders_selected_background));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        // Only the last row shows the bottom separator, and only the first row shows the top one.
        if(position == mReminderList.size()-1) {
            holder.bottomSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.bottomSeparator.setVisibility(View.GONE);
        }

        if(0 == position) {
            holder.topSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.topSeparator.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Switch a reminder selection in the list by position.
     * @param position represents the position on the list.
     */
    public void toggleSelection(int position) {
        // An absent position reads as false, so the first toggle selects it.
        selectView(position, !mSelectedItems.get(position));
    }

    /**
     * Remove or insert a selection in the list by position.
     * @param position represents the position on the list.
     * @param value indicates whether the position becomes selected.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItems.put(position, value);
        } else {
            mSelectedItems.delete(position);
        }

        // Refresh so that rows redraw with their new backgrounds.
        notifyDataSetChanged();
    }

    /**
     * Get a list of selection positioned.
     * @return SparseBooleanArray
     */
    public SparseBooleanArray getSelectedIds() {
        // This returns the live array, so later selection changes show through it.
        return mSelectedItems;
    }

    /**
     * Clear all reminders marked as selected.
     */
    public void unselectAll() {
        mSelectedItems.clear();
        notifyDataSetChanged();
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

    /**
     * Remove Reminder object from list.
     *
     * @param rem - Reminder to be removed.
     */
    public void removeReminder(Reminder rem) {
        // Selections are keyed by position and are not shifted here. The list is not notified of
        // the removal.
        mReminderList.remove(rem);
    }
}
