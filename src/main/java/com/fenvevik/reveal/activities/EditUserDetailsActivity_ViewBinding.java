/*
 * Binds EditUserDetailsActivity's toolbar and toolbar title into its fields and clears them again
 * in unbind, with no listeners to detach.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class EditUserDetailsActivity_ViewBinding implements Unbinder {
  private EditUserDetailsActivity target;

  public EditUserDetailsActivity_ViewBinding(EditUserDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so both fields are
    // non-null after construction.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditUserDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
