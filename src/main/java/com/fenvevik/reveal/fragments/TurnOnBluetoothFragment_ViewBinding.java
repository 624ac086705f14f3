/*
 * Connects TurnOnBluetoothFragment's views and click handlers to a root view, and clears them
 * again. The constructor looks up each view by id under source and assigns the fragment's nine
 * view fields. It also attaches debounced click listeners that call skipClicked, cancelClicked,
 * backClicked and continueClicked, keeping those four views so a() can detach them. a() nulls
 * every field and listener and can succeed only once.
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

public class TurnOnBluetoothFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by a(), which marks the bindings as cleared.
   */
  private TurnOnBluetoothFragment target;

  /**
   * The clicked views are kept only so a() can remove their listeners.
   */
  private View cancelView;

  private View backView;

  private View continueView;

  private View skipView;

  public TurnOnBluetoothFragment_ViewBinding(final TurnOnBluetoothFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted text names the field or method bound to that id.
    target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mNextImageView'", ImageView.class);
    // The skip view is found once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mSkipTextView' and method 'skipClicked'");
    target.mSkipTextView = Utils.castView(view, R.id.tv_skip, "field 'mSkipTextView'", TextView.class);
    skipView = view;
    // Debouncing drops taps that follow in quick succession, so one tap triggers a single handler
    // call.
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
    target.mMeterImageView = Utils.findRequiredViewAsType(source, R.id.iv_chosen_meter, "field 'mMeterImageView'", ImageView.class);
    target.mUpRingView = Utils.findRequiredViewAsType(source, R.id.irv_up_indicator_ring, "field 'mUpRingView'", IndicatorRingView.class);
    target.mOkRingView = Utils.findRequiredViewAsType(source, R.id.irv_ok_indicator_ring, "field 'mOkRingView'", IndicatorRingView.class);
    target.mMeterLayout = Utils.findRequiredViewAsType(source, R.id.fl_meter, "field 'mMeterLayout'", FrameLayout.class);
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mHeaderTextView'", TextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageTextView'", TextView.class);
    // The back and continue views have no fragment field; they are bound only to click methods.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_continue, "method 'continueClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked();
      }
    });
  }

  @Override
  public void a() {
    // Takes the target, then clears it, so a second call sees null and throws
    // IllegalStateException.
    TurnOnBluetoothFragment target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mNextImageView = null;
    target.mSkipTextView = null;
    target.mCancelTextView = null;
    target.mMeterImageView = null;
    target.mUpRingView = null;
    target.mOkRingView = null;
    target.mMeterLayout = null;
    target.mHeaderTextView = null;
    target.mMessageTextView = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // click handlers.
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
