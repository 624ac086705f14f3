/*
 * Vertical row cell that inflates its text row layout into itself and hands out the inner
 * container and the total label so callers can fill them.
 */
package com.fenvevik.reveal.views;

import app.databinding.TextRowBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LogbookDataCell extends LinearLayout {
    private TextRowBinding binding;

    public LogbookDataCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        binding = TextRowBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ViewGroup getContainer(){
        return binding.container;
    }

    public TextView getTotalTextView() {
        return binding.textView;
    }
}
