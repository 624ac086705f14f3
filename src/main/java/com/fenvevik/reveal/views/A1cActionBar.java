/*
 * Inflates the summary item layout into itself and forwards close-button clicks to an optional
 * listener. The setters restyle the inflated title, button and container. They all work on the
 * binding created in the constructor, so they can be used right after construction.
 */
package com.fenvevik.reveal.views;

import app.databinding.SummaryItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * View containing the top action bar of the A1C visualization, with a title and a close button
 */
public final class A1cActionBar extends LinearLayout {

    private SummaryItemBinding binding;
    private OnActionBarClickListener listener;

    public A1cActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        // Attached to this layout, so the bar's children come from SummaryItemBinding.
        binding = SummaryItemBinding.inflate(LayoutInflater.from(getContext()), this, true);

        View.OnClickListener closeBtnHandler = v -> onCloseClicked(v);

        binding.button.setOnClickListener(closeBtnHandler);
        // The close button starts visible.
        setCloseButtonVisibility(View.VISIBLE);
    }

    /**
     * Clicks that arrive before a listener is set are ignored.
     */
    protected void onCloseClicked(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        binding.layoutContainer.setPadding(left, top, right, bottom);
    }

    public void setActionbarBackground(int resId) {
        binding.layoutContainer.setBackgroundResource(resId);
    }

    public void setCloseButtonVisibility(int visibility) {
        binding.button.setVisibility(visibility);
    }

    public void setOnActionBarClickListener(OnActionBarClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setTitleColor(int color) {
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public interface OnActionBarClickListener {
        void onClick(View v);
    }
}
