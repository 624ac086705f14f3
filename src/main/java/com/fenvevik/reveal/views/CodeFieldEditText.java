/*
 * Reports every edit of the field as its whole new text together with the field itself, so one
 * listener can serve all boxes of a code and tell them apart.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One box of a code entry: every change of its text is passed to the listener with the box.
 */
public class CodeFieldEditText extends AppCompatEditText {

    public interface CodeFieldListener {
        void onTextChanged(String text, CodeFieldEditText field);
    }

    private CodeFieldListener listener;

    public CodeFieldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after each change, including text set in code, so a listener that sets this
            // field's text is called again from inside its own call.
            @Override
            public void afterTextChanged(Editable s) {
                // Before setListener is called, edits are not reported.
                if (listener != null) {
                    listener.onTextChanged(s.toString(), CodeFieldEditText.this);
                }
            }
        });
    }

    public void setListener(CodeFieldListener listener) {
        this.listener = listener;
    }
}
