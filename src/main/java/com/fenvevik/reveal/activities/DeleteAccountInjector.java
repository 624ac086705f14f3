package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.GuardianLoginService;

import dagger.MembersInjector;

public final class DeleteAccountInjector implements MembersInjector<DeleteAccountActivity> {
    /**
     * Writes the field directly, so it must stay non-private.
     */
    public static void injectGuardianLoginService(DeleteAccountActivity instance, GuardianLoginService guardianLoginService) {
        instance.guardianLoginService = guardianLoginService;
    }
}
