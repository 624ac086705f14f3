/*
 * Holds a news feed card and hands each of its child views to callers, who do all the filling in.
 * It keeps no state of its own, and taps and long presses on the card go through
 * ClickableViewHolder.
 */
package app.ui.viewholder;

import app.databinding.NewsFeedCardBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.views.NewsFeedMentorTipView;

/**
 * Getter names differ from the binding names. The subtitle is dateText and the tip container is
 * maskView. Footers one to three are bodyText, sourceText and directionText.
 */
public final class NewsFeedViewHolder extends ClickableViewHolder {

    private final NewsFeedCardBinding binding;

    public NewsFeedViewHolder(NewsFeedCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public TextView getTitleView() {
        return binding.titleText;
    }

    public TextView getSubtitleView() {
        return binding.dateText;
    }

    public View getAvatarView() {
        return binding.avatarView;
    }

    /**
     * The left and right icons map to photoView and badgeView.
     */
    public ImageView getLeftIcon() {
        return binding.photoView;
    }

    public ImageView getRightIcon() {
        return binding.badgeView;
    }

    public View getDivider() {
        return binding.dividerView;
    }

    public NewsFeedMentorTipView getMentorTip() {
        return binding.mentorTipView;
    }

    public View getTipContainer() {
        return binding.maskView;
    }

    public TextView getFooterOne() {
        return binding.bodyText;
    }

    public TextView getFooterTwo() {
        return binding.sourceText;
    }

    public TextView getFooterThree() {
        return binding.directionText;
    }
}
