/*
 * Fills a two-text reminder row from a UserReminder, with the title in secondText and the body in
 * firstText.
 */
package app.ui.viewholder;

import app.databinding.TwoTextBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.utils.InputValidator;

public class ReminderTextViewHolder extends RecyclerView.ViewHolder {
    private final TwoTextBinding binding;

    public ReminderTextViewHolder(TwoTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(UserReminder reminder) {
        binding.secondText.setText(reminder.getTitle());
        // A blank body hides the body text. The other branch must set it visible again, because a
        // recycled holder may still be hidden from a previous item.
        if (InputValidator.isBlank(reminder.getBody())) {
            binding.firstText.setVisibility(View.GONE);
        } else {
            binding.firstText.setText(reminder.getBody());
            binding.firstText.setVisibility(View.VISIBLE);
        }
    }
}
