/*
 * Binds the two tab views of a CriticalMeterValueSegmentedControl from a source view tree and
 * sends clicks on either one to the control's single onSegmentedControlValueChange handler. The
 * handler receives the clicked view, so it can tell the tabs apart. The constructor must run
 * before the control uses its tab fields, and unbind reverses every field assignment and listener.
 */
package com.fenvevik.reveal.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class CriticalMeterValueSegmentedControl_ViewBinding implements Unbinder {
  private CriticalMeterValueSegmentedControl target;

  private View viewHighTab;

  private View viewLowTab;

  public CriticalMeterValueSegmentedControl_ViewBinding(final CriticalMeterValueSegmentedControl target,
      View source) {
    this.target = target;

    View view;
    // The tab is kept as a plain View with no type cast. findRequiredView throws if the id is
    // absent, and the quoted description string appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_value_high, "field 'mHighTabView' and method 'onSegmentedControlValueChange'");
    target.mHighTabView = view;
    viewHighTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSegmentedControlValueChange(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_value_low, "field 'mLowTabView' and method 'onSegmentedControlValueChange'");
    target.mLowTabView = view;
    viewLowTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSegmentedControlValueChange(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CriticalMeterValueSegmentedControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHighTabView = null;
    target.mLowTabView = null;

    viewHighTab.setOnClickListener(null);
    viewHighTab = null;
    viewLowTab.setOnClickListener(null);
    viewLowTab = null;
  }
}
