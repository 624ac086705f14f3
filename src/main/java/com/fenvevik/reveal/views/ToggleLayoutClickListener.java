/*
 * A click listener that holds the views of an EventPopup meal-type section. On a click it hands
 * them, plus the clicked view, to EventPopup.onToggleLayoutClick in the same order.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ToggleLayoutClickListener implements View.OnClickListener {

	public final EventPopup owner;
	public final RelativeLayout layout;
	public final ImageView toggleButton;
	public final ImageView secondaryIcon;
	public final MealTypeSegmentedControlView mealTypeView;
	public final ImageView primaryIcon;
	public final BGEventTagsView eventTagsView;
	public final ImageView indicatorIcon;

	/**
	 * EventPopup passes its primary icon as toggleButton and its secondary icon as indicatorIcon,
	 * so the roles here differ from the popup's own icon names.
	 */
	public ToggleLayoutClickListener(EventPopup owner, RelativeLayout layout,
									 ImageView toggleButton, ImageView secondaryIcon, MealTypeSegmentedControlView mealTypeView,
									 ImageView primaryIcon, BGEventTagsView eventTagsView, ImageView indicatorIcon) {
		this.owner = owner;
		this.layout = layout;
		this.toggleButton = toggleButton;
		this.secondaryIcon = secondaryIcon;
		this.mealTypeView = mealTypeView;
		this.primaryIcon = primaryIcon;
		this.eventTagsView = eventTagsView;
		this.indicatorIcon = indicatorIcon;
	}

	@Override
	public final void onClick(View v) {
		EventPopup.onToggleLayoutClick(owner, layout, toggleButton, secondaryIcon, mealTypeView, primaryIcon, eventTagsView, indicatorIcon, v);
	}

}
