/*
 * Static setters that fill YourDependentDataActivity's seven dependency fields, each assigning its
 * argument to the field of the same name with no checks. hasShownWelcomePreference and
 * isOnBoardingPreference both take BooleanPreference, so only the method called keeps those two
 * values apart. Otherwise call order does not matter, and a repeated call overwrites the field.
 */
package com.fenvevik.reveal.activities;

import analytics.UserPropertyUpdater;

import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.RemoteConfigService;

import preferences.BooleanPreference;
import preferences.StringPreference;

import viewmodel.ViewModelFactory;

public final class YourDependentDataActivityMembersInjector {
  public static void injectConsentService(YourDependentDataActivity instance, ConsentService consentService) {
    instance.consentService = consentService;
  }

  public static void injectCountryLanguageCodePreference(YourDependentDataActivity instance,
      StringPreference countryLanguageCodePreference) {
    instance.countryLanguageCodePreference = countryLanguageCodePreference;
  }

  public static void injectHasShownWelcomePreference(YourDependentDataActivity instance,
      BooleanPreference hasShownWelcomePreference) {
    instance.hasShownWelcomePreference = hasShownWelcomePreference;
  }

  public static void injectIsOnBoardingPreference(YourDependentDataActivity instance,
      BooleanPreference isOnBoardingPreference) {
    instance.isOnBoardingPreference = isOnBoardingPreference;
  }

  public static void injectLocalizationService(YourDependentDataActivity instance,
      RemoteConfigService localizationService) {
    // localizationService holds a RemoteConfigService, the same type that ShareActivity keeps as
    // settings.
    instance.localizationService = localizationService;
  }

  public static void injectViewModelFactory(YourDependentDataActivity instance,
      ViewModelFactory viewModelFactory) {
    // This activity's field is named viewModelFactory, whereas ExternalOneTouchAppsActivity and
    // SelectFoodActivity store the same type in mViewModelFactory.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserDimensionService(YourDependentDataActivity instance,
      UserPropertyUpdater userDimensionService) {
    // The UserPropertyUpdater is the same type that ConnectionsActivity stores as
    // officeListTracker.
    instance.userDimensionService = userDimensionService;
  }
}
