/*
 * Shows a fresh SettingsPromptDialog for each tap, clicks one of its views, and checks which
 * activity was started and which events the shared tracker recorded. A tap on primaryText starts
 * SettingsActivity with SHOW_GOAL_SETTING set to true. A tap on the icon starts nothing.
 * Afterwards the tracker holds one event per tap, in tap order.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.analytics.events.TimelineEvent;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.settings.SettingsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goal prompt on the timeline opens the goal settings, or is closed with its icon. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPromptDialogTest {

    /**
     * A field shared by both dialogs, so its event list builds up across the two taps.
     */
    private final RecordingTracker tracker = new RecordingTracker();

    /**
     * The idle before the click lets the view exist for findViewById, and the idle after it runs
     * whatever the click posted before the caller checks.
     */
    private void tap(FragmentActivity activity, int viewId) {
        SettingsPromptDialog dialog = SettingsPromptDialog.newInstance(tracker);
        dialog.show(activity.getSupportFragmentManager(), SettingsPromptDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setGoalsOpensTheGoalSettings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        tap(activity, R.id.primaryText);
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // activities started after this point.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("SHOW_GOAL_SETTING", false));

        tap(activity, R.id.icon);
        // Null here means the icon tap started no activity, because the settings intent was
        // already taken above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of(TimelineEvent.GoalSettingsFromSetGoalsPopup.INSTANCE,
                TimelineEvent.DismissSetGoalsPopup.INSTANCE), tracker.events);
    }
}
