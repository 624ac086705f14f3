/*
 * Row offering to pair another meter: it shows a text resource chosen by the caller and forwards a
 * tap to an optional listener.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;

import com.fenvevik.reveal.views.CustomTextView;

public final class AddMeterRow extends BaseDeviceViewHolder {

    public interface OnAddMeterClickListener {
        void onAddMeterClicked();
    }

    CustomTextView mPairdeviceText;


    private OnAddMeterClickListener listener;


    public AddMeterRow(View view) {
        super(view);
    }


    public void setOnAddMeterClickListener(OnAddMeterClickListener listener) {
        this.listener = listener;
    }


    /**
     * resText is a string resource id; mPairdeviceText must already be bound when this is called.
     */
    public void setPairDeviceText(int resText) {
        mPairdeviceText.setText(resText);
    }


    /**
     * Does nothing when no listener is registered.
     */
    public void viewAddMeterScreen() {
        if (listener != null) {
            listener.onAddMeterClicked();
        }
    }
}
