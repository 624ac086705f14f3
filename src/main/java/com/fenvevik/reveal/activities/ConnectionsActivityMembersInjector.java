/*
 * Static setters that fill ConnectionsActivity's dependency fields, one field per method. Each is
 * a plain assignment of whatever the caller passes, null included. The calls are independent of
 * one another and may come in any order; repeating one overwrites the field.
 */
package com.fenvevik.reveal.activities;

import analytics.UserPropertyUpdater;

import chat.pubnub.PubNubService;

import coaching.PatientAssociationUseCase;

import com.fenvevik.reveal.services.FitbitService;
import com.fenvevik.reveal.services.OfficeService;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.EcommercePreference;

public final class ConnectionsActivityMembersInjector {
  public static void injectActivationValidator(ConnectionsActivity instance,
      PatientAssociationUseCase activationValidator) {
    instance.activationValidator = activationValidator;
  }

  public static void injectUserProfileStore(ConnectionsActivity instance,
      EcommercePreference userProfileStore) {
    // userProfileStore takes an EcommercePreference, the same type that SummaryActivity's
    // userProfileStore field uses.
    instance.userProfileStore = userProfileStore;
  }

  public static void injectFitbitService(ConnectionsActivity instance, FitbitService fitbitService) {
    instance.fitbitService = fitbitService;
  }

  public static void injectOfficeJsonStore(ConnectionsActivity instance,
      StringPreference officeJsonStore) {
    // officeJsonStore is the only StringPreference here and fitbitPreferences the only
    // BooleanPreference, so neither can be mixed up with another field of this class by type.
    instance.officeJsonStore = officeJsonStore;
  }

  public static void injectFitbitPreferences(ConnectionsActivity instance,
      BooleanPreference fitbitPreferences) {
    instance.fitbitPreferences = fitbitPreferences;
  }

  public static void injectOfficeService(ConnectionsActivity instance, OfficeService officeService) {
    instance.officeService = officeService;
  }

  public static void injectConnectivityHelper(ConnectionsActivity instance,
      PubNubService connectivityHelper) {
    instance.connectivityHelper = connectivityHelper;
  }

  public static void injectOfficeListTracker(ConnectionsActivity instance,
      UserPropertyUpdater officeListTracker) {
    // officeListTracker holds a UserPropertyUpdater, the same type that YourDependentDataActivity
    // keeps as userDimensionService.
    instance.officeListTracker = officeListTracker;
  }
}
