/*
 * Binds the action bar and the A1c entry view of an AddA1CFragmentDialog by id. It also routes
 * clicks on the add button to onSaveButtonClicked, passing the clicked view. The listener is
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.A1cActionBar;
import com.fenvevik.reveal.views.AddA1cView;

public class AddA1CFragmentDialog_ViewBinding implements Unbinder {
  private AddA1CFragmentDialog target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to the dialog.
   */
  private View saveButton;

  public AddA1CFragmentDialog_ViewBinding(final AddA1CFragmentDialog target, View source) {
    this.target = target;

    View view;
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.a1c_action_bar, "field 'mActionBar'", A1cActionBar.class);
    target.mA1cAddView = Utils.findRequiredViewAsType(source, R.id.a1c_add_view, "field 'mA1cAddView'", AddA1cView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_a1c, "method 'onSaveButtonClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddA1CFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mA1cAddView = null;

    // Once the listener is removed, it no longer holds the dialog, and clicks on the button do
    // nothing.
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
