/*
 * Wires a LogbookHeader to its layout: each required view is found by id, cast to its field's type
 * and stored, and most also get a click listener that forwards to a handler method on the header.
 * The found views are also kept in private fields of the binding, so unbind can remove the
 * listeners after the header's own fields are nulled. Handlers can fire only once construction has
 * attached them, and unbind may run once only.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LogbookHeader_ViewBinding implements Unbinder {
  private LogbookHeader target;

  /**
   * Kept apart from the header's fields because unbind nulls those first and still needs these
   * views to detach their listeners.
   */
  private View patternsButtonView;

  private View legendIconView;

  private View classicButtonView;

  private View weekButtonView;

  private View dayButtonView;

  private View leftArrowView;

  private View rightArrowView;

  private View addEventsView;

  public LogbookHeader_ViewBinding(final LogbookHeader target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so a missing view reports which binding
    // needed it; findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.iv_pattern, "field 'mPatternsButton' and method 'patternButtonPressed'");
    target.mPatternsButton = Utils.castView(view, R.id.iv_pattern, "field 'mPatternsButton'", ImageView.class);
    patternsButtonView = view;
    // ButterKnife's debouncing listener drops clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.patternButtonPressed();
      }
    });
    // The legend icon is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.iv_logbook_legend, "field 'mLegendIconView' and method 'showGraphLegend'");
    target.mLegendIconView = view;
    legendIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGraphLegend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logbook_classic, "field 'mClassicButton' and method 'classicButtonPressed'");
    target.mClassicButton = Utils.castView(view, R.id.btn_logbook_classic, "field 'mClassicButton'", Button.class);
    classicButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to Button for handlers that take a Button, and throws
        // if it is not one.
        target.classicButtonPressed(Utils.castParam(v, "doClick", 0, "classicButtonPressed", 0, android.widget.Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logbook_week, "field 'mWeekButton' and method 'weekButtonPressed'");
    target.mWeekButton = Utils.castView(view, R.id.btn_logbook_week, "field 'mWeekButton'", Button.class);
    weekButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weekButtonPressed(Utils.castParam(v, "doClick", 0, "weekButtonPressed", 0, android.widget.Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logbook_day, "field 'mDayButton' and method 'dayButtonPressed'");
    target.mDayButton = Utils.castView(view, R.id.btn_logbook_day, "field 'mDayButton'", Button.class);
    dayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dayButtonPressed(Utils.castParam(v, "doClick", 0, "dayButtonPressed", 0, android.widget.Button.class));
      }
    });
    // The date view gets a field only and no click handler.
    target.mDateContainer = Utils.findRequiredViewAsType(source, R.id.tv_logbook_header_date, "field 'mDateContainer'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logbook_left_arrow, "field 'mLeftArrow' and method 'leftArrowPressed'");
    target.mLeftArrow = Utils.castView(view, R.id.iv_logbook_left_arrow, "field 'mLeftArrow'", ImageView.class);
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftArrowPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logbook_right_arrow, "field 'mRightArrow' and method 'rightArrowPressed'");
    target.mRightArrow = Utils.castView(view, R.id.iv_logbook_right_arrow, "field 'mRightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightArrowPressed();
      }
    });
    // The add-events icon has no field on the header, so addEventsView is the only reference
    // unbind has for clearing its listener.
    view = Utils.findRequiredView(source, R.id.iv_add_events, "method 'addEventsButtonPressed'");
    addEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addEventsButtonPressed();
      }
    });
    // The classic, week and day buttons are looked up again into this list in that order, so
    // indices 0, 1 and 2 refer to the same Button objects as mClassicButton, mWeekButton and
    // mDayButton.
    target.mLogBookButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_logbook_classic, "field 'mLogBookButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_logbook_week, "field 'mLogBookButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.btn_logbook_day, "field 'mLogBookButtons'", Button.class));
  }

  @Override
  public void unbind() {
    LogbookHeader target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatternsButton = null;
    target.mLegendIconView = null;
    target.mClassicButton = null;
    target.mWeekButton = null;
    target.mDayButton = null;
    target.mDateContainer = null;
    target.mLeftArrow = null;
    target.mRightArrow = null;
    target.mLogBookButtons = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, each of which
    // captures the header.
    patternsButtonView.setOnClickListener(null);
    patternsButtonView = null;
    legendIconView.setOnClickListener(null);
    legendIconView = null;
    classicButtonView.setOnClickListener(null);
    classicButtonView = null;
    weekButtonView.setOnClickListener(null);
    weekButtonView = null;
    dayButtonView.setOnClickListener(null);
    dayButtonView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    addEventsView.setOnClickListener(null);
    addEventsView = null;
  }
}
