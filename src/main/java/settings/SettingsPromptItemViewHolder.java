package settings;

import android.view.View;

/**
 * The row the summary feed inflates for its store prompt (layout
 * news_feed_settings_prompt_item_view_holder).
 */
public class SettingsPromptItemViewHolder extends SettingsPromptViewHolder {

    public SettingsPromptItemViewHolder(View itemView) {
        super(itemView);
    }
}
