/*
 * Dagger members injector for LoginDecisionActivity. Each injectMembers call takes one value from
 * each of its two providers and writes the ViewModelFactory into mViewModelFactory and the
 * SymbolResources into sensitiveStringInterface, in that order. The static methods set one field
 * each, for callers that already hold a value.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.SymbolResources;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class LoginDecisionActivityMembersInjector implements MembersInjector<LoginDecisionActivity> {
    private final Provider<ViewModelFactory> authServiceProvider;
    private final Provider<SymbolResources> loginRouterProvider;

    public LoginDecisionActivityMembersInjector(Provider<ViewModelFactory> authServiceProvider2, Provider<SymbolResources> loginRouterProvider2) {
        this.authServiceProvider = authServiceProvider2;
        this.loginRouterProvider = loginRouterProvider2;
    }

    @Override
    public void injectMembers(LoginDecisionActivity instance) {
        injectAuthService(instance, this.authServiceProvider.get());
        injectLoginRouter(instance, this.loginRouterProvider.get());
    }

    /**
     * Only assigns the field; the value is not checked.
     */
    public static void injectAuthService(LoginDecisionActivity instance, ViewModelFactory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }

    public static void injectLoginRouter(LoginDecisionActivity instance, SymbolResources sensitiveStringInterface) {
        instance.sensitiveStringInterface = sensitiveStringInterface;
    }
}
