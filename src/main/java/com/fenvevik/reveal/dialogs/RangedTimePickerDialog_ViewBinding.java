/*
 * Binds a RangedTimePickerDialog to its layout. The time picker goes into the dialog's field,
 * while the cancel and OK views are kept only here and call onCancel and onTimeSelected when
 * clicked. Unbind clears the field and both listeners, and throws if called twice.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class RangedTimePickerDialog_ViewBinding implements Unbinder {
  private RangedTimePickerDialog target;

  private View cancelView;

  private View okView;

  public RangedTimePickerDialog_ViewBinding(final RangedTimePickerDialog target, View source) {
    this.target = target;

    View view;
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.tp_picker, "field 'mTimePicker'", TimePicker.class);
    // The quoted text only names the handler in the error thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onTimeSelected'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSelected();
      }
    });
  }

  @Override
  public void unbind() {
    RangedTimePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimePicker = null;

    // Detaching the listeners stops a later click from reaching a dialog whose picker field is
    // already null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
