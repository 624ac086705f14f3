/*
 * Exercises the reminder screens under Robolectric, with SchedulerWork installed as a shadow. A
 * title is added on ReminderAddActivity and chosen in ChooseReminderActivity, then given a date,
 * time and repeat on ReminderSetActivity. The result is read back from ReminderStore,
 * RemindersActivity, the work that ran and the shadow alarm manager. A second test walks through
 * three refusals of the set screen, and a third deletes titles picked by a long click followed by
 * a click. tearDown nulls the database helper's static instance after each test, so the next test
 * does not reuse a helper made for the previous one.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.NoteStore;
import app.clinicdata.ReminderStore;
import app.provider.contract.UserRemindersContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.dialogs.ConfirmDialog;
import com.fenvevik.reveal.entities.Notice;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.services.SchedulerWork;

import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Reminders are made from a stored title (then date, time and repeat) and deleted several at once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SchedulerWork.class)
public class ChooseReminderActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    private ActivityController<ChooseReminderActivity> openList() {
        return Robolectric.buildActivity(ChooseReminderActivity.class,
                new Intent(context, ChooseReminderActivity.class)).setup();
    }

    /**
     * A RecyclerView creates no row views until it is measured and laid out; the 20000-pixel
     * height leaves room for the rows the tests click.
     */
    private static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_6);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    /**
     * DatePickerDialog and TimePickerDialog both extend the framework AlertDialog, so their
     * positive button is reached this way; the idle lets the button's follow-up, such as the next
     * picker, run.
     */
    private static void confirm(DialogInterface dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewReminderIsStoredAndItsAlarmSet() {
        // Exact alarms are allowed here, so saving does not stop at the exact-alarm prompt that
        // the second test checks.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ActivityController<ChooseReminderActivity> list = openList();
        // Clicking the empty view starts ReminderAddActivity, which is then built from the
        // captured intent.
        list.get().findViewById(R.id.empty_text_3).performClick();
        Activity add = Robolectric.buildActivity(ReminderAddActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edit_text)).setText("Test before lunch");
        shadowOf(add).clickMenuItem(R.id.action_confirm);
        // Pause and resume let the list pick up the newly stored title.
        list.pause().resume();

        // Below the eight titles the app ships with.
        RecyclerView rows = rows(list.get());
        // The last row is the new title; clicking it starts ReminderSetActivity for a result.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent setIntent = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        Activity set = Robolectric.buildActivity(ReminderSetActivity.class, setIntent).setup().get();
        // Tomorrow at 9:30, so the time is in the future whenever the test runs.
        LocalDateTime when = LocalDateTime.now().plusDays(1).withTime(9, 30, 0, 0);
        set.findViewById(R.id.iu_text).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 and Joda counts them from 1, hence the minus one.
        date.updateDate(when.getYear(), when.getMonthOfYear() - 1, when.getDayOfMonth());
        confirm(date);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        confirm(time);
        set.findViewById(R.id.error_text).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(set).clickMenuItem(R.id.action_confirm);

        assertTrue(set.isFinishing());
        // The set screen's result is handed back to the list by hand; on receiving it the list
        // finishes.
        shadowOf(list.get()).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertTrue(list.get().isFinishing()); // back to the reminder list, which shows it
        RemindersActivity reminders = Robolectric.buildActivity(RemindersActivity.class,
                new Intent(context, RemindersActivity.class)).setup().get();
        assertEquals(1, ((RecyclerView) reminders.findViewById(R.id.list)).getAdapter().getItemCount());
        List<UserReminder> stored = new ReminderStore(context).getRepeatingReminders();
        assertEquals(1, stored.size());
        assertEquals("Test before lunch", stored.get(0).getTitle());
        assertEquals(2, stored.get(0).getRepeatType());
        // Stored as the wall-clock time read in UTC; the alarm rings at that time on the device's clock.
        assertEquals(when.toDateTime(DateTimeZone.UTC).getMillis(), stored.get(0).getDateUpdated());
        // The scheduled work is run, and exactly one name, this one, must be reported before the
        // alarm is read.
        assertEquals(List.of("com.fenvevik.reveal.ChooseReminder"), SchedulerWork.run());
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // The alarm uses the same wall-clock time in the default zone, so at UTC+2 it fires two
        // hours of epoch time before the stored UTC-based value.
        assertEquals(when.toDateTime().getMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void nothingIsStoredForAPastTimeOrWithoutAlarmsOrNotifications() {
        // A shipped title lets the set screen open without adding one first.
        String title = new NoteStore(context).getAll().get(0).getIdentifier();
        Activity set = Robolectric.buildActivity(ReminderSetActivity.class,
                ReminderSetActivity.createIntent(context, title)).setup().get();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(set).clickMenuItem(R.id.action_confirm); // the time shown first, now, has passed
        assertEquals(context.getString(R.string.error_time_before_current_time), ScreenSupport.alert());
        // Exact alarms are then turned off; the existing comment below notes the prompt this
        // brings.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        shadowOf(set).clickMenuItem(R.id.action_confirm);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog); // to the exact-alarm setting
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        shadowOf(set).clickMenuItem(R.id.action_confirm);
        assertEquals(context.getString(R.string.default_sync_notification_title), ScreenSupport.alert()); // notifications are off

        // After all three refusals the screen is still open, and a query through the content
        // provider finds no reminder rows.
        assertFalse(set.isFinishing());
        try (Cursor rows = context.getContentResolver().query(UserRemindersContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void selectedRemindersAreDeletedTogether() {
        NoteStore notes = new NoteStore(context);
        // The shipped titles are read first so the assertions can say which ones were removed.
        List<Notice> shipped = notes.getAll();
        ChooseReminderActivity activity = openList().get();
        RecyclerView list = rows(activity);
        // A long click on the first row starts selection and a plain click adds the third row,
        // leaving the second unselected.
        list.getChildAt(0).performLongClick();
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete action sits in the action mode bar on the window's decor view, not in the
        // activity's content, so it is looked up there.
        activity.getWindow().getDecorView().findViewById(R.id.action_delete).performClick();

        // Two titles go, so with the eight shipped titles six remain, both in the store and in the
        // list's adapter.
        assertEquals(shipped.size() - 2, notes.getAll().size());
        assertNull(notes.findById(shipped.get(0).getIdentifier()));
        assertNotNull(notes.findById(shipped.get(1).getIdentifier()));
        assertNull(notes.findById(shipped.get(2).getIdentifier()));
        assertEquals(shipped.size() - 2, rows(activity).getAdapter().getItemCount());
    }
}
