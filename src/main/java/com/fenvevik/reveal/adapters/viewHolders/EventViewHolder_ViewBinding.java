/*
 * Fills every view field of an EventViewHolder from its row layout when constructed, and clears
 * them again on unbind. Each lookup goes through findRequiredView, which throws if the id is
 * missing from the layout, so a row layout without any of these eleven views fails at bind time.
 * No listeners are attached, so unbind only has field references to release.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;

public final class EventViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder, which unbind clears; a null value marks the bindings as already released.
     */
    private EventViewHolder holder;

    public EventViewHolder_ViewBinding(EventViewHolder holder, View source) {
        this.holder = holder;

        holder.mIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_event_icon, "field 'mIconImageView'", ImageView.class);
        holder.mValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValueTextView'", TextView.class);
        holder.mUnitOfMeasureTextView = Utils.findRequiredViewAsType(source, R.id.tv_unit_of_measure, "field 'mUnitOfMeasureTextView'", TextView.class);
        holder.mMealStatusImageView = Utils.findRequiredViewAsType(source, R.id.iv_meal_status, "field 'mMealStatusImageView'", ImageView.class);
        holder.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTextView'", TextView.class);
        holder.mDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mDateTimeTextView'", TextView.class);
        // The note, event tag and divider bindings use findRequiredView without a cast because
        // their holder fields are plain View, so any view type is accepted at those ids.
        holder.mNoteView = Utils.findRequiredView(source, R.id.iv_note, "field 'mNoteView'");
        holder.mAppleHealthView = Utils.findRequiredViewAsType(source, R.id.tv_apple_health_indicator, "field 'mAppleHealthView'", TextView.class);
        holder.mEventTag = Utils.findRequiredView(source, R.id.iv_event_tag, "field 'mEventTag'");
        holder.mMentorTipDivider = Utils.findRequiredView(source, R.id.divider_mentor_tip, "field 'mMentorTipDivider'");
        // The mentor tip view must be a NewsFeedMentorTipView or a subclass of it, otherwise
        // castView fails here.
        holder.mMentorTipView = Utils.findRequiredViewAsType(source, R.id.newsfeedView, "field 'mMentorTipView'", NewsFeedMentorTipView.class);
    }

    @Override
    public void unbind() {
        EventViewHolder holder = this.holder;
        // Throws on a second unbind rather than nulling the fields twice.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mIconImageView = null;
        holder.mValueTextView = null;
        holder.mUnitOfMeasureTextView = null;
        holder.mMealStatusImageView = null;
        holder.mTypeTextView = null;
        holder.mDateTimeTextView = null;
        holder.mNoteView = null;
        holder.mAppleHealthView = null;
        holder.mEventTag = null;
        holder.mMentorTipDivider = null;
        holder.mMentorTipView = null;
    }
}
