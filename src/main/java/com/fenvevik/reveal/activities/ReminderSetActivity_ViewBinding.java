/*
 * Binds the reminder editing screen of a ReminderSetActivity: toolbar, title, a title text, a
 * description field, and date and status value views that also act as buttons. The date and status
 * views are stored twice, once in the activity's field for display and once here so unbind can
 * detach their click listeners. Any id missing from source makes the constructor throw.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ReminderSetActivity_ViewBinding implements Unbinder {
  private ReminderSetActivity target;

  private View viewReminderStatus;

  private View viewReminderDate;

  public ReminderSetActivity_ViewBinding(ReminderSetActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mReminderTitle = Utils.findRequiredViewAsType(source, R.id.tv_remember_set_title, "field 'mReminderTitle'", TextView.class);
    target.mReminderDescription = Utils.findRequiredViewAsType(source, R.id.et_remember_set_description, "field 'mReminderDescription'", EditText.class);
    // Looked up once and then cast, so a single view serves as both mReminderDate and the click
    // target; a wrong type fails at the cast with the field description in the message.
    view = Utils.findRequiredView(source, R.id.tv_reminder_set_date_value, "field 'mReminderDate' and method 'reminderDateClicked'");
    target.mReminderDate = Utils.castView(view, R.id.tv_reminder_set_date_value, "field 'mReminderDate'", TextView.class);
    this.viewReminderDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reminderDateClicked();
      }
    });
    // Same pattern for status: clicks call reminderStatusClicked with no arguments, so the handler
    // reads any state from the activity.
    view = Utils.findRequiredView(source, R.id.tv_reminder_set_status_value, "field 'mReminderStatus' and method 'reminderStatusClicked'");
    target.mReminderStatus = Utils.castView(view, R.id.tv_reminder_set_status_value, "field 'mReminderStatus'", TextView.class);
    this.viewReminderStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reminderStatusClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReminderSetActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.mToolbar = null;
      target.mToolbarTitle = null;
      target.mReminderTitle = null;
      target.mReminderDescription = null;
      // Nulling these activity fields does not detach their listeners; that happens below through
      // this binder's own references.
      target.mReminderDate = null;
      target.mReminderStatus = null;

      this.viewReminderDate.setOnClickListener(null);
      this.viewReminderDate = null;
      this.viewReminderStatus.setOnClickListener(null);
      this.viewReminderStatus = null;
    }
  }
}
