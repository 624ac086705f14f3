package com.fenvevik.reveal.settings.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.databinding.SettingsScreenBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App settings: a steps goal typed into its field is saved with the user's goal settings. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsFragmentTest {

    @Test
    public void typedStepsGoalIsSaved() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettingsFragment fragment = new AppSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("SHOW_GOAL_SETTING", true);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsScreenBinding binding = DataBindingUtil.getBinding(fragment.requireView());

        binding.fourthInput.setText("8000");
        binding.fourthInput.getOnFocusChangeListener().onFocusChange(binding.fourthInput, false);
        shadowOf(Looper.getMainLooper()).idle();

        int[] steps = {0};
        fragment.settingsManager.loadSettingsAsync().done(settings -> steps[0] = settings.getStepGoal());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8000, steps[0]);
    }
}
