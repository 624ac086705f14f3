/*
 * Card row that shows the static text layout; it keeps no reference to the binding.
 */
package app.ui.viewholder;

import app.databinding.TextOnlyBinding;

public class PlaceholderViewHolder extends BaseCardViewHolder {
    public PlaceholderViewHolder(TextOnlyBinding binding) {
        super(binding.getRoot());
    }
}
