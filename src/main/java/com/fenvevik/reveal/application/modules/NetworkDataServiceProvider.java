/*
 * Assembles a NetworkDataService by fetching 27 inputs from their providers and passing them to
 * ServicesModule.provideNetworkDataService. The inputs include services, repositories, an HTTP
 * client, an analytics tracker and many typed preferences. Providers are stored unresolved by the
 * constructor and read only inside get(), which forwards them in a fixed order through the static
 * provideNetworkDataService; that method throws if the module returns null. Binding is purely
 * positional. Several providers share a type (five LongPreference, five BooleanPreference and
 * three IntPreference), so keeping the constructor, field and argument order in step is the main
 * rule when editing.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.analytics.events.AnalyticsTracker;
import org.jdeferred.impl.DefaultDeferredManager;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.DiabetesTherapyStore;
import com.fenvevik.reveal.services.ErrorResponseParser;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import analytics.UserPropertyUpdater;

public final class NetworkDataServiceProvider implements dagger.internal.Factory<NetworkDataService> {
  private final ServicesModule module;

  /**
   * First module argument; every later provider is resolved after this one.
   */
  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Second argument, passed on as remoteConfigService.
   */
  private final dagger.internal.Provider<RemoteConfigService> remoteConfigProvider;

  /**
   * Third argument, passed on as errorResponseParser.
   */
  private final dagger.internal.Provider<ErrorResponseParser> errorResponseParserProvider;

  /**
   * Fourth argument, passed on as authenticationService.
   */
  private final dagger.internal.Provider<AuthenticationService> authenticationServiceProvider;

  /**
   * Fifth argument, passed on as eventRepository.
   */
  private final dagger.internal.Provider<EventRepository> eventRepositoryProvider;

  /**
   * Sixth argument, passed on as readingRangeManager.
   */
  private final dagger.internal.Provider<ReadingRangeManager> readingRangeManagerProvider;

  /**
   * Seventh argument, passed on as userPropertyUpdater.
   */
  private final dagger.internal.Provider<UserPropertyUpdater> userPropertyUpdaterProvider;

  /**
   * Eighth argument, passed on as diabetesTherapyStore.
   */
  private final dagger.internal.Provider<DiabetesTherapyStore> diabetesTherapyStoreProvider;

  /**
   * Supplies a DefaultDeferredManager, the ninth argument, which the module receives under the
   * parameter name appPreferences.
   */
  private final dagger.internal.Provider<DefaultDeferredManager> appPreferencesProvider;

  /**
   * First of the five LongPreference providers and the tenth argument, received as lastSyncDate.
   */
  private final dagger.internal.Provider<LongPreference> lastSyncDateProvider;

  /**
   * Second LongPreference, the eleventh argument, received as lastEventSyncTime; swapping it with
   * the field above would still compile.
   */
  private final dagger.internal.Provider<LongPreference> lastEventSyncTimeProvider;

  /**
   * First of the five BooleanPreference providers, the twelfth argument, received as popupState.
   */
  private final dagger.internal.Provider<BooleanPreference> popupStateProvider;

  /**
   * Third LongPreference, the thirteenth argument, received as profileSyncTime.
   */
  private final dagger.internal.Provider<LongPreference> profileSyncTimeProvider;

  /**
   * Fourth LongPreference, the fourteenth argument, received as diabetesTypeSyncTime.
   */
  private final dagger.internal.Provider<LongPreference> diabetesTypeSyncTimeProvider;

  /**
   * Fifth LongPreference, the fifteenth argument, received as targetRangeSyncTime.
   */
  private final dagger.internal.Provider<LongPreference> targetRangeSyncTimeProvider;

  /**
   * Second BooleanPreference, the sixteenth argument, received as profileSyncEnabled.
   */
  private final dagger.internal.Provider<BooleanPreference> profileSyncEnabledProvider;

  /**
   * Third BooleanPreference, the seventeenth argument, received as targetRangeEnabled.
   */
  private final dagger.internal.Provider<BooleanPreference> targetRangeEnabledProvider;

  /**
   * Fourth BooleanPreference, the eighteenth argument, received as therapiesEnabled.
   */
  private final dagger.internal.Provider<BooleanPreference> therapiesEnabledProvider;

  /**
   * Nineteenth argument, the HTTP client handed to the module as okHttpClient.
   */
  private final dagger.internal.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * Twentieth argument, received under the parameter name anayticsTracker.
   */
  private final dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Twenty-first argument, passed on as goalRepository.
   */
  private final dagger.internal.Provider<GoalRepository> goalRepositoryProvider;

  /**
   * Twenty-second argument, passed on as hcpConfigurationService.
   */
  private final dagger.internal.Provider<HcpConfigurationService> hcpConfigurationServiceProvider;

  /**
   * The only StringPreference, the twenty-third argument, received as deviceTypeStore.
   */
  private final dagger.internal.Provider<StringPreference> deviceTypeStoreProvider;

  /**
   * First of the three IntPreference providers, the twenty-fourth argument, which the module
   * receives as postponeCountUiFlowV2.
   */
  private final dagger.internal.Provider<IntPreference> intPreferenceProvider;

  /**
   * Fifth BooleanPreference, the twenty-fifth argument, which the module receives as
   * cuwAlertShowAgain.
   */
  private final dagger.internal.Provider<BooleanPreference> needsFullSyncProvider;

  /**
   * Second IntPreference, the twenty-sixth argument, which the module receives as cuwAlertCount.
   */
  private final dagger.internal.Provider<IntPreference> attemptCounterProvider;

  /**
   * Third IntPreference and the final argument, which the module receives as
   * photoFoodMealTagsUsage.
   */
  private final dagger.internal.Provider<IntPreference> mealTagTargetsProvider;

  /**
   * Only stores the providers and resolves none of them, so building this object triggers no
   * lookups; the parameter order must match the field order used in get().
   */
  public NetworkDataServiceProvider(ServicesModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<RemoteConfigService> remoteConfigProvider,
      dagger.internal.Provider<ErrorResponseParser> errorResponseParserProvider,
      dagger.internal.Provider<AuthenticationService> authenticationServiceProvider,
      dagger.internal.Provider<EventRepository> eventRepositoryProvider,
      dagger.internal.Provider<ReadingRangeManager> readingRangeManagerProvider,
      dagger.internal.Provider<UserPropertyUpdater> userPropertyUpdaterProvider,
      dagger.internal.Provider<DiabetesTherapyStore> diabetesTherapyStoreProvider,
      dagger.internal.Provider<DefaultDeferredManager> appPreferencesProvider,
      dagger.internal.Provider<LongPreference> lastSyncDateProvider,
      dagger.internal.Provider<LongPreference> lastEventSyncTimeProvider,
      dagger.internal.Provider<BooleanPreference> popupStateProvider,
      dagger.internal.Provider<LongPreference> profileSyncTimeProvider,
      dagger.internal.Provider<LongPreference> diabetesTypeSyncTimeProvider,
      dagger.internal.Provider<LongPreference> targetRangeSyncTimeProvider,
      dagger.internal.Provider<BooleanPreference> profileSyncEnabledProvider,
      dagger.internal.Provider<BooleanPreference> targetRangeEnabledProvider,
      dagger.internal.Provider<BooleanPreference> therapiesEnabledProvider,
      dagger.internal.Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider,
      dagger.internal.Provider<GoalRepository> goalRepositoryProvider,
      dagger.internal.Provider<HcpConfigurationService> hcpConfigurationServiceProvider,
      dagger.internal.Provider<StringPreference> deviceTypeStoreProvider,
      dagger.internal.Provider<IntPreference> intPreferenceProvider,
      dagger.internal.Provider<BooleanPreference> needsFullSyncProvider,
      dagger.internal.Provider<IntPreference> attemptCounterProvider,
      dagger.internal.Provider<IntPreference> mealTagTargetsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.errorResponseParserProvider = errorResponseParserProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.readingRangeManagerProvider = readingRangeManagerProvider;
    this.userPropertyUpdaterProvider = userPropertyUpdaterProvider;
    this.diabetesTherapyStoreProvider = diabetesTherapyStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.lastSyncDateProvider = lastSyncDateProvider;
    this.lastEventSyncTimeProvider = lastEventSyncTimeProvider;
    this.popupStateProvider = popupStateProvider;
    this.profileSyncTimeProvider = profileSyncTimeProvider;
    this.diabetesTypeSyncTimeProvider = diabetesTypeSyncTimeProvider;
    this.targetRangeSyncTimeProvider = targetRangeSyncTimeProvider;
    this.profileSyncEnabledProvider = profileSyncEnabledProvider;
    this.targetRangeEnabledProvider = targetRangeEnabledProvider;
    this.therapiesEnabledProvider = therapiesEnabledProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.goalRepositoryProvider = goalRepositoryProvider;
    this.hcpConfigurationServiceProvider = hcpConfigurationServiceProvider;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
    this.intPreferenceProvider = intPreferenceProvider;
    this.needsFullSyncProvider = needsFullSyncProvider;
    this.attemptCounterProvider = attemptCounterProvider;
    this.mealTagTargetsProvider = mealTagTargetsProvider;
  }

  /**
   * Same as the constructor, with the same positional contract. For example, swapping
   * lastSyncDateProvider and lastEventSyncTimeProvider here still compiles, but the module would
   * then receive the event sync time as lastSyncDate.
   */
  public static NetworkDataServiceProvider create(ServicesModule module,
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<RemoteConfigService> remoteConfigProvider,
      dagger.internal.Provider<ErrorResponseParser> errorResponseParserProvider,
      dagger.internal.Provider<AuthenticationService> authenticationServiceProvider,
      dagger.internal.Provider<EventRepository> eventRepositoryProvider,
      dagger.internal.Provider<ReadingRangeManager> readingRangeManagerProvider,
      dagger.internal.Provider<UserPropertyUpdater> userPropertyUpdaterProvider,
      dagger.internal.Provider<DiabetesTherapyStore> diabetesTherapyStoreProvider,
      dagger.internal.Provider<DefaultDeferredManager> appPreferencesProvider,
      dagger.internal.Provider<LongPreference> lastSyncDateProvider,
      dagger.internal.Provider<LongPreference> lastEventSyncTimeProvider,
      dagger.internal.Provider<BooleanPreference> popupStateProvider,
      dagger.internal.Provider<LongPreference> profileSyncTimeProvider,
      dagger.internal.Provider<LongPreference> diabetesTypeSyncTimeProvider,
      dagger.internal.Provider<LongPreference> targetRangeSyncTimeProvider,
      dagger.internal.Provider<BooleanPreference> profileSyncEnabledProvider,
      dagger.internal.Provider<BooleanPreference> targetRangeEnabledProvider,
      dagger.internal.Provider<BooleanPreference> therapiesEnabledProvider,
      dagger.internal.Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider,
      dagger.internal.Provider<GoalRepository> goalRepositoryProvider,
      dagger.internal.Provider<HcpConfigurationService> hcpConfigurationServiceProvider,
      dagger.internal.Provider<StringPreference> deviceTypeStoreProvider,
      dagger.internal.Provider<IntPreference> intPreferenceProvider,
      dagger.internal.Provider<BooleanPreference> needsFullSyncProvider,
      dagger.internal.Provider<IntPreference> attemptCounterProvider,
      dagger.internal.Provider<IntPreference> mealTagTargetsProvider) {
    return new NetworkDataServiceProvider(module, contextProvider, remoteConfigProvider, errorResponseParserProvider, authenticationServiceProvider, eventRepositoryProvider, readingRangeManagerProvider, userPropertyUpdaterProvider, diabetesTherapyStoreProvider, appPreferencesProvider, lastSyncDateProvider, lastEventSyncTimeProvider, popupStateProvider, profileSyncTimeProvider, diabetesTypeSyncTimeProvider, targetRangeSyncTimeProvider, profileSyncEnabledProvider, targetRangeEnabledProvider, therapiesEnabledProvider, okHttpClientProvider, analyticsTrackerProvider, goalRepositoryProvider, hcpConfigurationServiceProvider, deviceTypeStoreProvider, intPreferenceProvider, needsFullSyncProvider, attemptCounterProvider, mealTagTargetsProvider);
  }

  /**
   * Static form for a caller holding all inputs. Each parameter is forwarded unchanged, in the
   * same order, to the module method, and a null result throws NullPointerException instead of
   * being returned.
   */
  public static NetworkDataService provideNetworkDataService(ServicesModule module, Context context,
      RemoteConfigService remoteConfigService, ErrorResponseParser errorResponseParser,
      AuthenticationService authenticationService, EventRepository eventRepository,
      ReadingRangeManager readingRangeManager, UserPropertyUpdater userPropertyUpdater,
      DiabetesTherapyStore diabetesTherapyStore, DefaultDeferredManager appPreferences,
      LongPreference lastSyncDate, LongPreference lastEventSyncTime, BooleanPreference popupState,
      LongPreference profileSyncTime, LongPreference diabetesTypeSyncTime,
      LongPreference targetRangeSyncTime, BooleanPreference profileSyncEnabled,
      BooleanPreference targetRangeEnabled, BooleanPreference therapiesEnabled,
      okhttp3.OkHttpClient okHttpClient, AnalyticsTracker anayticsTracker, GoalRepository goalRepository,
      HcpConfigurationService hcpConfigurationService, StringPreference deviceTypeStore,
      IntPreference postponeCountUiFlowV2, BooleanPreference cuwAlertShowAgain,
      IntPreference cuwAlertCount, IntPreference photoFoodMealTagsUsage) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNetworkDataService(context, remoteConfigService, errorResponseParser, authenticationService, eventRepository, readingRangeManager, userPropertyUpdater, diabetesTherapyStore, appPreferences, lastSyncDate, lastEventSyncTime, popupState, profileSyncTime, diabetesTypeSyncTime, targetRangeSyncTime, profileSyncEnabled, targetRangeEnabled, therapiesEnabled, okHttpClient, anayticsTracker, goalRepository, hcpConfigurationService, deviceTypeStore, postponeCountUiFlowV2, cuwAlertShowAgain, cuwAlertCount, photoFoodMealTagsUsage));
  }

  @Override
  public NetworkDataService get() {
    // The 27 providers are resolved left to right in argument order; if any one throws, the later
    // ones are not resolved and the module is not called.
    return provideNetworkDataService(module, contextProvider.get(), remoteConfigProvider.get(), errorResponseParserProvider.get(), authenticationServiceProvider.get(), eventRepositoryProvider.get(), readingRangeManagerProvider.get(), userPropertyUpdaterProvider.get(), diabetesTherapyStoreProvider.get(), appPreferencesProvider.get(), lastSyncDateProvider.get(), lastEventSyncTimeProvider.get(), popupStateProvider.get(), profileSyncTimeProvider.get(), diabetesTypeSyncTimeProvider.get(), targetRangeSyncTimeProvider.get(), profileSyncEnabledProvider.get(), targetRangeEnabledProvider.get(), therapiesEnabledProvider.get(), okHttpClientProvider.get(), analyticsTrackerProvider.get(), goalRepositoryProvider.get(), hcpConfigurationServiceProvider.get(), deviceTypeStoreProvider.get(), intPreferenceProvider.get(), needsFullSyncProvider.get(), attemptCounterProvider.get(), mealTagTargetsProvider.get());
  }
}
