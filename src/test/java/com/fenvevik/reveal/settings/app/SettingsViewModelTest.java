/*
 * Exercises the settings view model's goal validation without a fragment. The listener records
 * each field's invalid flag in a map and keeps the settings object passed to onSettingsLoaded.
 * Text changes only mark fields valid or invalid. A focus loss on the steps field then saves, and
 * only the goal that passed changes the shared settings object. Clearing a field afterwards shows
 * how an empty goal is stored.
 */
package com.fenvevik.reveal.settings.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.content.FieldType;
import app.content.SummaryFrequency;
import app.model.UserSettings;

import com.fenvevik.reveal.R;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App settings' goal fields: each value is checked against its range, and only valid ones are kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelTest {

    @Test
    public void onlyGoalsInsideTheirRangesAreStored() {
        Context context = ApplicationProvider.getApplicationContext();
        UserSettings settings = new UserSettings();
        // The activity goal's range depends on this frequency, which is why a 1500-minute goal is
        // rejected below.
        settings.setActivityFrequency(SummaryFrequency.DAILY);
        settings.setTestGoal(3);
        settings.setCarbGoal(4);
        settings.setStepGoal(5000);
        settings.setActivityGoal(30);
        // An EnumMap keyed by field type; a field never reported stays absent and reads back as
        // null.
        Map<FieldType, Boolean> invalid = new EnumMap<>(FieldType.class);
        UserSettings[] saved = new UserSettings[1];
        SettingsViewModel viewModel = new SettingsViewModel(context, new SettingsListener() {
            @Override
            public void onSettingsLoaded(UserSettings loaded) {
                saved[0] = loaded;
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onTrackerToggled(FieldType fieldType, boolean isInvalid) {
                invalid.put(fieldType, isInvalid);
            }
        }, settings);
        // bind gets the same object given to the constructor. The assertSame below shows that the
        // settings handed back are this instance, edited in place.
        viewModel.bind(settings);

        // Arguments follow the TextWatcher order (text, start, before, count), with count equal to
        // the new text's length.
        viewModel.onBgTextChanged("9", 0, 0, 1);
        viewModel.onCarbsTextChanged("10", 0, 0, 2);
        viewModel.onStepsTextChanged("100000", 0, 0, 6);
        // A day has 1440 minutes, so 1500 is too much for a daily activity goal.
        viewModel.onActivityTextChanged("1500", 0, 0, 4);
        assertEquals(Boolean.TRUE, invalid.get(FieldType.BG_TESTS));
        // Carbs at 10 is the only value the listener marks valid, so it is the only goal expected
        // to change on save.
        assertEquals(Boolean.FALSE, invalid.get(FieldType.CARBS));
        assertEquals(Boolean.TRUE, invalid.get(FieldType.STEPS));
        assertEquals(Boolean.TRUE, invalid.get(FieldType.ACTIVITY));

        EditText steps = new EditText(context);
        steps.setId(R.id.settingFocusSteps);
        // A focus loss on a view carrying the steps field's id triggers the save that the
        // assertions below inspect.
        viewModel.onFocusChanged(steps, false);

        assertSame(settings, saved[0]);
        assertEquals(10, settings.getCarbGoal());
        assertEquals(3, settings.getTestGoal());
        // Steps, tests and activity keep their starting values because their new text was invalid.
        assertEquals(5000, settings.getStepGoal());
        assertEquals(30, settings.getActivityGoal());

        // Cleared fields are valid and store "no goal".
        viewModel.onStepsTextChanged("", 0, 6, 0);
        // A second focus loss saves again, and the cleared steps field is stored as -1.
        viewModel.onFocusChanged(steps, false);
        assertEquals(-1, settings.getStepGoal());
    }
}
