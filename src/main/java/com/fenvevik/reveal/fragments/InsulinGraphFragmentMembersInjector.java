/*
 * Supplies InsulinGraphFragment with a ViewModelFactory, taken fresh from the provider on each
 * injectMembers call and stored in mViewModelFactory.
 */
package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

/**
 * Assigns viewModelFactory directly; needs package access to the field.
 */
public final class InsulinGraphFragmentMembersInjector implements MembersInjector<InsulinGraphFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public InsulinGraphFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(InsulinGraphFragment instance) {
        injectField(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static, so a caller can set the factory on a fragment without building an injector; a later
     * call replaces any factory already stored.
     */
    public static void injectField(InsulinGraphFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.mViewModelFactory = viewModelFactory;
    }
}
