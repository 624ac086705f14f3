/*
 * Binds the toolbar, its title and the reminder text field of a ReminderAddActivity from source
 * and clears them in unbind; no listeners are attached.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ReminderAddActivity_ViewBinding implements Unbinder {
  private ReminderAddActivity target;

  public ReminderAddActivity_ViewBinding(ReminderAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all three.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mReminderEditText = Utils.findRequiredViewAsType(source, R.id.et_add_reminder, "field 'mReminderEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    ReminderAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Guard value: a second unbind throws.
      this.target = null;

      target.mToolbar = null;
      target.mToolbarTitle = null;
      target.mReminderEditText = null;
    }
  }
}
