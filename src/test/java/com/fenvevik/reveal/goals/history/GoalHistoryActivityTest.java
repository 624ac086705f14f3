/*
 * Checks goal history in two cases. Opened for the steps goal with no goal set, the activity
 * finishes on its own. After goals are typed into the app settings' goal fields and two readings
 * plus one carb event are stored for the current minute, the history opened for the tests goal
 * shows today's test count, carbs and steps progress. In that case the steps header's info button
 * also opens a sheet with its title. Every wait is a bounded loop that runs the main looper and
 * sleeps between rounds.
 */
package com.fenvevik.reveal.goals.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import androidx.test.core.app.ApplicationProvider;

import app.content.FieldType;
import app.content.TrendCategory;
import app.databinding.SettingsScreenBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.settings.app.AppSettingsFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Goal history: one page per goal set, today's tests and carbs on them; with no goal set it closes. */
@RunWith(RobolectricTestRunner.class)
public class GoalHistoryActivityTest {

    @Test
    public void closesWhenNoGoalIsActive() throws InterruptedException {
        GoalHistoryActivity activity = Robolectric.buildActivity(GoalHistoryActivity.class,
                GoalHistoryActivity.createIntent(ApplicationProvider.getApplicationContext(), FieldType.STEPS.getValue()))
                .setup().get();
        // Polls for up to 300 rounds of 10 ms each and stops as soon as the activity is finishing.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs a fixed 60 rounds of the main looper with 10 ms sleeps between them, for work the code
     * under test posts back to it.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * setText alone fires no focus change, so the field's focus listener is called directly with
     * false, as when the user leaves the field. A field with no such listener would throw here.
     */
    private static void type(EditText goal, String value) {
        goal.setText(value);
        goal.getOnFocusChangeListener().onFocusChange(goal, false);
    }

    /**
     * Collects the text of every TextView under root, EditTexts and buttons included, depth-first
     * in layout order.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return texts;
    }

    @Test
    public void eachGoalsPageShowsTodaysEntries() throws Exception {
        // Goals of 4 tests, 6000 steps, 3 carb logs and 30 minutes of activity a day, set on the app settings' goal fields
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettingsFragment settings = new AppSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("SHOW_GOAL_SETTING", true);
        settings.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        idle();
        SettingsScreenBinding goals = DataBindingUtil.getBinding(settings.requireView());
        type(goals.secondInput, "4");
        type(goals.fourthInput, "6000");
        type(goals.thirdInput, "3");
        type(goals.firstInput, "30"); // its page is bound too (all pages are kept)
        EventRepository entries = PortalTestSupport.provided(EventRepository.class);
        // At the start of the clock's minute: today, however soon after midnight the run is
        DateTime minute = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
        // Two readings one millisecond apart are stored as two separate tests, so today's test
        // count below is 2.
        for (int millis : new int[] {0, 1}) {
            GlucoseEntry reading = new GlucoseEntry();
            reading.setGlucose(120);
            reading.setTimestamp(minute.getMillis() + millis);
            // This is not awaited; the idle below gives both readings and the carb event time to
            // be stored.
            entries.addReading(reading, null);
        }
        entries.addEvent(TrendCategory.CARBS, 40, "", -1, minute, null);
        idle();

        GoalHistoryActivity history = Robolectric.buildActivity(GoalHistoryActivity.class,
                GoalHistoryActivity.createIntent(ApplicationProvider.getApplicationContext(), FieldType.BG_TESTS.getValue()))
                .setup().get();
        idle();
        List<String> shown = texts(history.findViewById(R.id.pager));
        assertTrue(shown.toString(), shown.contains(history.getString(R.string.times_a_day_goal_title, "2"))); // today's tests
        assertTrue(shown.toString(), shown.contains(history.getString(R.string.carbs_progress_label, "40"))); // today's carbs
        // No steps were logged, and the 6000 goal appears with a grouping comma in the default
        // locale.
        assertTrue(shown.toString(), shown.contains("0 of 6,000 steps")); // today's steps against the goal

        history.findViewById(R.id.step_goal_header_btn_info).performClick(); // the steps goal's info sheet
        idle();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_title);
        assertEquals(history.getString(R.string.bs_steps_goal_info), title.getText().toString());
    }
}
