/*
 * Shows an icon with a count badge and a label, and the badge container has its own click
 * listener. setCount picks a plain icon or an alert icon depending on whether the count is
 * positive. setBadgeVisible hides or shows the badge and, at the same time, adds or removes the
 * label's extra bottom padding.
 */
package app.ui.viewholder;

import app.databinding.IconLabelBinding;

import android.view.View;

import com.fenvevik.reveal.R;

public final class CounterViewHolder extends ClickableViewHolder {

    private final IconLabelBinding binding;

    public CounterViewHolder(IconLabelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setButtonListener(View.OnClickListener listener) {
        binding.containerLayout.setOnClickListener(listener);
    }

    public void setIconResource(int resourceId) {
        binding.iconView.setImageResource(resourceId);
    }

    public void setCount(int count) {
        // Zero and negative counts both clear the text and show the plain icon. For example, 0
        // gives an empty badge, while 3 shows "3" with the alert icon.
        if (count <= 0) {
            binding.valueText.setText("");
            setIconResource(R.drawable.ic_avatar);
        } else {
            binding.valueText.setText(String.valueOf(count));
            setIconResource(R.drawable.ic_avatar_alert);
        }
    }

    /**
     * setPadding takes pixels, so this padding does not scale with screen density.
     */
    public void setBadgeVisible(boolean visible) {
        if (visible) {
            binding.containerLayout.setVisibility(View.VISIBLE);
            binding.labelText.setPadding(0, 0, 0, 3);
        } else {
            binding.containerLayout.setVisibility(View.GONE);
            binding.labelText.setPadding(0, 0, 0, 0);
        }
    }

    public void setLabel(String label) {
        binding.labelText.setText(label);
    }
}
