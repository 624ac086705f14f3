/*
 * Connects SelectMeterFragment's view fields to views in its layout and forwards clicks on Back,
 * Skip and Cancel to the fragment. ButterKnife.bind creates it in the fragment's onCreateView, and
 * unbind in onDestroyView clears every field and listener. Unlike the search screen's binding, the
 * Back image is also stored as a field, because the fragment shows or hides it. The ViewPager and
 * the circle indicator are bound as fields only.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds various {@link SelectMeterFragment} fields to their views in a layout file.
 */
public class SelectMeterFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind call is detected.
     */
    private SelectMeterFragment target;

    /**
     * The clickable views are held only to remove their listeners in unbind.
     */
    private View backView;

    private View skipView;

    private View cancelView;

    public SelectMeterFragment_ViewBinding(final SelectMeterFragment target, View source) {

        this.target = target;
        // The Back view is both stored in mBackImageView and wired to backClicked.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImageView' and method 'backClicked'");
        target.mBackImageView = Utils.castView(view, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });

        // The Next image is a field only and has no click handler.
        target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mNextImageView'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mSkipTextView' and method 'skipClicked'");
        target.mSkipTextView = Utils.castView(view, R.id.tv_skip, "field 'mSkipTextView'", TextView.class);
        skipView = view;
        // Debounced listener, so a burst of taps on Skip calls skipClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTextView' and method 'cancelClicked'");
        target.mCancelTextView = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTextView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });

        // Required lookup: the layout must contain a ViewPager with this id, or binding throws.
        target.mMetersViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_supported_meters, "field 'mMetersViewPager'", ViewPager.class);

        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {

        SelectMeterFragment target = this.target;
        // Calling unbind twice throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first, before the fields are set to null.
        this.target = null;
        target.mBackImageView = null;
        target.mNextImageView = null;
        target.mSkipTextView = null;
        target.mCancelTextView = null;
        target.mMetersViewPager = null;
        target.mCircleIndicator = null;
        // Removing the listeners drops the views' references to the fragment held by these
        // handlers.
        backView.setOnClickListener(null);
        backView = null;
        skipView.setOnClickListener(null);
        skipView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
