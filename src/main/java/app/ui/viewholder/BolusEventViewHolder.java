/*
 * Holds a bolus event row and exposes its event view for callers to fill. Taps and long presses
 * reach listeners through ClickableViewHolder.
 */
package app.ui.viewholder;

import app.databinding.BolusEventBinding;

import com.fenvevik.reveal.views.BolusEventView;

public final class BolusEventViewHolder  extends ClickableViewHolder {

    private BolusEventBinding binding;

    public BolusEventViewHolder(BolusEventBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public BolusEventView getEventView() {
        return binding.bolusEvent;
    }
}
