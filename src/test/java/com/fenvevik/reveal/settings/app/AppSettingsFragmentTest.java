package com.fenvevik.reveal.settings.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.databinding.SettingsScreenBinding;

import org.jdeferred.Promise;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App settings: a steps goal typed into its field is saved with the user's goal settings. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsFragmentTest {

    @Test
    public void typedStepsGoalIsSaved() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettingsFragment fragment = new AppSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("SHOW_GOAL_SETTING", true);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(fragment.settingsManager.loadSettingsAsync());
        SettingsScreenBinding binding = DataBindingUtil.getBinding(fragment.requireView());

        binding.fourthInput.setText("8000");
        binding.fourthInput.getOnFocusChangeListener().onFocusChange(binding.fourthInput, false);
        shadowOf(Looper.getMainLooper()).idle();

        int[] steps = {0};
        settle(fragment.settingsManager.loadSettingsAsync().done(settings -> steps[0] = settings.getStepGoal()));
        assertEquals(8000, steps[0]);
    }

    /** The settings load on a background executor and report back on the main looper. */
    private static void settle(Promise<?, ?, ?> load) throws InterruptedException {
        for (int i = 0; i < 500 && load.isPending(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
