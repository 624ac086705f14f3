/*
 * Opens the reminder popup with two reminders passed in its intent. The test lays out the list so
 * its rows exist, then checks the row count and the first row's title. Finally it taps the
 * labelled close text and checks that the activity finishes.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.UserReminder;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The in-app reminder popup lists the reminders that fired and closes on the user's tap. */
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationActivityTest {

    /**
     * Builds a minimal reminder whose id is its title, so the two reminders passed in are
     * distinct; the body is empty rather than null.
     */
    private static UserReminder reminder(String title) {
        UserReminder reminder = new UserReminder();
        reminder.setId(title);
        reminder.setTitle(title);
        reminder.setBody("");
        return reminder;
    }

    @Test
    public void showsTheFiredRemindersAndClosesOnTap() {
        Context context = ApplicationProvider.getApplicationContext();
        ArrayList<UserReminder> fired = new ArrayList<>();
        fired.add(reminder("Test before lunch"));
        fired.add(reminder("Take insulin"));
        ActivityController<ReminderNotificationActivity> controller = Robolectric.buildActivity(
                ReminderNotificationActivity.class,
                ReminderNotificationActivity.createIntent(context, fired)).setup();
        Activity activity = controller.get();

        RecyclerView list = activity.findViewById(R.id.recycler_view_4);
        // A RecyclerView creates no child rows until it is measured and laid out. A 1000 x 2000
        // area holds both rows, so getChildAt(0) then returns the first one.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The two reminders passed give an item count of 2. They are listed in the order given, so
        // child 0 is "Test before lunch".
        assertEquals(2, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.second_text_3);
        assertEquals("Test before lunch", firstTitle.getText().toString());

        TextView close = activity.findViewById(R.id.empty_text_2);
        assertEquals("OK", close.getText().toString()); // the only way to close it has a label
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
