/*
 * Holds the icon, value text, mentor tip divider and mentor tip view of a pattern row and hands
 * them out through getters. PatternViewHolder_ViewBinding writes the package-visible fields.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.views.NewsFeedMentorTipView;

public final class PatternViewHolder extends BaseViewHolder
{
    ImageView mIconImageView;
    TextView mValueTextView;
    View mMentorTipDivider;
    NewsFeedMentorTipView mMentorTipView;

    /**
     * Passes the row view to BaseViewHolder and sets none of the fields itself.
     */
    public PatternViewHolder(View v)
    {
        super(v);
    }

    public ImageView getIconImageView()
    {
        return mIconImageView;
    }

    public View getMentorTipDivider() {
        return mMentorTipDivider;
    }

    public NewsFeedMentorTipView getMentorTipView() {
        return mMentorTipView;
    }

    public TextView getValueTextView()
    {
        return mValueTextView;
    }
}
