/*
 * Shows one glucose entry in an arrow-pointing bubble where the user can change its meal type and
 * event tags. bind(view) must run first: it stores the root view and wires a tags view and a
 * meal-type control. Changes in either control are written straight into the entry, and the same
 * entry is then reported to the listener with the position given at construction. showTooltip()
 * wraps the stored root view in an ArrowPopup anchored to the anchor view, and closing the bubble
 * reports onDismiss. The two toggle click listener classes call back through the static methods
 * into the private toggle methods, which swap which section of the toggle layout is shown.
 */
package com.fenvevik.reveal.views;

import app.model.Measurement;
import app.model.UserSettings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class EventPopup {

    /**
     * Receives the changed entry after each tag or meal-type change, and onDismiss when the bubble
     * closes.
     */
    public interface EventPopupListener {
        void onItemSelected(GlucoseEntry entry, int position);
        void onDismiss();
    }

    private final UserSettings tagsSource;
    private final Context context;
    private final int position;
    private final GlucoseEntry entry;
    private final boolean compactMode;
    private GoalRepository preferences;
    private EventPopupListener listener;
    /**
     * Bubble currently or last shown; null until showTooltip has run once.
     */
    private ArrowPopup tooltip;
    private View anchorView;
    /**
     * Set by bind and used as the bubble's content, so bind must come before showTooltip.
     */
    private View rootView;

    public EventPopup(Context context, int position, View anchorView, GlucoseEntry entry,
                      UserSettings tagsSource, boolean compactMode, GoalRepository preferences) {
        this.context = context;
        this.position = position;
        this.entry = entry;
        this.anchorView = anchorView;
        this.tagsSource = tagsSource;
        this.compactMode = compactMode;
        this.preferences = preferences;
    }

    /**
     * Entry point for ToggleLayoutClickListener; passes its arguments unchanged to
     * toggleLayoutSection.
     */
    public static void onToggleLayoutClick(EventPopup owner, RelativeLayout layout,
                                           ImageView toggleButton, ImageView secondaryIcon, MealTypeSegmentedControlView mealTypeView,
                                           ImageView primaryIcon, BGEventTagsView eventTagsView,
                                           ImageView indicatorIcon, View v) {
        owner.toggleLayoutSection(layout, toggleButton, secondaryIcon, mealTypeView, primaryIcon, eventTagsView, indicatorIcon, v);
    }

    /**
     * Entry point for ToggleEventTagsClickListener; passes its arguments unchanged to
     * toggleEventTagsSection.
     */
    public static void onToggleEventTagsClick(EventPopup owner, RelativeLayout layout,
                                              ImageView toggleButton, ImageView secondaryIcon, BGEventTagsView eventTagsView,
                                              ImageView primaryIcon, MealTypeSegmentedControlView mealTypeView, ImageView indicatorIcon, View v) {
        owner.toggleEventTagsSection(layout, toggleButton, secondaryIcon, eventTagsView, primaryIcon, mealTypeView, indicatorIcon, v);
    }

    private void onTooltipDismissed() {
        notifyDismiss();
    }

    private void notifyDismiss() {
        // Reads the field once so the null check and the call see the same listener.
        EventPopupListener listener = this.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void displayTooltip(View view) {
        // Closing the previous bubble first keeps at most one bubble from this instance on screen.
        if (isTooltipShowing()) {
            tooltip.dismiss();
        }

        int anchorViewLocation[] = new int[2];
        anchorView.getLocationOnScreen(anchorViewLocation);
        // Arrow direction 1 is the default; an anchor whose top edge is below 1100 pixels on
        // screen, e.g. at y 1200, gets direction 0 instead.
        int direction = 1;
        ArrowPopup popup = new ArrowPopup(context)
                .setContentView(view).setBubbleColor(ContextCompat.getColor(context, 2131100552))
                .setAnchorView(anchorView).setAltArrow(true);

        // Anchors low on the screen use the other arrow direction
        if (anchorViewLocation[1] > 1100)
            direction = 0;

        // show() returns the popup, which is kept so that isTooltipShowing and the next
        // displayTooltip call can find it.
        tooltip = popup.setArrowDirection(direction)
                .setTouchDismiss(true)
                .setFullWidth(false)
                .setDismissListener(this::onTooltipDismissed)
                .show();
    }

    private void notifySelected(GlucoseEntry entry) {
        EventPopupListener listener = this.listener;
        if (listener != null) {
            listener.onItemSelected(entry, position);
        }
    }

    private void bindViews(View view) {
        ImageView primaryIcon = view.findViewById(R.id.primary_icon);
        ImageView secondaryIcon = view.findViewById(R.id.secondary_icon);
        ImageView mealAdviceIcon = view.findViewById(R.id.meal_advice_icon);
        ImageView bgTagsIcon = view.findViewById(R.id.bg_tags_icon);
        LinearLayout dataLayout = view.findViewById(R.id.data_layout);
        // Decoded from the entry's activity type code; onMealTypeSelected writes the code back.
        final Measurement.MealTag tag = Measurement.MealTag.fromCode(entry.getActivityType());
        RelativeLayout toggleLayout = view.findViewById(R.id.toggle_layout);
        // Hidden at first; only a toggle click or the non-compact or remote-flag branches below
        // make it visible.
        toggleLayout.setVisibility(View.GONE);
        BGEventTagsView eventTagsView = view.findViewById(R.id.event_tag_view);
        // The tags view starts from the entry's quantity, and each change goes to
        // onEventTagsStateChanged.
        eventTagsView.bind(tagsSource, entry.getQuantity());
        eventTagsView.setBgEventTagsStateListener((selected, quantity) -> onEventTagsStateChanged(selected, quantity));
        MealTypeSegmentedControlView mealTypeView = view.findViewById(R.id.bg_event_tag_meal_type_view);
        mealTypeView.setMealType(tag);
        mealTypeView.setOnSelectListener(mealType -> onMealTypeSelected(mealType));
        // Both icons start unselected, so the first click in either toggle method flips its button
        // to selected and swaps the sections.
        primaryIcon.setSelected(false);
        secondaryIcon.setSelected(false);

        // Without compact mode, show the toggle layout with the event tags right away
        if (compactMode) {
            // In compact mode the primary icon acts as the toggle button. Selecting it shows the
            // meal advice icon and the meal-type control, hides the tags icon and the tags view,
            // deselects and tints the secondary icon, and clears the primary icon's tint.
            primaryIcon.setOnClickListener(new ToggleLayoutClickListener(this, toggleLayout,
                    primaryIcon, mealAdviceIcon, mealTypeView, bgTagsIcon, eventTagsView, secondaryIcon));
        } else {
            showViews(toggleLayout, eventTagsView);
            hideViews(dataLayout, mealAdviceIcon, bgTagsIcon);
        }

        // Otherwise the secondary icon is greyed out
        if (tagsSource.isMeterReady()) {
            // The secondary icon is the mirror toggle. Selecting it shows the tags icon and the
            // tags view, hides the meal advice icon and the meal-type control, deselects and tints
            // the primary icon, and clears its own tint.
            secondaryIcon.setOnClickListener(new ToggleEventTagsClickListener(this, toggleLayout,
                    secondaryIcon, bgTagsIcon, eventTagsView, mealAdviceIcon, mealTypeView, primaryIcon));
        } else {
            // Same colour resource the toggle methods use to tint the inactive icon.
            int color = ContextCompat.getColor(context, 2131100551);
            secondaryIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        // Runs after the compact branch, so with the remote flag off it overrides that branch. The
        // toggle layout gets side and bottom padding and shows the meal-type control, while the
        // data layout and both small icons are hidden. In non-compact mode the tags view shown
        // above also stays visible.
        if (!preferences.isRemoteFlagOn()) {
            toggleLayout.setPadding((int) context.getResources().getDimension(2131166260),
                    0, (int) context.getResources().getDimension(2131166260),
                    (int) context.getResources().getDimension(2131166259));
            hideViews(dataLayout, mealAdviceIcon, bgTagsIcon);
            showViews(toggleLayout, mealTypeView);
        }
    }

    private void onEventTagsStateChanged(boolean isAnySelected, int selectedTag) {
        // The entry is changed in place, so the listener receives the same object the popup was
        // built with.
        entry.setQuantity(selectedTag);
        notifySelected(entry);
    }

    private void onMealTypeSelected(Measurement.MealTag selectedTag) {
        // Stores the tag's code, the inverse of the fromCode lookup in bindViews.
        entry.setActivityType(selectedTag.getCode());
        notifySelected(entry);
    }

    public void bind(View view) {
        rootView = view;
        bindViews(view);
    }

    public void setListener(EventPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty arguments do nothing; the same holds for showViews.
     */
    private void hideViews(View... views) {
        if (views == null || views.length <= 0)
            return;

        for (View v : views)
            v.setVisibility(View.GONE);
    }

    private void showViews(View... views) {
        if (views == null || views.length <= 0)
            return;

        for (View v : views)
            v.setVisibility(View.VISIBLE);
    }

    private void toggleLayoutSection(RelativeLayout toggleLayout, ImageView toggleButton, ImageView secondaryIcon,
                                     MealTypeSegmentedControlView mealTypeView, ImageView primaryIcon,
                                     BGEventTagsView eventTagsView, ImageView mealAdviceIcon, View view) {
        // The layout is made visible on every click, but the sections swap only when this click
        // turns the button on; a click that turns it off leaves the views as they are.
        toggleLayout.setVisibility(View.VISIBLE);
        toggleButton.setSelected(!toggleButton.isSelected());
        if (toggleButton.isSelected()) {
            showViews(secondaryIcon, mealTypeView);
            hideViews(primaryIcon, eventTagsView);
            mealAdviceIcon.setSelected(false);
            toggleButton.setColorFilter(null);
            int color = ContextCompat.getColor(context, 2131100551);
            mealAdviceIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void toggleEventTagsSection(RelativeLayout toggleLayout, ImageView toggleButton, ImageView secondaryIcon,
                                        BGEventTagsView eventTagsView, ImageView primaryIcon,
                                        MealTypeSegmentedControlView mealTypeView, ImageView mealAdviceIcon, View view) {
        // Same steps as toggleLayoutSection, with the tags view and the meal-type control swapped.
        toggleLayout.setVisibility(View.VISIBLE);
        toggleButton.setSelected(!toggleButton.isSelected());
        if (toggleButton.isSelected()) {
            showViews(secondaryIcon, eventTagsView);
            hideViews(primaryIcon, mealTypeView);
            mealAdviceIcon.setSelected(false);
            toggleButton.setColorFilter(null);
            int color = ContextCompat.getColor(context, 2131100551);
            mealAdviceIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public boolean isTooltipShowing() {
        // False before the first showTooltip call.
        return tooltip != null && tooltip.isShowing();
    }

    public void showTooltip() {
        displayTooltip(rootView);
    }
}
