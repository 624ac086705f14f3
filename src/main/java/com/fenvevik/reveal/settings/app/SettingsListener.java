/*
 * Receives callbacks from the settings view model: the updated settings, a refresh request, and
 * each goal field's invalid flag.
 */
package com.fenvevik.reveal.settings.app;

import app.content.FieldType;

import app.model.UserSettings;

public interface SettingsListener {
    void onSettingsLoaded(UserSettings settings);

    void onRefresh();

    void onTrackerToggled(FieldType fieldType, boolean isInvalid);
}
