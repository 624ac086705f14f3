package com.fenvevik.reveal.activities.nhi;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * Sets the activity field directly, so mViewModelFactory must stay non-private.
 */
public final class CitySearchActivityMembersInjector implements MembersInjector<CitySearchActivity> {
    public static void injectMViewModelFactory(CitySearchActivity instance, ViewModelFactory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }
}
