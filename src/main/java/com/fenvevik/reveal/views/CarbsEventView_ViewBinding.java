/*
 * Binds the carbs event view's header, swipe layout, removal action, warning text and
 * selected-food list onto its fields after the parent event binding runs, and clears them in
 * unbind before delegating to the parent. Only the header and the recycler view are required, so
 * the remaining widgets may be absent from a given layout.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.swipereveal.SwipeRevealLayout;

public final class CarbsEventView_ViewBinding extends EventView_ViewBinding {
  private CarbsEventView target;

  public CarbsEventView_ViewBinding(CarbsEventView target, View source) {
    super(target, source);

    this.target = target;

    target.mHeaderViewHolder = Utils.findRequiredViewAsType(source, R.id.ev_header, "field 'mHeaderViewHolder'", HeaderEventViewHolder.class);
    // Optional lookups give null when the id is absent, so code in the view has to allow for these
    // four fields being null.
    target.mSwipeRevealLayout = Utils.findOptionalViewAsType(source, R.id.srl_layout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
    target.mEventContainerView = Utils.findOptionalViewAsType(source, R.id.ll_swipe_event_container, "field 'mEventContainerView'", LinearLayout.class);
    target.mRemoveValueView = Utils.findOptionalViewAsType(source, R.id.action_remove_value, "field 'mRemoveValueView'", CustomTextView.class);
    target.mCarbsWarningView = Utils.findOptionalViewAsType(source, R.id.tv_carbs_warning, "field 'mCarbsWarningView'", CustomTextView.class);
    target.mSelectedFoodRecyclerView = Utils.findRequiredViewAsType(source, R.id.fdb_recycler_view, "field 'mSelectedFoodRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarbsEventView target = this.target;
    // A repeated unbind throws here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderViewHolder = null;
    target.mSwipeRevealLayout = null;
    target.mEventContainerView = null;
    target.mRemoveValueView = null;
    target.mCarbsWarningView = null;
    target.mSelectedFoodRecyclerView = null;

    super.unbind();
  }
}
