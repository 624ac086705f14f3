/*
 * Produces a ViewModel through ViewModelModule.provideSettingsViewModel from six services and nine
 * preferences, each held behind its own provider. get reads all fifteen providers in field order
 * and passes the values to the static provideInstance. That method makes the module call and turns
 * a null result into a NullPointerException. The constructor and create only store references, so
 * no dependency is touched until get runs, and every get repeats the whole resolution and module
 * call.
 */
package com.fenvevik.reveal.application.modules;

import androidx.lifecycle.ViewModel;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.ReadingRangeManager;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppsFlyerService;

public final class ProvideSettingsViewModelFactory implements dagger.internal.Factory<ViewModel> {
  /**
   * Does the actual construction; apart from it, the factory's only state is the fifteen final
   * provider fields.
   */
  private final ViewModelModule module;

  /**
   * The first six providers fill module arguments 1 to 6 in field order; loggerProvider, the
   * third, yields the service imported from the com.fenvevik.reveal.analytics package.
   */
  private final dagger.internal.Provider<HcpConfigurationService> hcpConfigurationServiceProvider;

  private final dagger.internal.Provider<EventRepository> eventRepositoryProvider;

  private final dagger.internal.Provider<AppsFlyerService> loggerProvider;

  private final dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final dagger.internal.Provider<ReadingRangeManager> readingRangeManagerProvider;

  private final dagger.internal.Provider<GlucoseUnitFormatter> glucoseUnitFormatterProvider;

  /**
   * deviceTypeStoreProvider and deviceTypeStore2Provider both yield StringPreference and land at
   * module arguments 7 and 9, with longPreferenceProvider between them at 8.
   */
  private final dagger.internal.Provider<preferences.StringPreference> deviceTypeStoreProvider;

  private final dagger.internal.Provider<preferences.LongPreference> longPreferenceProvider;

  private final dagger.internal.Provider<preferences.StringPreference> deviceTypeStore2Provider;

  /**
   * Five providers share the BooleanPreference type, so the compiler only catches swaps across
   * types. Exchanging intPreferenceProvider with booleanPreference3Provider fails to compile, but
   * exchanging booleanPreference3Provider with booleanPreference4Provider compiles and sends each
   * value to the other's slot, 12 and 14.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> booleanPreferenceProvider;

  private final dagger.internal.Provider<preferences.BooleanPreference> booleanPreference2Provider;

  private final dagger.internal.Provider<preferences.BooleanPreference> booleanPreference3Provider;

  /**
   * The only IntPreference; it is read between the third and fourth BooleanPreference providers
   * and passed as module argument 13.
   */
  private final dagger.internal.Provider<preferences.IntPreference> intPreferenceProvider;

  private final dagger.internal.Provider<preferences.BooleanPreference> booleanPreference4Provider;

  private final dagger.internal.Provider<preferences.BooleanPreference> booleanPreference5Provider;

