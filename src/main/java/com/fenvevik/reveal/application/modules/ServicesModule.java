/*
 * Wires the app's long-lived services into the Dagger graph: every @Provides method here is
 * @Singleton and builds one service from others, and the four included modules add their own
 * bindings to the same graph. Dagger matches each binding by return type, not method name, so
 * provideApiClient is what satisfies every RemoteConfigService parameter. The order of
 * construction follows parameter types, never the order of methods in this class.
 * RemoteConfigService sits near the root, with GlucoseUnitFormatter, ReadingRangeManager and
 * ResultSummaryService above it. AuthenticationService rests on ResultSummaryService, and the
 * network services rest on AuthenticationService.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.analytics.events.AnalyticsTracker;
import emailsubscription.EmailSubscriptionNetworkModule;
import app.analytics.events.FirebaseAnalyticsTracker;
import org.jdeferred.impl.DefaultDeferredManager;
import app.clinicdata.DeviceDataSource;
import clinicdata.DeviceModule;
import app.analytics.events.AnalyticsModule;
import api.ApiClient;
import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.EcommercePreference;
import preferences.IntPreference;
import preferences.LongPreference;
import app.promo.PromoCardModule;
import app.promo.StoreCard;
import app.syncerrors.CrashReporter;
import analytics.UserPropertyUpdater;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.services.AppUpdateService;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.ChangePasswordService;
import com.fenvevik.reveal.services.CoachingService;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.DependentEmancipationService;
import com.fenvevik.reveal.services.ErrorResponseParser;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.FitbitService;
import com.fenvevik.reveal.services.FitbitStepCountService;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.services.HCPServiceHelper;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.InputFieldErrorHelper;
import com.fenvevik.reveal.services.MarketingCloudManager;
import com.fenvevik.reveal.services.MeterSyncController;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.MobileEventService;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.PasswordRecoveryService;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.services.ReadingListLoader;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.ResultSummaryService;
import com.fenvevik.reveal.services.DiabetesTherapyStore;
import com.fenvevik.reveal.services.UpdateUserProfileService;
import com.fenvevik.reveal.services.nhiService.GetNHIService;
import com.fenvevik.reveal.services.nhiService.NHIMoreInfoNeededService;
import com.fenvevik.reveal.services.nhiService.NHINumberVerifiedService;
import com.fenvevik.reveal.services.nhiService.NHIShareDataWithCareTeamService;
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService;
import com.fenvevik.reveal.utils.SecurePreferences;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Bindings from these four modules join the same component, so a method here may take types they
 * supply, and Dagger rejects any type that is bound both there and here without a qualifier.
 */
@Module(includes = {
    EmailSubscriptionNetworkModule.class,
    DeviceModule.class,
    AnalyticsModule.class,
    PromoCardModule.class
})
public class ServicesModule {

  // MarketingCloudManager takes AuthenticationService, so AuthenticationService can never take
  // MarketingCloudManager without a cycle that Dagger rejects at build time.
  @Singleton
  @Provides
  MarketingCloudManager provideSyncService(MobileEventService mobileEventService,
      AuthenticationService authenticationService,
      StringPreference emailCardStatusPreferenceProperty) {
    return new MarketingCloudManager(mobileEventService, authenticationService,
        emailCardStatusPreferenceProperty);
  }

  // The five preference arguments go to StoreCard in the order received. The first four alternate
  // LongPreference, IntPreference, LongPreference, IntPreference, so a reordering that keeps the
  // types aligned still compiles but swaps the values.
  @Singleton
  @Provides
  StoreCard provideSessionManager(final RemoteConfigService remoteConfigService,
      LongPreference goalTimeSetCountPreferenceProperty,
      IntPreference cgmGoalCardRedisplayCountPreferenceProperty,
      LongPreference cgmGoalBannerClosingCountPreferenceProperty,
      IntPreference emailCardClosingCountPreferenceProperty,
      EcommercePreference ecommercePreferenceProperty) {
    return new StoreCard(remoteConfigService,
        goalTimeSetCountPreferenceProperty,
        cgmGoalCardRedisplayCountPreferenceProperty,
        cgmGoalBannerClosingCountPreferenceProperty,
        emailCardClosingCountPreferenceProperty,
        ecommercePreferenceProperty);
  }

