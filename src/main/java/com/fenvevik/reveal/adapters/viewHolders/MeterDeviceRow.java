/*
 * Holds the image, name, id and last-sync views of a meter list row and offers setters that write
 * into them. The fields are assigned by MeterDeviceRow_ViewBinding, which also routes taps on the
 * whole row to viewMeterDetailScreen.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

public final class MeterDeviceRow extends BaseDeviceViewHolder {

    ImageView mMeterImage;

    TextView mMeterName;

    TextView mMeterId;

    TextView mLastSyncDate;

    public MeterDeviceRow(View itemView) {
        super(itemView);
    }

    public void setMeterImage(Drawable image) {
        mMeterImage.setImageDrawable(image);
    }

    public void setMeterId(String id) {
        mMeterId.setText(id);
    }

    public void setMeterName(String name) {
        mMeterName.setText(name);
    }

    public void setLastSyncDate(String lastSyncDate) {
        mLastSyncDate.setText(lastSyncDate);
    }

    @OnClick
    public void viewMeterDetailScreen(View view) {
    }
}
