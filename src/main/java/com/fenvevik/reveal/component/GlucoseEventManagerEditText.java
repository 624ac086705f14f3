package com.fenvevik.reveal.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Glucose and note field of the older event editors: it hands keys seen before the input method
 * (back) to a listener, and as its own selection callback it refuses the copy/paste action mode.
 */
public class GlucoseEventManagerEditText extends EditText implements ActionMode.Callback {

    private OnKeyPreImeListener mOnKeyPreImeListener;

    public GlucoseEventManagerEditText(Context context) {
        super(context);
    }

    public GlucoseEventManagerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        mOnKeyPreImeListener = listener;
    }

    /** A listener that returns true consumes the key; otherwise the default handling runs. */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (mOnKeyPreImeListener != null && mOnKeyPreImeListener.onKeyPreIme(this, keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    public interface OnKeyPreImeListener {
        boolean onKeyPreIme(android.view.View view, int keyCode, KeyEvent event);
    }
}
