package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Assigns viewModelFactory directly; needs package access to the field.
 */
public final class FragmentFieldInjector implements MembersInjector<InsulinGraphFragment> {
    public static void injectField(InsulinGraphFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
