/*
 * Fills two fields of an NHINumberVerifiedActivity, a BooleanPreference and a ViewModelFactory.
 * injectMembers reads each provider once per call and passes the values to the static setters in a
 * fixed order, the preference first.
 */
package com.fenvevik.reveal.activities.nhi;

import preferences.BooleanPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class NHINumberVerifiedActivityMembersInjector implements MembersInjector<NHINumberVerifiedActivity> {
    private final Provider<BooleanPreference> nhiFlowTriggerProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public NHINumberVerifiedActivityMembersInjector(Provider<BooleanPreference> nhiFlowTriggerProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.nhiFlowTriggerProvider = nhiFlowTriggerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(NHINumberVerifiedActivity instance) {
        injectNhiFlowTrigger(instance, nhiFlowTriggerProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectNhiFlowTrigger(NHINumberVerifiedActivity instance, BooleanPreference nhiFlowTrigger) {
        // The setter name and the field it writes differ: injectNhiFlowTrigger stores into
        // mNhiFlowTriggered, so renaming either side means keeping the two matched.
        instance.mNhiFlowTriggered = nhiFlowTrigger;
    }

    public static void injectViewModelFactory(NHINumberVerifiedActivity instance, ViewModelFactory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }
}
