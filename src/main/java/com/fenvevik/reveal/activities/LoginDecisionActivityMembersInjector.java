package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.SensitiveStringInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

/**
 * Dagger members injector for LoginDecisionActivity. Provider names differ from the fields they
 * fill: viewModelFactory and sensitiveStringInterface.
 */
public final class LoginDecisionActivityMembersInjector implements MembersInjector<LoginDecisionActivity> {
    private final Provider<ViewModelFactory> authServiceProvider;
    private final Provider<SensitiveStringInterface> loginRouterProvider;

    public LoginDecisionActivityMembersInjector(Provider<ViewModelFactory> authServiceProvider2, Provider<SensitiveStringInterface> loginRouterProvider2) {
        this.authServiceProvider = authServiceProvider2;
        this.loginRouterProvider = loginRouterProvider2;
    }

    @Override
    public void injectMembers(LoginDecisionActivity instance) {
        // Both fields are set from fresh get() calls on each injection.
        injectAuthService(instance, this.authServiceProvider.get());
        injectLoginRouter(instance, this.loginRouterProvider.get());
    }

    public static void injectAuthService(LoginDecisionActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLoginRouter(LoginDecisionActivity instance, SensitiveStringInterface sensitiveStringInterface) {
        instance.sensitiveStringInterface = sensitiveStringInterface;
    }
}
