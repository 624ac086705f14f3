/*
 * Header row in the reminder list; it uses the binding only for its root view.
 */
package app.ui.viewholder;

import app.databinding.SingleTextBinding;

public class ReminderHeaderViewHolder extends BaseReminderViewHolder {
    public ReminderHeaderViewHolder(SingleTextBinding binding) {
        super(binding.getRoot());
    }
}
