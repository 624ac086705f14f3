/*
 * Button callbacks for the two-button update dialog. Each button records a dismissal and tracks
 * which button was pressed, using the resource ID given when the dialog was built. Only the
 * positive button also opens the app's store listing.
 */
package com.fenvevik.reveal.activities;

import app.model.UpdateType;

import com.fenvevik.reveal.utils.DialogUtils;

class SyncUpdateDialogListener extends DialogUtils.ButtonCallbacks {
    final UpdateType updateType;
    final int positiveButton;
    final int negativeButton;
    final SyncBaseActivity parentActivity;

    /**
     * Keeps both button resource IDs so the tracking call can tell which one was pressed.
     */
    SyncUpdateDialogListener(SyncBaseActivity syncBaseActivity, UpdateType appUpdateType, int i, int i2) {
        super();
        this.parentActivity = syncBaseActivity;
        this.updateType = appUpdateType;
        this.positiveButton = i;
        this.negativeButton = i2;
    }

    @Override
    public void onNegative() {
        super.onNegative();
        this.parentActivity.syncManager.recordDismissal(this.updateType);
        this.parentActivity.syncManager.trackPopupButton(this.updateType, this.negativeButton);
    }

    @Override
    public void onPositive() {
        super.onPositive();
        this.parentActivity.syncManager.recordDismissal(this.updateType);
        this.parentActivity.syncManager.trackPopupButton(this.updateType, this.positiveButton);
        SyncBaseActivity.launchStoreUpdate(this.parentActivity);
    }
}
