/*
 * Fills a MeterDeviceRow's four views from its layout and makes the entire row clickable,
 * forwarding taps to the row's viewMeterDetailScreen. Unbind releases the fields and the listener.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class MeterDeviceRow_ViewBinding implements Unbinder {
    private MeterDeviceRow holder;

    private View rowView;

    public MeterDeviceRow_ViewBinding(final MeterDeviceRow holder, View source) {
        this.holder = holder;

        holder.mMeterImage = Utils.findRequiredViewAsType(source, R.id.iv_meter_image, "field 'mMeterImage'", ImageView.class);
        holder.mMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meter_name, "field 'mMeterName'", TextView.class);
        holder.mMeterId = Utils.findRequiredViewAsType(source, R.id.tv_meter_id, "field 'mMeterId'", TextView.class);
        holder.mLastSyncDate = Utils.findRequiredViewAsType(source, R.id.tv_sync_date, "field 'mLastSyncDate'", TextView.class);

        View view;
        // The listener goes on source itself, the row's root view, rather than on a child, because
        // the click annotation on viewMeterDetailScreen names no view id.
        view = source;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.viewMeterDetailScreen(v);
            }
        });
        rowView = view;
    }

    @Override
    public void unbind() {
        MeterDeviceRow holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mMeterImage = null;
        holder.mMeterName = null;
        holder.mMeterId = null;
        holder.mLastSyncDate = null;

        // Removing the listener matters because the anonymous listener captures holder; rowView
        // keeps a reference to the root only so it can be reached here.
        rowView.setOnClickListener(null);
        rowView = null;
    }
}
