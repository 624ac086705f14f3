/*
 * Drives the app settings fragment inside a bare Robolectric activity and checks what reaches
 * storage. Each test adds the fragment with commitNow, so its view exists at once. It then uses
 * settle to wait for promises whose work runs off the main thread and reports back on the main
 * looper. Values are read back through a fresh load rather than from the widgets. The calculator
 * test also waits in bounded loops for the switch to reflect what was stored.
 */
package com.fenvevik.reveal.settings.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.content.SyncMode;
import app.databinding.SettingsScreenBinding;

import com.fenvevik.reveal.entities.BolusSettings;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.jdeferred.Promise;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * App settings: a steps goal typed into its field is saved with the user's goal settings; turning
 * the bolus calculator off keeps the configuration but no longer active.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsFragmentTest {

    @Test
    public void typedStepsGoalIsSaved() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettingsFragment fragment = new AppSettingsFragment();
        Bundle args = new Bundle();
        // Only this test sets the goal-setting flag, and it is also the only one that types into
        // the fourth input.
        args.putBoolean("SHOW_GOAL_SETTING", true);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for the initial load, so the typed value replaces fields that were already filled
        // from stored settings.
        settle(fragment.settingsManager.loadSettingsAsync());
        SettingsScreenBinding binding = DataBindingUtil.getBinding(fragment.requireView());

        binding.fourthInput.setText("8000");
        // setText alone does not save here. The test calls the field's own focus listener with
        // hasFocus false, then idles the main looper so the posted work runs.
        binding.fourthInput.getOnFocusChangeListener().onFocusChange(binding.fourthInput, false);
        shadowOf(Looper.getMainLooper()).idle();

        // A one-element array, so the lambda can write the loaded goal. It stays 0 if the done
        // callback never runs, which fails the assert.
        int[] steps = {0};
        settle(fragment.settingsManager.loadSettingsAsync().done(settings -> steps[0] = settings.getStepGoal()));
        assertEquals(8000, steps[0]);
    }

    @Test
    public void turningTheCalculatorOffDeactivatesTheConfiguration() throws Exception {
        HcpConfigurationService configurations = PortalTestSupport.provided(HcpConfigurationService.class);
        BolusSettings active = new BolusSettings();
        active.setId("hcp-1");
        active.setActive(true);
        // Stores an active configuration with a known id first, so the fragment has one to show
        // and the switch should start checked.
        settle(configurations.saveConfigurationAsync(active));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettingsFragment fragment = new AppSettingsFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SettingsScreenBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        // The switch reflects the stored configuration only after the fragment's own load has
        // finished. The test therefore keeps settling loads, at most 500 times, until the switch
        // turns checked.
        for (int i = 0; i < 500 && !binding.switchOne.isChecked(); i++) {
            settle(configurations.loadConfigurationAsync(0L, true));
        }

        binding.switchOne.performClick();
        assertTrue(binding.switchOne.isChecked()); // until the user confirms
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the dialog is confirmed, the switch clears only once the change has been stored
        // and reported back, so the same bounded wait runs until it is unchecked.
        for (int i = 0; i < 500 && binding.switchOne.isChecked(); i++) {
            settle(configurations.loadConfigurationAsync(0L, true));
        }
        assertFalse(binding.switchOne.isChecked());
        BolusSettings[] stored = new BolusSettings[1];
        settle(configurations.loadConfigurationAsync(0L, true).done(settings -> stored[0] = settings));
        // The stored record still has its id, so it was updated rather than removed; only its
        // active flag is expected to change.
        assertEquals("hcp-1", stored[0].getId());
        assertFalse(stored[0].getActive());
    }

    @Test
    public void aTipsChoiceIsSavedAndShownAgain() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettingsFragment fragment = new AppSettingsFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(fragment.settingsManager.loadSettingsAsync());
        SettingsScreenBinding binding = DataBindingUtil.getBinding(fragment.requireView());

        binding.radioTwenty.performClick(); // pattern tips: "Both"
        shadowOf(Looper.getMainLooper()).idle();
        SyncMode[] saved = {null};
        // The pattern tips choice is stored as a SyncMode, and the Both button is expected to map
        // to BOTH_ON.
        settle(fragment.settingsManager.loadSettingsAsync().done(settings -> saved[0] = settings.getPatternTipsOn()));
        assertEquals(SyncMode.BOTH_ON, saved[0]);

        // Pausing and resuming makes the screen check the saved choice again. Settling that load
        // before the assert ensures the checked button comes from storage.
        fragment.onPause();
        fragment.onResume(); // the screen shown again checks the saved choice
        settle(fragment.settingsManager.loadSettingsAsync());
        assertEquals(binding.radioTwenty.getId(), binding.groupSeven.getCheckedRadioButtonId());
    }

    /** The settings load on a background executor and report back on the main looper. */
    private static void settle(Promise<?, ?, ?> load) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. Each round idles the main looper, so
        // callbacks posted there can run and resolve the promise.
        for (int i = 0; i < 500 && load.isPending(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the loop, so work posted while the promise resolved has run before
        // the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
