/*
 * Binds an A1cActionBar to its title text, its right-hand image button and its parent layout, and
 * sends debounced button clicks to rightButtonClicked with the clicked view. unbind reverses this
 * once and throws if called again.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class A1cActionBar_ViewBinding implements Unbinder {
  private A1cActionBar target;

  private View viewRightButton;

  public A1cActionBar_ViewBinding(final A1cActionBar target, View source) {
    this.target = target;

    View view;
    target.mActionBarTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mActionBarTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_right_button, "field 'mCloseBtn' and method 'rightButtonClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.bt_right_button, "field 'mCloseBtn'", ImageButton.class);
    // Held separately so unbind can still drop the listener after mCloseBtn has been set to null.
    viewRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightButtonClicked(v);
      }
    });
    target.mllA1CActionbarParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_a1c_actionbar_parent_layout, "field 'mllA1CActionbarParentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    A1cActionBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarTitleTextView = null;
    target.mCloseBtn = null;
    target.mllA1CActionbarParentLayout = null;

    // Removing the listener stops the anonymous listener, which captures the action bar, from
    // calling rightButtonClicked after unbind.
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
  }
}
