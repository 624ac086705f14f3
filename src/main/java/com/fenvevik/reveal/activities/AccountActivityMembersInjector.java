/*
 * Fills seventeen injected fields of AccountActivity from Dagger providers. The constructor keeps
 * one Provider per field. injectMembers calls get() on each provider and passes the value to a
 * public static setter, which writes it straight into a non-private field of the activity. The
 * setters can also be called on their own with a ready value. Seven providers share the
 * BooleanPreference type and two share LongPreference, so those are tied to their fields only by
 * constructor position and by the setter each one is passed to.
 */
package com.fenvevik.reveal.activities;

import analytics.UserPropertyUpdater;

import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.LongPreference;

import com.fenvevik.reveal.services.FingerprintCipherHelper;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.services.nhiService.GetNHIService;
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService;

import dagger.MembersInjector;

import emailsubscription.EmailSubscriptionService;

import javax.inject.Provider;

/**
 * The providers are fixed when this injector is built and are reused for every activity passed to
 * injectMembers.
 */
public final class AccountActivityMembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<GetNHIService> nhiServiceProvider;
  private final Provider<FingerprintCipherHelper> sessionServiceProvider;
  private final Provider<EmailSubscriptionService> repositoryProvider;
  /**
   * This is the first of seven BooleanPreference providers. Because they have the same type, two
   * swapped constructor arguments still compile and send each value to the other's field.
   */
  private final Provider<BooleanPreference> preferencesProvider;
  private final Provider<BooleanPreference> secondaryPreferencesProvider;
  /**
   * This and formatterProvider are both LongPreference providers, so their wiring also depends
   * only on argument order.
   */
  private final Provider<LongPreference> dateHelperProvider;
  private final Provider<ReadingStore> profileServiceProvider;

  private final Provider<LongPreference> formatterProvider;

  private final Provider<BooleanPreference> settingsStoreProvider;

  private final Provider<BooleanPreference> cacheStoreProvider;

  private final Provider<BooleanPreference> configStoreProvider;

  private final Provider<BooleanPreference> trackingStoreProvider;

  private final Provider<IntPreference> resourceProviderProvider;

  private final Provider<BooleanPreference> prefsStoreProvider;

  private final Provider<UpdateNHIAttributesService> updateNhiAttributesServiceProvider;

  private final Provider<SymbolResources> stringResourcesProvider;

  private final Provider<UserPropertyUpdater> loginSessionProvider;

  /**
   * Arguments must arrive in the same order as the fields. Each is stored as given, with no null
   * check, so a null provider only fails later, when injectMembers calls get() on it.
   */
  public AccountActivityMembersInjector(
      Provider<GetNHIService> nhiServiceProvider,
      Provider<FingerprintCipherHelper> sessionServiceProvider,
      Provider<EmailSubscriptionService> repositoryProvider,
      Provider<BooleanPreference> preferencesProvider,
      Provider<BooleanPreference> secondaryPreferencesProvider,
      Provider<LongPreference> dateHelperProvider,
      Provider<ReadingStore> profileServiceProvider,
      Provider<LongPreference> formatterProvider,
      Provider<BooleanPreference> settingsStoreProvider,
      Provider<BooleanPreference> cacheStoreProvider,
      Provider<BooleanPreference> configStoreProvider,
      Provider<BooleanPreference> trackingStoreProvider,
      Provider<IntPreference> resourceProviderProvider,
      Provider<BooleanPreference> prefsStoreProvider,
      Provider<UpdateNHIAttributesService> updateNhiAttributesServiceProvider,
      Provider<SymbolResources> stringResourcesProvider,
      Provider<UserPropertyUpdater> loginSessionProvider) {
    this.nhiServiceProvider = nhiServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.secondaryPreferencesProvider = secondaryPreferencesProvider;
    this.dateHelperProvider = dateHelperProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.formatterProvider = formatterProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.configStoreProvider = configStoreProvider;
    this.trackingStoreProvider = trackingStoreProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.prefsStoreProvider = prefsStoreProvider;
    this.updateNhiAttributesServiceProvider = updateNhiAttributesServiceProvider;
    this.stringResourcesProvider = stringResourcesProvider;
    this.loginSessionProvider = loginSessionProvider;
  }

  /**
   * Calls get() once per provider on every call, in field order. A provider that builds a new
   * object each time gives each activity its own instance, while a scoped provider hands out a
   * shared one. If any provider throws, the fields after it in this sequence stay unset.
   */
  @Override
  public void injectMembers(AccountActivity instance) {
    injectNhiService(instance, nhiServiceProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSecondaryPreferences(instance, secondaryPreferencesProvider.get());
    injectDateHelper(instance, dateHelperProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectCacheStore(instance, cacheStoreProvider.get());
    injectConfigStore(instance, configStoreProvider.get());
    injectTrackingStore(instance, trackingStoreProvider.get());
    injectResourceProvider(instance, resourceProviderProvider.get());
    injectPrefsStore(instance, prefsStoreProvider.get());
    injectUpdateNhiAttributesService(instance, updateNhiAttributesServiceProvider.get());
    injectStringResources(instance, stringResourcesProvider.get());
    injectLoginSession(instance, loginSessionProvider.get());
  }

  public static void injectNhiService(AccountActivity instance, GetNHIService nhiService) {
    instance.nhiService = nhiService;
  }

  /**
   * From here on, setter and parameter names do not follow the activity's field names. For
   * example, this FingerprintCipherHelper is stored in featureFlags.
   */
  public static void injectSessionService(AccountActivity instance,
      FingerprintCipherHelper sessionService) {
    instance.featureFlags = sessionService;
  }

  public static void injectRepository(AccountActivity instance,
      EmailSubscriptionService repository) {
    instance.emailSubscriptionService = repository;
  }

  /**
   * Of the seven BooleanPreference setters, this one receives preferencesProvider's value, and the
   * next receives secondaryPreferencesProvider's value.
   */
  public static void injectPreferences(AccountActivity instance,
      BooleanPreference preferences) {
    instance.canShowNhi = preferences;
  }

  public static void injectSecondaryPreferences(AccountActivity instance,
      BooleanPreference secondaryPreferences) {
    instance.emailOptInPref = secondaryPreferences;
  }

  /**
   * This setter receives dateHelperProvider's LongPreference. injectFormatter below receives the
   * other LongPreference.
   */
  public static void injectDateHelper(AccountActivity instance,
      LongPreference dateHelper) {
    instance.lastSharedDate = dateHelper;
  }

  public static void injectProfileService(AccountActivity instance,
      ReadingStore profileService) {
    instance.patientRepository = profileService;
  }

  public static void injectFormatter(AccountActivity instance, LongPreference formatter) {
    instance.nhiShareTimestamp = formatter;
  }

  public static void injectSettingsStore(AccountActivity instance,
      BooleanPreference settingsStore) {
    instance.canShareNhi = settingsStore;
  }

  public static void injectCacheStore(AccountActivity instance, BooleanPreference cacheStore) {
    instance.canShowFranceInfo = cacheStore;
  }

  public static void injectConfigStore(AccountActivity instance, BooleanPreference configStore) {
    instance.canShowSmsOptIn = configStore;
  }

  public static void injectTrackingStore(AccountActivity instance,
      BooleanPreference trackingStore) {
    instance.canShowDateDialog = trackingStore;
  }

  /**
   * The only IntPreference dependency. It comes from resourceProviderProvider.
   */
  public static void injectResourceProvider(AccountActivity instance,
      IntPreference resourceProvider) {
    instance.subscriptionPref = resourceProvider;
  }

  public static void injectPrefsStore(AccountActivity instance, BooleanPreference prefsStore) {
    instance.shareDataPref = prefsStore;
  }

  public static void injectUpdateNhiAttributesService(AccountActivity instance,
      UpdateNHIAttributesService updateNhiAttributesService) {
    instance.nhiUpdateService = updateNhiAttributesService;
  }

  public static void injectStringResources(AccountActivity instance,
      SymbolResources stringResources) {
    instance.stringProvider = stringResources;
  }

  /**
   * The UserPropertyUpdater from loginSessionProvider is stored in the activity's tracking field.
   */
  public static void injectLoginSession(AccountActivity instance,
      UserPropertyUpdater loginSession) {
    instance.trackingManager = loginSession;
  }
}
