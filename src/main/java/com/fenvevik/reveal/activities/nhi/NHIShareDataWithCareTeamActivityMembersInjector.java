/*
 * Fills four fields of an NHIShareDataWithCareTeamActivity: one ViewModelFactory and three
 * BooleanPreference values. The constructor takes the four providers in a fixed order, and
 * injectMembers calls get on each once and hands the result to the matching static setter.
 */
package com.fenvevik.reveal.activities.nhi;

import preferences.BooleanPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class NHIShareDataWithCareTeamActivityMembersInjector implements MembersInjector<NHIShareDataWithCareTeamActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<BooleanPreference> showSkipPopupPrefProvider;
    private final Provider<BooleanPreference> nhiFlowTriggeredPrefProvider;
    private final Provider<BooleanPreference> nhiSharedPrefProvider;

    /**
     * The three BooleanPreference providers share a type, so the compiler cannot catch them passed
     * in the wrong order; position alone decides which preference lands in which field.
     */
    public NHIShareDataWithCareTeamActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
            Provider<BooleanPreference> showSkipPopupPrefProvider,
            Provider<BooleanPreference> nhiFlowTriggeredPrefProvider,
            Provider<BooleanPreference> nhiSharedPrefProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.showSkipPopupPrefProvider = showSkipPopupPrefProvider;
        this.nhiFlowTriggeredPrefProvider = nhiFlowTriggeredPrefProvider;
        this.nhiSharedPrefProvider = nhiSharedPrefProvider;
    }

    @Override
    public void injectMembers(NHIShareDataWithCareTeamActivity instance) {
        // The fields are set one after another with no check between them, so a provider that
        // throws leaves the earlier fields set and the later ones untouched.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectShowSkipPopupPref(instance, showSkipPopupPrefProvider.get());
        injectNhiFlowTriggeredPref(instance, nhiFlowTriggeredPrefProvider.get());
        injectNhiSharedPref(instance, nhiSharedPrefProvider.get());
    }

    public static void injectViewModelFactory(NHIShareDataWithCareTeamActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Each static setter only writes its own field, so a single preference can be set without
     * supplying the others.
     */
    public static void injectShowSkipPopupPref(NHIShareDataWithCareTeamActivity instance, BooleanPreference showSkipPopupPref) {
        instance.showSkipPopupPref = showSkipPopupPref;
    }

    public static void injectNhiFlowTriggeredPref(NHIShareDataWithCareTeamActivity instance, BooleanPreference nhiFlowTriggeredPref) {
        instance.nhiFlowTriggeredPref = nhiFlowTriggeredPref;
    }

    public static void injectNhiSharedPref(NHIShareDataWithCareTeamActivity instance, BooleanPreference nhiSharedPref) {
        instance.nhiSharedPref = nhiSharedPref;
    }
}