  // Only an AnalyticsTracker and one BooleanPreference go in, so creating MeterSyncController
  // first forces the FirebaseAnalyticsTracker, and through it RemoteConfigService, into existence.
  @Singleton
  @Provides
  MeterSyncController provideDeviceService(AnalyticsTracker analyticsTracker,
      BooleanPreference shouldWriteToLog) {
    return new MeterSyncController(analyticsTracker, shouldWriteToLog);
  }

  // Unlike UpdateUserProfileService below, which takes the ApiClient type, this service is handed
  // the OkHttpClient binding.
  @Singleton
  @Provides
  UpdateNHIAttributesService provideUpdateNhiAttributesService(OkHttpClient apiClient, RemoteConfigService remoteConfigService, Context context) {
    return new UpdateNHIAttributesService(apiClient, remoteConfigService, context);
  }

  // Public, unlike most providers here, so code outside this package may also call it directly;
  // Dagger itself reaches package-private providers in this package as well.
  @Singleton
  @Provides
  public UpdateUserProfileService provideRemoteSyncService(ApiClient apiClient,
      RemoteConfigService remoteConfigService, Context context) {
    return new UpdateUserProfileService(apiClient, remoteConfigService, context);
  }

  // GoalRepository needs EventRepository, which itself needs ReadingStore. MentorTipService
  // and NetworkDataService in turn take GoalRepository.
  @Singleton
  @Provides
  GoalRepository provideSyncManager(final Context context,
      final EventRepository eventRepository,
      final ReadingStore meterSyncManager2,
      final BooleanPreference pairedPreferenceProperty,
      final ExecutorService executorService,
      final RemoteConfigService remoteConfigService,
      final AnalyticsTracker analyticsTracker,
      final MeterSyncManager meterSyncManager) {
    // meterSyncManager2 carries the ReadingStore binding as the third constructor argument, while
    // the last argument is the separate MeterSyncManager; the parameter names do not track the
    // types, so check types when editing this call.
    return new GoalRepository(context, eventRepository, meterSyncManager2,
        pairedPreferenceProperty, executorService, remoteConfigService, analyticsTracker, meterSyncManager);
  }

  @Singleton
  @Provides
  AnalyticsTracker provideDataStore(Context context, BooleanPreference shouldWriteToLog,
      StringPreference voiceOverStatePreference, RemoteConfigService remoteConfigService) {
    // Every AnalyticsTracker parameter in this graph receives this FirebaseAnalyticsTracker.
    // Because it takes RemoteConfigService, RemoteConfigService must never take AnalyticsTracker.
    return new FirebaseAnalyticsTracker(context, shouldWriteToLog, voiceOverStatePreference,
        remoteConfigService);
  }

  // ReadingSummaryService sits downstream of EventRepository, and no provider in this class takes
  // it, so it is created only when some consumer requests it.
  @Singleton
  @Provides
  ReadingSummaryService provideEventFeed(Context context,
      EventRepository eventRepository,
      ReadingRangeManager readingRangeManager) {
    return new ReadingSummaryService(context, eventRepository, readingRangeManager);
  }

  // Built only from Context, ObjectMapper, FeatureFlagService and a BooleanPreference, none of
  // which is produced in this class, which keeps RemoteConfigService free of cycles even though
  // most providers here take it directly.
  @Singleton
  @Provides
  RemoteConfigService provideApiClient(Context context,
      ObjectMapper mapper,
      FeatureFlagService featureFlagService,
      BooleanPreference shouldWriteLogsProperty) {
    return new RemoteConfigService(context, mapper, featureFlagService, shouldWriteLogsProperty);
  }

