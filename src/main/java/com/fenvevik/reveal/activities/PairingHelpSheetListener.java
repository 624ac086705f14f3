/*
 * Handles the buttons of the pairing help sheet on the summary screen, depending on the prompt the
 * sheet was built for. For the Bluetooth prompt, the primary button opens the system Bluetooth
 * settings and the link button records a cancel. For any other prompt, the primary button retries
 * a default sync. The primary and link buttons both dismiss the summary sheet, and cancel does
 * nothing.
 */
package com.fenvevik.reveal.activities;

import android.content.Intent;

import app.analytics.events.MeterSyncingEvent;
import app.content.DialogPrompt;

import com.fenvevik.reveal.fragments.PairingHelpBottomSheetFragment;

class PairingHelpSheetListener implements PairingHelpBottomSheetFragment.PairingDialogClickListener {
    final SyncBaseActivity parentActivity;
    final DialogPrompt promptType;

    PairingHelpSheetListener(SyncBaseActivity syncBaseActivity, DialogPrompt dialogPrompt) {
        this.parentActivity = syncBaseActivity;
        this.promptType = dialogPrompt;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onPrimaryClick() {
        if (this.promptType == DialogPrompt.DIALOG_TURN_ON_BLUETOOTH) {
            // No sync starts here: when the user comes back from the settings screen, the
            // launcher's result callback starts a default sync with true.
            SyncBaseActivity.getBluetoothLauncher(this.parentActivity).launch(new Intent().setAction("android.settings.BLUETOOTH_SETTINGS"));
            this.parentActivity.analyticsTracker.trackAnalyticEvent(MeterSyncingEvent.MeterSyncBleOverlayRedirect.INSTANCE);
        } else {
            this.parentActivity.beginSyncWithDefaults(false);
        }
        // Dismissing with state loss allowed avoids an exception when the activity has already
        // saved its state.
        SyncBaseActivity.getSummaryHelpSheet(this.parentActivity).dismissAllowingStateLoss();
    }

    @Override
    public void onLinkClick() {
        if (this.promptType == DialogPrompt.DIALOG_TURN_ON_BLUETOOTH) {
            this.parentActivity.analyticsTracker.trackAnalyticEvent(MeterSyncingEvent.MeterSyncBleOverlayCancel.INSTANCE);
            this.parentActivity.syncCompletionLogger.onBluetoothNotEnabled();
        }
        SyncBaseActivity.getSummaryHelpSheet(this.parentActivity).dismissAllowingStateLoss();
        // The link path ends the flow: the summary screen notifies its sync callback and other
        // screens refresh patient data.
        this.parentActivity.finishSyncFlow();
    }
}
