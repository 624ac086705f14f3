package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.InputFieldErrorHelper;
import com.fenvevik.reveal.services.SymbolResources;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

/**
 * injectMembers passes null to all three setters, so it clears these fields. Real values arrive
 * only through direct calls to the static methods. Each method assigns exactly one field.
 */
public final class AddLegacyAccountDetailActivityInjector implements MembersInjector<AddLegacyAccountDetailActivity> {

    @Override
    public void injectMembers(AddLegacyAccountDetailActivity instance) {
        injectService(instance, null);
        injectAccountManager(instance, null);
        injectDeviceManager(instance, null);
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
