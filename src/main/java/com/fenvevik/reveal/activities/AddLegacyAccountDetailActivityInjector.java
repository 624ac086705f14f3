/*
 * Dagger members injector for AddLegacyAccountDetailActivity. It keeps the three providers it is
 * built with, and each injectMembers call takes one instance from each provider and writes it into
 * the activity.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.InputFieldErrorHelper;
import com.fenvevik.reveal.services.SymbolResources;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

/**
 * injectMembers sets the three fields from its providers; the static methods each assign exactly
 * one field.
 */
public final class AddLegacyAccountDetailActivityInjector implements MembersInjector<AddLegacyAccountDetailActivity> {
    private final Provider<InputFieldErrorHelper> serviceProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<SymbolResources> sensitiveStringInterfaceProvider;

    public AddLegacyAccountDetailActivityInjector(Provider<InputFieldErrorHelper> serviceProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider,
            Provider<SymbolResources> sensitiveStringInterfaceProvider) {
        // None of the providers is checked here, so a null provider fails with a
        // NullPointerException only when injectMembers calls get on it.
        this.serviceProvider = serviceProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.sensitiveStringInterfaceProvider = sensitiveStringInterfaceProvider;
    }

    @Override
    public void injectMembers(AddLegacyAccountDetailActivity instance) {
        injectService(instance, serviceProvider.get());
        // Despite its name, injectAccountManager writes the view model factory into
        // mViewModelFactory.
        injectAccountManager(instance, viewModelFactoryProvider.get());
        // Despite its name, injectDeviceManager writes the SymbolResources instance into
        // sensitiveStringInterface.
        injectDeviceManager(instance, sensitiveStringInterfaceProvider.get());
    }

    public static void injectService(AddLegacyAccountDetailActivity instance, InputFieldErrorHelper service) {
        instance.mCustomFieldValidationService = service;
    }

    public static void injectAccountManager(AddLegacyAccountDetailActivity instance, ViewModelFactory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }

    public static void injectDeviceManager(AddLegacyAccountDetailActivity instance, SymbolResources sensitiveStringInterface) {
        instance.sensitiveStringInterface = sensitiveStringInterface;
    }
}
