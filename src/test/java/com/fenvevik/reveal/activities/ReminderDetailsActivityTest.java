/*
 * Checks that a reminder saved through ReminderStore appears on the details screen, and that
 * confirming the delete dialog removes it from the store and closes the screen. The test inserts a
 * reminder and reads it back. It then opens the activity with an intent built from that reminder,
 * clicks, confirms and drains the main looper before checking the store and the activity. After
 * each test, tearDown clears the database helper's static instance.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.ReminderStore;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.UserReminder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A stored reminder is shown with its title and is deleted after the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class ReminderDetailsActivityTest {

    @After
    public void tearDown() {
        // RevealDatabaseHelper keeps a static "instance" that outlives the test. Robolectric gives
        // each test a new application, so clearing the field makes the next test build its helper
        // against its own application.
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    @Test
    public void showsTheReminderAndDeletesItOnConfirmation() {
        Context context = ApplicationProvider.getApplicationContext();
        ReminderStore store = new ReminderStore(context);
        UserReminder reminder = new UserReminder();
        reminder.setTitle("Test before lunch");
        reminder.setBody("");
        // An hour ahead, 3_600_000 ms being 60 minutes, so the reminder lies in the future.
        reminder.setDateUpdated(System.currentTimeMillis() + 3_600_000L);
        reminder.setRepeatType(2);
        // insertReminder returns a Uri whose last path segment is the id the store assigned;
        // findById later looks the row up by it.
        reminder.setId(store.insertReminder(reminder).getLastPathSegment());
        // Proves the row exists, so the final assertNull shows a deletion rather than an insert
        // that never happened.
        assertNotNull(store.findById(reminder.getId()));

        Activity activity = Robolectric.buildActivity(ReminderDetailsActivity.class,
                ReminderDetailsActivity.createIntent(context, reminder)).setup().get();
        assertEquals("Test before lunch",
                ((TextView) activity.findViewById(R.id.fourthLabel)).getText().toString());

        // Clicking titleView shows the confirmation dialog, which is the latest dialog Robolectric
        // recorded.
        activity.findViewById(R.id.titleView).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button queued on the main looper, so the delete and finish
        // have happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(store.findById(reminder.getId()));
        assertTrue(activity.isFinishing());
    }
}
