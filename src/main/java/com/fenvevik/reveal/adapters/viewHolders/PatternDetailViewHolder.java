package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvevik.reveal.views.NewsFeedMentorTipView;
import com.fenvevik.reveal.views.PatternsCellEventNode;

/**
 * The <code>RecyclerView.ViewHolder</code> implementation that holds references to pattern detail views.
 */

public class PatternDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView mIconImageView;

    TextView mDescriptionTextView;

    // Mentor tip
    View mMentorTipDivider;

    NewsFeedMentorTipView mMentorTipView;

    // Event nodes placed kind of like an image sequence
    PatternsCellEventNode[] mEventNodes;


    // Connectors between the event nodes so that they look like a connected chain
    View[] mEventNodeConnectors;

    private PatternDetailClickListener patternClickListener;
    /**
     * Constructor
     *
     * @param itemView The parent view to inflate
     */
    public PatternDetailViewHolder(View itemView) {
        // All fields, including both arrays, stay null until ButterKnife.bind returns.
        super(itemView);

        // Bind fields with ButterKnife
        ButterKnife.bind(this, itemView);

        // Add a click listener so we can respond UI controls
        itemView.setOnClickListener(this);
    }

    public TextView getDescriptionTextView() {
        return mDescriptionTextView;
    }

    public ImageView getIconImageView() {
        return mIconImageView;
    }

    public View getMentorTipDivider() {
        return mMentorTipDivider;
    }

    public NewsFeedMentorTipView getMentorTipView() {
        return mMentorTipView;
    }

    /**
     * Throws NullPointerException if the node array was never bound.
     */
    public int getEventNodeCount() {
        return mEventNodes.length;
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops forwarding.
     */
    public void setOnPatternClickListener(PatternDetailClickListener patternClickListener) {
        this.patternClickListener = patternClickListener;
    }

    /**
     * @param eventNodeIndex index of the event node
     * @return event node at specific index
     */
    public PatternsCellEventNode getEventNode(int eventNodeIndex) {
        // Valid indexes run from 0 to getEventNodeCount() - 1; any other index throws
        // ArrayIndexOutOfBoundsException.
        return mEventNodes[eventNodeIndex];
    }

    /**
     * Returns the view implementation that connects event nodes
     *
     * @param connectorIndex index of the connector
     * @return the view reference
     */
    public View getEventNodeConnector(int connectorIndex) {
        // The index is not checked against the node count; one outside the connector array throws
        // ArrayIndexOutOfBoundsException.
        return mEventNodeConnectors[connectorIndex];
    }

    public interface PatternDetailClickListener {
        void onPatternItemClicked(int position);
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are ignored.
        if (patternClickListener != null) {
            patternClickListener.onPatternItemClicked(getAdapterPosition());
        }
    }
}
