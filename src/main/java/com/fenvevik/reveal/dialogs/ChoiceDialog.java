/*
 * Shows a non-cancelable choice dialog for the glucose unit and sends its three clickable views
 * into two selection paths and one cancel path. Choosing index 0 or 1 first tells the listener,
 * then stores the index through the unit formatter, dismisses the dialog and logs a unit selection
 * event. The cancel path only tells the listener and logs a different event; it does not dismiss.
 * The listener is set once, in the constructor.
 */
package com.fenvevik.reveal.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.OnboardingEvent;
import app.databinding.ScrollDialogBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

public class ChoiceDialog extends AppCompatDialog {
    private ChoiceListener listener;
    private final GlucoseUnitFormatter service;
    private final AnalyticsTracker tracker;

    public ChoiceDialog (Context context, @NonNull ChoiceListener listener, GlucoseUnitFormatter service, AnalyticsTracker tracker) {
        super(context, R.style.DialogSlideAnim);
        ScrollDialogBinding binding = ScrollDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        this.service = service;
        this.tracker = tracker;
        setListener(listener);
        // The back key and outside taps can't close the dialog, so one of the three views must be
        // used.
        setCancelable(false);
        // The cancel button picks option 0 and the confirm button picks option 1; firstText is the
        // view that takes the cancel path.
        binding.cancelButton.setOnClickListener((view) -> {
            onFirstOptionClicked(view);
        });

        binding.confirmButton.setOnClickListener((view) -> {
            onSecondOptionClicked(view);
        });

        binding.firstText.setOnClickListener((view) -> {
            onThirdOptionClicked(view);
        });
    }

    private void onFirstOptionClicked (View view) {
        selectFirstOption();
    }

    private void onSecondOptionClicked (View view) {
        selectSecondOption();
    }

    private void onThirdOptionClicked (View view) {
        onCancelled();
    }

    private void setListener (@NonNull ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * The listener runs before setUnitIndex, so if it reads the formatter it still sees the
     * previous index.
     */
    private void selectOption (int index) {
        if (listener != null) {
            listener.onOptionSelected(index);
        }

        service.setUnitIndex(index);
        dismiss();
    }

    protected void selectFirstOption () {
        selectOption(0);
        tracker.trackAnalyticEvent(OnboardingEvent.UomSelectionEvent.INSTANCE);
    }

    protected void selectSecondOption () {
        selectOption(1);
        tracker.trackAnalyticEvent(OnboardingEvent.UomSelectionEvent.INSTANCE);
    }

    /**
     * The event is logged only when a listener is set.
     */
    protected void onCancelled () {
        if (listener != null) {
            listener.onDismiss();
            tracker.trackAnalyticEvent(OnboardingEvent.MeterPairUomSelectionEvent.INSTANCE);
        }
    }

    /**
     * onOptionSelected receives 0 or 1 from this class; onDismiss reports the cancel path.
     */
    public interface ChoiceListener {
        void onOptionSelected (int index);

        void onDismiss ();
    }
}
