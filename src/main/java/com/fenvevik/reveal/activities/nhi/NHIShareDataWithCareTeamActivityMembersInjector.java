package com.fenvevik.reveal.activities.nhi;

import preferences.BooleanPreference;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Writes each dependency straight into the activity's fields, so those fields must stay
 * non-private. Three setters take a BooleanPreference, so a swapped argument still compiles but
 * fills the wrong field.
 */
public final class NHIShareDataWithCareTeamActivityMembersInjector implements MembersInjector<NHIShareDataWithCareTeamActivity> {
    public static void injectViewModelFactory(NHIShareDataWithCareTeamActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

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
