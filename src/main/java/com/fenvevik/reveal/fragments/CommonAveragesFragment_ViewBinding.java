/*
 * Binds CommonAveragesFragment's two pagers, page indicator, tab row and divider from the inflated
 * layout, and routes debounced clicks on both tab buttons to onTabSelected. The same two buttons
 * are also collected into mDateRangeButtons, averages first, which the fragment scans when marking
 * the chosen tab. unbind nulls every field and detaches both click listeners.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenvevik.reveal.R;

public class CommonAveragesFragment_ViewBinding implements Unbinder {
  private CommonAveragesFragment target;

  /**
   * Kept, along with trendTabView, so that unbind can remove the listeners attached here.
   */
  private View averagesTabView;

  private View trendTabView;

  public CommonAveragesFragment_ViewBinding(final CommonAveragesFragment target, View source) {
    this.target = target;

    View view;
    target.mAverageViewpager = Utils.findRequiredViewAsType(source, R.id.vp_average, "field 'mAverageViewpager'", ViewPager.class);
    target.mTrendsViewpager = Utils.findRequiredViewAsType(source, R.id.vp_trends, "field 'mTrendsViewpager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.tl_page_indicator, "field 'mPageIndicator'", TabLayout.class);
    target.mAverageTrendsButtonLayout = Utils.findRequiredViewAsType(source, R.id.ll_average_trends_tabs, "field 'mAverageTrendsButtonLayout'", LinearLayout.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    view = Utils.findRequiredView(source, R.id.btn_averages, "method 'onTabSelected'");
    averagesTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trend, "method 'onTabSelected'");
    trendTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabSelected(v);
      }
    });
    // Looks each button up a second time, this time as a Button, so a view of any other type at
    // either id makes binding fail here.
    target.mDateRangeButtons = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_averages, "field 'mDateRangeButtons'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_trend, "field 'mDateRangeButtons'", Button.class));
  }

  @Override
  public void unbind() {
    CommonAveragesFragment target = this.target;
    // Single-use guard: target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAverageViewpager = null;
    target.mTrendsViewpager = null;
    target.mPageIndicator = null;
    target.mAverageTrendsButtonLayout = null;
    target.mViewDivider = null;
    target.mDateRangeButtons = null;

    averagesTabView.setOnClickListener(null);
    averagesTabView = null;
    trendTabView.setOnClickListener(null);
    trendTabView = null;
  }
}
