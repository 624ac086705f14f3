package com.fenvevik.reveal.activities;

import dagger.MembersInjector;

import preferences.IntPreference;

/**
 * Stores the IntPreference straight into the activity's field, null included.
 */
public final class ConsentPersonalActivityMembersInjector implements MembersInjector<ConsentPersonalActivity> {
  public static void injectConsentStore(ConsentPersonalActivity instance, IntPreference consentStore) {
    instance.consentStore = consentStore;
  }
}
