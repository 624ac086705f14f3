package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Injects the view-model factory into InsulinCalculationFragment.
 */
public final class ValueFragmentMembersInjector implements MembersInjector<InsulinCalculationFragment> {
    public static void injectValue(InsulinCalculationFragment instance, ViewModelFactory ViewModelFactory) {
        instance.viewModelFactory = ViewModelFactory;
    }
}
