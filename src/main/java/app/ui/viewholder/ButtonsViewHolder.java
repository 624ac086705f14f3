/*
 * Wraps a three-text card in which the first and third texts act as primary and secondary buttons
 * and the middle text shows a counter string. Each button has its own click listener, separate
 * from the whole-row click that ClickableViewHolder wires on the root.
 */
package app.ui.viewholder;

import app.databinding.CardTextBinding;

import android.view.View;
import android.widget.TextView;

public final class ButtonsViewHolder extends ClickableViewHolder {

    private final CardTextBinding binding;

    public ButtonsViewHolder(CardTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public TextView getPrimaryButton() {
        return binding.firstText;
    }

    public TextView getSecondaryButton() {
        return binding.thirdText;
    }

    public void setPrimaryClickListener(View.OnClickListener clickListener) {
        binding.firstText.setOnClickListener(clickListener);
    }

    /**
     * Takes a string resource id, not the text itself.
     */
    public void setCounterText(int stringRes) {
        binding.secondText.setText(stringRes);
    }

    public void setSecondaryClickListener(View.OnClickListener clickListener) {
        binding.thirdText.setOnClickListener(clickListener);
    }
}
