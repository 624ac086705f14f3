package com.fenvevik.reveal.views;

import preferences.IntPreference;

import dagger.MembersInjector;

/**
 * Dagger injector, so insulinSettings must stay accessible to this package.
 */
public final class TipViewMembersInjector implements MembersInjector<InsulinEventView> {
    public static void injectInsulinSettings(InsulinEventView insulinEventView, IntPreference insulinSettings) {
        insulinEventView.insulinSettings = insulinSettings;
    }
}