  /**
   * Assigns all sixteen arguments unchanged. No provider is called or null-checked, so a null
   * provider surfaces only as a NullPointerException inside get.
   */
  public ProvideSettingsViewModelFactory(ViewModelModule module,
      dagger.internal.Provider<HcpConfigurationService> hcpConfigurationServiceProvider,
      dagger.internal.Provider<EventRepository> eventRepositoryProvider,
      dagger.internal.Provider<AppsFlyerService> loggerProvider, dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider,
      dagger.internal.Provider<ReadingRangeManager> readingRangeManagerProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> glucoseUnitFormatterProvider,
      dagger.internal.Provider<preferences.StringPreference> deviceTypeStoreProvider,
      dagger.internal.Provider<preferences.LongPreference> longPreferenceProvider,
      dagger.internal.Provider<preferences.StringPreference> deviceTypeStore2Provider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreferenceProvider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreference2Provider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreference3Provider,
      dagger.internal.Provider<preferences.IntPreference> intPreferenceProvider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreference4Provider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreference5Provider) {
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

  /**
   * Forwards its sixteen arguments in the constructor's order and returns a new factory on each
   * call.
   */
  public static ProvideSettingsViewModelFactory create(ViewModelModule module,
      dagger.internal.Provider<HcpConfigurationService> hcpConfigurationServiceProvider,
      dagger.internal.Provider<EventRepository> eventRepositoryProvider,
      dagger.internal.Provider<AppsFlyerService> loggerProvider, dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider,
      dagger.internal.Provider<ReadingRangeManager> readingRangeManagerProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> glucoseUnitFormatterProvider,
      dagger.internal.Provider<preferences.StringPreference> deviceTypeStoreProvider,
      dagger.internal.Provider<preferences.LongPreference> longPreferenceProvider,
      dagger.internal.Provider<preferences.StringPreference> deviceTypeStore2Provider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreferenceProvider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreference2Provider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreference3Provider,
      dagger.internal.Provider<preferences.IntPreference> intPreferenceProvider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreference4Provider,
      dagger.internal.Provider<preferences.BooleanPreference> booleanPreference5Provider) {
    return new ProvideSettingsViewModelFactory(module, hcpConfigurationServiceProvider, eventRepositoryProvider, loggerProvider, analyticsTrackerProvider, readingRangeManagerProvider, glucoseUnitFormatterProvider, deviceTypeStoreProvider, longPreferenceProvider, deviceTypeStore2Provider, booleanPreferenceProvider, booleanPreference2Provider, booleanPreference3Provider, intPreferenceProvider, booleanPreference4Provider, booleanPreference5Provider);
  }

  /**
   * The argument list runs: the services, one StringPreference, the LongPreference, the second
   * StringPreference, three BooleanPreferences, the IntPreference and two more BooleanPreferences.
   */
  public static ViewModel provideInstance(ViewModelModule module,
      HcpConfigurationService hcpConfigurationService, EventRepository eventRepository, AppsFlyerService logger,
      AnalyticsTracker analyticsTracker, ReadingRangeManager readingRangeManager,
      GlucoseUnitFormatter glucoseUnitFormatter, preferences.StringPreference deviceTypeStore,
      preferences.LongPreference longPreference, preferences.StringPreference deviceTypeStore2,
      preferences.BooleanPreference booleanPreference, preferences.BooleanPreference booleanPreference2,
      preferences.BooleanPreference booleanPreference3, preferences.IntPreference intPreference,
      preferences.BooleanPreference booleanPreference4, preferences.BooleanPreference booleanPreference5) {
    // Usable without a factory when the values are already resolved; checkNotNullFromProvides
    // returns the module's object as is, or throws NullPointerException if the module returned
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSettingsViewModel(hcpConfigurationService, eventRepository, logger, analyticsTracker, readingRangeManager, glucoseUnitFormatter, deviceTypeStore, longPreference, deviceTypeStore2, booleanPreference, booleanPreference2, booleanPreference3, intPreference, booleanPreference4, booleanPreference5));
  }

  @Override
  public ViewModel get() {
    // The fifteen get calls run left to right, hcpConfigurationServiceProvider first and
    // booleanPreference5Provider last, before provideInstance starts. If one throws, the later
    // ones are never queried and the module is never called.
    return provideInstance(module, hcpConfigurationServiceProvider.get(), eventRepositoryProvider.get(), loggerProvider.get(), analyticsTrackerProvider.get(), readingRangeManagerProvider.get(), glucoseUnitFormatterProvider.get(), deviceTypeStoreProvider.get(), longPreferenceProvider.get(), deviceTypeStore2Provider.get(), booleanPreferenceProvider.get(), booleanPreference2Provider.get(), booleanPreference3Provider.get(), intPreferenceProvider.get(), booleanPreference4Provider.get(), booleanPreference5Provider.get());
  }
}
