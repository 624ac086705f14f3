/*
 * Supplies ConsentPersonalActivity's single dependency by storing the given IntPreference in its
 * consentStore field unchanged.
 */
package com.fenvevik.reveal.activities;

import preferences.IntPreference;

public final class ConsentPersonalActivityMembersInjector {
  public static void injectConsentStore(ConsentPersonalActivity instance, IntPreference consentStore) {
    instance.consentStore = consentStore;
  }
}
