/*
 * Connects an EventActionBar to its layout: a root layout, a top button row, title and message
 * text views, and two text views used as buttons. Debounced clicks on those two go to
 * leftButtonClicked and rightButtonClicked, and each handler receives its view cast to TextView.
 * The constructor throws if any required id is missing or has the wrong type. unbind nulls the six
 * fields, detaches both click listeners and refuses a second call.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class EventActionBar_ViewBinding implements Unbinder {
  private EventActionBar target;

  /**
   * Only the two clickable views are kept, because they are the only ones unbind must detach
   * listeners from.
   */
  private View viewLeftButton;

  private View viewRightButton;

  public EventActionBar_ViewBinding(final EventActionBar target, View source) {
    this.target = target;

    View view;
    target.mTopButtonsLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_buttons, "field 'mTopButtonsLayout'", RelativeLayout.class);
    target.mActionBarTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mActionBarTitleTextView'", TextView.class);
    // The left and right buttons are TextViews. The same object fills the typed field through
    // castView and is also kept untyped in viewLeftButton for unbind.
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'mLeftButtonTextView' and method 'leftButtonClicked'");
    target.mLeftButtonTextView = Utils.castView(view, R.id.tv_left_button, "field 'mLeftButtonTextView'", TextView.class);
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.leftButtonClicked(Utils.castParam(clicked, "doClick", 0, "leftButtonClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mRightButtonTextView' and method 'rightButtonClicked'");
    target.mRightButtonTextView = Utils.castView(view, R.id.tv_right_button, "field 'mRightButtonTextView'", TextView.class);
    viewRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rightButtonClicked(Utils.castParam(clicked, "doClick", 0, "rightButtonClicked", 0, TextView.class));
      }
    });
    target.mActionBarMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_message, "field 'mActionBarMessageTextView'", TextView.class);
    target.mEventActionBarRootLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_event_action_bar_root, "field 'mEventActionBarRootLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EventActionBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other steps is what makes a repeated unbind fail at once with the
    // message above.
    this.target = null;

    target.mTopButtonsLayout = null;
    target.mActionBarTitleTextView = null;
    target.mLeftButtonTextView = null;
    target.mRightButtonTextView = null;
    target.mActionBarMessageTextView = null;
    target.mEventActionBarRootLinearLayout = null;

    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
  }
}
