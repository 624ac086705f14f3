package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import android.content.Intent;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The reminder list's master switch for the smart sync reminders keeps the user's choice. */
@RunWith(RobolectricTestRunner.class)
public class RemindersActivityTest {

    private static CompoundButton openSwitch() {
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), RemindersActivity.class)).setup().get();
        return activity.findViewById(R.id.toggle);
    }

    @Test
    public void masterSwitchChoiceIsKeptForTheNextVisit() {
        CompoundButton toggle = openSwitch();
        toggle.setPressed(true);
        toggle.setChecked(true);
        assertTrue(openSwitch().isChecked());

        toggle = openSwitch();
        toggle.setPressed(true);
        toggle.setChecked(false);
        assertFalse(openSwitch().isChecked());
    }

    @Test
    public void withoutExactAlarmsAddingAReminderAsksForThemFirst() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ActivityController<RemindersActivity> controller = Robolectric.buildActivity(RemindersActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), RemindersActivity.class)).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.action_add);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        ShadowAlarmManager.setCanScheduleExactAlarms(true); // granted in the system settings
        controller.pause().resume();
        shadowOf(controller.get()).clickMenuItem(R.id.action_add);
        assertEquals(ChooseReminderActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The exact-alarm prompt can be declined: its not-now link has a label and closes the prompt. */
    @Test
    public void theExactAlarmPromptCanBeDeclined() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), RemindersActivity.class)).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
        android.widget.TextView notNow = prompt.findViewById(R.id.thirdSubtitleText);
        assertEquals("Not now", notNow.getText().toString());
        notNow.performClick();
        assertFalse(prompt.isShowing());
    }
}

