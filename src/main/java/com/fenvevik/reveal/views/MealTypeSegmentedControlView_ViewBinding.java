/*
 * Binds the two tabs of a MealTypeSegmentedControlView and their icons, and routes a click on
 * either tab to the same onTabClick handler. The tab views are also held by the binding so unbind
 * can detach their listeners after the control's fields are cleared.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class MealTypeSegmentedControlView_ViewBinding implements Unbinder {
  private MealTypeSegmentedControlView target;

  private View leftTabView;

  private View rightTabView;

  public MealTypeSegmentedControlView_ViewBinding(final MealTypeSegmentedControlView target,
      View source) {
    this.target = target;

    View view;
    target.mLeftIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_left_tab_icon, "field 'mLeftIconImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left_tab, "field 'mLeftTab' and method 'onTabClick'");
    target.mLeftTab = view;
    leftTabView = view;
    // The clicked view is passed on unchanged; within this binding it is the only thing that tells
    // a left-tab click from a right-tab click in the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.mRightIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_right_tab_icon, "field 'mRightIconImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right_tab, "field 'mRightTab' and method 'onTabClick'");
    target.mRightTab = view;
    rightTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MealTypeSegmentedControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIconImageView = null;
    target.mLeftTab = null;
    target.mRightIconImageView = null;
    target.mRightTab = null;

    // Detaching the listeners drops their captured reference to the control.
    leftTabView.setOnClickListener(null);
    leftTabView = null;
    rightTabView.setOnClickListener(null);
    rightTabView = null;
  }
}
