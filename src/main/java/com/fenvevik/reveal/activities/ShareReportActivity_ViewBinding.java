/*
 * Binds three fields of a ShareReportActivity and routes clicks on four views (the time-frame
 * selector and the email, print and open-in actions) to no-argument methods on the activity. Each
 * click passes through Butter Knife's DebouncingOnClickListener before it reaches the activity.
 * None of the click targets is an activity field; only this binding holds them. unbind() clears
 * the fields, then detaches and forgets each clicked view, and calling it twice throws.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ShareReportActivity_ViewBinding implements Unbinder {
  private ShareReportActivity target;

  private View selectTimeFrameView;

  private View emailReportView;

  private View printReportView;

  private View openReportView;

  public ShareReportActivity_ViewBinding(ShareReportActivity target, View source) {
    this.target = target;

    View view;
    // webview_toolbar_title is also bound as mToolbarTitle by the share and store-setting
    // bindings, so each of those layouts must define it with a TextView.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSelectedTimeFrame = Utils.findRequiredViewAsType(source, R.id.textView_timeFrame, "field 'mSelectedTimeFrame'", TextView.class);
    target.mPrintReportLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_report_print_container, "field 'mPrintReportLinearLayout'", LinearLayout.class);
    // No click target here doubles as a field, so plain findRequiredView is enough and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.linear_layout_select_time_frame, "method 'onSelectTimeFrameClick'");
    selectTimeFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the captured constructor parameter, not the field. This call still
        // reaches the activity after unbind() nulls this.target, unless the listener has been
        // removed.
        target.onSelectTimeFrameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_report_email, "method 'onEmailReportClick'");
    emailReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_report_print, "method 'onPrintReportClick'");
    printReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrintReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_report_open_in, "method 'onOpenReportClick'");
    openReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the clearing below run after this.target is already null.
    ShareReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mSelectedTimeFrame = null;
    target.mPrintReportLinearLayout = null;

    // Every view dereferenced here was assigned in the constructor, so this holds only for a
    // binding whose construction finished without throwing.
    selectTimeFrameView.setOnClickListener(null);
    selectTimeFrameView = null;
    emailReportView.setOnClickListener(null);
    emailReportView = null;
    printReportView.setOnClickListener(null);
    printReportView = null;
    openReportView.setOnClickListener(null);
    openReportView = null;
  }
}
