/*
 * Selectable card that shows a notice title and sends taps and long presses on the whole row to an
 * optional SelectionListener, by adapter position. highlight and unhighlight swap the background
 * and text colours. The holder keeps no selected flag, so one of the two must be called on every
 * bind, or a recycled row keeps the look of its previous item.
 */
package app.ui.viewholder;

import app.databinding.ItemTitleBinding;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.Notice;

public class SelectableItemViewHolder extends BaseCardViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    private final ItemTitleBinding binding;
    /**
     * Cached from the root view so the colour lookups in highlight and unhighlight need no extra
     * argument.
     */
    private final Context context;
    private SelectionListener selectionListener;

    public SelectableItemViewHolder(ItemTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        context = binding.getRoot().getContext();
        binding.getRoot().setOnClickListener(this);
        binding.getRoot().setOnLongClickListener(this);
    }

    public void bind(Notice notice) {
        final String title = notice.getTitle();
        binding.titleText.setText(title);
        notice.setIdentifier(notice.getIdentifier());
        notice.setTitle(title);
        notice.setStatus(notice.getStatus());
    }

    public void highlight() {
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
        // text_primary_light serves both as the highlighted text colour and as the unhighlighted
        // background.
        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_primary_light));
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void unhighlight() {
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.text_primary_light));
        // These colours are the reverse of highlight's: a light background with dark text instead
        // of the theme colour with light text.
        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_primary_dark));
    }

    @Override
    public void onClick(View view) {
        if (selectionListener != null) {
            selectionListener.onSelected(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // With no listener this returns false, so the long press is not consumed and a normal
        // click can follow. With a listener, the listener's result decides. ClickableViewHolder,
        // by contrast, always consumes long presses.
        return selectionListener != null && selectionListener.onLongSelected(getAdapterPosition());
    }

    public interface SelectionListener {
        void onSelected(int position);

        boolean onLongSelected(int position);
    }
}
