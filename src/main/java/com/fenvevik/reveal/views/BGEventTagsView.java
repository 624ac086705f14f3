/*
 * Shows the event-tag icons inside an inflated flexbox and tracks which tags the user has picked.
 * bind() stores the settings, seeds the selection from a combined tag integer, and then builds one
 * icon per category. The icons follow the user's priority order, and any selected categories
 * missing from that order are appended after it. A tap toggles an icon and updates selectedTags,
 * and every selection change sends the listener the new combined value from getEventTags. A long
 * press opens a tooltip popup, closing the previous one first.
 */
package com.fenvevik.reveal.views;

import app.content.EventCategory;
import app.databinding.FlexboxBinding;
import app.model.UserSettings;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fenvevik.devicesync.enumeration.EventTag;

import java.util.ArrayList;
import java.util.List;

public class BGEventTagsView extends LinearLayout {
    /**
     * Kept in insertion order. Selecting a tag appends it even if it is already present, while
     * deselecting removes only its first occurrence.
     */
    private ArrayList<EventTag> selectedTags = new ArrayList<>();
    private BgEventTagsStateListener stateListener;
    private UserSettings model;
    private TooltipPopup popup;
    private FlexboxBinding binding;

    private int tagWidthRes;
    private int tagHeightRes;

    public interface BgEventTagsStateListener {
        void onStateChanged(boolean isSelected, int eventTags);
    }

    public BGEventTagsView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public BGEventTagsView(Context context, AttributeSet set, int style) {
        super(context, set, style);
        inflateLayout();
        // Width and height read the same dimension resource, so every tag icon is laid out square.
        tagWidthRes = 2131165274;
        tagHeightRes = 2131165274;
    }

    /**
     * The listener fires on every call, even when nothing changes. For example, deselecting a tag
     * that is not in the list leaves the list untouched but still reports. NO_TAG is never added.
     */
    private void updateSelection(EventTag selection, boolean isSelected) {
        if (selectedTags.contains(selection) && !isSelected) {
            selectedTags.remove(selection);
        } else if (isSelected && selection != EventTag.NO_TAG) {
            selectedTags.add(selection);
        }

        if (stateListener != null) {
            stateListener.onStateChanged(selectedTags.size() > 0,
                    getEventTags());
        }
    }

    private LinearLayout.LayoutParams createTagLayoutParams(int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(tagWidthRes),
                getResources().getDimensionPixelSize(tagHeightRes));

        // Only horizontal margins are set, which spaces the icons evenly along the row.
        params.setMargins(margin, 0, margin, 0);
        return params;
    }

    private void inflateLayout() {
        binding = FlexboxBinding.inflate(LayoutInflater.from(getContext()));
        this.addView(binding.getRoot());
    }

    private void onTagClicked(ImageView tagView, View v) {
        // The icon's state is flipped first, so updateSelection receives the new state and the tag
        // stored on the view by addTagView.
        tagView.setSelected(!tagView.isSelected());
        updateSelection((EventTag) tagView.getTag(), tagView.isSelected());
        this.dismissTagPopup();
    }

    private boolean onTagLongClicked(ImageView tagView, EventCategory eventCategory, View v) {
        showTagPopup(tagView, eventCategory);
        return true;
    }

    /**
     * StateListDrawable uses the first state set that matches. The empty set must therefore come
     * last, as the fallback. Selected or pressed icons show the first drawable, and all others
     * show the second.
     */
    private StateListDrawable createTagBackground(int selected, int normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected},
                ContextCompat.getDrawable(getContext(), selected));
        drawable.addState(new int[]{android.R.attr.state_pressed},
                ContextCompat.getDrawable(getContext(), selected));
        drawable.addState(new int[]{},
                ContextCompat.getDrawable(getContext(), normal));
        return drawable;
    }

    private void populateTags() {
        // The priority setting is a comma-separated list of category codes, such as "3,1", which
        // gives fromCode(3) and then fromCode(1). An empty setting gives no entries, and a
        // non-numeric entry makes Integer.valueOf throw.
        String[] priorities = TextUtils.split(this.model.getEventTagsPriority(), ",");
        ArrayList<EventCategory> prioritizedItems = new ArrayList<>();

        for (String priority : priorities) {
            EventCategory event = EventCategory.fromCode(Integer.valueOf(priority));
            prioritizedItems.add(event);
        }

        // Selected categories missing from the priority list are appended so that a selection
        // never ends up without a visible icon.
        for (EventTag tag : selectedTags) {
            EventCategory event = EventCategory.fromTag(tag);
            if (!prioritizedItems.contains(event)) {
                prioritizedItems.add(event);
            }
        }

        for (EventCategory eventCategoryTag : prioritizedItems) {
            ImageView tagView = (ImageView) View.inflate(getContext(),
                    2131558551, null);
            // An icon starts selected when its category's tag is in selectedTags, which bind()
            // fills before calling this method.
            addTagView(tagView, eventCategoryTag, selectedTags.contains(eventCategoryTag.getTag()));
        }
    }

    private void addTagView(ImageView tagView, EventCategory eventCategoryTag, boolean isSelected) {
        int desiredTagHorizontalMargin = getResources().getDimensionPixelSize(2131166269);
        LinearLayout.LayoutParams layoutParams =
                createTagLayoutParams(desiredTagHorizontalMargin);

        tagView.setTag(eventCategoryTag.getTag());
        tagView.setImageDrawable(createTagBackground(eventCategoryTag.getIconRes(),
                eventCategoryTag.getDisabledIconRes()));
        tagView.setSelected(isSelected);
        tagView.setLayoutParams(layoutParams);

        // Taps are wired only when the meter is off. Long presses for the tooltip are wired either
        // way.
        if (!model.isMeterOn()) {
            tagView.setOnClickListener(v -> onTagClicked(tagView, v));
        }
        tagView.setOnLongClickListener(v2 -> onTagLongClicked(tagView, eventCategoryTag, v2));

        binding.flexContainer.addView(tagView);
    }

    private void showTagPopup(View view, EventCategory eventCategoryTag) {
        // Closes any open tooltip first, so at most one popup is showing at a time.
        dismissTagPopup();

        popup = new TooltipPopup(getContext());
        popup.setListener(eventCategoryTag);
        popup.setMessage(eventCategoryTag.getTitleRes());
        popup.showBelow(view);
    }

    public void dismissTagPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public int getEventTags() {
        // Folds the selected tags into the single integer form that bind() accepts.
        return EventCategory.combine(selectedTags);
    }

    /**
     * The order matters: the selection must be seeded before populateTags, which reads
     * selectedTags to set each icon's initial state. Seeding calls the listener once for each tag.
     */
    public void bind(UserSettings model, int combinedTag) {
        this.model = model;
        this.setSelectedEventTagIndex(EventCategory.listEvents(combinedTag));
        this.populateTags();
    }

    public boolean isTagSelected(int combinedTag) {
        // Exact integer equality, so a subset or superset of the given tags does not count as a
        // match.
        return combinedTag == getEventTags();
    }

    public void setBgEventTagsStateListener(BgEventTagsStateListener listener) {
        stateListener = listener;
    }

    public void setSelectedEventTagIndex(List<EventTag> tagIndex) {
        for (EventTag eventCategory : tagIndex) {
            updateSelection(eventCategory, true);
        }
    }
}
