/*
 * Connects an AveragesChartView to its layout by looking up each required child of source and
 * assigning it to the target's matching field, and releases those references in unbind. Two of the
 * children are the app's own view classes, AveragesPieChartView and AveragesChartDetailView, and
 * they are found and cast the same way as the standard widgets. No listeners are attached. The
 * target must not rely on these fields before construction or after unbind.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class AveragesChartView_ViewBinding implements Unbinder {
  /**
   * Becomes null only in unbind; the null value is used to reject a second unbind.
   */
  private AveragesChartView target;

  public AveragesChartView_ViewBinding(AveragesChartView target, View source) {
    this.target = target;

    target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.fl_normal_view, "field 'mNormalLayout'", FrameLayout.class);
    target.mNoAveragesTextView = Utils.findRequiredViewAsType(source, R.id.tv_no_averages, "field 'mNoAveragesTextView'", TextView.class);
    // The class argument makes the lookup check the view's type, so the element under this id must
    // be an AveragesPieChartView or a subclass of it.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pc_averages_chart, "field 'mPieChart'", AveragesPieChartView.class);
    target.mLowLayout = Utils.findRequiredViewAsType(source, R.id.rl_low_percentage, "field 'mLowLayout'", RelativeLayout.class);
    target.mLowPercentTextView = Utils.findRequiredViewAsType(source, R.id.tv_low_percent, "field 'mLowPercentTextView'", TextView.class);
    target.mInRangeLayout = Utils.findRequiredViewAsType(source, R.id.rl_in_range_percentage, "field 'mInRangeLayout'", RelativeLayout.class);
    target.mInRangePercentTextView = Utils.findRequiredViewAsType(source, R.id.tv_in_range_percent, "field 'mInRangePercentTextView'", TextView.class);
    target.mInRangeTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_in_range, "field 'mInRangeTitleTextView'", TextView.class);
    target.mHighLayout = Utils.findRequiredViewAsType(source, R.id.rl_high_percentage, "field 'mHighLayout'", RelativeLayout.class);
    target.mHighPercentTextView = Utils.findRequiredViewAsType(source, R.id.tv_high_percent, "field 'mHighPercentTextView'", TextView.class);
    // Only the detail view itself is stored here; none of its own inner fields are assigned by
    // this constructor.
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.acd_details, "field 'mDetailView'", AveragesChartDetailView.class);
  }

  @Override
  public void unbind() {
    AveragesChartView target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNormalLayout = null;
    target.mNoAveragesTextView = null;
    target.mPieChart = null;
    target.mLowLayout = null;
    target.mLowPercentTextView = null;
    target.mInRangeLayout = null;
    target.mInRangePercentTextView = null;
    target.mInRangeTitleTextView = null;
    target.mHighLayout = null;
    target.mHighPercentTextView = null;
    target.mDetailView = null;
  }
}