  // Asking for ReadingStore first builds GlucoseUnitFormatter (and so RemoteConfigService),
  // DeviceDataSource and CrashReporter.
  @Singleton
  @Provides
  ReadingStore provideDataCoordinator(Context context,
      ExecutorService executorService,
      GlucoseUnitFormatter glucoseUnitFormatter,
      StringPreference peripheralSerialID,
      DeviceDataSource deviceDataSource,
      CrashReporter crashReporter) {
    return new ReadingStore(context, executorService, glucoseUnitFormatter,
        peripheralSerialID, deviceDataSource,
        crashReporter);
  }

  @Singleton
  @Provides
  OneTouchDeviceManager provideOneTouchDeviceManager(Context context) {
    // OneTouchDeviceManager comes from its own getInstance rather than a constructor; @Singleton
    // makes the component reuse the first returned object for every later request.
    return OneTouchDeviceManager.getInstance(context);
  }

  // isPaused is the only BooleanPreference handed over, third among the constructor arguments.
  // ResultSummaryService feeds both AuthenticationService and ReadingListLoader, so neither may
  // become one of its dependencies.
  @Singleton
  @Provides
  ResultSummaryService provideRecordService(Context context,
      ReadingRangeManager readingRangeManager,
      BooleanPreference isPaused, GlucoseUnitFormatter glucoseUnitFormatter) {
    return new ResultSummaryService(context, readingRangeManager, isPaused, glucoseUnitFormatter);
  }

  // ReadingRangeManager is a shared base for ResultSummaryService, ReadingSummaryService,
  // ReadingListLoader, MentorTipService and NetworkDataService. Of the services built here, it
  // needs only GlucoseUnitFormatter and RemoteConfigService.
  @Singleton
  @Provides
  ReadingRangeManager provideTaskService(Context context, GlucoseUnitFormatter glucoseUnitFormatter,
      RemoteConfigService remoteConfigService, LongPreference omniTrackEnabledProperty,
      BooleanPreference mockCGMSimulation) {
    return new ReadingRangeManager(context, glucoseUnitFormatter, remoteConfigService,
        omniTrackEnabledProperty, mockCGMSimulation);
  }

  @Singleton
  @Provides
  ReadingDataSource provideFileService(Context context,
      GlucoseUnitFormatter glucoseUnitFormatter,
      ExecutorService executorService,
      StringPreference deviceType) {
    // ReadingDataSource goes into EventRepository; its StringPreference argument travels last.
    return new ReadingDataSource(context, glucoseUnitFormatter, executorService, deviceType);
  }

  @Singleton
  @Provides
  BirthDateResolver provideCacheService(RemoteConfigService remoteConfigService) {
    // Depends only on RemoteConfigService, so it can be created without any of the reading or
    // login services.
    return new BirthDateResolver(remoteConfigService);
  }

  @Singleton
  @Provides
  AppUpdateService provideMetricsService(RemoteConfigService remoteConfigService,
      Context context, AnalyticsTracker analyticsTracker,
      LongPreference dataEventDrivenTimeStamp,
      IntPreference localNotificationCount,
      IntPreference biometricCount,
      LongPreference localNotificationLastSeenTimestamp) {
    // The four preference arguments pass in the order LongPreference, IntPreference,
    // IntPreference, LongPreference, and only their position tells the two pairs apart.
    return new AppUpdateService(remoteConfigService, context, analyticsTracker,
        dataEventDrivenTimeStamp,
        localNotificationCount,
        biometricCount,
        localNotificationLastSeenTimestamp);
  }

