package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import android.content.Intent;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
