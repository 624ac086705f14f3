package com.fenvevik.reveal.activities;

/**
 * Base of most of the app's screens. Sync, session, dialogs, analytics and injection come from
 * SyncBaseActivity (its Dagger injector, BaseActivityMembersInjector, is typed on it).
 */
public abstract class BaseActivity extends SyncBaseActivity {

    /**
     * Called by the meter search when the meter just saved is the only paired one; the same hook
     * as DevicePairTask's.
     */
    public void onFirstMeterPaired() {
        showReminderSettings();
    }
}
