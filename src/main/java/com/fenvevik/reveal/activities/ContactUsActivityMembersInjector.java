/*
 * Static setters that assign ContactUsActivity's seven dependency fields, each copying the
 * argument reference into one field without checks. They share no state, so call order does not
 * matter. Only the method picked decides which preference field receives a value.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.LongPreference;

public final class ContactUsActivityMembersInjector {
  public static void injectAnalyticsStore(ContactUsActivity instance,
      StringPreference analyticsStore) {
    instance.analyticsStore = analyticsStore;
  }

  public static void injectRateTimeStore(ContactUsActivity instance,
      LongPreference rateTimeStore) {
    // rateTimeStore is the only LongPreference here, so its type alone keeps it apart from the
    // other preference fields.
    instance.rateTimeStore = rateTimeStore;
  }

  public static void injectSocialLinks(ContactUsActivity instance, RemoteConfigService socialLinks) {
    instance.socialLinks = socialLinks;
  }

  /**
   * rateShownStore and rateDoneStore are both BooleanPreference, and analyticsStore and
   * lastVersionStore are both StringPreference, so swapping either pair still compiles.
   */
  public static void injectRateShownStore(ContactUsActivity instance,
      BooleanPreference rateShownStore) {
    instance.rateShownStore = rateShownStore;
  }

  public static void injectRateDoneStore(ContactUsActivity instance,
      BooleanPreference rateDoneStore) {
    instance.rateDoneStore = rateDoneStore;
  }

  public static void injectLastVersionStore(ContactUsActivity instance,
      StringPreference lastVersionStore) {
    instance.lastVersionStore = lastVersionStore;
  }

  public static void injectStringResolver(ContactUsActivity instance,
      SymbolResources stringResolver) {
    // stringResolver takes a SymbolResources, a type that no other setter in this class accepts.
    instance.stringResolver = stringResolver;
  }
}
