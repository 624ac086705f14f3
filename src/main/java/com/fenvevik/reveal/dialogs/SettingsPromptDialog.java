/*
 * Shows a popup that either sends the user to the goal settings screen or closes, logging which of
 * the two was chosen when a tracker is set. onCreateDialog supplies a dimmed dialog that closes on
 * an outside touch. onCreateView fills it with a layout whose primary text opens settings and
 * whose icon closes the popup.
 */
package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.TimelineEvent;
import app.databinding.ImageThreeTextBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.settings.SettingsActivity;

public class SettingsPromptDialog extends DialogFragment {
    public static final String TAG = "o0";

    private AnalyticsTracker tracker;

    public static SettingsPromptDialog newInstance (AnalyticsTracker tracker) {
        SettingsPromptDialog instance = new SettingsPromptDialog();
        instance.setTracker(tracker);
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        // A dim amount of 0.5 darkens the screen behind the dialog by half.
        final Dialog dialog = new Dialog(getContext(), R.style.DialogSlideAnim);
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * This method takes no arguments, so it is not DialogFragment's onCancel(DialogInterface). An
     * outside touch or the back key closes the dialog without running it, and so without logging
     * the dismiss event.
     */
    public void onCancel () {
        if (tracker != null) tracker.trackAnalyticEvent(TimelineEvent.DismissSetGoalsPopup.INSTANCE);
        dismiss();
    }

    public void onOpenSettings () {
        if (tracker != null) tracker.trackAnalyticEvent(TimelineEvent.GoalSettingsFromSetGoalsPopup.INSTANCE);
        SettingsActivity.startSettingsWithOptions(getContext(), true, false);
        dismiss();
    }

    public void setTracker (AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ImageThreeTextBinding binding = ImageThreeTextBinding.inflate(LayoutInflater.from(getContext()), container, false);

        binding.primaryText.setOnClickListener((view) -> {
            onOpenSettings();
        });

        binding.icon.setOnClickListener((view) -> {
            onCancel();
        });

        return binding.getRoot();
    }
}
