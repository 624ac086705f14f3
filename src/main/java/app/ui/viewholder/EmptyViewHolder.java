/*
 * Row with no content of its own; it only keeps the inherited click and long-click wiring.
 */
package app.ui.viewholder;

import android.view.View;

public final class EmptyViewHolder extends ClickableViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
