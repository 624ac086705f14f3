/*
 * Answers the rate dialog once with each button and checks that the positive one starts a market
 * view intent for the app's package while the negative one starts nothing. Both answers are
 * recorded as labels in order, and the completion callback runs once per answer.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.analytics.events.UiLabel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rate the app: "Rate it now" opens the store page, "No thanks" does not; both answers are reported. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    /**
     * Shared by both answers, so its labels list holds them in answer order.
     */
    private final RecordingTracker tracker = new RecordingTracker();
    /**
     * Raised by each dialog's completion callback.
     */
    private int completed;

    /**
     * Shows a new dialog each time and idles so the dialog exists before its button is clicked,
     * then idles again so the click's effects run.
     */
    private void answer(FragmentActivity activity, int button) {
        RateUsDialog dialog = RateUsDialog.newInstance(tracker, () -> completed++);
        dialog.show(activity.getSupportFragmentManager(), RateUsDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateNowOpensTheStorePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        answer(activity, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fenvevik.reveal", store.getDataString());

        answer(activity, DialogInterface.BUTTON_NEGATIVE);
        // Null means the negative answer started no activity; the store intent was already taken
        // off the queue above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of(UiLabel.LABEL_YES, UiLabel.LABEL_NO), tracker.labels);
        assertEquals(2, completed);
    }
}
