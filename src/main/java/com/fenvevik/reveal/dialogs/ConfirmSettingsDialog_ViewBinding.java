/*
 * Attaches a debounced click listener to button_go_to_mySettings that calls onButtonClicked on the
 * dialog, and unbind removes it again. A second unbind throws, because the first one clears the
 * target. No fields of the dialog are assigned here.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ConfirmSettingsDialog_ViewBinding implements Unbinder {
  private ConfirmSettingsDialog target;

  private View goToSettingsButtonView;

  public ConfirmSettingsDialog_ViewBinding(final ConfirmSettingsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_go_to_mySettings, "method 'onButtonClicked'");
    goToSettingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmSettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    goToSettingsButtonView.setOnClickListener(null);
    goToSettingsButtonView = null;
  }
}
