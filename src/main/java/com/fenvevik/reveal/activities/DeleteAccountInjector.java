/*
 * Writes the given GuardianLoginService into a DeleteAccountActivity's guardianLoginService field,
 * with no checks.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.GuardianLoginService;

public final class DeleteAccountInjector {
    public static void injectGuardianLoginService(DeleteAccountActivity instance, GuardianLoginService guardianLoginService) {
        instance.guardianLoginService = guardianLoginService;
    }
}
