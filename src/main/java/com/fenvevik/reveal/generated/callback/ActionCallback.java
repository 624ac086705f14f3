package com.fenvevik.reveal.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Data-binding text-change callback: hands each change to its binding with this callback's id.
 * The bindings name their handler method in several ways; each implements one, and the others
 * lead to it.
 */
public final class ActionCallback implements TextViewBindingAdapter.OnTextChanged {
    final TextHandler mListener;
    final int mSourceId;

    public ActionCallback(TextHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener.onTextChanged(mSourceId, s, start, before, count);
    }

    public interface TextHandler {
        default void onTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
            onCallbackTextChanged(sourceId, s, start, before, count);
        }

        default void onCallbackTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
            _internalCallbackOnTextChanged(sourceId, s, start, before, count);
        }

        default void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
            handleTextChanged(sourceId, s, start, before, count);
        }

        default void handleTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
            throw new UnsupportedOperationException("binding handles no text change");
        }
    }
}
