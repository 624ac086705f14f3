/*
 * Both buttons are wired once in the constructor; each click reads its listener field at click
 * time, so a listener set later still takes effect, and a click with none set does nothing.
 */
package settings;

import android.view.View;

import app.analytics.events.UiLabel;
import app.ui.viewholder.ClickableViewHolder;

import com.fenvevik.reveal.R;

/**
 * The store prompt card of the summary feed: its action button opens the store offer, its close
 * button dismisses the card.
 */
public class SettingsPromptViewHolder extends ClickableViewHolder {

    private ItemClickListener settingsClickListener;
    private ItemActionListener actionListener;

    public SettingsPromptViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.btnSettingsAction).setOnClickListener(view -> {
            if (actionListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is being
                // laid out; it is passed on unchecked.
                actionListener.onItemAction(getAdapterPosition(), UiLabel.LABEL_STORE_CARD_SUPPLIES);
            }
        });
        itemView.findViewById(R.id.btnSettingsClose).setOnClickListener(view -> {
            if (settingsClickListener != null) {
                // The close button reports only the position, through the click listener rather
                // than the action listener.
                settingsClickListener.onItemClick(getAdapterPosition());
            }
        });
    }

    public void setSettingsClickListener(ItemClickListener listener) {
        this.settingsClickListener = listener;
    }

    public void setActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }
}