  // ChangePasswordService, CoachingService, ConsentService, FitbitService, HCPServiceHelper,
  // NetworkDataService and the NHI services all take AuthenticationService. None of them may
  // become its dependency without a cycle. Its four StringPreference and four BooleanPreference
  // arguments reach the constructor by position alone.
  @Singleton
  @Provides
  AuthenticationService provideAuthenticationService(ResultSummaryService resultSummaryService,
      CountryServiceImpl countryService, RemoteConfigService remoteConfigService,
      ErrorResponseParser errorResponseParser,
      SecurePreferences securePreferences,
      AnalyticsTracker analyticsTracker,
      FeatureFlagService featureFlagService,
      StringPreference apiVersionProperty,
      BooleanPreference doKeepMeLoggedInEnabled,
      BooleanPreference isCompleteVerificationSetting,
      BooleanPreference isNHIIDVerified,
      StringPreference emailCardTypeProperty,
      StringPreference dataSharingSettings,
      BooleanPreference isNHYFeatureEnabled,
      StringPreference cgmTagIdProperty,
      OkHttpClient apiClient, Context context,
      CrashReporter crashReporter, UserPropertyUpdater userPropertyUpdater) {
    // The chain behind this call runs ResultSummaryService, ReadingRangeManager,
    // GlucoseUnitFormatter, RemoteConfigService, so the first request for AuthenticationService
    // builds all of these, along with CrashReporter and the AnalyticsTracker, before this
    // constructor runs.
    return new AuthenticationService(resultSummaryService, countryService, remoteConfigService,
        errorResponseParser, securePreferences, analyticsTracker, featureFlagService,
        apiVersionProperty, doKeepMeLoggedInEnabled, isCompleteVerificationSetting, isNHIIDVerified,
        emailCardTypeProperty, dataSharingSettings, isNHYFeatureEnabled, cgmTagIdProperty, apiClient, context, crashReporter, userPropertyUpdater);
  }

  @Singleton
  @Provides
  ChangePasswordService provideChangePasswordService(OkHttpClient apiClient,
      RemoteConfigService remoteConfigService, AuthenticationService authenticationService,
      Context context) {
    // ChangePasswordService gets client, config, auth and Context in that order, as do the three
    // NHI services that take AuthenticationService below, while DependentEmancipationService and
    // FitbitService put AuthenticationService first; copy each call from its own signature.
    return new ChangePasswordService(apiClient, remoteConfigService, authenticationService,
        context);
  }

  @Singleton
  @Provides
  CoachingService provideCoachingService(OkHttpClient apiClient,
      RemoteConfigService remoteConfigService, AuthenticationService authenticationService) {
    return new CoachingService(apiClient, remoteConfigService, authenticationService);
  }

  // Four StringPreference and three BooleanPreference arguments pass straight through in order.
  // Reordering either list silently swaps values.
  @Singleton
  @Provides
  ConsentService provideConsentService(AuthenticationService authenticationService,
      RemoteConfigService remoteConfigService,
      ErrorResponseParser errorResponseParser,
      StringPreference consentPreferenceProperty,
      StringPreference apiVersionPreferenceProperty,
      StringPreference peripheralSerialIDPreferenceProvider,
      StringPreference peripheralSerialIDProvider, BooleanPreference doKeepMeLoggedInEnabled,
      BooleanPreference isCompleteVerificationSetting, BooleanPreference isNHIIDVerified,
      OkHttpClient apiClient) {
    return new ConsentService(authenticationService, remoteConfigService, errorResponseParser,
        consentPreferenceProperty, apiVersionPreferenceProperty, peripheralSerialIDPreferenceProvider,
        peripheralSerialIDProvider,
        doKeepMeLoggedInEnabled, isCompleteVerificationSetting, isNHIIDVerified, apiClient);
  }

  // CrashReporter is an input of AuthenticationService, GuardianLoginService and
  // ReadingStore, so it must not depend on any of them.
  @Singleton
  @Provides
  CrashReporter provideCredentialStore(Context applicationContext,
      CountryServiceImpl countryService, StringPreference voiceOverStatePreference) {
    return new CrashReporter(applicationContext, countryService, voiceOverStatePreference);
  }

  @Singleton
  @Provides
  InputFieldErrorHelper provideAppClock() {
    // Takes no dependencies, so building it forces nothing else into existence.
    return new InputFieldErrorHelper();
  }

  @Singleton
  @Provides
  DependentEmancipationService provideDependentEmancipationService(AuthenticationService authenticationService,
      RemoteConfigService remoteConfigService, OkHttpClient apiClient) {
    return new DependentEmancipationService(authenticationService, remoteConfigService, apiClient);
  }

