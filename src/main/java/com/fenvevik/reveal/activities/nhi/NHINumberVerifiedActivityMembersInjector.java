package com.fenvevik.reveal.activities.nhi;

import preferences.BooleanPreference;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Assigns the activity fields directly, so they must stay non-private. The compiler only checks
 * types, so matching each preference to its field is up to the caller.
 */
public final class NHINumberVerifiedActivityMembersInjector implements MembersInjector<NHINumberVerifiedActivity> {
    public static void injectNhiFlowTrigger(NHINumberVerifiedActivity instance, BooleanPreference nhiFlowTrigger) {
        instance.nhiFlowTrigger = nhiFlowTrigger;
    }

    public static void injectViewModelFactory(NHINumberVerifiedActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
