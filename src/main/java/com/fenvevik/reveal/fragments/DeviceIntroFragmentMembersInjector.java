/*
 * Dagger members injector for DeviceIntroFragment. It holds one provider per injected field and
 * assigns the three values in a fixed order: unit settings, the remote config service, and the
 * device preference. Its static setters allow the same assignments without an injector instance.
 */
package com.fenvevik.reveal.fragments;

import preferences.StringPreference;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceIntroFragmentMembersInjector implements MembersInjector<DeviceIntroFragment> {
  @Override
  public void injectMembers(DeviceIntroFragment instance) {
    // Each injection calls get() on every provider. The fields are assigned directly, so they must
    // stay non-private in the same package.
    injectUserSettings(instance, userSettingsProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
  }

  /**
   * Each provider matches the field that shares its name prefix, and the constructor fills all
   * three providers.
   */
  private final Provider<GlucoseUnitFormatter> userSettingsProvider;
  private final Provider<RemoteConfigService> profileServiceProvider;
  private final Provider<StringPreference> deviceRepositoryProvider;

  public DeviceIntroFragmentMembersInjector(
      Provider<GlucoseUnitFormatter> userSettingsProvider,
      Provider<RemoteConfigService> profileServiceProvider,
      Provider<StringPreference> deviceRepositoryProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  /**
   * Sets the field read by bindDeviceImage for the unit and meter variant.
   */
  public static void injectUserSettings(
      DeviceIntroFragment instance, GlucoseUnitFormatter userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectProfileService(
      DeviceIntroFragment instance, RemoteConfigService profileService) {
    instance.profileService = profileService;
  }

  /**
   * Sets the preference whose device type key chooses which meter image is shown.
   */
  public static void injectDeviceRepository(
      DeviceIntroFragment instance, StringPreference deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
