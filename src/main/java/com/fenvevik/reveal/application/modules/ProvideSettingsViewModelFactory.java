package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.ReadingRangeManager;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.Logger;

/**
 * Builds the settings ViewModel through module.provideSettingsViewModel from fifteen dependencies.
 * Six of them are services and nine are preference objects.
 */
public final class ProvideSettingsViewModelFactory implements U5.Factory<ViewModel> {
  private final ViewModelModule module;

  private final U5.f_2<HcpConfigurationService> hcpConfigurationServiceProvider;

  private final U5.f_2<EventRepository> eventRepositoryProvider;

  private final U5.f_2<Logger> loggerProvider;

  private final U5.f_2<AnalyticsTracker> analyticsTrackerProvider;

  private final U5.f_2<ReadingRangeManager> readingRangeManagerProvider;

  private final U5.f_2<GlucoseUnitFormatter> glucoseUnitFormatterProvider;

  /**
   * deviceTypeStoreProvider and deviceTypeStore2Provider have the same type, so only their order
   * separates them. Swapping them compiles but hands the ViewModel the wrong store.
   */
  private final U5.f_2<prefs.DeviceTypeStore> deviceTypeStoreProvider;

  private final U5.f_2<prefs.LongPreference> longPreferenceProvider;

  private final U5.f_2<prefs.DeviceTypeStore> deviceTypeStore2Provider;

  /**
   * The five BooleanPreference providers are told apart only by position. That position is fixed
   * by the constructor, create() and provideInstance.
   */
  private final U5.f_2<prefs.BooleanPreference> booleanPreferenceProvider;

  private final U5.f_2<prefs.BooleanPreference> booleanPreference2Provider;

  private final U5.f_2<prefs.BooleanPreference> booleanPreference3Provider;

  private final U5.f_2<prefs.IntPreference> intPreferenceProvider;

  private final U5.f_2<prefs.BooleanPreference> booleanPreference4Provider;

  private final U5.f_2<prefs.BooleanPreference> booleanPreference5Provider;

  /**
   * The parameter order here must match create(), provideInstance and
   * module.provideSettingsViewModel. For same-typed preferences the compiler cannot catch a
   * mismatch.
   */
  public ProvideSettingsViewModelFactory(ViewModelModule module,
      U5.f_2<HcpConfigurationService> hcpConfigurationServiceProvider,
      U5.f_2<EventRepository> eventRepositoryProvider,
      U5.f_2<Logger> loggerProvider, U5.f_2<AnalyticsTracker> analyticsTrackerProvider,
      U5.f_2<ReadingRangeManager> readingRangeManagerProvider,
      U5.f_2<GlucoseUnitFormatter> glucoseUnitFormatterProvider,
      U5.f_2<prefs.DeviceTypeStore> deviceTypeStoreProvider,
      U5.f_2<prefs.LongPreference> longPreferenceProvider,
      U5.f_2<prefs.DeviceTypeStore> deviceTypeStore2Provider,
      U5.f_2<prefs.BooleanPreference> booleanPreferenceProvider,
      U5.f_2<prefs.BooleanPreference> booleanPreference2Provider,
      U5.f_2<prefs.BooleanPreference> booleanPreference3Provider,
      U5.f_2<prefs.IntPreference> intPreferenceProvider,
      U5.f_2<prefs.BooleanPreference> booleanPreference4Provider,
      U5.f_2<prefs.BooleanPreference> booleanPreference5Provider) {
    this.module = module;
    this.hcpConfigurationServiceProvider = hcpConfigurationServiceProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.readingRangeManagerProvider = readingRangeManagerProvider;
    this.glucoseUnitFormatterProvider = glucoseUnitFormatterProvider;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
    this.longPreferenceProvider = longPreferenceProvider;
    this.deviceTypeStore2Provider = deviceTypeStore2Provider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    this.booleanPreference2Provider = booleanPreference2Provider;
    this.booleanPreference3Provider = booleanPreference3Provider;
    this.intPreferenceProvider = intPreferenceProvider;
    this.booleanPreference4Provider = booleanPreference4Provider;
    this.booleanPreference5Provider = booleanPreference5Provider;
  }

