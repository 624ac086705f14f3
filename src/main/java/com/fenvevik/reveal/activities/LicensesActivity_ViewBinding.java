/*
 * Binds the licenses web view and toolbar title into a LicensesActivity and nulls both in unbind;
 * no listeners are attached, so teardown only clears fields.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LicensesActivity_ViewBinding implements Unbinder {
  private LicensesActivity target;

  public LicensesActivity_ViewBinding(LicensesActivity target, View source) {
    this.target = target;

    target.mLicensesWebView = Utils.findRequiredViewAsType(source, R.id.wv_licenses, "field 'mLicensesWebView'", WebView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LicensesActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Nulling the reference first makes a second unbind throw instead of passing silently.
      this.target = null;

      target.mLicensesWebView = null;
      target.mToolbarTitle = null;
    }
  }
}
