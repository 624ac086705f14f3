/*
 * Looks up the four views a HeaderViewHolder needs by resource id, stores them on it, and nulls
 * them on unbind. Each lookup throws if the id is missing or the view has another type, and unbind
 * throws if called a second time.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public final class HeaderViewHolder_ViewBinding implements Unbinder {
    private HeaderViewHolder holder;

    public HeaderViewHolder_ViewBinding(HeaderViewHolder holder, View source) {
        this.holder = holder;

        holder.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.section_header_title, "field 'mHeaderTextView'", TextView.class);
        holder.mFloatingTabIconContainer = Utils.findRequiredViewAsType(source, R.id.floating_tab_icon_container, "field 'mFloatingTabIconContainer'", RelativeLayout.class);
        // The chat icon must be an AppCompatImageView and the counter a CustomTextView, matching
        // the holder's field types, or castView fails during binding.
        holder.mChatCounterIcon = Utils.findRequiredViewAsType(source, R.id.iv_floating_tab_icon, "field 'mChatCounterIcon'", AppCompatImageView.class);
        holder.mUnreadCounter = Utils.findRequiredViewAsType(source, R.id.tv_unread_counter, "field 'mUnreadCounter'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        HeaderViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mHeaderTextView = null;
        holder.mFloatingTabIconContainer = null;
        holder.mChatCounterIcon = null;
        holder.mUnreadCounter = null;
    }
}
