/*
 * Connects an OverlayDialog to the views of its layout. Five views go straight into the dialog's
 * fields, and the left and right arrows are stored both in the dialog and here. A click on either
 * arrow goes to the dialog's submit, which tells the two apart by view id. Unbind nulls every
 * field and detaches the arrow listeners, and a second unbind throws.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenvevik.reveal.R;

public class OverlayDialog_ViewBinding implements Unbinder {
  private OverlayDialog target;

  private View buttonLeft;

  private View buttonRight;

  public OverlayDialog_ViewBinding(final OverlayDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_overlay, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.overlay_page_indicator, "field 'mPageIndicator'", TabLayout.class);
    target.mSkip = Utils.findRequiredViewAsType(source, R.id.btn_overlay_skip, "field 'mSkip'", TextView.class);
    target.mButtonClose = Utils.findRequiredView(source, R.id.button_close, "field 'mButtonClose'");
    target.mToolTipTxt = Utils.findRequiredViewAsType(source, R.id.tool_tip_txt, "field 'mToolTipTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_left, "field 'mButtonLeft' and method 'submit'");
    target.mButtonLeft = view;
    buttonLeft = view;
    // DebouncingOnClickListener drops a further click that arrives while an earlier one is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'mButtonRight' and method 'submit'");
    target.mButtonRight = view;
    buttonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OverlayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mSkip = null;
    target.mButtonClose = null;
    target.mToolTipTxt = null;
    target.mButtonLeft = null;
    target.mButtonRight = null;

    // Removing the listeners stops a later tap from calling submit on a dialog whose view fields
    // are already null.
    buttonLeft.setOnClickListener(null);
    buttonLeft = null;
    buttonRight.setOnClickListener(null);
    buttonRight = null;
  }
}
