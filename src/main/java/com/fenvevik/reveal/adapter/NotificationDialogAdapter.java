/*
 * Builds the rows of a notification dialog list from UserReminder objects, each row showing the
 * reminder's title above its body. getView inflates list_item_notification_dialog only when no
 * recycled view is given, keeping both TextViews in a ViewHolder tag, and then rebinds text and
 * visibility for the current position.
 */
package com.fenvevik.reveal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.UserReminder;

import java.util.List;

/**
 * A {@link BaseAdapter} implementation to set content view that is displayed
 * Notification dialog fragment
 */

public class NotificationDialogAdapter extends BaseAdapter {

	private Context mContext;

	private List<UserReminder> mReminders;

	private class ViewHolder {
		TextView titleNotification;
		TextView descriptionNotification;
	}

	public NotificationDialogAdapter(Context context, List<UserReminder> reminders) {
		mContext = context;
		mReminders = reminders;
	}

	@Override
	public int getCount() {
		return mReminders.size();
	}

	@Override
	public Object getItem(int position) {
		return mReminders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list position doubles as the item id, so ids follow list order rather than the
		// reminder itself.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_item_notification_dialog, null);
			holder = new ViewHolder();
			holder.titleNotification = (TextView) convertView
					.findViewById(R.id.tv_title_item_dialog_notification);
			holder.descriptionNotification = (TextView) convertView
					.findViewById(R.id.tv_description_item_dialog_notification);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null title hides the title view; an empty title still shows as a visible empty line,
		// unlike the body check below.
		if (mReminders.get(position).getTitle() != null) {
			holder.titleNotification.setText(mReminders.get(position)
					.getTitle());
			holder.titleNotification.setVisibility(View.VISIBLE);
		} else {
			holder.titleNotification.setVisibility(View.GONE);
		}

        String body = mReminders.get(position).getBody();

		// The body is hidden when null or empty; both branches set visibility, so a recycled row
		// does not keep the previous reminder's shown or hidden state.
		if (body != null && body.length() > 0) {
			holder.descriptionNotification.setText(mReminders.get(position)
					.getBody());
			holder.descriptionNotification.setVisibility(View.VISIBLE);
		} else {
			holder.descriptionNotification.setVisibility(View.GONE);
		}
		return convertView;
	}
}