  public static ProvideSettingsViewModelFactory create(ViewModelModule module,
      U5.f_2<HcpConfigurationService> hcpConfigurationServiceProvider,
      U5.f_2<EventRepository> eventRepositoryProvider,
      U5.f_2<Logger> loggerProvider, U5.f_2<AnalyticsTracker> analyticsTrackerProvider,
      U5.f_2<ReadingRangeManager> readingRangeManagerProvider,
      U5.f_2<GlucoseUnitFormatter> glucoseUnitFormatterProvider,
      U5.f_2<prefs.DeviceTypeStore> deviceTypeStoreProvider,
      U5.f_2<prefs.LongPreference> longPreferenceProvider,
      U5.f_2<prefs.DeviceTypeStore> deviceTypeStore2Provider,
      U5.f_2<prefs.BooleanPreference> booleanPreferenceProvider,
      U5.f_2<prefs.BooleanPreference> booleanPreference2Provider,
      U5.f_2<prefs.BooleanPreference> booleanPreference3Provider,
      U5.f_2<prefs.IntPreference> intPreferenceProvider,
      U5.f_2<prefs.BooleanPreference> booleanPreference4Provider,
      U5.f_2<prefs.BooleanPreference> booleanPreference5Provider) {
    return new ProvideSettingsViewModelFactory(module, hcpConfigurationServiceProvider, eventRepositoryProvider, loggerProvider, analyticsTrackerProvider, readingRangeManagerProvider, glucoseUnitFormatterProvider, deviceTypeStoreProvider, longPreferenceProvider, deviceTypeStore2Provider, booleanPreferenceProvider, booleanPreference2Provider, booleanPreference3Provider, intPreferenceProvider, booleanPreference4Provider, booleanPreference5Provider);
  }

  /**
   * The argument list runs: the services, one DeviceTypeStore, the LongPreference, the second
   * DeviceTypeStore, three BooleanPreferences, the IntPreference and two more BooleanPreferences.
   */
  public static ViewModel provideInstance(ViewModelModule module,
      HcpConfigurationService hcpConfigurationService, EventRepository eventRepository, Logger logger,
      AnalyticsTracker analyticsTracker, ReadingRangeManager readingRangeManager,
      GlucoseUnitFormatter glucoseUnitFormatter, prefs.DeviceTypeStore deviceTypeStore,
      prefs.LongPreference longPreference, prefs.DeviceTypeStore deviceTypeStore2,
      prefs.BooleanPreference booleanPreference, prefs.BooleanPreference booleanPreference2,
      prefs.BooleanPreference booleanPreference3, prefs.IntPreference intPreference,
      prefs.BooleanPreference booleanPreference4, prefs.BooleanPreference booleanPreference5) {
    return U5.Preconditions.d(module.provideSettingsViewModel(hcpConfigurationService, eventRepository, logger, analyticsTracker, readingRangeManager, glucoseUnitFormatter, deviceTypeStore, longPreference, deviceTypeStore2, booleanPreference, booleanPreference2, booleanPreference3, intPreference, booleanPreference4, booleanPreference5));
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, hcpConfigurationServiceProvider.get(), eventRepositoryProvider.get(), loggerProvider.get(), analyticsTrackerProvider.get(), readingRangeManagerProvider.get(), glucoseUnitFormatterProvider.get(), deviceTypeStoreProvider.get(), longPreferenceProvider.get(), deviceTypeStore2Provider.get(), booleanPreferenceProvider.get(), booleanPreference2Provider.get(), booleanPreference3Provider.get(), intPreferenceProvider.get(), booleanPreference4Provider.get(), booleanPreference5Provider.get());
  }
}
