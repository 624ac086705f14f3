package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;

/**
 * Base of the meter list rows.
 */
public abstract class BaseDeviceViewHolder extends BaseViewHolder {

    public BaseDeviceViewHolder(View itemView) {
        super(itemView);
    }
}
