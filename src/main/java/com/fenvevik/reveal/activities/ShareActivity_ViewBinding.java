/*
 * Wires the share screen's views and click actions to a ShareActivity. One view becomes a field
 * and also a click target, two TextViews become fields, and three more views only trigger activity
 * methods. Each click goes through a DebouncingOnClickListener, which ignores clicks that follow
 * too soon after one it has accepted, and then calls the matching no-argument method. The four
 * clickable views are kept in fields here so unbind() can detach their listeners after it clears
 * the activity's fields.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View shareViaTextView;

  private View shareViaEmailView;

  private View sharePdfView;

  private View shareCsvView;

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    View view;
    // This view serves as both the field and the click target, so it is found once with
    // findRequiredView and cast separately. The description names both uses, so the error for a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_share_text, "field 'mShareViaTextLinearLayout' and method 'onShareViaTextCellClick'");
    target.mShareViaTextLinearLayout = Utils.castView(view, R.id.ll_share_text, "field 'mShareViaTextLinearLayout'", LinearLayout.class);
    // Kept here because unbind() needs it to remove the listener.
    shareViaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareViaTextCellClick();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mShareAgreement = Utils.findRequiredViewAsType(source, R.id.share_agreement, "field 'mShareAgreement'", TextView.class);
    // ll_share_email, ll_share_pdf and ll_share_csv are not stored on the activity. These binding
    // fields are the only references unbind() has for detaching their listeners.
    view = Utils.findRequiredView(source, R.id.ll_share_email, "method 'onShareViaEmailCellClick'");
    shareViaEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareViaEmailCellClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_pdf, "method 'onPDFCellClick'");
    sharePdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPDFCellClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_csv, "method 'onCSVCellClick'");
    shareCsvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCSVCellClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareViaTextLinearLayout = null;
    target.mToolbarTitle = null;
    target.mShareAgreement = null;

    // The anonymous listeners capture the constructor's target parameter. Without removing them,
    // the views would keep the activity reachable and could still call it after unbind.
    shareViaTextView.setOnClickListener(null);
    shareViaTextView = null;
    shareViaEmailView.setOnClickListener(null);
    shareViaEmailView = null;
    sharePdfView.setOnClickListener(null);
    sharePdfView = null;
    shareCsvView.setOnClickListener(null);
    shareCsvView = null;
  }
}
