/*
 * Binds the message, pair-meter and add-event text views of a MessageViewHolder, failing at
 * construction if any id is missing or is not a TextView. No listeners are set here; the holder
 * attaches its own through its setters, so unbind only nulls the fields and throws if repeated.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class MessageViewHolder_ViewBinding implements Unbinder {
    private MessageViewHolder holder;

    public MessageViewHolder_ViewBinding(MessageViewHolder holder, View source) {
        this.holder = holder;

        holder.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageTextView'", TextView.class);
        holder.mPairMyMeterTextView = Utils.findRequiredViewAsType(source, R.id.tv_pair_meter, "field 'mPairMyMeterTextView'", TextView.class);
        holder.mAddEventTextView = Utils.findRequiredViewAsType(source, R.id.tv_add_event, "field 'mAddEventTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mMessageTextView = null;
        holder.mPairMyMeterTextView = null;
        holder.mAddEventTextView = null;
    }
}
