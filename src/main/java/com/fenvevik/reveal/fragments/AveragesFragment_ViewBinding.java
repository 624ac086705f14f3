/*
 * Connects AveragesFragment to its layout. The constructor looks up the two date labels, the chart
 * and the info bar by id and stores them in the fragment's fields. It also sets up three debounced
 * click targets: the chart calls onChartClick, the readings section calls displayReadingsDialog,
 * and the average section calls displayAveragesDialog. The clicked views are kept here so that
 * unbind can remove their listeners before it clears the fragment's fields, and unbind can run
 * only once.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.AveragesChartView;
import com.fenvevik.reveal.views.AveragesInfoBarView;

public class AveragesFragment_ViewBinding implements Unbinder {
  private AveragesFragment target;

  private View chartView;
  private View readingsSectionView;
  private View averageSectionView;

  public AveragesFragment_ViewBinding(final AveragesFragment target, View source) {
    this.target = target;

    View view;
    target.mPreviousDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_date_previous, "field 'mPreviousDateTextView'", TextView.class);
    target.mTodayTextView = Utils.findRequiredViewAsType(source, R.id.tv_date_today, "field 'mTodayTextView'", TextView.class);
    // The chart view is looked up once and used both for the fragment's field and for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.acv_chart, "field 'mAveragesChartView' and method 'onChartClick'");
    target.mAveragesChartView = Utils.castView(view, R.id.acv_chart, "field 'mAveragesChartView'", AveragesChartView.class);
    chartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChartClick();
      }
    });
    target.mInfoBarView = Utils.findRequiredViewAsType(source, R.id.aib_info_bar, "field 'mInfoBarView'", AveragesInfoBarView.class);
    // The fragment has no field for either section view, so only the views kept here let unbind
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_readings_section, "method 'displayReadingsDialog'");
    readingsSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayReadingsDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_average_section, "method 'displayAveragesDialog'");
    averageSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayAveragesDialog();
      }
    });
  }

  @Override
  public void unbind() {
    AveragesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviousDateTextView = null;
    target.mTodayTextView = null;
    target.mAveragesChartView = null;
    target.mInfoBarView = null;

    chartView.setOnClickListener(null);
    chartView = null;
    readingsSectionView.setOnClickListener(null);
    readingsSectionView = null;
    averageSectionView.setOnClickListener(null);
    averageSectionView = null;
  }
}
