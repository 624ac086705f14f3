/*
 * Binds a PromotionalOptInDialog to its layout. The title and WebView go into the dialog's fields.
 * The two buttons are found as plain views, cast to CustomButtonView for the dialog, and kept here
 * as views so their click listeners can be removed. Clicks call the dialog's no-argument handlers
 * and ignore the clicked view. Unbind clears all of this.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;

public class PromotionalOptInDialog_ViewBinding implements Unbinder {
  private PromotionalOptInDialog target;

  private View cancelButton;

  private View agreeButton;

  public PromotionalOptInDialog_ViewBinding(final PromotionalOptInDialog target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mOptInWebView = Utils.findRequiredViewAsType(source, R.id.wv_opt_in, "field 'mOptInWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bn_cancel, "field 'mCancelButton' and method 'onCancelClicked'");
    // Throws if the view with this id is not a CustomButtonView, so a change to the button's type
    // in the layout fails here, at bind time.
    target.mCancelButton = Utils.castView(view, R.id.bn_cancel, "field 'mCancelButton'", CustomButtonView.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_agree, "field 'mAgreeButton' and method 'onAgreeClicked'");
    target.mAgreeButton = Utils.castView(view, R.id.bn_agree, "field 'mAgreeButton'", CustomButtonView.class);
    agreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionalOptInDialog target = this.target;
    // A second call throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mOptInWebView = null;
    target.mCancelButton = null;
    target.mAgreeButton = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    agreeButton.setOnClickListener(null);
    agreeButton = null;
  }
}
