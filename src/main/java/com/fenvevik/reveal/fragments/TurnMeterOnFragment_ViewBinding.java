/*
 * Connects TurnMeterOnFragment to its layout. The constructor assigns nine view fields and routes
 * clicks on the skip, cancel, back and continue views to the fragment's handler methods. unbind
 * undoes both.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.IndicatorRingView;

public class TurnMeterOnFragment_ViewBinding implements Unbinder {
    private TurnMeterOnFragment target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View skipView;
    private View cancelView;
    private View backView;
    private View continueView;

    public TurnMeterOnFragment_ViewBinding(final TurnMeterOnFragment target, View source) {
        this.target = target;

        // The find calls throw if an id is missing or has the wrong view type, so the layout must
        // hold every id looked up here.
        target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mNextImageView'", ImageView.class);
        // The description string only names the field and method in the error raised when tv_skip
        // is missing.
        View view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mSkipTextView' and method 'onSlipClicked'");
        target.mSkipTextView = Utils.castView(view, R.id.tv_skip, "field 'mSkipTextView'", TextView.class);
        skipView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the main thread has
        // processed the previous one, so a quick double tap forwards only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSlipClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTextView' and method 'cancelClicked'");
        target.mCancelTextView = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTextView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancelClicked();
            }
        });
        target.mMeterImageView = Utils.findRequiredViewAsType(source, R.id.iv_chosen_meter, "field 'mMeterImageView'", ImageView.class);
        target.mIndicatorRingView = Utils.findRequiredViewAsType(source, R.id.irv_indicator_ring, "field 'mIndicatorRingView'", IndicatorRingView.class);
        target.mMeterLayout = Utils.findRequiredViewAsType(source, R.id.fl_meter, "field 'mMeterLayout'", FrameLayout.class);
        target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mHeaderTextView'", TextView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImageView' and method 'backClicked'");
        target.mBackImageView = Utils.castView(view, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backClicked();
            }
        });
        // bn_continue gets no field; only its click is bound, to nextClicked.
        view = Utils.findRequiredView(source, R.id.bn_continue, "method 'nextClicked'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TurnMeterOnFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextImageView = null;
        target.mSkipTextView = null;
        target.mCancelTextView = null;
        target.mMeterImageView = null;
        target.mIndicatorRingView = null;
        target.mMeterLayout = null;
        target.mHeaderTextView = null;
        target.mMessageTextView = null;
        target.mBackImageView = null;

        // Detaching the listeners stops these views from calling into the fragment after unbind.
        skipView.setOnClickListener(null);
        skipView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        backView.setOnClickListener(null);
        backView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
