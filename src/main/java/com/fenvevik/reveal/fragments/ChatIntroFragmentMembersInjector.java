/*
 * Fills three fields of a ChatIntroFragment from Dagger providers. injectMembers calls get() on
 * each provider in turn and hands the result to a static setter that assigns the field directly.
 * The values go to mChatIntroVisiblePref, globalSettingsStrings and sensitiveStringInterface.
 */
package com.fenvevik.reveal.fragments;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters used by Dagger to fill the fragment's package-private fields. Each value lands in
 * the field assigned, whatever the parameter is called.
 */
public final class ChatIntroFragmentMembersInjector implements MembersInjector<ChatIntroFragment> {
    private final Provider<BooleanPreference> storageProvider;
    private final Provider<RemoteConfigService> sessionServiceProvider;
    private final Provider<SymbolResources> profileServiceProvider;

    public ChatIntroFragmentMembersInjector(Provider<BooleanPreference> storageProvider,
            Provider<RemoteConfigService> sessionServiceProvider,
            Provider<SymbolResources> profileServiceProvider) {
        this.storageProvider = storageProvider;
        this.sessionServiceProvider = sessionServiceProvider;
        this.profileServiceProvider = profileServiceProvider;
    }

    @Override
    public void injectMembers(ChatIntroFragment instance) {
        // The order doesn't change the result, since each setter writes a separate field; a
        // provider that throws leaves the later fields unset.
        injectStorage(instance, storageProvider.get());
        injectSessionService(instance, sessionServiceProvider.get());
        injectProfileService(instance, profileServiceProvider.get());
    }

    public static void injectStorage(ChatIntroFragment instance, BooleanPreference storage) {
        instance.mChatIntroVisiblePref = storage;
    }

    /**
     * The RemoteConfigService arrives as sessionService but is stored as globalSettingsStrings.
     */
    public static void injectSessionService(ChatIntroFragment instance, RemoteConfigService sessionService) {
        instance.globalSettingsStrings = sessionService;
    }

    public static void injectProfileService(ChatIntroFragment instance, SymbolResources profileService) {
        instance.sensitiveStringInterface = profileService;
    }
}
