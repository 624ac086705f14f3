/*
 * Dagger members injector for AddFoodActivity: each injectMembers call takes one value from the
 * stored provider and writes it into the activity's mViewModelFactory field.
 */
package com.fenvevik.reveal.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class AddFoodActivityMembersInjector implements MembersInjector<AddFoodActivity> {
    private final Provider<ViewModelFactory> authServiceProvider;

    public AddFoodActivityMembersInjector(Provider<ViewModelFactory> authServiceProvider2) {
        this.authServiceProvider = authServiceProvider2;
    }

    @Override
    public void injectMembers(AddFoodActivity instance) {
        injectAuthService(instance, this.authServiceProvider.get());
    }

    /**
     * Static so callers can set the field directly with a value they already hold, without going
     * through a provider.
     */
    public static void injectAuthService(AddFoodActivity instance, ViewModelFactory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }
}
