package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;

import dagger.MembersInjector;

/**
 * Sets the injected unit formatter field on BolusTutorialContentFragment.
 */
public final class BolusTutorialContentFragmentMembersInjector implements MembersInjector<BolusTutorialContentFragment> {
    public static void injectGlobalSettings(BolusTutorialContentFragment instance,
            GlucoseUnitFormatter globalSettings) {
        instance.globalSettingsService = globalSettings;
    }
}
