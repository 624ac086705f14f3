/*
 * Sets the view-model factory field of a CitySearchActivity through Dagger's MembersInjector
 * contract: injectMembers asks the provider for a value on each call and passes it to the static
 * setter, which other code can also call directly.
 */
package com.fenvevik.reveal.activities.nhi;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class CitySearchActivityMembersInjector implements MembersInjector<CitySearchActivity> {
    private final Provider<ViewModelFactory> mViewModelFactoryProvider;

    public CitySearchActivityMembersInjector(Provider<ViewModelFactory> mViewModelFactoryProvider) {
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    @Override
    public void injectMembers(CitySearchActivity instance) {
        injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    }

    public static void injectMViewModelFactory(CitySearchActivity instance, ViewModelFactory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }
}
