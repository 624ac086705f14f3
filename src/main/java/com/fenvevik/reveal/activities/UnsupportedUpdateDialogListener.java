/*
 * Button callback for the single-button update dialog. Pressing it records a dismissal and tracks
 * the press. It then opens the store listing for every update type except
 * UPDATE_NOT_SUPPORTED_NON_MANDATORY.
 */
package com.fenvevik.reveal.activities;

import app.model.UpdateType;

import com.fenvevik.reveal.utils.DialogUtils;

class UnsupportedUpdateDialogListener extends DialogUtils.ButtonCallbacks {
    final UpdateType updateType;
    final int positiveButton;
    final SyncBaseActivity parentActivity;

    UnsupportedUpdateDialogListener(SyncBaseActivity syncBaseActivity, UpdateType appUpdateType, int i) {
        super();
        this.parentActivity = syncBaseActivity;
        this.updateType = appUpdateType;
        this.positiveButton = i;
    }

    @Override
    public void onPositive() {
        super.onPositive();
        this.parentActivity.syncManager.recordDismissal(this.updateType);
        this.parentActivity.syncManager.trackPopupButton(this.updateType, this.positiveButton);
        // A non-mandatory unsupported notice is only acknowledged, while the other types still
        // lead to the store.
        if (this.updateType != UpdateType.UPDATE_NOT_SUPPORTED_NON_MANDATORY) {
            SyncBaseActivity.launchStoreUpdate(this.parentActivity);
        }
    }
}
