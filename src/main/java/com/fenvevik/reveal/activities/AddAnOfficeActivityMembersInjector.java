/*
 * Assigns an AuthenticationService and an OfficeService to the matching fields of an
 * AddAnOfficeActivity instance. Each static method writes one field with no checks and returns
 * nothing.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.OfficeService;

public final class AddAnOfficeActivityMembersInjector {
    public static void injectAuthenticationService(AddAnOfficeActivity instance,
        AuthenticationService authenticationService) {
        instance.authenticationService = authenticationService;
    }

    public static void injectOfficeService(AddAnOfficeActivity instance, OfficeService officeService) {
        instance.officeService = officeService;
    }
}
