/*
 * Connects SearchMeterFragment's view fields to views in its layout and forwards clicks on Skip,
 * Cancel and Back to the fragment's methods. ButterKnife.bind builds it in onCreateView, and the
 * fragment calls unbind from onDestroyView. Each lookup is required, so a missing view or a view
 * of the wrong type throws at bind time. The Back view has a click handler only and is not stored
 * in a fragment field.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

/**
 * Binds various {@link SearchMeterFragment} fields to their views in a layout file.
 */
public final class SearchMeterFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private SearchMeterFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View skipView;

    private View cancelView;

    private View backView;

    public SearchMeterFragment_ViewBinding(final SearchMeterFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with a message naming the field when the id is missing or the
        // view has a different type.
        target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mNextImageView'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mSkipTextView' and method 'onSkipClicked'");
        target.mSkipTextView = Utils.castView(view, R.id.tv_skip, "field 'mSkipTextView'", TextView.class);
        skipView = view;
        // Debounced listener, so rapid repeated taps do not trigger the handler more than once in
        // a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClicked();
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

        target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'mScreenTitleTextView'",
                TextView.class);

        target.mSpinnerImage = Utils.findRequiredViewAsType(source, R.id.iv_spinner, "field 'mSpinnerImage'", ImageView.class);

        target.mMeterListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_meter_list, "field 'mMeterListRecyclerView'",
                RecyclerView.class);

        // The Back image is used only as a click target, so no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
    }

    @Override
    public void unbind() {

        SearchMeterFragment target = this.target;

        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mNextImageView = null;
        target.mSkipTextView = null;
        target.mCancelTextView = null;
        target.mScreenTitleTextView = null;
        target.mSpinnerImage = null;
        target.mMeterListRecyclerView = null;
        // Removing the listeners drops the views' references to the fragment held by these
        // handlers.
        skipView.setOnClickListener(null);
        skipView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
