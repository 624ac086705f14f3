/*
 * Supplies InsulinCalculationFragment with its ViewModelFactory: injectMembers takes one value
 * from the provider and hands it to injectValue, which writes mViewModelFactory.
 */
package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

/**
 * Injects the view-model factory into InsulinCalculationFragment.
 */
public final class InsulinCalculationFragmentMembersInjector implements MembersInjector<InsulinCalculationFragment> {
    private final Provider<ViewModelFactory> ViewModelFactoryProvider;

    public InsulinCalculationFragmentMembersInjector(Provider<ViewModelFactory> ViewModelFactoryProvider) {
        this.ViewModelFactoryProvider = ViewModelFactoryProvider;
    }

    @Override
    public void injectMembers(InsulinCalculationFragment instance) {
        injectValue(instance, ViewModelFactoryProvider.get());
    }

    /**
     * Usable without an injector instance; mViewModelFactory must stay visible to this package for
     * the assignment to compile.
     */
    public static void injectValue(InsulinCalculationFragment instance, ViewModelFactory ViewModelFactory) {
        instance.mViewModelFactory = ViewModelFactory;
    }
}
