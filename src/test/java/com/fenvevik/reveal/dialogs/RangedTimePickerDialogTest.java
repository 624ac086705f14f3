/*
 * Shows a ranged time picker for a 6:00 to 10:00 window in 15-minute steps, feeds it raw picker
 * values, and reads back the time delivered to its callback. This checks both clamping and
 * stepping.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The meal-time picker keeps a chosen time inside its window, in steps of its minute interval. */
@RunWith(RobolectricTestRunner.class)
public class RangedTimePickerDialogTest {

    @Test
    public void timesOutsideTheWindowSnapToItsBounds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback writes the hour and minute here, since a lambda cannot assign a local int.
        int[] chosen = new int[2];
        // Breakfast window 6:00 to 10:00 in 15-minute slots.
        RangedTimePickerDialog dialog = RangedTimePickerDialog.newInstance(8, 0, 360, 600, 15, true,
                (view, hour, minute) -> { chosen[0] = hour; chosen[1] = minute; });
        dialog.show(activity.getSupportFragmentManager(), "meal_time");
        shadowOf(Looper.getMainLooper()).idle();

        // 11 hours is already past the 600-minute end whatever the minute, so the result is
        // clamped to 10:00.
        dialog.onTimeChanged(dialog.mTimePicker, 11, 2);
        // onTimeSelected is what hands the current time to the callback.
        dialog.onTimeSelected();
        assertArrayEquals(new int[] {10, 0}, chosen);

        // A fresh dialog, so the second case does not start from the first one's clamped state.
        dialog = RangedTimePickerDialog.newInstance(8, 0, 360, 600, 15, true,
                (view, hour, minute) -> { chosen[0] = hour; chosen[1] = minute; });
        dialog.show(activity.getSupportFragmentManager(), "meal_time");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.onTimeChanged(dialog.mTimePicker, 8, 3);
        dialog.onTimeSelected();
        // The expected 8:45 matches a minute argument of 3 read as the fourth 15-minute slot, 3 ×
        // 15 = 45.
        assertArrayEquals(new int[] {8, 45}, chosen);
    }
}
