/*
 * A click listener that holds the views of an EventPopup tag section. On a click it hands them,
 * plus the clicked view, to EventPopup.onToggleEventTagsClick in the same order.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ToggleEventTagsClickListener implements View.OnClickListener {

	public final EventPopup owner;
	public final RelativeLayout layout;
	public final ImageView toggleButton;
	public final ImageView secondaryIcon;
	public final BGEventTagsView eventTagsView;
	public final ImageView primaryIcon;
	public final MealTypeSegmentedControlView mealTypeView;
	public final ImageView indicatorIcon;

	/**
	 * EventPopup passes its secondary icon as toggleButton and its primary icon as indicatorIcon,
	 * so the roles here differ from the popup's own icon names.
	 */
	public ToggleEventTagsClickListener(EventPopup owner, RelativeLayout layout,
	                                    ImageView toggleButton, ImageView secondaryIcon, BGEventTagsView eventTagsView,
	                                    ImageView primaryIcon, MealTypeSegmentedControlView mealTypeView, ImageView indicatorIcon) {
		this.owner = owner;
		this.layout = layout;
		this.toggleButton = toggleButton;
		this.secondaryIcon = secondaryIcon;
		this.eventTagsView = eventTagsView;
		this.primaryIcon = primaryIcon;
		this.mealTypeView = mealTypeView;
		this.indicatorIcon = indicatorIcon;
	}

	@Override
	public final void onClick(View v) {
		EventPopup.onToggleEventTagsClick(owner, layout, toggleButton, secondaryIcon, eventTagsView, primaryIcon, mealTypeView, indicatorIcon, v);
	}

}
