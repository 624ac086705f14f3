/*
 * Looks up a toolbar, its title and a web view in source and stores them in an OTRWebActivity,
 * throwing if any id is absent; unbind nulls the same three fields.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class OTRWebActivity_ViewBinding implements Unbinder {
  private OTRWebActivity target;

  public OTRWebActivity_ViewBinding(OTRWebActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_privacy_policy, "field 'mWebView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OTRWebActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Once cleared, this binder cannot be reused: a later unbind throws, and nothing here binds
      // again.
      this.target = null;

      target.mToolbarTitle = null;
      target.mWebView = null;
      target.mToolbar = null;
    }
  }
}
