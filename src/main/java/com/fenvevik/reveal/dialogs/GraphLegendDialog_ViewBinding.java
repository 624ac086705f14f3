/*
 * Attaches a debounced click listener to the legend dialog's back view that calls
 * onBackButtonPressed, and removes it in unbind. No dialog fields are bound, so unbind clears only
 * the target and the listener. Calling unbind twice throws.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class GraphLegendDialog_ViewBinding implements Unbinder {
  private GraphLegendDialog target;

  private View backView;

  public GraphLegendDialog_ViewBinding(final GraphLegendDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with the tv_back id.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackButtonPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
