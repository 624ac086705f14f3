/*
 * Dagger members injector that takes the GlucoseUnitFormatter from its provider and stores it in
 * the package-visible mGlobalSettingsService field of BolusTutorialContentFragment. injectMembers
 * fetches the value once per call, and the static method can set the field directly.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BolusTutorialContentFragmentMembersInjector implements MembersInjector<BolusTutorialContentFragment> {
    private final Provider<GlucoseUnitFormatter> globalSettingsProvider;

    public BolusTutorialContentFragmentMembersInjector(Provider<GlucoseUnitFormatter> globalSettingsProvider) {
        this.globalSettingsProvider = globalSettingsProvider;
    }

    @Override
    public void injectMembers(BolusTutorialContentFragment instance) {
        injectGlobalSettings(instance, globalSettingsProvider.get());
    }

    public static void injectGlobalSettings(BolusTutorialContentFragment instance,
            GlucoseUnitFormatter globalSettings) {
        instance.mGlobalSettingsService = globalSettings;
    }
}
