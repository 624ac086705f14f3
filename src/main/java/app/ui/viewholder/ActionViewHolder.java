/*
 * Shows one label in a detail-list row and turns taps on its content layout into a single onAction
 * callback. The listener is optional and can be set or replaced at any time; taps made while it is
 * null are ignored.
 */
package app.ui.viewholder;

import app.databinding.LabelPairBinding;

import android.view.View;

public final class ActionViewHolder extends BaseDetailViewHolder {

    private final LabelPairBinding binding;
    private ActionListener listener;

    public ActionViewHolder(final LabelPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Only contentLayout gets a click listener, so taps elsewhere on the row root do nothing
        // in this class.
        binding.contentLayout.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        notifyAction();
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setLabelResource(int resourceId) {
        binding.labelFirst.setText(resourceId);
    }

    /**
     * This is public, so callers can fire the same callback without a tap. With no listener it
     * does nothing.
     */
    public void notifyAction() {
        if (listener != null) {
            listener.onAction();
        }
    }

    public interface ActionListener {
        void onAction();
    }
}
