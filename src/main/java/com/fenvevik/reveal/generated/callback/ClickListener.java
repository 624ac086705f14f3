package com.fenvevik.reveal.generated.callback;

import android.view.View;

/**
 * Data-binding click callback: hands a view's click to its binding with this callback's id. The
 * bindings name their handler method in several ways; each implements one, and the others lead
 * to it.
 */
public class ClickListener implements View.OnClickListener {
    final Handler mListener;
    final int mSourceId;

    public ClickListener(Handler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Handler {
        default void onClick(int sourceId, View callbackArg_0) {
            handleClick(sourceId, callbackArg_0);
        }

        default void handleClick(int sourceId, View callbackArg_0) {
            _internalCallbackOnClick(sourceId, callbackArg_0);
        }

        default void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
            onCallbackClick(sourceId, callbackArg_0);
        }

        default void onCallbackClick(int sourceId, View callbackArg_0) {
            throw new UnsupportedOperationException("binding handles no click");
        }
    }

    public interface ClickHandler extends Handler {
    }

    public interface Listener extends Handler {
    }
}
