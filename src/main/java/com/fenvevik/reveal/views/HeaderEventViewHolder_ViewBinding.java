/*
 * Binds a header row's value editor, icons and labels onto the holder's fields. Every lookup is
 * required, so a layout missing any id fails at construction. Both the add-carbs icon and the
 * search-food icon call the same handler, OnAddCarbsOptionsClicked. unbind clears all fields and
 * both listeners, and may run only once.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class HeaderEventViewHolder_ViewBinding implements Unbinder {
  private HeaderEventViewHolder target;

  private View addCarbsView;

  private View searchFoodView;

  public HeaderEventViewHolder_ViewBinding(HeaderEventViewHolder target, View source) {
    this.target = target;

    // Holds each clickable view in turn, while source stays the root for every lookup.
    View view;
    target.mValueEditText = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mValueEditText'", EventValueEditText.class);
    target.mSmallIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_small_icon, "field 'mSmallIconImageView'", ImageView.class);
    target.mDateTimeSecondaryTextView = Utils.findRequiredViewAsType(source, R.id.tv_date_time_secondary, "field 'mDateTimeSecondaryTextView'", TextView.class);
    target.mAppleHealthIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.tv_apple_health_indicator, "field 'mAppleHealthIndicatorTextView'", TextView.class);
    target.mNotesContainer = Utils.findRequiredViewAsType(source, R.id.iv_notes_container, "field 'mNotesContainer'", ImageView.class);
    target.mUnitOfMeasureTextView = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measure, "field 'mUnitOfMeasureTextView'", TextView.class);
    target.mEventTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'mEventTypeTextView'", TextView.class);
    target.mEventTagsImageView = Utils.findRequiredViewAsType(source, R.id.iv_event_tag, "field 'mEventTagsImageView'", ImageView.class);
    target.mToggleFdbImageView = Utils.findRequiredViewAsType(source, R.id.iv_toggle_fdb, "field 'mToggleFdbImageView'", ImageView.class);
    // The add-carbs and search-food icons share one handler. The handler receives the tapped view
    // p0, which is the only way to tell which icon fired.
    view = Utils.findRequiredView(source, R.id.iv_add_carbs_icon, "field 'mAddCarbsImageView' and method 'OnAddCarbsOptionsClicked'");
    target.mAddCarbsImageView = Utils.castView(view, R.id.iv_add_carbs_icon, "field 'mAddCarbsImageView'", ImageView.class);
    // Stored so unbind can detach this listener. The same is done for searchFoodView below.
    addCarbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddCarbsOptionsClicked(p0);
      }
    });
    // Looked up in source rather than in the previous view, so the search icon need not sit inside
    // the add-carbs icon.
    view = Utils.findRequiredView(source, R.id.iv_search_food, "field 'mSearchFoodImageView' and method 'OnAddCarbsOptionsClicked'");
    target.mSearchFoodImageView = Utils.castView(view, R.id.iv_search_food, "field 'mSearchFoodImageView'", ImageView.class);
    searchFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddCarbsOptionsClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderEventViewHolder target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValueEditText = null;
    target.mSmallIconImageView = null;
    target.mDateTimeSecondaryTextView = null;
    target.mAppleHealthIndicatorTextView = null;
    target.mNotesContainer = null;
    target.mUnitOfMeasureTextView = null;
    target.mEventTypeTextView = null;
    target.mEventTagsImageView = null;
    target.mToggleFdbImageView = null;
    target.mAddCarbsImageView = null;
    target.mSearchFoodImageView = null;

    // Both listeners are removed so neither view keeps the holder alive.
    addCarbsView.setOnClickListener(null);
    addCarbsView = null;
    searchFoodView.setOnClickListener(null);
    searchFoodView = null;
  }
}
