/*
 * Shows a title label beside an icon pair with a circular progress animation. setLoading swaps
 * between the label and the first icon. showProgress builds a new animated drawable into the
 * second icon and starts it, and hideProgress stops it and drops the reference.
 */
package com.fenvevik.reveal.views;

import app.databinding.IconPairBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public final class CircleProgressView extends FrameLayout {
    private CircleProgressDrawable progressDrawable;
    private IconPairBinding binding;

    public CircleProgressView(Context c, AttributeSet attrs) {
        super(c, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        binding = IconPairBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
    }

    public void setLoading(boolean loading) {
        binding.labelText.setVisibility(loading ? GONE : VISIBLE);
        binding.firstIcon.setVisibility(loading ? VISIBLE : GONE);
    }

    public void showProgress() {
        // A new drawable is created on each call. It is configured and started before the
        // ImageView receives it.
        progressDrawable = new CircleProgressDrawable(getContext(), binding.secondIcon);
        progressDrawable.setColor(ContextCompat.getColor(getContext(), 2131099739));
        progressDrawable.setAlpha(255);
        progressDrawable.setStrokeWidth(2);
        progressDrawable.setDuration(2664);
        progressDrawable.start();
        binding.secondIcon.setImageDrawable(progressDrawable);
    }

    public void hideProgress() {
        // The null check means hideProgress can be called before showProgress or more than once.
        if (progressDrawable != null) {
            progressDrawable.stop();
            progressDrawable = null;
        }
    }

    public void setTitle(String title) {
        binding.labelText.setText(title);
    }
}
