/*
 * Binds DevicesActivity's toolbar, its title TextView and the meters RecyclerView into the
 * activity's fields. No listeners are attached, so unbind only nulls those three fields. Calling
 * unbind twice throws IllegalStateException.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class DevicesActivity_ViewBinding implements Unbinder {
  private DevicesActivity target;

  public DevicesActivity_ViewBinding(DevicesActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMyMetersRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_meters, "field 'mMyMetersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevicesActivity target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMyMetersRecyclerView = null;
  }
}
