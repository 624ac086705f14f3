/*
 * Static helpers that each assign one dependency to a field of a BaseSignupActivity instance and
 * do nothing else. Several fields are named differently from their parameter types, so the field
 * names do not show what they hold.
 */
package com.fenvevik.reveal.activities;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;

import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.FingerprintCipherHelper;
import com.fenvevik.reveal.services.InputFieldErrorHelper;
import com.fenvevik.reveal.services.OfficeService;
import com.fenvevik.reveal.services.PasswordRecoveryService;
import com.fenvevik.reveal.services.SymbolResources;

import analytics.UserPropertyUpdater;

public final class ServicesMembersInjector {
  public static void injectFingerprintCipherHelper(BaseSignupActivity instance,
      FingerprintCipherHelper fingerprintCipherHelper) {
    // The FingerprintCipherHelper is stored in the field named userSession.
    instance.userSession = fingerprintCipherHelper;
  }

  public static void injectConsentService(BaseSignupActivity instance,
      ConsentService consentService) {
    instance.consentService = consentService;
  }

  /**
   * Parameter name and type differ (countryRepository, StringPreference). The field receives
   * whatever store the caller passes.
   */
  public static void injectCountryRepository(BaseSignupActivity instance,
      StringPreference countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectFormValidator(BaseSignupActivity instance,
      InputFieldErrorHelper formValidator) {
    instance.formValidator = formValidator;
  }

  /**
   * This and injectPrimaryStore both take a BooleanPreference. The method that is called alone
   * decides which field receives it.
   */
  public static void injectSecondaryStore(BaseSignupActivity instance,
      BooleanPreference secondaryStore) {
    instance.secondaryStore = secondaryStore;
  }

  public static void injectPrimaryStore(BaseSignupActivity instance,
      BooleanPreference primaryStore) {
    instance.primaryStore = primaryStore;
  }

  public static void injectResourceProvider2(BaseSignupActivity instance,
      IntPreference resourceProvider2) {
    // The IntPreference goes into the field named resourceProvider2.
    instance.resourceProvider2 = resourceProvider2;
  }

  public static void injectOfficeService(BaseSignupActivity instance, OfficeService officeService) {
    instance.officeService = officeService;
  }

  public static void injectPasswordRecoveryService(BaseSignupActivity instance,
      PasswordRecoveryService passwordRecoveryService) {
    instance.passwordRecoveryService = passwordRecoveryService;
  }

  public static void injectStringResources(BaseSignupActivity instance,
      SymbolResources stringResources) {
    instance.stringResources = stringResources;
  }

  public static void injectLoginSession(BaseSignupActivity instance,
      UserPropertyUpdater loginSession) {
    // The UserPropertyUpdater goes into the field named loginSession.
    instance.loginSession = loginSession;
  }
}
