/*
 * Binds the reminder list screen of a RemindersActivity and connects its smart-bg reminder switch
 * to toggleReminderStatus. The switch is also kept in a binder field so unbind can remove its
 * checked-change listener after the activity's fields are cleared.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public class RemindersActivity_ViewBinding implements Unbinder {
  private RemindersActivity target;

  /**
   * The same view as mSmartBgReminderSwitch, kept here because unbind nulls the activity field
   * before detaching the listener.
   */
  private View viewSmartBgReminderSwitch;

  public RemindersActivity_ViewBinding(RemindersActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRemindersRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reminders_list, "field 'mRemindersRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sw_enable_smart_bg_reminder, "field 'mSmartBgReminderSwitch' and method 'toggleReminderStatus'");
    target.mSmartBgReminderSwitch = Utils.castView(view, R.id.sw_enable_smart_bg_reminder, "field 'mSmartBgReminderSwitch'", SwitchCompat.class);
    this.viewSmartBgReminderSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Forwards both the switch and its new state; the listener also runs when code calls
        // setChecked with a different state, so the handler sees changes made in code as well as
        // taps.
        target.toggleReminderStatus(view, isChecked);
      }
    });
    target.mSmartBGSwitchTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_change_title, "field 'mSmartBGSwitchTitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    RemindersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.mToolbar = null;
      target.mToolbarTitle = null;
      target.mRemindersRecyclerView = null;
      target.mSmartBgReminderSwitch = null;
      target.mSmartBGSwitchTitle = null;

      ((CompoundButton) this.viewSmartBgReminderSwitch).setOnCheckedChangeListener(null);
      // After detaching, setChecked calls on the switch no longer reach the activity.
      this.viewSmartBgReminderSwitch = null;
    }
  }
}
