/*
 * Static helpers that set UnsupportedCountryActivity's country service and remote-config fields by
 * direct assignment.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.RemoteConfigService;

public final class UnsupportedCountryActivityMembersInjector {
  public static void injectCountryService(UnsupportedCountryActivity instance, CountryServiceImpl countryService) {
    instance.countryService = countryService;
  }

  public static void injectRemoteConfigService(UnsupportedCountryActivity instance,
      RemoteConfigService remoteConfigService) {
    // The RemoteConfigService is stored in the field named localizationService.
    instance.localizationService = remoteConfigService;
  }
}
