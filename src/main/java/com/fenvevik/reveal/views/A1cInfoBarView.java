/*
 * Shows a bottom info panel whose content and tap behaviour depend on which of the entity's value
 * and measurement are available. refreshState reads the ChartScale given by setA1cGraphEntity and
 * picks an InfoBarState. setState then adjusts visibility and the message text. Header taps are
 * routed by that state, while footer taps always ask for info. Neither the entity nor the listener
 * is null-checked, so both must be set before refreshState or any tap.
 */
package com.fenvevik.reveal.views;

import app.databinding.ReadingDetailBinding;

import app.analytics.events.A1cEvent;
import app.analytics.events.A1cScreen;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.ChartScale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * View of the info bar on the visualization page
 */
public class A1cInfoBarView extends LinearLayout {

    private InfoBarState state;
    private ReadingDetailBinding binding;
    private OnBottomBarClickListener listener;
    private ChartScale entity;

    public A1cInfoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Toggles the header, footer, divider and first and third texts together; fourthText is left
     * unchanged here.
     */
    private void setBottomVisibility(int visibility) {
        binding.headerLayout.setVisibility(visibility);
        binding.footerLayout.setVisibility(visibility);
        binding.divider.setVisibility(visibility);
        binding.firstText.setVisibility(visibility);
        binding.thirdText.setVisibility(visibility);
    }

    private void setupViews() {
        binding = ReadingDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.footerLayout.setOnClickListener(v -> onFirstButtonClick(v));
        binding.headerLayout.setOnClickListener(v -> onSecondButtonClick(v));
        setOrientation(VERTICAL);
        // Starts in BOTH_NOT_AVAILABLE, before any listener or entity is set.
        setState(InfoBarState.BOTH_NOT_AVAILABLE);
    }

    private void onFirstButtonClick(View v) {
        listener.onInfoClick();
    }

    private void onSecondButtonClick(View v) {
        // BG_BUT_NO_A1C has no case, so a header tap in that state does nothing. Each state's
        // highlight flag is passed to showA1cDialog as upperRange.
        switch (this.state) {
            case A1C_BUT_NO_BG:
                listener.onNoBgClick();
                break;
            case A1C_BUT_NOT_ENOUGH_BG_READINGS:
                listener.showA1cDialog(R.string.compare_not_enough_readings, R.string.compare_not_enough_readings_dialog, state.isHighlighted(), A1cScreen.NoComparatorComparisonScreen.INSTANCE, null);
                break;
            case BOTH_AVAILABLE:
                listener.showA1cDialog(R.string.a1c_dialog_title, R.string.help_file_a1c_90_days, state.isHighlighted(), A1cScreen.DifferenceInfoScreen.INSTANCE, A1cEvent.OpenHelpFileA1c90Days.INSTANCE);
                break;
            case BOTH_NOT_AVAILABLE:
                listener.showMessage(R.string.a1c_not_available, R.string.a1c_not_available_at_all);
                break;
        }
    }

    private void setState(InfoBarState state) {
        this.state = state;
        // Every call first restores all views and the default fourthText, so nothing hidden or
        // changed by a previous state lingers.
        setBottomVisibility(VISIBLE);
        binding.fourthText.setText(R.string.compare_check_in_with_doctor);

        switch (state) {
            case A1C_BUT_NO_BG:
            case A1C_BUT_NOT_ENOUGH_BG_READINGS:
                // Display last A1C and the question about it
                binding.firstText.setVisibility(GONE);
                binding.fourthText.setText(state.getMessage(getContext()));
                break;
            case BG_BUT_NO_A1C:
                // No bottom view, display summary info
                setBottomVisibility(GONE);
                break;
            case BOTH_NOT_AVAILABLE:
                // Display the question in the motivation view
                binding.firstText.setVisibility(GONE);
                binding.thirdText.setVisibility(GONE);
                binding.fourthText.setText(state.getMessage(getContext()));
                break;
            // setState never asks BOTH_AVAILABLE for its message, whose id is -1.
            case BOTH_AVAILABLE:
                // Default value
                break;
        }
    }

    /**
     * Checks in order: both present; measurement only; value only, split by whether
     * getSelectedIndex is above 0; otherwise neither, which also shows the not-available message
     * at once.
     */
    public void refreshState() {
        // Pick the state from which of the A1C and BG values are available
        if (entity.hasMeasurementAndValue()) {
            setState(InfoBarState.BOTH_AVAILABLE);
        } else if (entity.hasMeasurement() && !entity.hasValue()) {
            setState(InfoBarState.BG_BUT_NO_A1C);
        } else if (entity.hasValue() && !entity.hasMeasurement()) {
            setState(entity.getSelectedIndex() > 0 ? InfoBarState.A1C_BUT_NOT_ENOUGH_BG_READINGS : InfoBarState.A1C_BUT_NO_BG);
        } else {
            setState(InfoBarState.BOTH_NOT_AVAILABLE);
            listener.showMessage(R.string.a1c_not_available, R.string.a1c_not_available_at_all);
        }
    }

    public void setA1cGraphEntity(ChartScale entity) {
        this.entity = entity;
    }

    public void setBottomBarClickListener(OnBottomBarClickListener listener) {
        this.listener = listener;
    }

    public void setLastA1cDate(String timestamp) {
        // Fills the compare_last format string with the given text.
        binding.thirdText.setText(String.format(getResources().getString(R.string.compare_last), timestamp));
    }

    /**
     * Pairs each state with a message resource and a highlight flag; the one-argument constructor
     * leaves highlight false.
     */
    enum InfoBarState {
        BOTH_AVAILABLE(-1, true),
        BOTH_NOT_AVAILABLE(R.string.a1c_not_available),
        BG_BUT_NO_A1C(R.string.compare_bmp_recommendation),
        A1C_BUT_NO_BG(R.string.compare_a1c_recommendation),
        A1C_BUT_NOT_ENOUGH_BG_READINGS(R.string.compare_not_enough_readings, true);

        private final int messageResId;
        private boolean highlight;

        InfoBarState(int messageResId, boolean highlight) {
            this(messageResId);
            this.highlight = highlight;
        }

        InfoBarState(int messageResId) {
            this.messageResId = messageResId;
            this.highlight = false;
        }

        public String getMessage(Context context) {
            return context.getString(messageResId);
        }

        public boolean isHighlighted() {
            return this.highlight;
        }
    }

    public interface OnBottomBarClickListener {
        void onInfoClick();

        void onNoBgClick();

        void showMessage(int title, int description);

        /**
         * upperRange receives the state's highlight flag; event is null for the
         * not-enough-readings dialog.
         */
        void showA1cDialog(int title, int description, boolean upperRange, A1cScreen screen, A1cEvent event);
    }
}
