/*
 * Looks up the child views of a LogbookGraphContainerView by id and stores them in its
 * package-visible fields, then clears them on unbind. Binding must finish before setEventMap,
 * highlightEvent or setOnRowClickListener run, since they all dereference these fields. No click
 * listeners are attached here.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class LogbookGraphContainerView_ViewBinding implements Unbinder {
  private LogbookGraphContainerView target;

  public LogbookGraphContainerView_ViewBinding(LogbookGraphContainerView target, View source) {
    this.target = target;

    // tv_header_text_eight is bound here and again as the last element of mHeaderTextViews, so the
    // DAILY/WEEKLY visibility toggle in refresh and any header text written at index 7 act on the
    // same view.
    target.mLastHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_header_text_eight, "field 'mLastHeaderTextView'", TextView.class);
    target.mLogbookBubbleView = Utils.findRequiredViewAsType(source, R.id.lbv_bubble_view, "field 'mLogbookBubbleView'", LogbookBubbleView.class);
    target.mInsulinDetailsView = Utils.findRequiredViewAsType(source, R.id.lbod_insulin, "field 'mInsulinDetailsView'", LogbookOtherDetails.class);
    target.mCarbsDetailsView = Utils.findRequiredViewAsType(source, R.id.lbod_carbs, "field 'mCarbsDetailsView'", LogbookOtherDetails.class);
    target.mActivityDetailsView = Utils.findRequiredViewAsType(source, R.id.lbod_activity, "field 'mActivityDetailsView'", LogbookOtherDetails.class);
    // The order sets the index updateHeaders writes to: event-map key i fills element i, so seven
    // weekly keys fill elements 0 to 6. Every lookup is required, so no element is null and the
    // filtered array keeps all eight.
    target.mHeaderTextViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_header_text_one, "field 'mHeaderTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_header_text_two, "field 'mHeaderTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_header_text_three, "field 'mHeaderTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_header_text_four, "field 'mHeaderTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_header_text_five, "field 'mHeaderTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_header_text_six, "field 'mHeaderTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_header_text_seven, "field 'mHeaderTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_header_text_eight, "field 'mHeaderTextViews'", TextView.class));
    target.mHeaderSpacerViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sp_space_start, "field 'mHeaderSpacerViews'", Space.class),
        Utils.findRequiredViewAsType(source, R.id.sp_space_end, "field 'mHeaderSpacerViews'", Space.class));
  }

  @Override
  public void unbind() {
    LogbookGraphContainerView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mLastHeaderTextView = null;
    target.mLogbookBubbleView = null;
    target.mInsulinDetailsView = null;
    target.mCarbsDetailsView = null;
    target.mActivityDetailsView = null;
    target.mHeaderTextViews = null;
    target.mHeaderSpacerViews = null;
  }
}
