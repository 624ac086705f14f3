/*
 * Four static setters that assign LegalNoticeActivity's injected fields: the authentication
 * service, the IntPreference consentRepository, the office service and the SymbolResources. Each
 * writes its argument into the field without checks. The resource provider lands in the field
 * resourceProvider3, not one named after the parameter.
 */
package com.fenvevik.reveal.activities;

import preferences.IntPreference;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.OfficeService;
import com.fenvevik.reveal.services.SymbolResources;

public final class LegalNoticeInjector {
    public static void injectAuthenticationService(LegalNoticeActivity instance,
        AuthenticationService authenticationService) {
        instance.authenticationService = authenticationService;
    }

    public static void injectConsentRepository(LegalNoticeActivity instance,
        IntPreference consentRepository) {
        instance.consentRepository = consentRepository;
    }

    public static void injectOfficeService(LegalNoticeActivity instance,
        OfficeService officeService) {
        instance.officeService = officeService;
    }

    public static void injectResourceProvider(LegalNoticeActivity instance,
        SymbolResources resourceProvider) {
        instance.resourceProvider3 = resourceProvider;
    }
}
