/*
 * Wires a NoInitialDataDialog to its inflated layout through ButterKnife: the constructor looks up
 * three required views and the save button, stores the views in the dialog's fields and routes
 * button clicks to onSaveButtonClicked, and unbind reverses all of it. Unbind can run only once
 * per binding.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.A1cActionBar;
import com.fenvevik.reveal.views.AddA1cView;

public class NoInitialDataDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NoInitialDataDialog target;

  private View saveButton;

  public NoInitialDataDialog_ViewBinding(final NoInitialDataDialog target, View source) {
    this.target = target;

    View view;
    target.mAddA1cView = Utils.findRequiredViewAsType(source, R.id.a1c_add_view, "field 'mAddA1cView'", AddA1cView.class);
    target.mA1cActionBar = Utils.findRequiredViewAsType(source, R.id.a1c_action_bar, "field 'mA1cActionBar'", A1cActionBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'mContent'", TextView.class);
    // The button view is kept only here, not in the dialog, so unbind can still remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_add_a1c, "method 'onSaveButtonClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoInitialDataDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddA1cView = null;
    target.mA1cActionBar = null;
    target.mContent = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
