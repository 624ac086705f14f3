/*
 * Connects an AddA1cView to its value entry field, date-time text, save button, icon and error
 * text. The constructor looks up each view by ID under source and sends debounced clicks on the
 * date-time text to setDateAndTime and on the save button to onSaveButtonClicked. unbind nulls the
 * fields, detaches both listeners through the views kept here, and throws IllegalStateException if
 * called a second time.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class AddA1cView_ViewBinding implements Unbinder {
  private AddA1cView target;

  private View viewDateTime;

  private View viewAddA1c;

  public AddA1cView_ViewBinding(final AddA1cView target, View source) {
    this.target = target;

    View view;
    // The view at this ID must be an EventValueEditText, or the lookup throws during binding.
    target.mValueEditText = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mValueEditText'", EventValueEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date_time_a1c, "field 'mDateTimeTextView' and method 'setDateAndTime'");
    target.mDateTimeTextView = Utils.castView(view, R.id.tv_date_time_a1c, "field 'mDateTimeTextView'", TextView.class);
    viewDateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDateAndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_a1c, "field 'mSaveA1CButton' and method 'onSaveButtonClicked'");
    target.mSaveA1CButton = Utils.castView(view, R.id.bt_add_a1c, "field 'mSaveA1CButton'", Button.class);
    viewAddA1c = view;
    // The debounce flag is shared by all debouncing listeners, so two taps that arrive before the
    // main thread runs the posted re-enable step call onSaveButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClicked();
      }
    });
    target.mA1cIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_event_icon, "field 'mA1cIconImageView'", ImageView.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'mErrorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddA1cView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValueEditText = null;
    target.mDateTimeTextView = null;
    target.mSaveA1CButton = null;
    target.mA1cIconImageView = null;
    target.mErrorTextView = null;

    viewDateTime.setOnClickListener(null);
    viewDateTime = null;
    viewAddA1c.setOnClickListener(null);
    viewAddA1c = null;
  }
}
