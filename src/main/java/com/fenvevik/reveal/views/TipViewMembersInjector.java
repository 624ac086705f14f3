/*
 * Static helper that assigns an IntPreference to an InsulinEventView's insulinSettings field.
 */
package com.fenvevik.reveal.views;

import preferences.IntPreference;

public final class TipViewMembersInjector {
    public static void injectInsulinSettings(InsulinEventView insulinEventView, IntPreference insulinSettings) {
        insulinEventView.insulinSettings = insulinSettings;
    }
}
