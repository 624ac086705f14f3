/*
 * Card whose title, subtitle, amount, date, status, note, icon and footer views are handed out for
 * callers to fill. A tap anywhere on the root reports the adapter position to an optional
 * MenuListener. Several getter names do not match the binding fields they return, so check the
 * field before changing the layout.
 */
package app.ui.viewholder;

import app.databinding.ClinicCardBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ClinicCardBinding binding;
    private MenuListener listener;

    public MenuViewHolder(ClinicCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(this);
    }

    public TextView getTitleView() {
        return binding.titleText;
    }

    public TextView getSubtitleView() {
        return binding.subtitleText;
    }

    public TextView getValueView() {
        return binding.amountText;
    }

    public TextView getDateTimeView() {
        return binding.dateText;
    }

    public TextView getStatusView() {
        return binding.statusText;
    }

    /**
     * getDateView returns noteText and getNoteView returns detailText. When editing the layout, go
     * by the binding field, not the getter name.
     */
    public TextView getDateView() {
        return binding.noteText;
    }

    public TextView getNoteView() {
        return binding.detailText;
    }

    public ImageView getIconView() {
        return binding.icon;
    }

    /**
     * The badge is the footerText field.
     */
    public TextView getBadgeView() {
        return binding.footerText;
    }

    /**
     * Setting null makes taps do nothing, because onClick checks for a listener first.
     */
    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onMenuItemClick(getAdapterPosition());
        }
    }

    public interface MenuListener {
        void onMenuItemClick(int position);

        void onMenuItemLongClick(int position);
    }
}
