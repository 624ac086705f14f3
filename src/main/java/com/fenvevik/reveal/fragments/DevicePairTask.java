/*
 * Registers a meter that has just paired, then updates settings that depend on it, using the
 * injected fields of the MeterPairingFragment it holds. The fragment builds it in onDeviceReady
 * and runs it with runOnUiThread. When the repository's registration promise completes,
 * handlePairResult turns on reflect and guardian settings for reflect meters, may open reminder
 * settings, and refreshes the onboarding tracker.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.reveal.activities.SyncBaseActivity;
import com.fenvevik.reveal.utils.DeviceTimestamp;

import java.util.Collection;

/**
 * Register the current device that is going through the pairing Wizard.
 */
class DevicePairTask implements Runnable {
    final MeterPairingFragment fragment;
    final OneTouchDevice device;

    DevicePairTask(MeterPairingFragment fragment, OneTouchDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        fragment.deviceRepository
                .registerDevice(device, 0)
                .done(t -> handlePairResult(device, t));
    }

    private void handlePairResult(OneTouchDevice device, Boolean flag) {
        if (device.getType().isReflectMeter()) {
            fragment.reflectSettings.set(true);
            fragment.userSettings.setGuardian(true);
        }
        final Collection<DeviceTimestamp> paired = fragment.deviceRepository.getAllDevices();
        // The reminder screen opens only when the repository holds exactly one device, for example
        // the meter just registered. A second pairing gives a size of 2 and skips it, as does a
        // host activity that is not a SyncBaseActivity.
        if (paired.size() == 1
                && (fragment.getActivity() instanceof SyncBaseActivity)) {

            ((SyncBaseActivity) fragment.getActivity()).showReminderSettings();
        }
        // This runs for every meter type, after the settings above have changed.
        fragment.onboardingTracker.refreshAll();
    }
}
