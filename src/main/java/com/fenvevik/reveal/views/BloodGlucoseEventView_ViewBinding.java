/*
 * Binds the blood glucose event view's child widgets from an inflated view tree onto its fields,
 * after the parent event binding has bound the shared ones, and releases them on unbind. The
 * stored target is the only state and shows whether the bindings are still live, so unbind can run
 * once per constructed binding.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class BloodGlucoseEventView_ViewBinding extends EventView_ViewBinding {
  private BloodGlucoseEventView target;

  public BloodGlucoseEventView_ViewBinding(BloodGlucoseEventView target, View source) {
    super(target, source);

    this.target = target;

    // The header lookup is optional, so a layout without ev_header leaves the field null instead
    // of failing, while each following required lookup throws if its id is missing or holds
    // another view type.
    target.mHeaderEventViewHolder = Utils.findOptionalViewAsType(source, R.id.ev_header, "field 'mHeaderEventViewHolder'", HeaderEventViewHolder.class);
    target.mMealTypeSegmentedControl = Utils.findRequiredViewAsType(source, R.id.sc_meal_type, "field 'mMealTypeSegmentedControl'", MealTypeSegmentedControlView.class);
    target.mDetailsContainer = Utils.findRequiredView(source, R.id.ll_details_container, "field 'mDetailsContainer'");
    target.mBgEventTagsView = Utils.findRequiredViewAsType(source, R.id.bg_event_tags_view, "field 'mBgEventTagsView'", BGEventTagsView.class);
    target.mMentorTipView = Utils.findRequiredViewAsType(source, R.id.mentor_tip_view, "field 'mMentorTipView'", LastReadingMentorTipView.class);
    target.mTvAlertsEditTagsWarning = Utils.findRequiredViewAsType(source, R.id.tv_alerts_edit_tags_warning, "field 'mTvAlertsEditTagsWarning'", TextView.class);
    target.mUpCaretImageView = Utils.findRequiredViewAsType(source, R.id.iv_up_caret, "field 'mUpCaretImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BloodGlucoseEventView target = this.target;
    // Because target is nulled on the first call, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderEventViewHolder = null;
    target.mMealTypeSegmentedControl = null;
    target.mDetailsContainer = null;
    target.mBgEventTagsView = null;
    target.mMentorTipView = null;
    target.mTvAlertsEditTagsWarning = null;
    target.mUpCaretImageView = null;

    // The parent's fields are cleared last, the reverse of the constructor, which binds them
    // first.
    super.unbind();
  }
}
