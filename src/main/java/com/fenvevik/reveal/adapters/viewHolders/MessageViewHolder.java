package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

/**
 * The <code>RecyclerView.ViewHolder</code> implementation that holds references to event feed message views
 * that need to be accessed for uncategorized stuff.
 */
public final class MessageViewHolder extends BaseViewHolder {


    TextView mMessageTextView;

    TextView mPairMyMeterTextView;

    TextView mAddEventTextView;


    /**
     * Constructor
     *
     * @param itemView The parent view to inflate
     */
    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getAddEventTextView() {
        return mAddEventTextView;
    }

    public TextView getPairMyMeterTextView() {
        return mPairMyMeterTextView;
    }

    /**
     * Passing null removes the listener; setting one also makes the view clickable.
     */
    public void setAddEventClickListener(View.OnClickListener clickListener) {
        mAddEventTextView.setOnClickListener(clickListener);
    }

    public void setPairMyMeterClickListener(View.OnClickListener clickListener) {
        mPairMyMeterTextView.setOnClickListener(clickListener);
    }

    /**
     * Takes a string resource id, not a number to display; an unknown id throws
     * Resources.NotFoundException.
     */
    public void setMessageText(int textResId) {
        mMessageTextView.setText(textResId);
    }
}
