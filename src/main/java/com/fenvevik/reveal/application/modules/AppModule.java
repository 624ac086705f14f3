/*
 * Dagger module that tells the dependency graph how to build app-wide services, stores, two HTTP
 * clients, a JSON mapper and a thread pool. Most methods pass their injected parameters straight
 * into a constructor. Every method is marked @Singleton, so Dagger keeps the first result for the
 * component's lifetime and all consumers share it. The unqualified OkHttpClient feeds ApiClient
 * and AnalysisDataUploadHelper, the "food_search" client feeds FatSecretService, the ObjectMapper
 * feeds ErrorResponseParser and the thread pool feeds RecentFoodsStore. provideAppInitializer is
 * the only method with a side effect: it writes a string source into two static setters.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppsFlyerService;
import app.syncerrors.CrashReporter;
import app.ui.adapters.NewsFeedAdapter;
import chat.pubnub.PubNubService;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fenvevik.reveal.manager.NetworkConnectionMonitor;
import com.fenvevik.reveal.services.AnalysisDataUploadHelper;
import com.fenvevik.reveal.services.AppHeaderInterceptor;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.DateFormatHelper;
import com.fenvevik.reveal.services.DiabetesTherapyStore;
import com.fenvevik.reveal.services.ErrorResponseParser;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.FatSecretService;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.FingerprintCipherHelper;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.LatestReadingService;
import com.fenvevik.reveal.services.MeterSyncController;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.RecentFoodsStore;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.RetrofitFactory;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.utils.DeviceResources;
import com.fenvevik.reveal.utils.SecurePreferences;
import com.fenvevik.reveal.utils.StringProvider;
import com.fenvevik.reveal.utils.TokenRefreshInterceptor;

import dagger.Module;
import dagger.Provides;

import cache.CacheStore;
import cache.CacheStoreImpl;

import api.ApiClient;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import oauth.OAuthInterceptor;

import org.jdeferred.impl.DefaultDeferredManager;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.EcommercePreference;
import preferences.IntPreference;
import preferences.LongPreference;

/**
 * Has no fields, so each provider method depends only on its parameters and can be called by
 * generated factories in any order.
 */
@Module
public class AppModule {
    @Provides
    @Singleton
    DateFormatHelper provideStore(Context context) {
        return new DateFormatHelper(context);
    }

    @Provides
    @Singleton
    DefaultDeferredManager provideAnalyticsSink() {
        // Built with no arguments, so nothing in the graph configures this shared manager.
        return new DefaultDeferredManager();
    }

    @Provides
    @Singleton
    public FatSecretService provideFatSecretService(@Named("food_search") OkHttpClient okHttpClient, CountryServiceImpl countryService) {
        // Receives the "food_search" client, not the default one. It asks for CountryServiceImpl,
        // which is a different Dagger key from the CountryService bound in provideSyncManager, so
        // it does not receive that method's result.
        return new FatSecretService(okHttpClient, countryService);
    }

    @Singleton
    @Provides
    public FeatureFlagService provideDataStore(Context context) {
        return new FeatureFlagService(context);
    }

    @Singleton
    @Provides
    public NetworkConnectionMonitor provideSessionManager(Context context,
                                        PubNubService pubNubService) {
        // Building this monitor first builds PubNubService through provideAuthRepository, which in
        // turn needs an EcommercePreference.
        return new NetworkConnectionMonitor(context, pubNubService);
    }

    @Singleton
    @Provides
    public ErrorResponseParser provideJsonService(ObjectMapper objectMapper) {
        return new ErrorResponseParser(objectMapper);
    }

    @Singleton
    @Provides
    ApiClient provideRemoteClient(OkHttpClient okHttpClient) {
        // Consumers see only the ApiClient type, while the object is a RetrofitFactory built on
        // the unqualified client, so its calls go through the 401 authenticator set in
        // provideHttpClient.
        return new RetrofitFactory(okHttpClient);
    }

    @Singleton
    @Provides
    PubNubService provideAuthRepository(Context context,
                                        EcommercePreference ecommercePreference) {
        return new PubNubService(context, ecommercePreference);
    }

    @Singleton
    @Provides
    RecentFoodsStore provideSyncService(Context context,
                                          ExecutorService executorService) {
        // Shares the one cached thread pool from provideExecutorService with any other consumer of
        // ExecutorService.
        return new RecentFoodsStore(context, executorService);
    }

    @Singleton
    @Provides
    SecurePreferences provideLocaleProvider(Context context) {
        return new SecurePreferences(context);
    }

    @Singleton
    @Provides
    AnalysisDataUploadHelper provideAnalysisDataUploadHelper(OkHttpClient okHttpClient,
                                                             AuthenticationService authenticationService,
                                                             RemoteConfigService remoteConfigService,
                                                             EventRepository eventRepository,
                                                             LongPreference lastAnalysisUploadTime) {
        // Uses the unqualified OkHttpClient, so its requests carry the headers from
        // AppHeaderInterceptor and get token handling on 401.
        return new AnalysisDataUploadHelper(okHttpClient, authenticationService, remoteConfigService, eventRepository, lastAnalysisUploadTime);
    }