  @Singleton
  @Provides
  DeviceDataSource provideNotificationHelper(Context context) {
    // Needs only Context; ReadingStore and EventRepository both receive this one instance because
    // the binding is @Singleton.
    return new DeviceDataSource(context);
  }

  // Built after ReadingStore, ReadingDataSource, ReadingListLoader and DeviceDataSource. The
  // three LongPreference and two StringPreference arguments keep their relative order into the
  // constructor.
  @Singleton
  @Provides
  EventRepository provideProfileService(
      Context context,
      StringPreference appLanguagePreferenceProperty,
      LongPreference enhanceDataCollectionTimeStampProvider,
      GlucoseUnitFormatter glucoseUnitFormatter,
      ReadingListLoader readingListLoader,
      DefaultDeferredManager pigeonProperties,
      ExecutorService executorService,
      ReadingStore meterSyncManager2,
      ReadingDataSource readingDataSource,
      LongPreference dataEventDrivenTimeStamp,
      LongPreference latestReceivedDateTime,
      StringPreference lastUploadDateInUtcProvider,
      DeviceDataSource deviceDataSource) {
    // pigeonProperties is the jdeferred DefaultDeferredManager binding and meterSyncManager2 is
    // the ReadingStore; both pass through unchanged.
    return new EventRepository(context, appLanguagePreferenceProperty, enhanceDataCollectionTimeStampProvider,
        glucoseUnitFormatter,
        readingListLoader,
        pigeonProperties,
        executorService,
        meterSyncManager2,
        readingDataSource,
        dataEventDrivenTimeStamp,
        latestReceivedDateTime,
        lastUploadDateInUtcProvider,
        deviceDataSource);
  }

  @Singleton
  @Provides
  FitbitService provideFitbitService(AuthenticationService authenticationService,
      RemoteConfigService remoteConfigService,
      OkHttpClient apiClient) {
    return new FitbitService(authenticationService, remoteConfigService, apiClient);
  }

  @Singleton
  @Provides
  FitbitStepCountService provideFitbitStepCountService(OkHttpClient apiClient,
      RemoteConfigService remoteConfigService,
      Context context, EventRepository eventRepository,
      StringPreference fitbitLastActivityInUTCDateTimeProvider) {
    // Takes EventRepository but neither AuthenticationService nor FitbitService, so building it
    // does not bring in the login service.
    return new FitbitStepCountService(apiClient, remoteConfigService, context, eventRepository,
        fitbitLastActivityInUTCDateTimeProvider);
  }

  @Singleton
  @Provides
  GetNHIService provideGetNhiService(OkHttpClient apiClient, RemoteConfigService remoteConfigService,
      Context context, BooleanPreference isNHIIDVerified,
      BooleanPreference completeVerificationProvider,
      BooleanPreference isNHYFeatureEnabledProvider,
      BooleanPreference isNHIMoreInfoNeededProvider,
      BooleanPreference isNHINumberVerifiedProvider,
      BooleanPreference isNHIRegisteredOnTZProvider,
      BooleanPreference isRegisteredOnClaimsProvider,
      StringPreference nhiIdProvider) {
    // Seven BooleanPreference values and then the StringPreference pass in one fixed order. This
    // service takes no AuthenticationService, so it can be built without the login service.
    return new GetNHIService(apiClient, remoteConfigService,
        context, isNHIIDVerified,
        completeVerificationProvider,
        isNHYFeatureEnabledProvider,
        isNHIMoreInfoNeededProvider,
        isNHINumberVerifiedProvider,
        isNHIRegisteredOnTZProvider,
        isRegisteredOnClaimsProvider,
        nhiIdProvider);
  }

  // GlucoseUnitFormatter sits under ReadingStore, ReadingRangeManager, ResultSummaryService and
  // the rest of the reading chain, and depends only on Context, RemoteConfigService,
  // CountryServiceImpl and two IntPreference values, so it must never take any of those reading
  // services.
  @Singleton
  @Provides
  GlucoseUnitFormatter provideConnectionManager(Context context,
      RemoteConfigService remoteConfigService,
      CountryServiceImpl countryService,
      IntPreference numDeviationsFromTargetRange, IntPreference targetRangeProvider) {
    // the two IntPreference arguments are passed on in reverse order
    return new GlucoseUnitFormatter(context, remoteConfigService, countryService,
        targetRangeProvider, numDeviationsFromTargetRange);
  }

