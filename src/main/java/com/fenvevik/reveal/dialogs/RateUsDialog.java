/*
 * Asks the user to rate the app, with a yes button that opens the app's store page and a no
 * button. Either answer logs a rate-us event labelled yes or no, then tells the listener the
 * prompt is done and dismisses the dialog. The listener is therefore called once per click,
 * whichever answer is picked.
 */
package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.UiLabel;

import com.fenvevik.reveal.R;

public class RateUsDialog extends DialogFragment {
    public static final String TAG = "k";
    private ActionListener listener;
    private AnalyticsTracker tracker;

    /**
     * The tracker and listener live only on this instance. onDeclined and onAccepted skip
     * tracking when the tracker is unset, as after the dialog is recreated.
     */
    public static RateUsDialog newInstance (@NonNull AnalyticsTracker tracker, @NonNull ActionListener listener) {
        RateUsDialog instance = new RateUsDialog();
        instance.setTracker(tracker);
        instance.setListener(listener);
        return instance;
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.rateus_title)
        .setMessage(R.string.rateus_message)
        .setPositiveButton(R.string.rate_it_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog, int which) {
                RateUsDialog.this.onAccepted();
            }
        })
        .setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
            @Override
            public void onClick (DialogInterface dialog, int which) {
                RateUsDialog.this.onDeclined();
            }
        });
        return builder.create();
    }

    public void setTracker (AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void setListener (ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Logs LABEL_NO when a tracker is set, then notifies and dismisses the same way onAccepted
     * does, without the store launch.
     */
    private void onDeclined () {
        if (tracker != null)
            tracker.trackEventWithLabel(
                AnalyticsCategory.CATEGORY_RATE_US,
                AnalyticsAction.ACTION_REQUESTED,
                UiLabel.LABEL_NO);

        if (listener != null)
            listener.onCompleted();

        dismiss();
    }

    /**
     * The steps run in this order: track, open the store, notify, dismiss.
     */
    private void onAccepted () {
        if (tracker != null)
            tracker.trackEventWithLabel(
                AnalyticsCategory.CATEGORY_RATE_US,
                AnalyticsAction.ACTION_REQUESTED,
                UiLabel.LABEL_YES);

        try {
            // The market scheme opens the store listing for this app's package. If no app handles
            // it, the exception is swallowed and the method still notifies and dismisses.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvevik.reveal")));
        } catch (ActivityNotFoundException e) {
            // No app can open the store page on this device.
        }

        if (listener != null)
            listener.onCompleted();

        dismiss();
    }

    /**
     * onCompleted fires after either answer, so callers can't tell yes from no through it.
     */
    public interface ActionListener {
        void onCompleted();
    }
}
