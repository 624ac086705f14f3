/*
 * Pattern card that shows a summary, an image, a tip and a row of event nodes separated by spacer
 * views. The constructor gathers the nodes and spacers into two parallel four-entry arrays so
 * callers can fill them by index. A tap anywhere on the card reports the adapter position to an
 * optional PatternsListener.
 */
package app.ui.viewholder;

import app.databinding.NewsFeedPatternsCellBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.views.NewsFeedMentorTipView;
import com.fenvevik.reveal.views.PatternsCellEventNode;

public class PatternsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final NewsFeedPatternsCellBinding binding;
    PatternsCellEventNode[] eventNodes;
    View[] eventDividers;
    private PatternsListener listener;

    public PatternsViewHolder(NewsFeedPatternsCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(this);

        // Index 0 is firstEventNode and index 3 is fourthEventNode, and spacerOne through
        // spacerFour use the same indexes.
        eventNodes = new PatternsCellEventNode[]{
                binding.firstEventNode, binding.secondEventNode, binding.thirdEventNode, binding.fourthEventNode};

        eventDividers = new View[]{
                binding.spacerOne, binding.spacerTwo, binding.spacerThree, binding.spacerFour};
    }

    public TextView getSummaryView() {
        return binding.titleText;
    }

    /**
     * Valid indexes run from 0 to getEventNodeCount() minus 1, which is 0 to 3. Any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    public PatternsCellEventNode getEventNode(int index) {
        return eventNodes[index];
    }

    /**
     * Uses the same 0 to 3 range as the nodes, since both arrays hold four entries.
     */
    public View getEventDivider(int index) {
        return eventDividers[index];
    }

    public ImageView getImageView() {
        return binding.cellImage;
    }

    public View getBottomView() {
        return binding.divider;
    }

    public NewsFeedMentorTipView getTipView() {
        return binding.mentorTip;
    }

    public int getEventNodeCount() {
        return eventNodes.length;
    }

    /**
     * Shares a name with ClickableViewHolder's setter but is a separate method: this class extends
     * RecyclerView.ViewHolder directly and takes a PatternsListener.
     */
    public void setItemClickListener(PatternsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(getAdapterPosition());
        }
    }

    public interface PatternsListener {
        void onItemClick(int position);
    }
}
