package com.fenvevik.reveal.generated.callback;

import android.widget.CompoundButton;

/**
 * Data-binding checked-change callback for a compound button: hands each change to its binding
 * with this callback's id, under whichever of the two handler names the binding implements.
 */
public final class CheckHandler implements CompoundButton.OnCheckedChangeListener {
    final CheckListener mListener;
    final int mSourceId;

    public CheckHandler(CheckListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener.onCheckedChanged(mSourceId, buttonView, isChecked);
    }

    public interface CheckListener {
        default void onCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
            onCallbackCheckedChanged(sourceId, buttonView, isChecked);
        }

        default void onCallbackCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
            throw new UnsupportedOperationException("binding handles no checked change");
        }
    }
}
