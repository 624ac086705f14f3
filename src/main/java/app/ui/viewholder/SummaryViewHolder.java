/*
 * Summary row that exposes five labels, mapped in order to firstText through fifthText, for
 * callers to fill. It has no logic of its own; taps on the row come from ClickableViewHolder.
 */
package app.ui.viewholder;

import app.databinding.SwipeItemBinding;

import android.widget.TextView;

public final class SummaryViewHolder extends ClickableViewHolder {

    private final SwipeItemBinding binding;

    public SummaryViewHolder(SwipeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public TextView getFirstLabel() {
        return binding.firstText;
    }

    public TextView getSecondLabel() {
        return binding.secondText;
    }

    public TextView getThirdLabel() {
        return binding.thirdText;
    }

    public TextView getFourthLabel() {
        return binding.fourthText;
    }

    public TextView getFifthLabel() {
        return binding.fifthText;
    }
}
