package com.fenvevik.reveal.goals.history;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.content.FieldType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Goal history needs an active goal: with none set it closes instead of showing empty pages. */
@RunWith(RobolectricTestRunner.class)
public class GoalHistoryActivityTest {

    @Test
    public void closesWhenNoGoalIsActive() throws InterruptedException {
        GoalHistoryActivity activity = Robolectric.buildActivity(GoalHistoryActivity.class,
                GoalHistoryActivity.createIntent(ApplicationProvider.getApplicationContext(), FieldType.STEPS.getValue()))
                .setup().get();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
    }
}