    @Singleton
    @Provides
    AppsFlyerService provideBluetoothHelper(Context context) {
        return new AppsFlyerService(context);
    }

    @Singleton
    @Provides
    FingerprintCipherHelper provideNotificationHelper(Context context) {
        return new FingerprintCipherHelper(context);
    }

    @Singleton
    @Provides
    LatestReadingService provideReminderService(Context context, GlucoseUnitFormatter glucoseUnitFormatter) {
        return new LatestReadingService(context, glucoseUnitFormatter);
    }

    @Singleton
    @Provides
    CountryService provideSyncManager(Context context,
                                      RemoteConfigService remoteConfigService,
                                      IntPreference languageCode,
                                      StringPreference deviceTypeStore) {
        // Binds the concrete CountryServiceImpl under the CountryService interface, so consumers
        // of this method's result see only the interface.
        return new CountryServiceImpl(context, remoteConfigService, languageCode, deviceTypeStore);
    }

    @Singleton
    @Provides
    MeterSyncManager provideWorkScheduler(Context context, ReadingStore meterSyncManager2,
                                          AnalyticsTracker analytics, AppsFlyerService logger,
                                          IntPreference deviceType,
                                          RemoteConfigService remoteConfigService,
                                          GlucoseUnitFormatter glucoseUnitFormatter, LongPreference lastScheduleGlucoseServerUploadTime,
                                          BooleanPreference needsFirstNAScheduled, BooleanPreference useCareLinkAndroidSDK,
                                          androidx.work.WorkManager wm,
                                          CrashReporter crashReporter,
                                          MeterSyncController meterSyncController) {
        // Arguments are passed on positionally in declared order. Several share a type, such as
        // the two BooleanPreference parameters, so swapping them here or in the constructor would
        // still compile but hand each value to the wrong slot.
        return new MeterSyncManager(context, meterSyncManager2, analytics, logger, deviceType,
                remoteConfigService, glucoseUnitFormatter, lastScheduleGlucoseServerUploadTime, needsFirstNAScheduled,
                useCareLinkAndroidSDK, wm, crashReporter, meterSyncController);
    }

    @Singleton
    @Provides
    DiabetesTherapyStore provideProfileService(StringPreference deviceTypeStore) {
        return new DiabetesTherapyStore(deviceTypeStore);
    }

    @Singleton
    @Provides
    ExecutorService provideExecutorService() {
        // A cached pool creates threads on demand, reuses idle ones and has no upper bound on
        // thread count. Because it is a singleton, all consumers compete for the same pool.
        return Executors.newCachedThreadPool();
    }

    @Singleton
    @Provides
    CacheStore provideCacheStore(Context context) {
        return new CacheStoreImpl(context);
    }

    @Singleton
    @Provides
    public ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();

        // With this false, serializing an object that has no serializable properties yields an
        // empty JSON object instead of throwing.
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // Enum fields whose incoming string matches no constant deserialize to null instead of
        // failing the whole read, so consumers must handle null enums.
        objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);

        // Both settings are applied before the mapper is returned, so every consumer,
        // ErrorResponseParser included, sees them.
        return objectMapper;
    }

    @Singleton
    @Provides
    OkHttpClient provideHttpClient(Context context,
                                   StringPreference deviceTypeStore) {
        // Passed to authenticator() rather than addInterceptor(), so OkHttp consults it only when
        // a server answers 401 and may then retry with the request it returns. The food_search
        // client has no authenticator.
        TokenRefreshInterceptor tokenRefreshInterceptor = new TokenRefreshInterceptor(context);
        // Both this client and the food_search client take 30-second connect and read timeouts. Only
        // this one retries on connection failure and receives TokenRefreshInterceptor.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new AppHeaderInterceptor(context, deviceTypeStore))
                .authenticator(tokenRefreshInterceptor)
                .build();
    }

    // Client for food search requests, signed with the consumer key and secret.
    @Singleton
    @Provides
    @Named("food_search")
    OkHttpClient provideFoodSearchClient(Context context,
                                         StringPreference deviceTypeStore) {
        // Each client gets its own AppHeaderInterceptor built from the same context and
        // StringPreference. The consumer key and secret are read from StringProvider.INSTANCE once,
        // when this singleton is built, so later changes there do not reach this client.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AppHeaderInterceptor(context, deviceTypeStore))
                .addInterceptor(new OAuthInterceptor.Builder()
                        .consumerKey(StringProvider.INSTANCE
                                .getFSConsumerKey())
                        .consumerSecret(StringProvider.INSTANCE
                                .getFSConsumerSecretKey())
                        .clock(new OAuthInterceptor.Clock())
                        .random(new Random())
                        .build())
                .build();
    }
    
    // Registers the country service as the shared string source before exposing it.
    @Singleton
    @Provides
    SymbolResources provideAppInitializer(CountryServiceImpl countryService) {
        // These static registrations run only when SymbolResources is first requested, and only
        // once per component because of @Singleton. Until then, DeviceResources and
        // NewsFeedAdapter do not get their string source from here.
        DeviceResources.setStringSource(countryService);
        NewsFeedAdapter.setStringProvider(countryService);
        // The same object is registered in both statics and returned as SymbolResources, so all
        // three refer to one instance.
        return countryService;
    }

}
