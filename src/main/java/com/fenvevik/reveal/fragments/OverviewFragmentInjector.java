/*
 * Sets the nineteen dependencies of an OverviewFragment from providers given at construction.
 * injectMembers asks each provider for a value at the moment of the call and assigns it through a
 * static helper to the fragment's package-private field for that role. The helpers are public and
 * static, so a single field can also be set on a ready instance without the other providers.
 * Nothing here calls a method on the fragment; only fields are written, and whether two fragments
 * share an object depends on what each provider's get returns.
 */
package com.fenvevik.reveal.fragments;

import preferences.BooleanPreference;
import preferences.EcommercePreference;
import preferences.LongPreference;

import app.promo.PromoCardProvider;
import app.promo.StoreCard;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;

public final class OverviewFragmentInjector implements MembersInjector<OverviewFragment> {
  /**
   * One provider per injected field of the fragment, held so values are fetched only when
   * injectMembers runs rather than at construction.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<GlucoseUnitFormatter> readingServiceProvider;
  private final Provider<RemoteConfigService> userRepositoryProvider;
  private final Provider<EventRepository> eventServiceProvider;
  private final Provider<ReadingRangeManager> possibleCausesServiceProvider;
  private final Provider<CountryServiceImpl> deviceServiceProvider;
  private final Provider<ReadingStore> reminderRepositoryProvider;
  private final Provider<BooleanPreference> debugFlagProvider;
  private final Provider<BooleanPreference> featureFlagProvider;
  private final Provider<LongPreference> configAProvider;
  private final Provider<LongPreference> configBProvider;
  private final Provider<BooleanPreference> summaryFlagProvider;
  private final Provider<GoalRepository> eventStoreProvider;
  private final Provider<MentorTipService> syncServiceProvider;
  private final Provider<BooleanPreference> unitFlagProvider;
  private final Provider<HcpConfigurationService> statsServiceProvider;
  private final Provider<EcommercePreference> preferencesProvider;
  private final Provider<StoreCard> chartSettingsProvider;
  private final Provider<PromoCardProvider> refreshTimerProvider;

  /**
   * Several parameters share a type (four BooleanPreference and two LongPreference), so they are
   * matched by position only; swapping two of them would still compile but store one preference in
   * another's field.
   */
  public OverviewFragmentInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<GlucoseUnitFormatter> readingServiceProvider,
      Provider<RemoteConfigService> userRepositoryProvider,
      Provider<EventRepository> eventServiceProvider,
      Provider<ReadingRangeManager> possibleCausesServiceProvider,
      Provider<CountryServiceImpl> deviceServiceProvider,
      Provider<ReadingStore> reminderRepositoryProvider,
      Provider<BooleanPreference> debugFlagProvider,
      Provider<BooleanPreference> featureFlagProvider,
      Provider<LongPreference> configAProvider,
      Provider<LongPreference> configBProvider,
      Provider<BooleanPreference> summaryFlagProvider,
      Provider<GoalRepository> eventStoreProvider,
      Provider<MentorTipService> syncServiceProvider,
      Provider<BooleanPreference> unitFlagProvider,
      Provider<HcpConfigurationService> statsServiceProvider,
      Provider<EcommercePreference> preferencesProvider,
      Provider<StoreCard> chartSettingsProvider,
      Provider<PromoCardProvider> refreshTimerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.readingServiceProvider = readingServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventServiceProvider = eventServiceProvider;
    this.possibleCausesServiceProvider = possibleCausesServiceProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.debugFlagProvider = debugFlagProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.configAProvider = configAProvider;
    this.configBProvider = configBProvider;
    this.summaryFlagProvider = summaryFlagProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.unitFlagProvider = unitFlagProvider;
    this.statsServiceProvider = statsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.chartSettingsProvider = chartSettingsProvider;
    this.refreshTimerProvider = refreshTimerProvider;
  }

  @Override
  public void injectMembers(OverviewFragment instance) {
    // Providers are queried in this order, and each helper writes a single field, so the order
    // affects only when each get runs, not the final state of the fragment.
    injectAnalytics(instance, analyticsProvider.get());
    injectReadingService(instance, readingServiceProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectEventService(instance, eventServiceProvider.get());
    injectPossibleCausesService(instance, possibleCausesServiceProvider.get());
    injectDeviceService(instance, deviceServiceProvider.get());
    injectReminderRepository(instance, reminderRepositoryProvider.get());
    injectDebugFlag(instance, debugFlagProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectConfigA(instance, configAProvider.get());
    injectConfigB(instance, configBProvider.get());
    injectSummaryFlag(instance, summaryFlagProvider.get());
    injectEventStore(instance, eventStoreProvider.get());
    injectSyncService(instance, syncServiceProvider.get());
    injectUnitFlag(instance, unitFlagProvider.get());
    injectStatsService(instance, statsServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectChartSettings(instance, chartSettingsProvider.get());
    injectRefreshTimer(instance, refreshTimerProvider.get());
  }

  /**
   * Each helper does a plain assignment with no null check, so whatever the provider returned,
   * null included, is stored as is.
   */
  public static void injectAnalytics(OverviewFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * The field named readingService holds the GlucoseUnitFormatter that the fragment passes to its
   * adapter as the settings service.
   */
  public static void injectReadingService(
      OverviewFragment instance, GlucoseUnitFormatter readingService) {
    instance.readingService = readingService;
  }

  /**
   * The field named userRepository holds the RemoteConfigService used for eligibility checks and
   * the recurring-pattern setting.
   */
  public static void injectUserRepository(
      OverviewFragment instance, RemoteConfigService userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * The field named eventService holds the EventRepository used for tag updates and pattern event
   * loads.
   */
  public static void injectEventService(OverviewFragment instance, EventRepository eventService) {
    instance.eventService = eventService;
  }

  public static void injectPossibleCausesService(
      OverviewFragment instance, ReadingRangeManager possibleCausesService) {
    instance.possibleCausesService = possibleCausesService;
  }

  public static void injectDeviceService(OverviewFragment instance,
      CountryServiceImpl deviceService) {
    instance.deviceService = deviceService;
  }

  /**
   * The field named reminderRepository holds the ReadingStore whose device list decides whether
   * patterns are enabled.
   */
  public static void injectReminderRepository(OverviewFragment instance,
      ReadingStore reminderRepository) {
    instance.reminderRepository = reminderRepository;
  }

  /**
   * The four BooleanPreference helpers differ only in the field they fill; which preference lands
   * where is fixed by the constructor's parameter order.
   */
  public static void injectDebugFlag(OverviewFragment instance, BooleanPreference debugFlag) {
    instance.debugFlag = debugFlag;
  }

  public static void injectFeatureFlag(OverviewFragment instance, BooleanPreference featureFlag) {
    instance.featureFlag = featureFlag;
  }

  /**
   * The two LongPreference helpers follow the same rule: configA and configB are told apart only
   * by position.
   */
  public static void injectConfigA(OverviewFragment instance, LongPreference configA) {
    instance.configA = configA;
  }

  public static void injectConfigB(OverviewFragment instance, LongPreference configB) {
    instance.configB = configB;
  }

  public static void injectSummaryFlag(OverviewFragment instance, BooleanPreference summaryFlag) {
    instance.summaryFlag = summaryFlag;
  }

  /**
   * The field named eventStore holds the GoalRepository that the fragment uses for settings and
   * period loads.
   */
  public static void injectEventStore(OverviewFragment instance, GoalRepository eventStore) {
    instance.eventStore = eventStore;
  }

  /**
   * The field named syncService holds the MentorTipService passed to the adapter.
   */
  public static void injectSyncService(OverviewFragment instance, MentorTipService syncService) {
    instance.syncService = syncService;
  }

  public static void injectUnitFlag(OverviewFragment instance, BooleanPreference unitFlag) {
    instance.unitFlag = unitFlag;
  }

  public static void injectStatsService(OverviewFragment instance,
      HcpConfigurationService statsService) {
    instance.statsService = statsService;
  }

  public static void injectPreferences(OverviewFragment instance, EcommercePreference preferences) {
    instance.preferences = preferences;
  }

  /**
   * The field named chartSettings holds a StoreCard, and refreshTimer below holds a
   * PromoCardProvider; the names are kept as the fragment declares them.
   */
  public static void injectChartSettings(OverviewFragment instance, StoreCard chartSettings) {
    instance.chartSettings = chartSettings;
  }

  public static void injectRefreshTimer(OverviewFragment instance,
      PromoCardProvider refreshTimer) {
    instance.refreshTimer = refreshTimer;
  }
}
