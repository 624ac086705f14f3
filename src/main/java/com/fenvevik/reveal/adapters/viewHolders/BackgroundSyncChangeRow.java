/*
 * Settings row with a switch for background sync. The switch starts from the stored boolean
 * preference, and each change writes the new value back and records an analytics event labelled on
 * or off.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import app.analytics.events.AnalyticsTracker;
import preferences.BooleanPreference;

public final class BackgroundSyncChangeRow extends BaseDeviceViewHolder {

    SwitchCompat mBackgroundSyncChangePrompt;


    private final BooleanPreference syncPreferences;
    private final AnalyticsTracker analyticsTracker;

    public BackgroundSyncChangeRow(View itemView, BooleanPreference syncPreferences, AnalyticsTracker analyticsTracker) {
        super(itemView);

        this.syncPreferences = syncPreferences;
        this.analyticsTracker = analyticsTracker;

        // Reads the preference once at construction, so the switch shows the stored value before
        // any user change.
        mBackgroundSyncChangePrompt.setChecked(this.syncPreferences.get());
    }


    /**
     * Called by the switch's checked-change listener; the button argument is unused and only the
     * new checked state matters.
     */
    protected void toggleBackgroundSync(CompoundButton button, boolean checked) {
        syncPreferences.set(checked);
        analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_USER_PREFERENCE_CHANGE, AnalyticsAction.ACTION_BACKGROUND_SYNC,
            checked ? UiLabel.LABEL_ON : UiLabel.LABEL_OFF);
    }

}
