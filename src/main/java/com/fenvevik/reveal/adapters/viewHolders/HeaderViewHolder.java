/*
 * Drives a feed section header: sets its title, shows or hides a floating chat tab beside it, and
 * switches that tab's icon and unread badge according to an unread count. The view fields are
 * filled by HeaderViewHolder_ViewBinding, so these setters must be used only while the holder is
 * bound.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

/**
 * The <code>RecyclerView.ViewHolder</code> implementation that holds references to event feed section header views that need
 * to be accessed.
 */
public final class HeaderViewHolder extends BaseViewHolder {

    TextView mHeaderTextView;

    RelativeLayout mFloatingTabIconContainer;

    AppCompatImageView mChatCounterIcon;

    CustomTextView mUnreadCounter;

    /**
     * Constructor
     *
     * @param itemView The parent view to inflate
     */
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    public void setHeaderText(String headerText) {
        mHeaderTextView.setText(headerText);
    }

    public void setFloatingTabVisible(boolean isVisible) {
        if (isVisible) {
            // setPadding takes pixels, so a visible tab gives the title 3 px of bottom padding.
            // GONE removes the container from the layout entirely, unlike INVISIBLE.
            mFloatingTabIconContainer.setVisibility(View.VISIBLE);
            mHeaderTextView.setPadding(0, 0, 0, 3);
        } else {
            mFloatingTabIconContainer.setVisibility(View.GONE);
            mHeaderTextView.setPadding(0, 0, 0, 0);
        }
    }

    public void setChatCounterIcon(int resId) {
        mChatCounterIcon.setImageResource(resId);
    }

    public void setUnreadCount(int unreadCount) {
        // Zero and negative counts are treated alike: for 0 or -2 the badge text is emptied and
        // the outlined icon is shown, while 7 shows "7" with the filled icon.
        if (unreadCount <= 0) {
            mUnreadCounter.setText("");
            setChatCounterIcon(R.drawable.ic_launch_chat_outlined);
        } else {
            mUnreadCounter.setText(String.valueOf(unreadCount));
            setChatCounterIcon(R.drawable.ic_launch_chat_filled);
        }
    }

    public void setFloatingTabClickListener(View.OnClickListener clickListener) {
        mFloatingTabIconContainer.setOnClickListener(clickListener);
    }
}
