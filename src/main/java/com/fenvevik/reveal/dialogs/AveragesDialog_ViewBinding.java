/*
 * Connects AveragesDialog to its inflated layout. The constructor looks up twenty views by id,
 * checks each one's type and stores it in the dialog's matching field, then routes clicks on the
 * left button to onBackClicked. unbind undoes this by nulling every field and detaching the click
 * listener. It may run only once, since a second call finds no target and throws. The dialog's
 * ButterKnife.bind call constructs this class with the dialog and the inflated root.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.AveragesInfoBarView;
import com.fenvevik.reveal.views.EventActionBar;

public class AveragesDialog_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the dialog's fields; it is null once unbind has run.
   */
  private AveragesDialog target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View leftButtonView;

  public AveragesDialog_ViewBinding(final AveragesDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout or belongs to another view type, so the layout and this field list must change
    // together.
    target.mEventActionBar = Utils.findRequiredViewAsType(source, R.id.eab_action_bar, "field 'mEventActionBar'", EventActionBar.class);
    target.mInfoBarView = Utils.findRequiredViewAsType(source, R.id.aib_info_bar, "field 'mInfoBarView'", AveragesInfoBarView.class);
    target.mOvernightBeforeMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_overnight_before_meal_average, "field 'mOvernightBeforeMealAverageView'", TextView.class);
    target.mOvernightAfterMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_overnight_after_meal_average, "field 'mOvernightAfterMealAverageView'", TextView.class);
    target.mOvernightAllMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_overnight_all_average, "field 'mOvernightAllMealAverageView'", TextView.class);
    target.mBreakfastBeforeMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_before_meal_average, "field 'mBreakfastBeforeMealAverageView'", TextView.class);
    target.mBreakfastAfterMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_after_meal_average, "field 'mBreakfastAfterMealAverageView'", TextView.class);
    target.mBreakfastAllMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_all_average, "field 'mBreakfastAllMealAverageView'", TextView.class);
    target.mLunchBeforeMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_lunch_before_meal_average, "field 'mLunchBeforeMealAverageView'", TextView.class);
    target.mLunchAfterMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_lunch_after_meal_average, "field 'mLunchAfterMealAverageView'", TextView.class);
    target.mLunchAllMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_lunch_all_average, "field 'mLunchAllMealAverageView'", TextView.class);
    target.mDinnerBeforeMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_dinner_before_meal_average, "field 'mDinnerBeforeMealAverageView'", TextView.class);
    target.mDinnerAfterMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_dinner_after_meal_average, "field 'mDinnerAfterMealAverageView'", TextView.class);
    target.mDinnerAllMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_dinner_all_average, "field 'mDinnerAllMealAverageView'", TextView.class);
    target.mBedtimeBeforeMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_bedtime_before_meal_average, "field 'mBedtimeBeforeMealAverageView'", TextView.class);
    target.mBedtimeAfterMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_bedtime_after_meal_average, "field 'mBedtimeAfterMealAverageView'", TextView.class);
    target.mBedtimeAllMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_bedtime_all_average, "field 'mBedtimeAllMealAverageView'", TextView.class);
    target.mTotalBeforeMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_total_before_meal_average, "field 'mTotalBeforeMealAverageView'", TextView.class);
    target.mTotalAfterMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_total_after_meal_average, "field 'mTotalAfterMealAverageView'", TextView.class);
    target.mTotalAllMealAverageView = Utils.findRequiredViewAsType(source, R.id.tv_total_all_average, "field 'mTotalAllMealAverageView'", TextView.class);
    // The description string names the target method and appears in the error if tv_left_button is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_left_button, "method 'onBackClicked'");
    leftButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap calls
    // onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AveragesDialog target = this.target;
    // Copying the target to a local and nulling the field first makes a second unbind fail here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventActionBar = null;
    target.mInfoBarView = null;
    target.mOvernightBeforeMealAverageView = null;
    target.mOvernightAfterMealAverageView = null;
    target.mOvernightAllMealAverageView = null;
    target.mBreakfastBeforeMealAverageView = null;
    target.mBreakfastAfterMealAverageView = null;
    target.mBreakfastAllMealAverageView = null;
    target.mLunchBeforeMealAverageView = null;
    target.mLunchAfterMealAverageView = null;
    target.mLunchAllMealAverageView = null;
    target.mDinnerBeforeMealAverageView = null;
    target.mDinnerAfterMealAverageView = null;
    target.mDinnerAllMealAverageView = null;
    target.mBedtimeBeforeMealAverageView = null;
    target.mBedtimeAfterMealAverageView = null;
    target.mBedtimeAllMealAverageView = null;
    target.mTotalBeforeMealAverageView = null;
    target.mTotalAfterMealAverageView = null;
    target.mTotalAllMealAverageView = null;

    // Removing the listener stops the button from calling into a dialog whose view fields are now
    // null.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
