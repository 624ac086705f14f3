/*
 * Sets BolusTutorialFragment's single injected field, mGlobalSettingsService, through a static
 * setter, since injectMembers assigns nothing.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;

import dagger.MembersInjector;

public final class BolusTutorialFragmentInjector implements MembersInjector<BolusTutorialFragment> {
    @Override
    public void injectMembers(BolusTutorialFragment bolusTutorialFragment) {
        // Fields are injected by the component through the static methods.
    }

    public static void injectSettingsService(BolusTutorialFragment bolusTutorialFragment, GlucoseUnitFormatter globalSettingsService) {
        bolusTutorialFragment.mGlobalSettingsService = globalSettingsService;
    }
}
