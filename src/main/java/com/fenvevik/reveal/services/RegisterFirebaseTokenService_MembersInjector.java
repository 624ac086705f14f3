package com.fenvevik.reveal.services;

import preferences.BooleanPreference;

import dagger.MembersInjector;

import okhttp3.z_2;

/**
 * Dagger members injector; each method assigns one dependency field on the service
 */
public final class RegisterFirebaseTokenService_MembersInjector implements MembersInjector<RegisterFirebaseTokenService> {

    public static void injectAuthService(RegisterFirebaseTokenService instance, AuthenticationService authService) {
        instance.authService = authService;
    }

    /**
     * the method name differs from the field it sets, preferences
     */
    public static void injectFeatureFlags(RegisterFirebaseTokenService instance, BooleanPreference preferences) {
        instance.preferences = preferences;
    }

    public static void injectSettingsComponent(RegisterFirebaseTokenService instance, RemoteConfigService config) {
        instance.config = config;
    }

    public static void injectHttpClient(RegisterFirebaseTokenService instance, z_2 client) {
        instance.client = client;
    }
}
