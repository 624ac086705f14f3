/*
 * Binds the four text views of an AveragesInfoBarView from source to the target's fields, and
 * clears them in unbind, which throws if it is called again.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class AveragesInfoBarView_ViewBinding implements Unbinder {
  private AveragesInfoBarView target;

  public AveragesInfoBarView_ViewBinding(AveragesInfoBarView target, View source) {
    // Kept so unbind can reach the target; set to null there to mark the binding as cleared.
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // its view is not a TextView.
    target.mUnitTextView = Utils.findRequiredViewAsType(source, R.id.tv_average_unit, "field 'mUnitTextView'", TextView.class);
    target.mNumberOfReadingsView = Utils.findRequiredViewAsType(source, R.id.tv_num_readings, "field 'mNumberOfReadingsView'", TextView.class);
    target.mAverageReadingView = Utils.findRequiredViewAsType(source, R.id.tv_average_reading, "field 'mAverageReadingView'", TextView.class);
    target.mReadingsPerDayView = Utils.findRequiredViewAsType(source, R.id.tv_readings_per_day, "field 'mReadingsPerDayView'", TextView.class);
  }

  @Override
  public void unbind() {
    AveragesInfoBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnitTextView = null;
    target.mNumberOfReadingsView = null;
    target.mAverageReadingView = null;
    target.mReadingsPerDayView = null;
  }
}