  @Singleton
  @Provides
  GuardianLoginService provideGuardianLoginService(CountryServiceImpl countryService,
      RemoteConfigService remoteConfigService,
      SecurePreferences securePreferences,
      AnalyticsTracker analyticsTracker,
      FeatureFlagService featureFlagService,
      StringPreference apiVersionProperty,
      BooleanPreference doKeepMeLoggedInEnabled,
      BooleanPreference isCompleteVerificationSetting,
      BooleanPreference isNHIIDVerified,
      StringPreference emailCardTypeProperty,
      StringPreference dataSharingSettings,
      BooleanPreference isNHYFeatureEnabled,
      OkHttpClient apiClient, Context context, CrashReporter crashReporter) {
    // Takes the same inputs as AuthenticationService, in the same relative order, minus
    // ResultSummaryService, ErrorResponseParser, cgmTagIdProperty and UserPropertyUpdater. It does
    // not take AuthenticationService, so building it skips the reading chain entirely.
    return new GuardianLoginService(countryService, remoteConfigService, securePreferences,
        analyticsTracker, featureFlagService, apiVersionProperty, doKeepMeLoggedInEnabled, isCompleteVerificationSetting, isNHIIDVerified,
        emailCardTypeProperty, dataSharingSettings, isNHYFeatureEnabled, apiClient, context, crashReporter);
  }

  @Singleton
  @Provides
  HcpConfigurationService provideLoginTokenService(Context context,
      GlucoseUnitFormatter glucoseUnitFormatter,
      ExecutorService executorService, UserPropertyUpdater userPropertyUpdater,
      BooleanPreference doKeepMeLoggedInEnabled,
      BooleanPreference isCompleteVerificationSetting,
      BooleanPreference isNHIIDVerified) {
    // NetworkDataService receives this instance as loginTokenService; it needs no HTTP client or
    // AuthenticationService itself.
    return new HcpConfigurationService(context, glucoseUnitFormatter, executorService, userPropertyUpdater,
        doKeepMeLoggedInEnabled, isCompleteVerificationSetting, isNHIIDVerified);
  }

  @Singleton
  @Provides
  HCPServiceHelper provideHcpServiceHelper(OkHttpClient apiClient,
      RemoteConfigService remoteConfigService,
      AuthenticationService authenticationService) {
    return new HCPServiceHelper(apiClient, remoteConfigService, authenticationService);
  }

  @Singleton
  @Provides
  public ReadingListLoader provideSessionStore(Context context,
      ResultSummaryService resultSummaryService,
      ReadingRangeManager readingRangeManager,
      BooleanPreference pairedPreferenceProperty, GlucoseUnitFormatter glucoseUnitFormatter) {
    // Sits between ResultSummaryService and EventRepository in the reading chain, and is public
    // like UpdateUserProfileService.
    return new ReadingListLoader(context, resultSummaryService, readingRangeManager,
        pairedPreferenceProperty, glucoseUnitFormatter);
  }

  @Singleton
  @Provides
  MentorTipService provideSyncScheduler(Context context,
      ExecutorService executorService,
      MeterSyncManager meterSyncManager,
      GoalRepository goalRepository,
      EventRepository eventRepository,
      ReadingRangeManager readingRangeManager,
      ResultSummaryService resultSummaryService,
      RemoteConfigService remoteConfigService,
      StringPreference peripheralSerialID,
      AnalyticsTracker analyticsTracker, GlucoseUnitFormatter unitFormatter) {
    // Requesting MentorTipService forces a long chain. GoalRepository needs EventRepository, which
    // needs ReadingListLoader, then ResultSummaryService, ReadingRangeManager,
    // GlucoseUnitFormatter and finally RemoteConfigService, and all of them are created before
    // this constructor runs.
    return new MentorTipService(context, executorService,
        meterSyncManager, goalRepository, eventRepository,
        readingRangeManager, resultSummaryService, remoteConfigService, peripheralSerialID,
        analyticsTracker, unitFormatter);
  }

