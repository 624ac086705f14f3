package com.fenvevik.reveal.activities.nhi;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Sets the activity field directly, so viewModelFactory must stay non-private.
 */
public final class NHIMoreInfoNeededActivityMembersInjector implements MembersInjector<NHIMoreInfoNeededActivity> {
    public static void injectViewModelFactory(NHIMoreInfoNeededActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
