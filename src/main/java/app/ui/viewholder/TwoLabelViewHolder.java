/*
 * Clickable row with two texts, returned as primary from captionText and secondary from
 * detailText; clicks come from ClickableViewHolder.
 */
package app.ui.viewholder;

import app.databinding.FrameIconBinding;

import android.widget.TextView;

public final class TwoLabelViewHolder extends ClickableViewHolder {
    private final FrameIconBinding binding;

    public TwoLabelViewHolder(FrameIconBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public TextView getPrimaryLabel() {
        return binding.captionText;
    }

    public TextView getSecondaryLabel() {
        return binding.detailText;
    }
}