  @Singleton
  @Provides
  NetworkDataService provideNetworkDataService(Context context,
      RemoteConfigService remoteConfigService,
      ErrorResponseParser errorResponseParser,
      AuthenticationService authenticationService,
      EventRepository eventRepository,
      ReadingRangeManager readingRangeManager,
      UserPropertyUpdater userPropertyUpdater,
      DiabetesTherapyStore therapyStore,
      DefaultDeferredManager pigeonProperties,
      LongPreference enhanceDateCollectionTimeStamp,
      LongPreference dataEventDrivenTimeStamp,
      BooleanPreference isDataRoamingEnabled,
      LongPreference nhiVerificationEventTimeStamp,
      LongPreference nhiRegisteredDate,
      LongPreference nhiVerifiedDate,
      BooleanPreference doKeepMeLoggedInEnabled,
      BooleanPreference isCompleteVerificationSetting,
      BooleanPreference isNHIIDVerified,
      OkHttpClient apiClient,
      AnalyticsTracker analyticsTracker,
      GoalRepository goalRepository,
      HcpConfigurationService loginTokenService,
      StringPreference emailCardTypeProperty,
      IntPreference numberOfSyncDays,
      BooleanPreference isNativeClinicEnabledProperty,
      IntPreference clinicDownloadRetryProperty,
      IntPreference localNotificationCount) {
    // All 27 parameters reach the constructor in declared order, including five LongPreference,
    // five BooleanPreference and three IntPreference values that only position tells apart. It
    // depends on both AuthenticationService and GoalRepository, so none of its inputs may take it
    // without a cycle.
    return new NetworkDataService(context, remoteConfigService, errorResponseParser,
        authenticationService, eventRepository, readingRangeManager,
        userPropertyUpdater, therapyStore, pigeonProperties,
        enhanceDateCollectionTimeStamp,
        dataEventDrivenTimeStamp,
        isDataRoamingEnabled,
        nhiVerificationEventTimeStamp,
        nhiRegisteredDate,
        nhiVerifiedDate,
        doKeepMeLoggedInEnabled, isCompleteVerificationSetting, isNHIIDVerified, apiClient, analyticsTracker, goalRepository, loginTokenService, emailCardTypeProperty, numberOfSyncDays, isNativeClinicEnabledProperty, clinicDownloadRetryProperty, localNotificationCount);
  }

  @Singleton
  @Provides
  NHIMoreInfoNeededService provideNhiMoreInfoNeededService(OkHttpClient httpClient,
      RemoteConfigService remoteConfigService, AuthenticationService authenticationService,
      Context context) {
    return new NHIMoreInfoNeededService(httpClient, remoteConfigService, authenticationService,
        context);
  }

  @Singleton
  @Provides
  NHINumberVerifiedService provideNhiNumberVerifiedService(OkHttpClient httpClient,
      RemoteConfigService remoteConfigService, AuthenticationService authenticationService,
      Context context) {
    return new NHINumberVerifiedService(httpClient, remoteConfigService, authenticationService,
        context);
  }

  @Singleton
  @Provides
  NHIShareDataWithCareTeamService provideNhiShareDataService(OkHttpClient httpClient,
      RemoteConfigService remoteConfigService, AuthenticationService authenticationService,
      Context context) {
    return new NHIShareDataWithCareTeamService(httpClient, remoteConfigService, authenticationService, context);
  }

  @Singleton
  @Provides
  PasswordRecoveryService providePasswordRecoveryService(OkHttpClient httpClient,
      RemoteConfigService remoteConfigService, Context context) {
    // Needs no AuthenticationService, so building it brings in neither the login service nor the
    // reading chain behind it.
    return new PasswordRecoveryService(httpClient, remoteConfigService, context);
  }
}
