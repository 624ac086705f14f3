/*
 * Six static setters that each assign one dependency to an UpdateNoticeActivity field, with no
 * checks. Several field names differ from their parameters, so the target field, not the setter
 * name, tells where a value lands.
 */
package com.fenvevik.reveal.activities;

import deeplink.DeepLinkManager;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.RemoteConfigService;

public final class UpdateNoticeInjector {
    public static void injectAuthenticationService(UpdateNoticeActivity instance, AuthenticationService authenticationService) {
        instance.authenticationService = authenticationService;
    }

    public static void injectConsentService(UpdateNoticeActivity instance, ConsentService consentService) {
        instance.consentService = consentService;
    }

    public static void injectConsentRepository(UpdateNoticeActivity instance, CountryServiceImpl consentRepository) {
        // A CountryServiceImpl is stored in the field consentRepository.
        instance.consentRepository = consentRepository;
    }

    public static void injectDeepLinkManager(UpdateNoticeActivity instance, DeepLinkManager deepLinkManager) {
        // The DeepLinkManager goes into the field analyticsTracker3.
        instance.analyticsTracker3 = deepLinkManager;
    }

    public static void injectRemoteConfig(UpdateNoticeActivity instance, RemoteConfigService remoteConfig) {
        instance.remoteConfigService = remoteConfig;
    }

    public static void injectOptInPreference(UpdateNoticeActivity instance, BooleanPreference optInPreference) {
        // optInPreference is stored in updateNoticePreference.
        instance.updateNoticePreference = optInPreference;
    }
}
