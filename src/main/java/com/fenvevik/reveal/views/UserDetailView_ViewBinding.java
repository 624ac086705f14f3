/*
 * Binds UserDetailView's title and value text views by id from the given view, failing if either
 * is missing or not a TextView. unbind nulls both fields and throws if called again.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class UserDetailView_ViewBinding implements Unbinder {
  private UserDetailView target;

  public UserDetailView_ViewBinding(UserDetailView target, View view) {
    this.target = target;

    target.mUserDetailTitle = Utils.findRequiredViewAsType(view, R.id.tv_user_detail_title, "field 'mUserDetailTitle'", TextView.class);
    target.mUserDetailValue = Utils.findRequiredViewAsType(view, R.id.tv_user_detail_value, "field 'mUserDetailValue'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind hit the check above.
    this.target = null;

    target.mUserDetailTitle = null;
    target.mUserDetailValue = null;
  }
}
