/*
 * Holds the views of one event row in a feed list and exposes them through getters so an adapter
 * can fill them. The fields stay package-private because EventViewHolder_ViewBinding assigns them
 * directly.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.views.NewsFeedMentorTipView;

/**
 * The <code>RecyclerView.ViewHolder</code> implementation that holds references to event feed message views
 * that need to be accessed.
 */
public final class EventViewHolder extends BaseViewHolder {


    /**
     * Each view field is null until a binding fills it and again after that binding's unbind, so
     * the getters below return null during those periods.
     */
    ImageView mIconImageView;

    TextView mValueTextView;

    TextView mUnitOfMeasureTextView;

    ImageView mMealStatusImageView;

    TextView mTypeTextView;

    TextView mDateTimeTextView;

    View mNoteView;

    TextView mAppleHealthView;

    View mEventTag;

    View mMentorTipDivider;

    NewsFeedMentorTipView mMentorTipView;


    /**
     * Constructor
     *
     * @param itemView The parent view to inflate
     */
    public EventViewHolder(View itemView) {
        // Only passes the row view to the base class; nothing in this class looks up the child
        // views itself.
        super(itemView);
    }

    public TextView getAppleHealthView() {
        return mAppleHealthView;
    }

    public TextView getDateTimeTextView() {
        return mDateTimeTextView;
    }

    public View getEventTag() {
        return mEventTag;
    }

    public ImageView getIconImageView() {
        return mIconImageView;
    }

    public ImageView getMealStatusImageView() {
        return mMealStatusImageView;
    }

    public View getMentorTipDivider() {
        return mMentorTipDivider;
    }

    public NewsFeedMentorTipView getMentorTipView() {
        return mMentorTipView;
    }

    public View getNoteView() {
        return mNoteView;
    }

    public TextView getTypeTextView() {
        return mTypeTextView;
    }

    public TextView getUnitOfMeasureTextView() {
        return mUnitOfMeasureTextView;
    }

    public TextView getValueTextView() {
        return mValueTextView;
    }
}
