/*
 * Holds the subtitle and body text views of a welcome row; WelcomeViewHolder_ViewBinding fills
 * them and the two getters read them.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

public final class WelcomeViewHolder extends BaseViewHolder {
    TextView mSubtitleTextView;
    TextView mBodyTextView;

    public WelcomeViewHolder(View v)
    {
        super(v);
    }

    public TextView getBodyTextView() {
        return mBodyTextView;
    }

    public TextView getSubtitleTextView() {
        return mSubtitleTextView;
    }
}
