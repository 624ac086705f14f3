/*
 * Connects an AveragesChartDetailView to the children of its layout. The constructor finds each
 * required view by id under source and assigns it to the target's matching field, and unbind nulls
 * those same fields. The views form two groups, one under the meal-tagging container with
 * before-meal, after-meal, not-specified and overall entries, and one under the no-meal-tagging
 * container. Both groups are bound in the same pass, and no listeners are attached, so unbinding
 * only drops references. The constructor must run before the target reads any of these fields, and
 * unbind may run only once.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class AveragesChartDetailView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how a second unbind is
   * caught.
   */
  private AveragesChartDetailView target;

  public AveragesChartDetailView_ViewBinding(AveragesChartDetailView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the requested class, so a layout lacking any one of these ids cannot be bound
    // at all.
    target.mMealTaggingView = Utils.findRequiredViewAsType(source, R.id.rl_meal_tagging_view, "field 'mMealTaggingView'", RelativeLayout.class);
    target.mMealTaggingBeforeMealReadingsTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_before_meal_readings, "field 'mMealTaggingBeforeMealReadingsTextView'", TextView.class);
    target.mMealTaggingBeforeMealLowRangeTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_before_meal_low_range, "field 'mMealTaggingBeforeMealLowRangeTextView'", TextView.class);
    target.mMealTaggingBeforeMealHighRangeTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_before_meal_high_range, "field 'mMealTaggingBeforeMealHighRangeTextView'", TextView.class);
    target.mMealTaggingBeforeMealUnitOfMeasureTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_before_meal_unit, "field 'mMealTaggingBeforeMealUnitOfMeasureTextView'", TextView.class);
    target.mMealTaggingAfterMealReadingsTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_after_meal_readings, "field 'mMealTaggingAfterMealReadingsTextView'", TextView.class);
    target.mMealTaggingAfterMealLowRangeTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_after_meal_low_range, "field 'mMealTaggingAfterMealLowRangeTextView'", TextView.class);
    target.mMealTaggingAfterMealHighRangeTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_after_meal_high_range, "field 'mMealTaggingAfterMealHighRangeTextView'", TextView.class);
    target.mMealTaggingAfterMealUnitOfMeasureTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_after_meal_unit, "field 'mMealTaggingAfterMealUnitOfMeasureTextView'", TextView.class);
    // Unlike the before- and after-meal rows, the not-specified row binds no low or high range
    // views of its own; the overall range views bound next fall between its readings view and its
    // unit view.
    target.mMealTaggingNotSpecifiedMealReadingsTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_no_meal_readings, "field 'mMealTaggingNotSpecifiedMealReadingsTextView'", TextView.class);
    target.mMealTaggingOverallLowRangeTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_overall_low_range, "field 'mMealTaggingOverallLowRangeTextView'", TextView.class);
    target.mMealTaggingOverallHighRangeTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_overall_high_range, "field 'mMealTaggingOverallHighRangeTextView'", TextView.class);
    target.mMealTaggingNotSpecifiedMealUnitOfMeasureTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_no_meal_unit, "field 'mMealTaggingNotSpecifiedMealUnitOfMeasureTextView'", TextView.class);
    target.mMealTaggingTotalReadingsTextView = Utils.findRequiredViewAsType(source, R.id.tv_mt_total_readings, "field 'mMealTaggingTotalReadingsTextView'", TextView.class);
    // The no-meal-tagging group is looked up in the same constructor, so its ids must be present
    // in the same layout as the meal-tagging ids.
    target.mNoMealTaggingView = Utils.findRequiredViewAsType(source, R.id.rl_no_meal_tagging_view, "field 'mNoMealTaggingView'", RelativeLayout.class);
    target.mNoMealTaggingTotalReadingsTextView = Utils.findRequiredViewAsType(source, R.id.tv_nomt_total_readings, "field 'mNoMealTaggingTotalReadingsTextView'", TextView.class);
    target.mNoMealTaggingLowRangeTextView = Utils.findRequiredViewAsType(source, R.id.tv_nomt_low_range, "field 'mNoMealTaggingLowRangeTextView'", TextView.class);
    target.mNoMealTaggingHighRangeTextView = Utils.findRequiredViewAsType(source, R.id.tv_nomt_high_range, "field 'mNoMealTaggingHighRangeTextView'", TextView.class);
    target.mNoMealTaggingUnitOfMeasureTextView = Utils.findRequiredViewAsType(source, R.id.tv_nomt_unit, "field 'mNoMealTaggingUnitOfMeasureTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AveragesChartDetailView target = this.target;
    // Throws on a second call, so a double unbind is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released as soon as this method gets
    // past the check.
    this.target = null;

    // Every field set in the constructor is nulled here; any field added to the constructor needs
    // a matching line in this list.
    target.mMealTaggingView = null;
    target.mMealTaggingBeforeMealReadingsTextView = null;
    target.mMealTaggingBeforeMealLowRangeTextView = null;
    target.mMealTaggingBeforeMealHighRangeTextView = null;
    target.mMealTaggingBeforeMealUnitOfMeasureTextView = null;
    target.mMealTaggingAfterMealReadingsTextView = null;
    target.mMealTaggingAfterMealLowRangeTextView = null;
    target.mMealTaggingAfterMealHighRangeTextView = null;
    target.mMealTaggingAfterMealUnitOfMeasureTextView = null;
    target.mMealTaggingNotSpecifiedMealReadingsTextView = null;
    target.mMealTaggingOverallLowRangeTextView = null;
    target.mMealTaggingOverallHighRangeTextView = null;
    target.mMealTaggingNotSpecifiedMealUnitOfMeasureTextView = null;
    target.mMealTaggingTotalReadingsTextView = null;
    target.mNoMealTaggingView = null;
    target.mNoMealTaggingTotalReadingsTextView = null;
    target.mNoMealTaggingLowRangeTextView = null;
    target.mNoMealTaggingHighRangeTextView = null;
    target.mNoMealTaggingUnitOfMeasureTextView = null;
  }
}
