/*
 * Assigns an authentication service, a boolean preference, remote config and an OkHttp client to
 * the matching fields of a RegisterFirebaseTokenService instance.
 */
package com.fenvevik.reveal.services;

import preferences.BooleanPreference;


import okhttp3.OkHttpClient;

public final class RegisterFirebaseTokenService_MembersInjector {

    public static void injectAuthService(RegisterFirebaseTokenService instance, AuthenticationService authService) {
        instance.authService = authService;
    }

    /**
     * Sets the field named preferences.
     */
    public static void injectFeatureFlags(RegisterFirebaseTokenService instance, BooleanPreference preferences) {
        instance.preferences = preferences;
    }

    /**
     * Sets the field named config.
     */
    public static void injectSettingsComponent(RegisterFirebaseTokenService instance, RemoteConfigService config) {
        instance.config = config;
    }

    public static void injectHttpClient(RegisterFirebaseTokenService instance, OkHttpClient client) {
        instance.client = client;
    }
}
