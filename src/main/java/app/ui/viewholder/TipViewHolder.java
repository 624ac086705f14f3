/*
 * Mentor tip card that hands its image, divider, tip view and title text to callers. The getter
 * names differ from the binding: the icon is cellImage, the separator is divider and the label is
 * titleText. Row clicks come from ClickableViewHolder.
 */
package app.ui.viewholder;

import app.databinding.NewsFeedMentorTipBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.views.NewsFeedMentorTipView;

public final class TipViewHolder extends ClickableViewHolder {

    private final NewsFeedMentorTipBinding binding;

    public TipViewHolder(NewsFeedMentorTipBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ImageView getIconView() {
        return binding.cellImage;
    }

    public View getSeparatorView() {
        return binding.divider;
    }

    public NewsFeedMentorTipView getMentorTipView() {
        return binding.mentorTip;
    }

    public TextView getLabelView() {
        return binding.titleText;
    }
}
