/*
 * Fills a LastReadingView's container, date, value and unit fields from its layout and sends
 * debounced taps on the reading circle to onViewClicked. The circle has no field on the target, so
 * the binding keeps the only reference to it. unbind uses that reference to remove the listener
 * after nulling the four fields.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LastReadingView_ViewBinding implements Unbinder {
  private LastReadingView target;

  private View lastReadingCircleView;

  public LastReadingView_ViewBinding(final LastReadingView target, View source) {
    this.target = target;

    View view;
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_last_reading_view_container, "field 'mContainerLayout'", LinearLayout.class);
    target.mLastReadingDate = Utils.findRequiredViewAsType(source, R.id.tv_blood_glucose_last_reading_date, "field 'mLastReadingDate'", TextView.class);
    // The value is looked up as CustomTextView rather than a plain TextView, so a layout that
    // supplies another class fails the type check here.
    target.mLastReadingValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_glucose_last_reading_value, "field 'mLastReadingValue'", CustomTextView.class);
    target.mLastReadingUnitOfMeasure = Utils.findRequiredViewAsType(source, R.id.tv_blood_glucose_last_reading_unit_of_measure, "field 'mLastReadingUnitOfMeasure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_last_reading_circle, "method 'onViewClicked'");
    lastReadingCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LastReadingView target = this.target;
    // The first unbind cleared target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mLastReadingDate = null;
    target.mLastReadingValue = null;
    target.mLastReadingUnitOfMeasure = null;

    lastReadingCircleView.setOnClickListener(null);
    lastReadingCircleView = null;
  }
}
