/*
 * Detail row with an icon, a title, a subtitle, a footer and a description view that callers fill
 * directly. The setter names do not follow the binding names: the title goes to textView4, the
 * subtitle to textView1 and the footer to textView2.
 */
package app.ui.viewholder;

import app.databinding.ListItemBinding;

import android.graphics.drawable.Drawable;

import com.fenvevik.reveal.views.CustomTextView;

public final class CustomTextViewHolder extends BaseDetailViewHolder {

    private final ListItemBinding binding;

    public CustomTextViewHolder(ListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Returns the view itself, so callers can use CustomTextView features rather than only plain
     * text.
     */
    public CustomTextView getDescriptionView() {
        return binding.textView3;
    }

    public void setTitle(String label) {
        binding.textView4.setText(label);
    }

    public void setSubtitle(String label) {
        binding.textView1.setText(label);
    }

    public void setIcon(Drawable drawable) {
        binding.imageView.setImageDrawable(drawable);
    }

    public void setFooter(String footer) {
        binding.textView2.setText(footer);
    }
}
