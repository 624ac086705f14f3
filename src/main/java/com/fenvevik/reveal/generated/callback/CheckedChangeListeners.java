package com.fenvevik.reveal.generated.callback;

import android.widget.RadioGroup;

/**
 * Data-binding checked-change callback for a radio group: hands each change to its binding with
 * this callback's id, under whichever of the two handler names the binding implements.
 */
public final class CheckedChangeListeners implements RadioGroup.OnCheckedChangeListener {
    final CheckedChangeHandler mListener;
    final int mSourceId;

    public CheckedChangeListeners(CheckedChangeHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mListener.onCheckedChanged(mSourceId, group, checkedId);
    }

    public interface CheckedChangeHandler {
        default void onCheckedChanged(int sourceId, RadioGroup group, int checkedId) {
            _internalCallbackOnCheckedChanged(sourceId, group, checkedId);
        }

        default void _internalCallbackOnCheckedChanged(int sourceId, RadioGroup group, int checkedId) {
            throw new UnsupportedOperationException("binding handles no checked change");
        }
    }
}
