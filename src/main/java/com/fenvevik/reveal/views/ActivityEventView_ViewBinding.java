/*
 * Extends the EventView bindings for an ActivityEventView. The parent constructor binds the shared
 * event views first; this one then adds the header holder, the details container and the intensity
 * text, whose debounced clicks call chooseActivityType.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class ActivityEventView_ViewBinding extends EventView_ViewBinding {

  /**
   * Kept in this subclass so unbind can check it and clear it before handing over to the parent's
   * unbind.
   */
  private ActivityEventView target7;

  private View activityTypeView;

  public ActivityEventView_ViewBinding(ActivityEventView target7, View source) {
    super(target7, source);
    this.target7 = target7;

    View view;
    target7.mHeaderViewHolder = Utils.findRequiredViewAsType(source, R.id.ev_header, "field 'mHeaderViewHolder'", HeaderEventViewHolder.class);
    target7.mDetailsContainerView = Utils.findRequiredView(source, R.id.ll_details_container, "field 'mDetailsContainerView'");
    view = Utils.findRequiredView(source, R.id.tv_intensity_value, "field 'mActivityTypeTextView' and method 'chooseActivityType'");
    target7.mActivityTypeTextView = Utils.castView(view, R.id.tv_intensity_value, "field 'mActivityTypeTextView'", TextView.class);
    this.activityTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target7.chooseActivityType();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEventView target7 = this.target7;
    if (target7 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target7 = null;

    target7.mHeaderViewHolder = null;
    target7.mDetailsContainerView = null;
    target7.mActivityTypeTextView = null;

    activityTypeView.setOnClickListener(null);
    activityTypeView = null;

    // The parent's unbind runs last, after this class's fields and listener are cleared, so the
    // inherited bindings are released as well.
    super.unbind();
  }
}
