/*
 * Fills the viewModelFactory field of an NHIMoreInfoNeededActivity. injectMembers takes one
 * ViewModelFactory from the provider per call and passes it to the static setter, which writes the
 * field directly, so that field has to stay non-private and in this package.
 */
package com.fenvevik.reveal.activities.nhi;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class NHIMoreInfoNeededActivityMembersInjector implements MembersInjector<NHIMoreInfoNeededActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public NHIMoreInfoNeededActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(NHIMoreInfoNeededActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(NHIMoreInfoNeededActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
