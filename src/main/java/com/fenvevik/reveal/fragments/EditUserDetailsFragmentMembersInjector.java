/*
 * Fills the injected fields of EditUserDetailsFragment from seven providers given at construction.
 * injectMembers calls get() on every provider once per call and passes each result to the matching
 * static setter. Each setter writes the fragment field directly, so those fields must stay visible
 * to this package. A setter can also be called on its own to set one field.
 */
package com.fenvevik.reveal.fragments;

import preferences.StringPreference;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.UpdateUserProfileService;
import com.fenvevik.reveal.utils.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;

/**
 * Sets seven fields of EditUserDetailsFragment. Field names differ from their types: userRole
 * holds a StringPreference and ageValidator holds a BirthDateResolver.
 */
public final class EditUserDetailsFragmentMembersInjector implements MembersInjector<EditUserDetailsFragment> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call fetches values
   * afresh; whether that yields a shared or new instance depends on the provider.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<StringPreference> userRoleProvider;
  private final Provider<UpdateUserProfileService> userProfileServiceProvider;
  private final Provider<RemoteConfigService> configServiceProvider;
  private final Provider<BirthDateResolver> ageValidatorProvider;
  private final Provider<SecurePreferences> preferencesProvider;
  private final Provider<AuthenticationService> authenticationServiceProvider;

  /**
   * Arguments are stored as given with no null checks; a null provider fails only when
   * injectMembers calls get() on it.
   */
  public EditUserDetailsFragmentMembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<StringPreference> userRoleProvider,
      Provider<UpdateUserProfileService> userProfileServiceProvider,
      Provider<RemoteConfigService> configServiceProvider,
      Provider<BirthDateResolver> ageValidatorProvider,
      Provider<SecurePreferences> preferencesProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userRoleProvider = userRoleProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.configServiceProvider = configServiceProvider;
    this.ageValidatorProvider = ageValidatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public void injectMembers(EditUserDetailsFragment instance) {
    // Fields are set in the fixed order listed here; if a provider throws, the fields already set
    // keep their new values and the ones after it are left unchanged.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectUserRole(instance, userRoleProvider.get());
    injectUserProfileService(instance, userProfileServiceProvider.get());
    injectConfigService(instance, configServiceProvider.get());
    injectAgeValidator(instance, ageValidatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  /**
   * The static setters assign with no checks, so passing null clears that field on the fragment.
   */
  public static void injectAgeValidator(EditUserDetailsFragment instance,
      BirthDateResolver ageValidator) {
    instance.ageValidator = ageValidator;
  }

  public static void injectAnalyticsTracker(EditUserDetailsFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectAuthenticationService(EditUserDetailsFragment instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectConfigService(EditUserDetailsFragment instance,
      RemoteConfigService configService) {
    instance.configService = configService;
  }

  public static void injectPreferences(EditUserDetailsFragment instance,
      SecurePreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Takes a StringPreference despite the field name.
   */
  public static void injectUserRole(EditUserDetailsFragment instance, StringPreference userRole) {
    instance.userRole = userRole;
  }

  public static void injectUserProfileService(EditUserDetailsFragment instance,
      UpdateUserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }
}
