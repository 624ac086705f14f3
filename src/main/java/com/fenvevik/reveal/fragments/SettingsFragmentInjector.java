package com.fenvevik.reveal.fragments;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;

import dagger.MembersInjector;

/**
 * Static setters used by Dagger to fill the fragment's package-private fields. Each value lands in
 * the field assigned, whatever the parameter is called.
 */
public final class SettingsFragmentInjector implements MembersInjector<ChatIntroFragment> {
    public static void injectStorage(ChatIntroFragment instance, BooleanPreference storage) {
        instance.chatIntroVisiblePref = storage;
    }

    public static void injectSessionService(ChatIntroFragment instance, RemoteConfigService sessionService) {
        instance.globalSettingsStrings = sessionService;
    }

    public static void injectProfileService(ChatIntroFragment instance, SymbolResources profileService) {
        instance.sensitiveStringInterface = profileService;
    }
}
