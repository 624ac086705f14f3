package app.di;

/**
 * The component Dagger would generate for {@link AppComponent}, written by hand over the first
 * commit's own factories (com.fenvevik.reveal.application.modules) and members injectors: the
 * qualifiers and multibinding annotations of the modules were stripped, so dagger-compiler can't
 * make it. Each @Singleton binding is held once (DoubleCheck); where several bindings share a type,
 * the comment at the use says which provide method feeds it and why. The provider fields are not
 * final: a provider's lambda reads providers that the constructor assigns after it.
 */
public final class DaggerAppComponent implements AppComponent {
  private final com.fenvevik.reveal.application.modules.CoreModule coreModule;
  private final com.fenvevik.reveal.application.modules.AppModule appModule;
  private final com.fenvevik.reveal.application.modules.PreferencesModule preferencesModule;
  private final com.fenvevik.reveal.application.modules.ServicesModule servicesModule;
  private final com.fenvevik.reveal.application.modules.CoachingModule coachingModule;
  private final com.fenvevik.reveal.application.modules.ViewModelModule viewModelModule;
  private final deeplink.DeepLinkModule deepLinkModule;
  private final emailsubscription.EmailSubscriptionNetworkModule emailSubscriptionNetworkModule;

  private dagger.internal.Provider<com.fenvevik.reveal.services.AuthenticationService> servicesModule_provideAuthenticationService;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsSaveDeviceSuccess;
  private dagger.internal.Provider<com.fenvevik.reveal.services.RemoteConfigService> servicesModule_provideApiClient;
  private dagger.internal.Provider<okhttp3.OkHttpClient> appModule_provideHttpClient;
  private dagger.internal.Provider<com.fenvevik.devicesync.model.OneTouchDeviceManager> servicesModule_provideOneTouchDeviceManager;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideReflectUser;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideSelectedUserType;
  private dagger.internal.Provider<com.fenvevik.reveal.services.SymbolResources> appModule_provideAppInitializer;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideBackgroundChangeSyncPrompt;
  private dagger.internal.Provider<com.fenvevik.reveal.services.GoalRepository> servicesModule_provideSyncManager;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsInsulinMentorUser;
  private dagger.internal.Provider<com.fenvevik.reveal.services.BirthDateResolver> servicesModule_provideCacheService;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideScheduleAlarmPermissionState;
  private dagger.internal.Provider<app.analytics.events.AnalyticsTracker> servicesModule_provideDataStore;
  private dagger.internal.Provider<com.fenvevik.reveal.services.AppUpdateService> servicesModule_provideMetricsService;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideDevicesyncAppVersion;
  private dagger.internal.Provider<com.fenvevik.reveal.analytics.AppsFlyerService> appModule_provideBluetoothHelper;
  private dagger.internal.Provider<com.fenvevik.reveal.services.CountryService> appModule_provideSyncManager;
  private dagger.internal.Provider<app.syncerrors.CrashReporter> servicesModule_provideCredentialStore;
  private dagger.internal.Provider<com.fenvevik.reveal.services.MeterSyncManager> appModule_provideWorkScheduler;
  private dagger.internal.Provider<com.fenvevik.reveal.services.EventRepository> servicesModule_provideProfileService;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideFutureDatedReadingsDiscarded;
  private dagger.internal.Provider<com.fenvevik.reveal.services.GlucoseUnitFormatter> servicesModule_provideConnectionManager;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShowSuspendedPopup;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsOnboarding;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsTimeSafetyOnboardingCompleted;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideKeepMeLoggedIn;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideLastNonMandatoryUpdateDisplayDate;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideLastOsNotSupportedDisplayDate;
  private dagger.internal.Provider<com.fenvevik.reveal.services.FeatureFlagService> appModule_provideDataStore;
  private dagger.internal.Provider<com.fenvevik.reveal.services.MentorTipService> servicesModule_provideSyncScheduler;
  private dagger.internal.Provider<com.fenvevik.reveal.services.NetworkDataService> servicesModule_provideNetworkDataService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.DateFormatHelper> appModule_provideStore;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ReadingRangeManager> servicesModule_provideTaskService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ReadingSummaryService> servicesModule_provideEventFeed;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideAfterBeforeOn;
  private dagger.internal.Provider<viewmodel.ViewModelFactory> viewModelModule_provideViewModelFactory;
  private dagger.internal.Provider<com.fenvevik.reveal.services.LatestReadingService> appModule_provideReminderService;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideConsecutiveSuccessfulSyncCount;
  private dagger.internal.Provider<com.fenvevik.reveal.utils.SecurePreferences> appModule_provideLocaleProvider;
  private dagger.internal.Provider<com.fenvevik.reveal.services.UpdateUserProfileService> servicesModule_provideRemoteSyncService;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_providePairingSelectedMeter;
  private dagger.internal.Provider<analytics.UserPropertyUpdater> analyticsModule_bindDimensionService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.InputFieldErrorHelper> servicesModule_provideAppClock;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ConsentService> servicesModule_provideConsentService;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideTouchIdEnabled;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideAppWasUpdated;
  private dagger.internal.Provider<deeplink.DeepLinkManager> deepLinkModule_provideDeepLinkHandler;
  private dagger.internal.Provider<emailsubscription.EmailSubscriptionService> emailSubscriptionBindingModule_bindEmailSubscriptionService;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsSummaryEmailsEnabled;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideSummaryEmailTimeframe;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideLanguageIsoCode;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShouldUpdateRangeOnServer;
  private dagger.internal.Provider<com.fenvevik.reveal.services.CountryServiceImpl> ctor_com_fenvevik_reveal_services_CountryServiceImpl;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ReadingStore> servicesModule_provideDataCoordinator;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_providePrefInsulin;
  private dagger.internal.Provider<com.fenvevik.reveal.services.HcpConfigurationService> servicesModule_provideLoginTokenService;
  private dagger.internal.Provider<preferences.EcommercePreference> preferencesModule_provideEcommerce;
  private dagger.internal.Provider<app.promo.StoreCard> servicesModule_provideSessionManager;
  private dagger.internal.Provider<app.promo.PromoCardProvider> promoCardModule_bindPromoCardProvider;
  private dagger.internal.Provider<com.fenvevik.reveal.services.FingerprintCipherHelper> appModule_provideNotificationHelper;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideCountryLanguageCode;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShouldCallMigrationApi;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideLegalNoticeChecked;
  private dagger.internal.Provider<com.fenvevik.reveal.services.OfficeService> ctor_com_fenvevik_reveal_services_OfficeService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.PasswordRecoveryService> servicesModule_providePasswordRecoveryService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.MobileEventService> ctor_com_fenvevik_reveal_services_MobileEventService;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideNhiFlowTriggered;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ReportGenerationService> ctor_com_fenvevik_reveal_services_ReportGenerationService;
  private dagger.internal.Provider<coaching.PatientAssociationUseCase> coachingModule_provideGetPatientAssociationUseCase;
  private dagger.internal.Provider<com.fenvevik.reveal.services.FitbitService> servicesModule_provideFitbitService;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideGetNhiData;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsFitbitEnabled;
  private dagger.internal.Provider<chat.pubnub.PubNubService> appModule_provideAuthRepository;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsFirst;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShouldCheckForEmancipation;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_providePatientAssociatedWithClinic;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShowQualificationPopup;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShowSuspensionWarningPopup;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideLastBloodGlucoseSyncDate;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideTargetSettingsUomType;
  private dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService> servicesModule_provideUpdateNhiAttributesService;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideReviewSettingPopupState;
  private dagger.internal.Provider<com.fenvevik.reveal.services.SalesforceContactKeyService> ctor_com_fenvevik_reveal_services_SalesforceContactKeyService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.MarketingCloudManager> servicesModule_provideSyncService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.FitbitStepCountService> servicesModule_provideFitbitStepCountService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.GetNHIService> servicesModule_provideGetNhiService;
  private dagger.internal.Provider<coaching.GetPatientAssociationUseCaseImpl> ctor_coaching_GetPatientAssociationUseCaseImpl;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideContactKey;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideTimeChangePromptAlt;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideReflectMeterCustomizePopUp;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsBsmIntroMessagePopup;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsFirstSync;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideSalesforceBlockedMessageId;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideLastSyncUi;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideLastSeenMessageTime;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_providesNhiDisplayRule;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ResultSummaryService> servicesModule_provideRecordService;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideRatingDialogAppVersion;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideGoalsSet;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideMandatoryUpdateDismissCount;
  private dagger.internal.Provider<com.fenvevik.reveal.services.GuardianLoginService> servicesModule_provideGuardianLoginService;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShouldUpdateProfileOnServer;
  private dagger.internal.Provider<com.fenvevik.reveal.services.DiabetesTherapyStore> appModule_provideProfileService;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideAboutMeDiabetesLastUpdated;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideAboutMeGenderLastUpdated;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShouldUpdateDiabetesQuestionsOnServer;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideAboutMeTargetRangesLastUpdated;
  private dagger.internal.Provider<org.jdeferred.impl.DefaultDeferredManager> appModule_provideAnalyticsSink;
  private dagger.internal.Provider<java.util.concurrent.ExecutorService> appModule_provideExecutorService;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideLastMonthSynced;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideLastSync;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShowConsent;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideRetryConsent;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideHasShownWelcome;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_providesSmartBgNextDay;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_providesSmartBgNextWeek;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideChatIntroScreenVisited;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideLogbookView;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ReadingListLoader> servicesModule_provideSessionStore;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideLogbookPattern;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_providePriveRoReminderId;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideInsulinTypeId;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideLastLoBloodGlucoseTimestamp;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideLastLowBloodGlucoseEvent;
  private dagger.internal.Provider<com.fenvevik.reveal.services.RecentFoodsStore> appModule_provideSyncService;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShowLastReadingScreen;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideLastRate;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideAlreadyRated;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideContactReminderAfter;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShowSkipPopup;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShowUnableToAccessCameraPopup;
  private dagger.internal.Provider<com.fenvevik.reveal.services.FatSecretService> appModule_provideFatSecretService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.AnalysisDataUploadHelper> appModule_provideAnalysisDataUploadHelper;
  private dagger.internal.Provider<app.clinicdata.DeviceDataSource> servicesModule_provideNotificationHelper;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ReadingDataSource> servicesModule_provideFileService;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_providePrefsCountryId;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideVoiceOverStatus;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideFontScaled;
  private dagger.internal.Provider<com.fenvevik.reveal.manager.NetworkConnectionMonitor> appModule_provideSessionManager;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsDefaultSyncReminderEnable;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideBackgroundSyncEnabled;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideGuardianLoginViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideInitialViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideUserProfileViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideChangePasswordViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideCityViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideDependentEmancipationViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideActivateCoachingViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideGuardianSettingsViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideSimpleViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideLocalizedViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideHcpViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideHcpConfigurationViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideSettingsViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideAnalyticsViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideTrackingViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideApplicationViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideNhiMoreInfoViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideNhiVerificationViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideNhiShareDataViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideDeviceViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideOneTouchDeviceViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideSelectFoodViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideReportViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideMeterSettingsViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideClinicRegistrationViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideSelectedMeterViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideStringSettingsViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideIrelandMigrationViewModel;
  private dagger.internal.Provider<androidx.lifecycle.ViewModel> viewModelModule_provideCoachingViewModel;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindLogbookProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindAverageProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindA1cGraphProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindHomeProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindMyAccountProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindOtherPageProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindChooseMeterProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindAddEventProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindConnectionsProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindLastSyncProcessor;
  private dagger.internal.Provider<deeplink.DeepLinkProcessor> deepLinkBindings_bindExtraPageProcessor;
  private dagger.internal.Provider<app.promo.PromoCard> promoCardModule_bindStoreCard;
  private dagger.internal.Provider<app.promo.PromoCard> promoCardModule_bindEmailPromoCard;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ErrorResponseParser> appModule_provideJsonService;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_providePrefClientId;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideAnalyticsEnabled;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideTrackingId;
  private dagger.internal.Provider<android.content.Context> coreModule_provideContext;
  private dagger.internal.Provider<android.content.SharedPreferences> preferencesModule_provideDefaultSharedPreferences;
  private dagger.internal.Provider<com.fasterxml.jackson.databind.ObjectMapper> appModule_provideObjectMapper;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideOsNotSupportedDismissCount;
  private dagger.internal.Provider<java.lang.String> coreModule_provideAppVersion;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_providePrefsLanguageKey;
  private dagger.internal.Provider<androidx.work.WorkManager> coreModule_provideWorkManager;
  private dagger.internal.Provider<com.fenvevik.reveal.services.MeterSyncController> servicesModule_provideDeviceService;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideEnhanceDataCollectionTimeStamp;
  private dagger.internal.Provider<api.ApiClient> appModule_provideRemoteClient;
  private dagger.internal.Provider<analytics.UserAnalyticsReporter> ctor_analytics_UserAnalyticsReporter;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_providePrivacyPolicyVersion;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideTermsOfUseVersion;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideSensitiveDataVersion;
  private dagger.internal.Provider<emailsubscription.EmailSubscriptionServiceImp> ctor_emailsubscription_EmailSubscriptionServiceImp;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideHcpConfigurationActivated;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideHcpConfigurationChanged;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_providesStoreCardCloseTimestamp;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideStoreCardCloseCount;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideStoreCardDisplayedTimestamp;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideStoreCardNumberDisplayed;
  private dagger.internal.Provider<app.promo.PromoCardProviderImpl> ctor_app_promo_PromoCardProviderImpl;
  private dagger.internal.Provider<com.fenvevik.reveal.services.CoachingService> servicesModule_provideCoachingService;
  private dagger.internal.Provider<android.content.SharedPreferences> preferencesModule_provideTargetSettingsPreferences;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShowNotificationPopup;
  private dagger.internal.Provider<preferences.StringPreference> preferencesModule_provideTherapyTypes;
  private dagger.internal.Provider<android.content.SharedPreferences> preferencesModule_provideRateUsPreferences;
  private dagger.internal.Provider<okhttp3.OkHttpClient> appModule_provideFoodSearchClient;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideAnalysisDataUploadDate;
  private dagger.internal.Provider<com.fenvevik.reveal.services.GuardianUserService> ctor_com_fenvevik_reveal_services_GuardianUserService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ChangePasswordService> servicesModule_provideChangePasswordService;
  private dagger.internal.Provider<app.nhi.search.NhiSearchRepository> ctor_app_nhi_search_NhiSearchRepository;
  private dagger.internal.Provider<com.fenvevik.reveal.services.DependentEmancipationService> servicesModule_provideDependentEmancipationService;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideShouldDisplayCancelButton;
  private dagger.internal.Provider<coaching.CoachingActivator> coachingModule_providePatientAssociationService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.HCPServiceHelper> servicesModule_provideHcpServiceHelper;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsInsulinCalcTutorialVisited;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsRemoveBgReadingDialogVisited;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideIsRemoveCarbsDialogVisited;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideDefaultPriveRoView;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideOverlayActiveInsulin;
  private dagger.internal.Provider<preferences.BooleanPreference> preferencesModule_provideOverlayAdjustedDose;
  private dagger.internal.Provider<android.app.Application> coreModule_provideApplication;
  private dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.NHIMoreInfoNeededService> servicesModule_provideNhiMoreInfoNeededService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.NHINumberVerifiedService> servicesModule_provideNhiNumberVerifiedService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.NHIShareDataWithCareTeamService> servicesModule_provideNhiShareDataService;
  private dagger.internal.Provider<app.privero.SelectFoodViewModel> ctor_app_privero_SelectFoodViewModel;
  private dagger.internal.Provider<com.fenvevik.reveal.services.ClinicService> ctor_com_fenvevik_reveal_services_ClinicService;
  private dagger.internal.Provider<com.fenvevik.reveal.services.MigrationService> ctor_com_fenvevik_reveal_services_MigrationService;
  private dagger.internal.Provider<deeplink2.LogbookDeepLinkHandler> ctor_deeplink2_LogbookDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.AverageDeepLinkHandler> ctor_deeplink2_AverageDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.A1cGraphDeepLinkHandler> ctor_deeplink2_A1cGraphDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.HomeDeepLinkHandler> ctor_deeplink2_HomeDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.MyAccountDeepLinkHandler> ctor_deeplink2_MyAccountDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.OtherPageDeepLinkHandler> ctor_deeplink2_OtherPageDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.ChooseMeterDeepLinkHandler> ctor_deeplink2_ChooseMeterDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.AddEventDeepLinkHandler> ctor_deeplink2_AddEventDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.ConnectionsDeepLinkHandler> ctor_deeplink2_ConnectionsDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.LastSyncDeepLinkHandler> ctor_deeplink2_LastSyncDeepLinkHandler;
  private dagger.internal.Provider<deeplink2.ExtraPageDeepLinkHandler> ctor_deeplink2_ExtraPageDeepLinkHandler;
  private dagger.internal.Provider<app.promo.EmailPromoCard> ctor_app_promo_EmailPromoCard;
  private dagger.internal.Provider<app.clinicdata.DaoFactoryService> ctor_app_clinicdata_DaoFactoryService;
  private dagger.internal.Provider<com.fenvevik.reveal.emailsubscription.EmailSubscriptionNetworkService> emailSubscriptionNetworkModule_provideEmailSubscriptionNetworkService;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_provideEmailCardClosingTimestamp;
  private dagger.internal.Provider<preferences.IntPreference> preferencesModule_provideEmailCardClosingCount;
  private dagger.internal.Provider<preferences.LongPreference> preferencesModule_providesEmailCardDisplayTimestamp;

  private DaggerAppComponent(Builder builder) {
    this.coreModule = builder.coreModule;
    this.appModule = builder.applicationModule != null ? builder.applicationModule : new com.fenvevik.reveal.application.modules.AppModule();
    this.preferencesModule = new com.fenvevik.reveal.application.modules.PreferencesModule();
    this.servicesModule = new com.fenvevik.reveal.application.modules.ServicesModule();
    this.coachingModule = new com.fenvevik.reveal.application.modules.CoachingModule();
    this.viewModelModule = new com.fenvevik.reveal.application.modules.ViewModelModule();
    this.deepLinkModule = new deeplink.DeepLinkModule();
    this.emailSubscriptionNetworkModule = new emailsubscription.EmailSubscriptionNetworkModule();
    this.servicesModule_provideAuthenticationService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.AuthenticationService>) () -> com.fenvevik.reveal.application.modules.AuthenticationServiceFactory.provideInstance(servicesModule, servicesModule_provideRecordService.get(), ctor_com_fenvevik_reveal_services_CountryServiceImpl.get(), servicesModule_provideApiClient.get(), appModule_provideJsonService.get(), appModule_provideLocaleProvider.get(), servicesModule_provideDataStore.get(), appModule_provideDataStore.get(), preferencesModule_providePrefClientId.get() /* providePrefClientId (chosen from the use) */, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */, preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (chosen from the use) */, preferencesModule_provideAnalyticsEnabled.get() /* provideAnalyticsEnabled (chosen from the use) */, preferencesModule_provideTrackingId.get() /* provideTrackingId (chosen from the use) */, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */, appModule_provideHttpClient.get(), coreModule_provideContext.get(), servicesModule_provideCredentialStore.get(), analyticsModule_bindDimensionService.get()));
    this.preferencesModule_provideIsSaveDeviceSuccess = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsSaveDeviceSuccessFactory.provideIsSaveDeviceSuccess(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideApiClient = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.RemoteConfigService>) () -> com.fenvevik.reveal.application.modules.RemoteConfigServiceFactory.provide(servicesModule, coreModule_provideContext.get(), appModule_provideObjectMapper.get(), appModule_provideDataStore.get(), preferencesModule_provideShouldUpdateProfileOnServer.get() /* provideShouldUpdateProfileOnServer (closest name) */));
    this.appModule_provideHttpClient = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<okhttp3.OkHttpClient>) () -> com.fenvevik.reveal.application.modules.HttpClientFactory.provide(appModule, coreModule_provideContext.get(), preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */));
    this.servicesModule_provideOneTouchDeviceManager = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.devicesync.model.OneTouchDeviceManager>) () -> com.fenvevik.reveal.application.modules.DeviceManagerFactory.provideDeviceManager(servicesModule, coreModule_provideContext.get()));
    this.preferencesModule_provideReflectUser = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ReflectUserFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideSelectedUserType = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.UserPreferencesFactory.providePreferenceStoreB(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideAppInitializer = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.SymbolResources>) () -> com.fenvevik.reveal.application.modules.SymbolResourcesFactory.provideService(appModule, ctor_com_fenvevik_reveal_services_CountryServiceImpl.get()));
    this.preferencesModule_provideBackgroundChangeSyncPrompt = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.BackgroundChangeSyncPromptFactory.proxyProvideBackgroundChangeSyncPrompt(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideSyncManager = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.GoalRepository>) () -> com.fenvevik.reveal.application.modules.GoalRepositoryFactory.provide(servicesModule, coreModule_provideContext.get(), servicesModule_provideProfileService.get(), servicesModule_provideDataCoordinator.get(), preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */, appModule_provideExecutorService.get(), servicesModule_provideApiClient.get(), servicesModule_provideDataStore.get(), appModule_provideWorkScheduler.get()));
    this.preferencesModule_provideIsInsulinMentorUser = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.InsulinMentorUserFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideCacheService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.BirthDateResolver>) () -> com.fenvevik.reveal.application.modules.BirthDateResolverFactory.provideInstance(servicesModule, servicesModule_provideApiClient.get()));
    this.preferencesModule_provideScheduleAlarmPermissionState = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> preferencesModule.provideScheduleAlarmPermissionState(preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideDataStore = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.analytics.events.AnalyticsTracker>) () -> com.fenvevik.reveal.application.modules.AnalyticsTrackerFactory.provide(servicesModule, coreModule_provideContext.get(), preferencesModule_provideAnalyticsEnabled.get() /* provideAnalyticsEnabled (chosen from the use) */, preferencesModule_provideTrackingId.get() /* provideTrackingId (chosen from the use) */, servicesModule_provideApiClient.get()));
    this.servicesModule_provideMetricsService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.AppUpdateService>) () -> com.fenvevik.reveal.application.modules.AppUpdateServiceFactory.provideInstance(servicesModule, servicesModule_provideApiClient.get(), coreModule_provideContext.get(), servicesModule_provideDataStore.get(), preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */, preferencesModule_provideMandatoryUpdateDismissCount.get() /* provideMandatoryUpdateDismissCount (closest name) */, preferencesModule_provideOsNotSupportedDismissCount.get() /* provideOsNotSupportedDismissCount (chosen from the use) */, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */));
    this.preferencesModule_provideDevicesyncAppVersion = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> preferencesModule.provideDevicesyncAppVersion(preferencesModule_provideDefaultSharedPreferences.get(), coreModule_provideAppVersion.get()));
    this.appModule_provideBluetoothHelper = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.analytics.AppsFlyerService>) () -> com.fenvevik.reveal.application.modules.AppsFlyerServiceFactory.provideAppsFlyerService(appModule, coreModule_provideContext.get()));
    this.appModule_provideSyncManager = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.CountryService>) () -> com.fenvevik.reveal.application.modules.CountryServiceFactory.provideSyncService(appModule, coreModule_provideContext.get(), servicesModule_provideApiClient.get(), preferencesModule_providePrefsCountryId.get() /* providePrefsCountryId (chosen from the use) */, preferencesModule_providePrefsLanguageKey.get() /* providePrefsLanguageKey (chosen from the use) */));
    this.servicesModule_provideCredentialStore = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.syncerrors.CrashReporter>) () -> com.fenvevik.reveal.application.modules.CrashReporterFactory.provideCrashReporter(servicesModule, coreModule_provideContext.get(), ctor_com_fenvevik_reveal_services_CountryServiceImpl.get(), preferencesModule_provideTrackingId.get() /* provideTrackingId (chosen from the use) */));
    this.appModule_provideWorkScheduler = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.MeterSyncManager>) () -> com.fenvevik.reveal.application.modules.MeterSyncManagerFactory.provide(appModule, coreModule_provideContext.get(), servicesModule_provideDataCoordinator.get(), servicesModule_provideDataStore.get(), appModule_provideBluetoothHelper.get(), preferencesModule_provideTargetSettingsUomType.get() /* provideTargetSettingsUomType (chosen from the use) */, servicesModule_provideApiClient.get(), servicesModule_provideConnectionManager.get(), preferencesModule_provideLastBloodGlucoseSyncDate.get() /* provideLastBloodGlucoseSyncDate (closest name) */, preferencesModule_provideIsFirst.get() /* provideIsFirst (closest name) */, preferencesModule_provideBackgroundSyncEnabled.get() /* provideBackgroundSyncEnabled (chosen from the use) */, coreModule_provideWorkManager.get(), servicesModule_provideCredentialStore.get(), servicesModule_provideDeviceService.get()));
    this.servicesModule_provideProfileService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.EventRepository>) () -> com.fenvevik.reveal.application.modules.EventRepositoryFactory.proxyProvide(servicesModule, coreModule_provideContext.get(), preferencesModule_providePrefClientId.get() /* providePrefClientId (chosen from the use) */, preferencesModule_provideEnhanceDataCollectionTimeStamp.get() /* provideEnhanceDataCollectionTimeStamp (closest name) */, servicesModule_provideConnectionManager.get(), servicesModule_provideSessionStore.get(), appModule_provideAnalyticsSink.get(), appModule_provideExecutorService.get(), servicesModule_provideDataCoordinator.get(), servicesModule_provideFileService.get(), preferencesModule_provideEnhanceDataCollectionTimeStamp.get() /* provideEnhanceDataCollectionTimeStamp (closest name) */, preferencesModule_provideLastLoBloodGlucoseTimestamp.get() /* provideLastLoBloodGlucoseTimestamp (chosen from the use) */, preferencesModule_provideLastLowBloodGlucoseEvent.get() /* provideLastLowBloodGlucoseEvent (closest name) */, servicesModule_provideNotificationHelper.get()));
    this.preferencesModule_provideFutureDatedReadingsDiscarded = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.ProvideFutureDatedReadingsDiscardedFactory.provideInstance(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideConnectionManager = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.GlucoseUnitFormatter>) () -> com.fenvevik.reveal.application.modules.GlucoseUnitFormatterFactory.proxyProvideConnectionManager(servicesModule, coreModule_provideContext.get(), servicesModule_provideApiClient.get(), ctor_com_fenvevik_reveal_services_CountryServiceImpl.get(), preferencesModule_provideTargetSettingsUomType.get() /* provideTargetSettingsUomType (closest name) */, preferencesModule_provideTargetSettingsUomType.get() /* provideTargetSettingsUomType (closest name) */));
    this.preferencesModule_provideShowSuspendedPopup = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShowSuspendedPopupFactory.provideShowSuspendedPopup(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideIsOnboarding = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> preferencesModule.provideIsOnboarding(preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideIsTimeSafetyOnboardingCompleted = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsTimeSafetyOnboardingCompletedFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideKeepMeLoggedIn = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.KeepMeLoggedInFactory.provideKeepMeLoggedIn(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastNonMandatoryUpdateDisplayDate = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.LastNonMandatoryUpdateDisplayDateFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastOsNotSupportedDisplayDate = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.LastOsNotSupportedDisplayDateFactory.proxyProvideLastOsNotSupportedDisplayDate(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideDataStore = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.FeatureFlagService>) () -> com.fenvevik.reveal.application.modules.FeatureFlagServiceFactory.provideFeatureFlagService(appModule, coreModule_provideContext.get()));
    this.servicesModule_provideSyncScheduler = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.MentorTipService>) () -> com.fenvevik.reveal.application.modules.WorkflowServiceProvider.provideWorkflowService(servicesModule, coreModule_provideContext.get(), appModule_provideExecutorService.get(), appModule_provideWorkScheduler.get(), servicesModule_provideSyncManager.get(), servicesModule_provideProfileService.get(), servicesModule_provideTaskService.get(), servicesModule_provideRecordService.get(), servicesModule_provideApiClient.get(), preferencesModule_providePrefClientId.get() /* providePrefClientId (chosen from the use) */, servicesModule_provideDataStore.get(), servicesModule_provideConnectionManager.get()));
    this.servicesModule_provideNetworkDataService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.NetworkDataService>) () -> com.fenvevik.reveal.application.modules.NetworkDataServiceProvider.provideNetworkDataService(servicesModule, coreModule_provideContext.get(), servicesModule_provideApiClient.get(), appModule_provideJsonService.get(), servicesModule_provideAuthenticationService.get(), servicesModule_provideProfileService.get(), servicesModule_provideTaskService.get(), analyticsModule_bindDimensionService.get(), appModule_provideProfileService.get(), appModule_provideAnalyticsSink.get(), preferencesModule_provideLastBloodGlucoseSyncDate.get() /* provideLastBloodGlucoseSyncDate (chosen from the use) */, preferencesModule_provideLastSync.get() /* provideLastSync (chosen from the use) */, preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */, preferencesModule_provideAboutMeGenderLastUpdated.get() /* provideAboutMeGenderLastUpdated (chosen from the use) */, preferencesModule_provideAboutMeDiabetesLastUpdated.get() /* provideAboutMeDiabetesLastUpdated (chosen from the use) */, preferencesModule_provideAboutMeTargetRangesLastUpdated.get() /* provideAboutMeTargetRangesLastUpdated (chosen from the use) */, preferencesModule_provideShouldUpdateProfileOnServer.get() /* provideShouldUpdateProfileOnServer (chosen from the use) */, preferencesModule_provideShouldUpdateRangeOnServer.get() /* provideShouldUpdateRangeOnServer (chosen from the use) */, preferencesModule_provideShouldUpdateDiabetesQuestionsOnServer.get() /* provideShouldUpdateDiabetesQuestionsOnServer (chosen from the use) */, appModule_provideHttpClient.get(), servicesModule_provideDataStore.get(), servicesModule_provideSyncManager.get(), servicesModule_provideLoginTokenService.get(), preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */, preferencesModule_provideLastMonthSynced.get() /* provideLastMonthSynced (chosen from the use) */, preferencesModule_provideIsFirstSync.get() /* provideIsFirstSync (chosen from the use) */, preferencesModule_provideReviewSettingPopupState.get() /* provideReviewSettingPopupState (chosen from the use) */, preferencesModule_provideTargetSettingsUomType.get() /* provideTargetSettingsUomType (chosen from the use) */));
    this.appModule_provideStore = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.DateFormatHelper>) () -> com.fenvevik.reveal.application.modules.DateFormatHelperFactory.proxyProvideStore(appModule, coreModule_provideContext.get()));
    this.servicesModule_provideTaskService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ReadingRangeManager>) () -> com.fenvevik.reveal.application.modules.ReadingRangeManagerFactory.provideService(servicesModule, coreModule_provideContext.get(), servicesModule_provideConnectionManager.get(), servicesModule_provideApiClient.get(), preferencesModule_provideAboutMeTargetRangesLastUpdated.get() /* provideAboutMeTargetRangesLastUpdated (chosen from the use) */, preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */));
    this.servicesModule_provideEventFeed = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ReadingSummaryService>) () -> com.fenvevik.reveal.application.modules.ReadingSummaryServiceFactory.provide(servicesModule, coreModule_provideContext.get(), servicesModule_provideProfileService.get(), servicesModule_provideTaskService.get()));
    this.preferencesModule_provideAfterBeforeOn = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.AfterBeforeOnFactory.proxyProvideAfterBeforeOn(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.viewModelModule_provideViewModelFactory = ((dagger.internal.Provider<viewmodel.ViewModelFactory>) () -> com.fenvevik.reveal.application.modules.ViewModelFactoryProviderFactory.provideViewModelFactory(viewModelModule, viewModelMap()));
    this.appModule_provideReminderService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.LatestReadingService>) () -> com.fenvevik.reveal.application.modules.LatestReadingServiceFactory.provideLatestReadingService(appModule, coreModule_provideContext.get(), servicesModule_provideConnectionManager.get()));
    this.preferencesModule_provideConsecutiveSuccessfulSyncCount = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.ProviderStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideLocaleProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.utils.SecurePreferences>) () -> com.fenvevik.reveal.application.modules.UtilsProvider.provideUtils(appModule, coreModule_provideContext.get()));
    this.servicesModule_provideRemoteSyncService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.UpdateUserProfileService>) () -> com.fenvevik.reveal.application.modules.UpdateUserProfileServiceFactory.provide(servicesModule, appModule_provideRemoteClient.get(), servicesModule_provideApiClient.get(), coreModule_provideContext.get()));
    this.preferencesModule_providePairingSelectedMeter = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.SessionStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.analyticsModule_bindDimensionService = ((dagger.internal.Provider<analytics.UserPropertyUpdater>) () -> ctor_analytics_UserAnalyticsReporter.get());
    this.servicesModule_provideAppClock = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.InputFieldErrorHelper>) () -> com.fenvevik.reveal.application.modules.InputFieldErrorHelperFactory.provideInputFieldErrorHelper(servicesModule));
    this.servicesModule_provideConsentService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ConsentService>) () -> com.fenvevik.reveal.application.modules.ConsentServiceFactory.provideConsentService(servicesModule, servicesModule_provideAuthenticationService.get(), servicesModule_provideApiClient.get(), appModule_provideJsonService.get(), preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */, preferencesModule_providePrivacyPolicyVersion.get() /* providePrivacyPolicyVersion (chosen from the use) */, preferencesModule_provideTermsOfUseVersion.get() /* provideTermsOfUseVersion (chosen from the use) */, preferencesModule_provideSensitiveDataVersion.get() /* provideSensitiveDataVersion (chosen from the use) */, preferencesModule_provideShowConsent.get() /* provideShowConsent (chosen from the use) */, preferencesModule_provideRetryConsent.get() /* provideRetryConsent (chosen from the use) */, preferencesModule_provideAppWasUpdated.get() /* provideAppWasUpdated (chosen from the use) */, appModule_provideHttpClient.get()));
    this.preferencesModule_provideTouchIdEnabled = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.CacheStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideAppWasUpdated = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.SettingsStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.deepLinkModule_provideDeepLinkHandler = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<deeplink.DeepLinkManager>) () -> deepLinkModule.provideDeepLinkHandler(deepLinkProcessors(), preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */));
    this.emailSubscriptionBindingModule_bindEmailSubscriptionService = ((dagger.internal.Provider<emailsubscription.EmailSubscriptionService>) () -> ctor_emailsubscription_EmailSubscriptionServiceImp.get());
    this.preferencesModule_provideIsSummaryEmailsEnabled = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsSummaryEmailsEnabledFactory.provideIsSummaryEmailsEnabled(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideSummaryEmailTimeframe = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.SummaryEmailTimeframeFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLanguageIsoCode = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.LanguageIsoCodeFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShouldUpdateRangeOnServer = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.HistoryStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.ctor_com_fenvevik_reveal_services_CountryServiceImpl = ((dagger.internal.Provider<com.fenvevik.reveal.services.CountryServiceImpl>) () -> { com.fenvevik.reveal.services.CountryServiceImpl instance = new com.fenvevik.reveal.services.CountryServiceImpl(coreModule_provideContext.get(), servicesModule_provideApiClient.get(), preferencesModule_providePrefsCountryId.get() /* providePrefsCountryId (chosen from the use) */, preferencesModule_providePrefsLanguageKey.get() /* providePrefsLanguageKey (chosen from the use) */); com.fenvevik.reveal.services.CountryServiceImpl_MembersInjector.injectDependency(instance, preferencesModule_provideLanguageIsoCode.get() /* provideLanguageIsoCode (closest name) */); return instance; });
    this.servicesModule_provideDataCoordinator = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ReadingStore>) () -> com.fenvevik.reveal.application.modules.ReadingStoreFactory.provideService(servicesModule, coreModule_provideContext.get(), appModule_provideExecutorService.get(), servicesModule_provideConnectionManager.get(), preferencesModule_providePrefClientId.get() /* providePrefClientId (chosen from the use) */, servicesModule_provideNotificationHelper.get(), servicesModule_provideCredentialStore.get()));
    this.preferencesModule_providePrefInsulin = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.PrefInsulinFactory.providePrefInsulin(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideLoginTokenService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.HcpConfigurationService>) () -> com.fenvevik.reveal.application.modules.HcpConfigurationServiceFactory.provideHcpConfigurationService(servicesModule, coreModule_provideContext.get(), servicesModule_provideConnectionManager.get(), appModule_provideExecutorService.get(), analyticsModule_bindDimensionService.get(), preferencesModule_provideHcpConfigurationActivated.get() /* provideHcpConfigurationActivated (chosen from the use) */, preferencesModule_provideHcpConfigurationChanged.get() /* provideHcpConfigurationChanged (chosen from the use) */, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */));
    this.preferencesModule_provideEcommerce = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.EcommercePreference>) () -> com.fenvevik.reveal.application.modules.EcommercePreferenceFactory.provideProxy(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideSessionManager = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.promo.StoreCard>) () -> com.fenvevik.reveal.application.modules.StoreCardFactory.provideStoreCard(servicesModule, servicesModule_provideApiClient.get(), preferencesModule_providesStoreCardCloseTimestamp.get() /* providesStoreCardCloseTimestamp (chosen from the use) */, preferencesModule_provideStoreCardCloseCount.get() /* provideStoreCardCloseCount (closest name) */, preferencesModule_provideStoreCardDisplayedTimestamp.get() /* provideStoreCardDisplayedTimestamp (chosen from the use) */, preferencesModule_provideStoreCardNumberDisplayed.get() /* provideStoreCardNumberDisplayed (chosen from the use) */, preferencesModule_provideEcommerce.get()));
    this.promoCardModule_bindPromoCardProvider = ((dagger.internal.Provider<app.promo.PromoCardProvider>) () -> ctor_app_promo_PromoCardProviderImpl.get());
    this.appModule_provideNotificationHelper = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.FingerprintCipherHelper>) () -> com.fenvevik.reveal.application.modules.FingerprintCipherHelperFactory.provideFingerprintCipherHelper(appModule, coreModule_provideContext.get()));
    this.preferencesModule_provideCountryLanguageCode = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.CountryLanguageCodeFactory.provideCountryLanguageCode(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShouldCallMigrationApi = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShouldCallMigrationApiFactory.provideShouldCallMigrationApi(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLegalNoticeChecked = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.AuthPreferencesFactory.provideSettingsStore(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.ctor_com_fenvevik_reveal_services_OfficeService = ((dagger.internal.Provider<com.fenvevik.reveal.services.OfficeService>) () -> new com.fenvevik.reveal.services.OfficeService(servicesModule_provideApiClient.get(), ctor_com_fenvevik_reveal_services_CountryServiceImpl.get(), servicesModule_provideAuthenticationService.get(), appModule_provideHttpClient.get()));
    this.servicesModule_providePasswordRecoveryService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.PasswordRecoveryService>) () -> com.fenvevik.reveal.application.modules.PasswordRecoveryServiceFactory.providePasswordRecoveryService(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), coreModule_provideContext.get()));
    this.ctor_com_fenvevik_reveal_services_MobileEventService = ((dagger.internal.Provider<com.fenvevik.reveal.services.MobileEventService>) () -> new com.fenvevik.reveal.services.MobileEventService(appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), coreModule_provideContext.get()));
    this.preferencesModule_provideNhiFlowTriggered = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.NhiFlowTriggeredFactory.proxyProvideNhiFlowTriggered(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.ctor_com_fenvevik_reveal_services_ReportGenerationService = ((dagger.internal.Provider<com.fenvevik.reveal.services.ReportGenerationService>) () -> new com.fenvevik.reveal.services.ReportGenerationService(servicesModule_provideApiClient.get(), servicesModule_provideProfileService.get(), coreModule_provideContext.get(), appModule_provideHttpClient.get(), servicesModule_provideConnectionManager.get(), preferencesModule_providePrefClientId.get() /* providePrefClientId (chosen from the use) */, servicesModule_provideAuthenticationService.get()));
    this.coachingModule_provideGetPatientAssociationUseCase = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<coaching.PatientAssociationUseCase>) () -> com.fenvevik.reveal.application.modules.PatientAssociationUseCaseFactory.providePatientAssociationUseCase(coachingModule, servicesModule_provideCoachingService.get(), preferencesModule_provideEcommerce.get()));
    this.servicesModule_provideFitbitService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.FitbitService>) () -> com.fenvevik.reveal.application.modules.FitbitServiceFactory.proxyProvide(servicesModule, servicesModule_provideAuthenticationService.get(), servicesModule_provideApiClient.get(), appModule_provideHttpClient.get()));
    this.preferencesModule_provideGetNhiData = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.ProvideGetNhiDataFactory.provideInstance(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideIsFitbitEnabled = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsFitbitEnabledFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideAuthRepository = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<chat.pubnub.PubNubService>) () -> com.fenvevik.reveal.application.modules.ConfigProvider.provideConfig(appModule, coreModule_provideContext.get(), preferencesModule_provideEcommerce.get()));
    this.preferencesModule_provideIsFirst = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsFirstFactory.provideIsFirst(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShouldCheckForEmancipation = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ProvideShouldCheckForEmancipationFactory.provideInstance(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_providePatientAssociatedWithClinic = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.PatientAssociatedWithClinicFactory.proxyProvidePatientAssociatedWithClinic(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShowQualificationPopup = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShowQualificationPopupFactory.provideShowQualificationPopup(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShowSuspensionWarningPopup = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShowSuspensionWarningPopupFactory.provideShowSuspensionWarningPopup(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastBloodGlucoseSyncDate = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.LastBloodGlucoseSyncDateFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideTargetSettingsUomType = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.TargetSettingsUomTypeFactory.provide(preferencesModule, preferencesModule_provideTargetSettingsPreferences.get()));
    this.servicesModule_provideUpdateNhiAttributesService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService>) () -> com.fenvevik.reveal.application.modules.UpdateNHIAttributesServiceFactory.provideUpdateNhiAttributesService(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), coreModule_provideContext.get()));
    this.preferencesModule_provideReviewSettingPopupState = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.TokenPreferencesFactory.provideSettingsStoreB(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.ctor_com_fenvevik_reveal_services_SalesforceContactKeyService = ((dagger.internal.Provider<com.fenvevik.reveal.services.SalesforceContactKeyService>) () -> new com.fenvevik.reveal.services.SalesforceContactKeyService(appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), coreModule_provideContext.get()));
    this.servicesModule_provideSyncService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.MarketingCloudManager>) () -> com.fenvevik.reveal.application.modules.MarketingCloudManagerFactory.provideMarketingCloudManager(servicesModule, ctor_com_fenvevik_reveal_services_MobileEventService.get(), servicesModule_provideAuthenticationService.get(), preferencesModule_provideVoiceOverStatus.get() /* provideVoiceOverStatus (closest name) */));
    this.servicesModule_provideFitbitStepCountService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.FitbitStepCountService>) () -> com.fenvevik.reveal.application.modules.FitbitStepCountServiceFactory.proxyProvide(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), coreModule_provideContext.get(), servicesModule_provideProfileService.get(), preferencesModule_providePrefClientId.get() /* providePrefClientId (chosen from the use) */));
    this.servicesModule_provideGetNhiService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.GetNHIService>) () -> com.fenvevik.reveal.application.modules.NhiServiceFactory.proxyProvideGetNhiService(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), coreModule_provideContext.get(), preferencesModule_provideShowSkipPopup.get() /* provideShowSkipPopup (chosen from the use) */, preferencesModule_provideShowSuspensionWarningPopup.get() /* provideShowSuspensionWarningPopup (chosen from the use) */, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */, preferencesModule_provideShowQualificationPopup.get() /* provideShowQualificationPopup (chosen from the use) */, preferencesModule_providePatientAssociatedWithClinic.get() /* providePatientAssociatedWithClinic (chosen from the use) */, preferencesModule_provideNhiFlowTriggered.get() /* provideNhiFlowTriggered (chosen from the use) */, preferencesModule_provideShowNotificationPopup.get() /* provideShowNotificationPopup (chosen from the use) */, preferencesModule_provideGetNhiData.get() /* provideGetNhiData (closest name) */));
    this.ctor_coaching_GetPatientAssociationUseCaseImpl = ((dagger.internal.Provider<coaching.GetPatientAssociationUseCaseImpl>) () -> new coaching.GetPatientAssociationUseCaseImpl(servicesModule_provideCoachingService.get(), preferencesModule_provideEcommerce.get()));
    this.preferencesModule_provideContactKey = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.MeterStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideTimeChangePromptAlt = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.TimeChangePromptAltFactory.provideTimeChangePromptAlt(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideReflectMeterCustomizePopUp = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ReflectMeterCustomizePopUpFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideIsBsmIntroMessagePopup = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.UserStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideIsFirstSync = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsFirstSyncFactory.provideIsFirstSync(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideSalesforceBlockedMessageId = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.SalesforceBlockedMessageIdFactory.providePreferenceStore(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastSyncUi = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.SessionPreferencesFactory.provideSecureStore(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastSeenMessageTime = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.LastSeenMessageTimeFactory.proxyProvideLastSeenMessageTime(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_providesNhiDisplayRule = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.NhiDisplayRuleFactory.provideProxy(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideRecordService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ResultSummaryService>) () -> com.fenvevik.reveal.application.modules.ResultSummaryServiceFactory.provideService(servicesModule, coreModule_provideContext.get(), servicesModule_provideTaskService.get(), preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */, servicesModule_provideConnectionManager.get()));
    this.preferencesModule_provideRatingDialogAppVersion = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.RatingDialogAppVersionFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideGoalsSet = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ConfigPreferencesFactory.provideCache(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideMandatoryUpdateDismissCount = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.MandatoryUpdateDismissCountFactory.provideMandatoryUpdateDismissCount(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideGuardianLoginService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.GuardianLoginService>) () -> com.fenvevik.reveal.application.modules.GuardianLoginServiceFactory.provideGuardianLoginService(servicesModule, ctor_com_fenvevik_reveal_services_CountryServiceImpl.get(), servicesModule_provideApiClient.get(), appModule_provideLocaleProvider.get(), servicesModule_provideDataStore.get(), appModule_provideDataStore.get(), preferencesModule_providePrefClientId.get() /* providePrefClientId (chosen from the use) */, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */, preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (chosen from the use) */, preferencesModule_provideAnalyticsEnabled.get() /* provideAnalyticsEnabled (chosen from the use) */, preferencesModule_provideTrackingId.get() /* provideTrackingId (chosen from the use) */, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */, appModule_provideHttpClient.get(), coreModule_provideContext.get(), servicesModule_provideCredentialStore.get()));
    this.preferencesModule_provideShouldUpdateProfileOnServer = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.LogStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideProfileService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.DiabetesTherapyStore>) () -> com.fenvevik.reveal.application.modules.DiabetesTherapyStoreFactory.provide(appModule, preferencesModule_provideTherapyTypes.get() /* provideTherapyTypes (chosen from the use) */));
    this.preferencesModule_provideAboutMeDiabetesLastUpdated = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.GlucoseStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideAboutMeGenderLastUpdated = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.ProvideAboutMeGenderLastUpdatedFactory.provideInstance(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShouldUpdateDiabetesQuestionsOnServer = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.PairingStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideAboutMeTargetRangesLastUpdated = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.AboutMeTargetRangesLastUpdatedFactory.provideUserProfile(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideAnalyticsSink = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<org.jdeferred.impl.DefaultDeferredManager>) () -> com.fenvevik.reveal.application.modules.DeferredManagerFactory.proxyProvideAnalyticsSink(appModule));
    this.appModule_provideExecutorService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<java.util.concurrent.ExecutorService>) () -> com.fenvevik.reveal.application.modules.ExecutorServiceFactory.provide(appModule));
    this.preferencesModule_provideLastMonthSynced = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.LastMonthSyncedFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastSync = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.ProfilePreferencesFactory.provideSecureStoreB(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShowConsent = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShowConsentFactory.provideShowConsent(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideRetryConsent = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.RetryConsentFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideHasShownWelcome = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ProvideHasShownWelcomeFactory.provideInstance(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_providesSmartBgNextDay = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.SmartBgNextDayFactory.providesSmartBgNextDay(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_providesSmartBgNextWeek = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.SmartBgNextWeekFactory.providesSmartBgNextWeek(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideChatIntroScreenVisited = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ConfigStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLogbookView = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.LogbookViewFactory.provideLogbookView(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.servicesModule_provideSessionStore = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ReadingListLoader>) () -> com.fenvevik.reveal.application.modules.ReadingListLoaderFactory.provideReadingListLoader(servicesModule, coreModule_provideContext.get(), servicesModule_provideRecordService.get(), servicesModule_provideTaskService.get(), preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */, servicesModule_provideConnectionManager.get()));
    this.preferencesModule_provideLogbookPattern = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> preferencesModule.provideLogbookPattern(preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_providePriveRoReminderId = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.PriveRoReminderIdFactory.providePriveRoReminderId(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideInsulinTypeId = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.InsulinTypeIdFactory.provideInsulinTypeId(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastLoBloodGlucoseTimestamp = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.LastLoBloodGlucoseTimestampFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastLowBloodGlucoseEvent = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.LastLowBloodGlucoseEventFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideSyncService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.RecentFoodsStore>) () -> com.fenvevik.reveal.application.modules.ContextServiceProvider.provideContextService(appModule, coreModule_provideContext.get(), appModule_provideExecutorService.get()));
    this.preferencesModule_provideShowLastReadingScreen = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShowLastReadingScreenFactory.provideShowLastReadingScreen(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideLastRate = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.LastRateFactory.proxyProvideLastRate(preferencesModule, preferencesModule_provideRateUsPreferences.get()));
    this.preferencesModule_provideAlreadyRated = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.AlreadyRatedFactory.provideAlreadyRated(preferencesModule, preferencesModule_provideRateUsPreferences.get()));
    this.preferencesModule_provideContactReminderAfter = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ContactReminderAfterFactory.provideContactReminderAfter(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShowSkipPopup = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShowSkipPopupFactory.provideShowSkipPopup(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideShowUnableToAccessCameraPopup = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShowUnableToAccessCameraPopupFactory.provideShowUnableToAccessCameraPopup(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideFatSecretService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.FatSecretService>) () -> appModule.provideFatSecretService(appModule_provideFoodSearchClient.get(), ctor_com_fenvevik_reveal_services_CountryServiceImpl.get()));
    this.appModule_provideAnalysisDataUploadHelper = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.AnalysisDataUploadHelper>) () -> com.fenvevik.reveal.application.modules.AnalysisDataUploadHelperFactory.provideAnalysisDataUploadHelper(appModule, appModule_provideHttpClient.get(), servicesModule_provideAuthenticationService.get(), servicesModule_provideApiClient.get(), servicesModule_provideProfileService.get(), preferencesModule_provideAnalysisDataUploadDate.get() /* provideAnalysisDataUploadDate (closest name) */));
    this.servicesModule_provideNotificationHelper = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.clinicdata.DeviceDataSource>) () -> com.fenvevik.reveal.application.modules.DeviceDataSourceFactory.proxyProvide(servicesModule, coreModule_provideContext.get()));
    this.servicesModule_provideFileService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ReadingDataSource>) () -> com.fenvevik.reveal.application.modules.ReadingDataSourceFactory.provideInstance(servicesModule, coreModule_provideContext.get(), servicesModule_provideConnectionManager.get(), appModule_provideExecutorService.get(), preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (closest name) */));
    this.preferencesModule_providePrefsCountryId = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.AlertStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideVoiceOverStatus = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.VoiceOverStatusFactory.provideProxy(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideFontScaled = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.FontScaledFactory.provideProxy(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideSessionManager = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.manager.NetworkConnectionMonitor>) () -> com.fenvevik.reveal.application.modules.NetworkConnectionMonitorFactory.provideNetworkConnectionMonitor(appModule, coreModule_provideContext.get(), appModule_provideAuthRepository.get()));
    this.preferencesModule_provideIsDefaultSyncReminderEnable = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ChartStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideBackgroundSyncEnabled = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> preferencesModule.provideBackgroundSyncEnabled(preferencesModule_provideDefaultSharedPreferences.get()));
    this.viewModelModule_provideGuardianLoginViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.GuardianViewModelFactory.provideGuardianViewModel(viewModelModule, ctor_com_fenvevik_reveal_services_GuardianUserService.get(), servicesModule_provideGuardianLoginService.get(), ctor_com_fenvevik_reveal_services_CountryServiceImpl.get(), preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (closest name) */, preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (closest name) */));
    this.viewModelModule_provideInitialViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.ScreenViewModelFactory.provide(viewModelModule));
    this.viewModelModule_provideUserProfileViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.ProfileViewModelFactory.provide(viewModelModule, servicesModule_provideDataStore.get(), servicesModule_provideAuthenticationService.get(), servicesModule_provideApiClient.get(), servicesModule_provideRemoteSyncService.get(), preferencesModule_provideAboutMeGenderLastUpdated.get() /* provideAboutMeGenderLastUpdated (closest name) */, preferencesModule_provideShouldUpdateProfileOnServer.get() /* provideShouldUpdateProfileOnServer (closest name) */, appModule_provideLocaleProvider.get()));
    this.viewModelModule_provideChangePasswordViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.LoginViewModelFactory.provide(viewModelModule, servicesModule_provideChangePasswordService.get(), servicesModule_provideGuardianLoginService.get(), servicesModule_provideAuthenticationService.get(), preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (closest name) */, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (closest name) */, servicesModule_provideDataStore.get()));
    this.viewModelModule_provideCityViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.DashboardViewModelFactory.provide(viewModelModule, ctor_app_nhi_search_NhiSearchRepository.get()));
    this.viewModelModule_provideDependentEmancipationViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.EmancipationViewModelFactory.provide(viewModelModule, servicesModule_provideApiClient.get(), ctor_com_fenvevik_reveal_services_GuardianUserService.get(), servicesModule_provideDependentEmancipationService.get(), servicesModule_provideAuthenticationService.get(), servicesModule_provideDataStore.get(), appModule_provideAppInitializer.get(), preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (closest name) */, preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (closest name) */, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (closest name) */, preferencesModule_provideShouldDisplayCancelButton.get() /* provideShouldDisplayCancelButton (closest name) */));
    this.viewModelModule_provideActivateCoachingViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.DetailViewModelFactory.provide(viewModelModule, coachingModule_providePatientAssociationService.get()));
    this.viewModelModule_provideGuardianSettingsViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.DalraNiaViewModelFactory.provideProxy(viewModelModule, servicesModule_provideDataStore.get(), servicesModule_provideApiClient.get(), appModule_provideAppInitializer.get(), ctor_com_fenvevik_reveal_services_GuardianUserService.get()));
    this.viewModelModule_provideSimpleViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.PresenterFactory.provideProxy(viewModelModule));
    this.viewModelModule_provideLocalizedViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.ViewModelIFactory.provideProxy(viewModelModule, servicesModule_provideApiClient.get(), servicesModule_provideDataStore.get()));
    this.viewModelModule_provideHcpViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.HcpActivationViewModelFactory.provideInstance(viewModelModule, servicesModule_provideHcpServiceHelper.get()));
    this.viewModelModule_provideHcpConfigurationViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.ProvideHcpConfigurationViewModelFactory.provideInstance(viewModelModule, servicesModule_provideLoginTokenService.get(), preferencesModule_providePrefClientId.get() /* providePrefClientId (closest name) */));
    this.viewModelModule_provideSettingsViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.ProvideSettingsViewModelFactory.provideInstance(viewModelModule, servicesModule_provideLoginTokenService.get(), servicesModule_provideProfileService.get(), appModule_provideBluetoothHelper.get(), servicesModule_provideDataStore.get(), servicesModule_provideTaskService.get(), servicesModule_provideConnectionManager.get(), preferencesModule_providePriveRoReminderId.get() /* providePriveRoReminderId (closest name) */, preferencesModule_provideLastLoBloodGlucoseTimestamp.get() /* provideLastLoBloodGlucoseTimestamp (chosen from the use) */, preferencesModule_provideLastLowBloodGlucoseEvent.get() /* provideLastLowBloodGlucoseEvent (closest name) */, preferencesModule_provideIsInsulinCalcTutorialVisited.get() /* provideIsInsulinCalcTutorialVisited (closest name) */, preferencesModule_provideIsRemoveBgReadingDialogVisited.get() /* provideIsRemoveBgReadingDialogVisited (closest name) */, preferencesModule_provideIsRemoveCarbsDialogVisited.get() /* provideIsRemoveCarbsDialogVisited (closest name) */, preferencesModule_provideDefaultPriveRoView.get() /* provideDefaultPriveRoView (closest name) */, preferencesModule_provideOverlayActiveInsulin.get() /* provideOverlayActiveInsulin (closest name) */, preferencesModule_provideOverlayAdjustedDose.get() /* provideOverlayAdjustedDose (closest name) */));
    this.viewModelModule_provideAnalyticsViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.LoginDecisionViewModelFactory.provideInstance(viewModelModule, servicesModule_provideDataStore.get()));
    this.viewModelModule_provideTrackingViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.SectionPresenterFactory.provideViewModel(viewModelModule, servicesModule_provideDataStore.get()));
    this.viewModelModule_provideApplicationViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.AppSelectionViewModelFactory.provideViewModel(viewModelModule, coreModule_provideApplication.get(), servicesModule_provideApiClient.get()));
    this.viewModelModule_provideNhiMoreInfoViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.NhiMoreInfoViewModelFactory.provideViewModel(viewModelModule, servicesModule_provideDataStore.get(), servicesModule_provideNhiMoreInfoNeededService.get()));
    this.viewModelModule_provideNhiVerificationViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.NhiVerificationViewModelFactory.provideViewModel(viewModelModule, servicesModule_provideDataStore.get(), servicesModule_provideAuthenticationService.get(), servicesModule_provideNhiNumberVerifiedService.get(), servicesModule_provideGetNhiService.get()));
    this.viewModelModule_provideNhiShareDataViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.NhiShareViewModelFactory.provideViewModel(viewModelModule, servicesModule_provideDataStore.get(), servicesModule_provideNhiShareDataService.get(), servicesModule_provideAuthenticationService.get(), servicesModule_provideUpdateNhiAttributesService.get()));
    this.viewModelModule_provideDeviceViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.RemoveMeterViewModelFactory.proxyProvide(viewModelModule, appModule_provideWorkScheduler.get()));
    this.viewModelModule_provideOneTouchDeviceViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.SearchMeterViewModelFactory.proxyProvide(viewModelModule, coreModule_provideApplication.get(), servicesModule_provideOneTouchDeviceManager.get(), servicesModule_provideDataStore.get()));
    this.viewModelModule_provideSelectFoodViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.SelectFoodViewModelFactory.proxyProvide(viewModelModule, ctor_app_privero_SelectFoodViewModel.get()));
    this.viewModelModule_provideReportViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.SignUpViewModelFactory.proxyProvide(viewModelModule, servicesModule_provideDataStore.get()));
    this.viewModelModule_provideMeterSettingsViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.MeterSettingsViewModelFactory.proxyProvide(viewModelModule, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (closest name) */, servicesModule_provideConnectionManager.get(), servicesModule_provideApiClient.get()));
    this.viewModelModule_provideClinicRegistrationViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.ClinicViewModelFactory.proxyProvideClinicRegistrationViewModel(viewModelModule, servicesModule_provideDataStore.get(), servicesModule_provideCacheService.get(), ctor_com_fenvevik_reveal_services_ClinicService.get(), ctor_com_fenvevik_reveal_services_GuardianUserService.get(), servicesModule_provideGuardianLoginService.get(), preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (closest name) */, preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (closest name) */));
    this.viewModelModule_provideSelectedMeterViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.MeterVerificationViewModelFactory.proxyProvideSelectedMeterViewModel(viewModelModule, servicesModule_provideApiClient.get(), preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (closest name) */, servicesModule_provideConnectionManager.get()));
    this.viewModelModule_provideStringSettingsViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> com.fenvevik.reveal.application.modules.AppViewModelFactory.provideViewModel(viewModelModule, coreModule_provideApplication.get(), servicesModule_provideDataStore.get(), servicesModule_provideApiClient.get(), preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */));
    this.viewModelModule_provideIrelandMigrationViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> viewModelModule.provideIrelandMigrationViewModel(ctor_com_fenvevik_reveal_services_MigrationService.get(), appModule_provideSyncManager.get()));
    this.viewModelModule_provideCoachingViewModel = ((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> viewModelModule.provideCoachingViewModel(servicesModule_provideApiClient.get()));
    this.deepLinkBindings_bindLogbookProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_LogbookDeepLinkHandler.get());
    this.deepLinkBindings_bindAverageProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_AverageDeepLinkHandler.get());
    this.deepLinkBindings_bindA1cGraphProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_A1cGraphDeepLinkHandler.get());
    this.deepLinkBindings_bindHomeProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_HomeDeepLinkHandler.get());
    this.deepLinkBindings_bindMyAccountProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_MyAccountDeepLinkHandler.get());
    this.deepLinkBindings_bindOtherPageProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_OtherPageDeepLinkHandler.get());
    this.deepLinkBindings_bindChooseMeterProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_ChooseMeterDeepLinkHandler.get());
    this.deepLinkBindings_bindAddEventProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_AddEventDeepLinkHandler.get());
    this.deepLinkBindings_bindConnectionsProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_ConnectionsDeepLinkHandler.get());
    this.deepLinkBindings_bindLastSyncProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_LastSyncDeepLinkHandler.get());
    this.deepLinkBindings_bindExtraPageProcessor = ((dagger.internal.Provider<deeplink.DeepLinkProcessor>) () -> ctor_deeplink2_ExtraPageDeepLinkHandler.get());
    this.promoCardModule_bindStoreCard = ((dagger.internal.Provider<app.promo.PromoCard>) () -> servicesModule_provideSessionManager.get());
    this.promoCardModule_bindEmailPromoCard = ((dagger.internal.Provider<app.promo.PromoCard>) () -> ctor_app_promo_EmailPromoCard.get());
    this.appModule_provideJsonService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ErrorResponseParser>) () -> com.fenvevik.reveal.application.modules.ErrorResponseParserFactory.provideErrorResponseParser(appModule, appModule_provideObjectMapper.get()));
    this.preferencesModule_providePrefClientId = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.ReminderStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideAnalyticsEnabled = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.AnalyticsEnabledFactory.provideAnalyticsEnabled(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideTrackingId = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.SyncStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.coreModule_provideContext = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<android.content.Context>) () -> com.fenvevik.reveal.application.modules.ApplicationContextFactory.provideContext(coreModule));
    this.preferencesModule_provideDefaultSharedPreferences = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<android.content.SharedPreferences>) () -> com.fenvevik.reveal.application.modules.DefaultSharedPreferencesFactory.provideDefaultSharedPreferences(preferencesModule, coreModule_provideContext.get()));
    this.appModule_provideObjectMapper = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fasterxml.jackson.databind.ObjectMapper>) () -> com.fenvevik.reveal.application.modules.ObjectMapperFactory.provide(appModule));
    this.preferencesModule_provideOsNotSupportedDismissCount = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.OsNotSupportedDismissCountFactory.provideOsNotSupportedDismissCount(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.coreModule_provideAppVersion = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<java.lang.String>) () -> com.fenvevik.reveal.application.modules.AppVersionFactory.provideAppVersion(coreModule));
    this.preferencesModule_providePrefsLanguageKey = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.PrefsLanguageKeyFactory.providePrefsLanguageKey(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.coreModule_provideWorkManager = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<androidx.work.WorkManager>) () -> com.fenvevik.reveal.application.modules.WorkManagerFactory.provideWorkManager(coreModule, coreModule_provideContext.get()));
    this.servicesModule_provideDeviceService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.MeterSyncController>) () -> com.fenvevik.reveal.application.modules.MeterSyncControllerFactory.provideMeterSyncController(servicesModule, servicesModule_provideDataStore.get(), preferencesModule_provideShouldUpdateProfileOnServer.get() /* provideShouldUpdateProfileOnServer (closest name) */));
    this.preferencesModule_provideEnhanceDataCollectionTimeStamp = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.EnhanceDataCollectionTimeStampFactory.provideProxy(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.appModule_provideRemoteClient = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<api.ApiClient>) () -> com.fenvevik.reveal.application.modules.ApiServiceProvider.provideApiService(appModule, appModule_provideHttpClient.get()));
    this.ctor_analytics_UserAnalyticsReporter = ((dagger.internal.Provider<analytics.UserAnalyticsReporter>) () -> new analytics.UserAnalyticsReporter(ctor_app_clinicdata_DaoFactoryService.get(), servicesModule_provideDataStore.get(), preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (closest name) */, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (closest name) */, preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (closest name) */, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (closest name) */, preferencesModule_provideIsFitbitEnabled.get() /* provideIsFitbitEnabled (closest name) */, appModule_provideSyncManager.get()));
    this.preferencesModule_providePrivacyPolicyVersion = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.PrivacyPolicyVersionFactory.providePrivacyPolicyVersion(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideTermsOfUseVersion = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.TermsOfUseVersionFactory.proxyProvideTermsOfUseVersion(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideSensitiveDataVersion = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.SensitiveDataVersionFactory.provideSensitiveDataVersion(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.ctor_emailsubscription_EmailSubscriptionServiceImp = ((dagger.internal.Provider<emailsubscription.EmailSubscriptionServiceImp>) () -> new emailsubscription.EmailSubscriptionServiceImp(emailSubscriptionNetworkModule_provideEmailSubscriptionNetworkService.get(), servicesModule_provideAuthenticationService.get()));
    this.preferencesModule_provideHcpConfigurationActivated = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ProvideHcpConfigurationActivatedFactory.provideInstance(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideHcpConfigurationChanged = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.HcpConfigurationChangedFactory.provideHcpConfigurationChanged(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_providesStoreCardCloseTimestamp = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.StoreCardCloseTimestampFactory.providesStoreCardCloseTimestamp(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideStoreCardCloseCount = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.StoreCardCloseCountFactory.provideStoreCardCloseCount(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideStoreCardDisplayedTimestamp = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.StoreCardDisplayedTimestampFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideStoreCardNumberDisplayed = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.StoreCardNumberDisplayedFactory.provideStoreCardNumberDisplayed(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.ctor_app_promo_PromoCardProviderImpl = ((dagger.internal.Provider<app.promo.PromoCardProviderImpl>) () -> new app.promo.PromoCardProviderImpl(promoCards(), preferencesModule_provideEcommerce.get()));
    this.servicesModule_provideCoachingService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.CoachingService>) () -> com.fenvevik.reveal.application.modules.CoachingServiceFactory.provideCoachingService(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), servicesModule_provideAuthenticationService.get()));
    this.preferencesModule_provideTargetSettingsPreferences = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<android.content.SharedPreferences>) () -> com.fenvevik.reveal.application.modules.TargetSettingsPreferencesFactory.provide(preferencesModule, coreModule_provideContext.get()));
    this.preferencesModule_provideShowNotificationPopup = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ShowNotificationPopupFactory.provideShowNotificationPopup(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideTherapyTypes = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.StringPreference>) () -> com.fenvevik.reveal.application.modules.TokenStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideRateUsPreferences = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<android.content.SharedPreferences>) () -> com.fenvevik.reveal.application.modules.RateUsPreferencesFactory.provideProxy(preferencesModule, coreModule_provideContext.get()));
    this.appModule_provideFoodSearchClient = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<okhttp3.OkHttpClient>) () -> com.fenvevik.reveal.application.modules.OkHttpClientFactory.provide(appModule, coreModule_provideContext.get(), preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */));
    this.preferencesModule_provideAnalysisDataUploadDate = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.AnalysisDataUploadDateFactory.proxyProvide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.ctor_com_fenvevik_reveal_services_GuardianUserService = ((dagger.internal.Provider<com.fenvevik.reveal.services.GuardianUserService>) () -> new com.fenvevik.reveal.services.GuardianUserService(appModule_provideHttpClient.get(), servicesModule_provideApiClient.get()));
    this.servicesModule_provideChangePasswordService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.ChangePasswordService>) () -> com.fenvevik.reveal.application.modules.ChangePasswordServiceFactory.provideChangePasswordService(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), servicesModule_provideAuthenticationService.get(), coreModule_provideContext.get()));
    this.ctor_app_nhi_search_NhiSearchRepository = ((dagger.internal.Provider<app.nhi.search.NhiSearchRepository>) () -> new app.nhi.search.NhiSearchRepository(servicesModule_provideNhiMoreInfoNeededService.get()));
    this.servicesModule_provideDependentEmancipationService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.DependentEmancipationService>) () -> com.fenvevik.reveal.application.modules.DependentEmancipationServiceFactory.provideDependentEmancipationService(servicesModule, servicesModule_provideAuthenticationService.get(), servicesModule_provideApiClient.get(), appModule_provideHttpClient.get()));
    this.preferencesModule_provideShouldDisplayCancelButton = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.ProfileStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.coachingModule_providePatientAssociationService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<coaching.CoachingActivator>) () -> com.fenvevik.reveal.application.modules.CoachingActivatorFactory.provideCoachingActivator(coachingModule, servicesModule_provideCoachingService.get(), coachingModule_provideGetPatientAssociationUseCase.get()));
    this.servicesModule_provideHcpServiceHelper = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.HCPServiceHelper>) () -> com.fenvevik.reveal.application.modules.HcpServiceHelperFactory.provideHcpServiceHelper(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), servicesModule_provideAuthenticationService.get()));
    this.preferencesModule_provideIsInsulinCalcTutorialVisited = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsInsulinCalcTutorialVisitedFactory.provideIsInsulinCalcTutorialVisited(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideIsRemoveBgReadingDialogVisited = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsRemoveBgReadingDialogVisitedFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideIsRemoveCarbsDialogVisited = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.IsRemoveCarbsDialogVisitedFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideDefaultPriveRoView = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.GoalStoreFactory.provide(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideOverlayActiveInsulin = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.OverlayActiveInsulinFactory.provideOverlayActiveInsulin(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideOverlayAdjustedDose = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.BooleanPreference>) () -> com.fenvevik.reveal.application.modules.OverlayAdjustedDoseFactory.provideOverlayAdjustedDose(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.coreModule_provideApplication = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<android.app.Application>) () -> com.fenvevik.reveal.application.modules.ApplicationFactory.provideApplication(coreModule));
    this.servicesModule_provideNhiMoreInfoNeededService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.NHIMoreInfoNeededService>) () -> com.fenvevik.reveal.application.modules.NHIMoreInfoNeededServiceProvider.provideNHIMoreInfoNeededService(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), servicesModule_provideAuthenticationService.get(), coreModule_provideContext.get()));
    this.servicesModule_provideNhiNumberVerifiedService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.NHINumberVerifiedService>) () -> com.fenvevik.reveal.application.modules.NHINumberVerifiedServiceProvider.provideNHINumberVerifiedService(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), servicesModule_provideAuthenticationService.get(), coreModule_provideContext.get()));
    this.servicesModule_provideNhiShareDataService = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<com.fenvevik.reveal.services.nhiService.NHIShareDataWithCareTeamService>) () -> com.fenvevik.reveal.application.modules.NhiShareDataWithCareTeamServiceFactory.provideNhiShareDataWithCareTeamService(servicesModule, appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), servicesModule_provideAuthenticationService.get(), coreModule_provideContext.get()));
    this.ctor_app_privero_SelectFoodViewModel = ((dagger.internal.Provider<app.privero.SelectFoodViewModel>) () -> new app.privero.SelectFoodViewModel(appModule_provideSyncService.get(), appModule_provideFatSecretService.get()));
    this.ctor_com_fenvevik_reveal_services_ClinicService = ((dagger.internal.Provider<com.fenvevik.reveal.services.ClinicService>) () -> new com.fenvevik.reveal.services.ClinicService(appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), ctor_com_fenvevik_reveal_services_CountryServiceImpl.get()));
    this.ctor_com_fenvevik_reveal_services_MigrationService = ((dagger.internal.Provider<com.fenvevik.reveal.services.MigrationService>) () -> new com.fenvevik.reveal.services.MigrationService(appModule_provideHttpClient.get(), servicesModule_provideApiClient.get(), servicesModule_provideAuthenticationService.get()));
    this.ctor_deeplink2_LogbookDeepLinkHandler = ((dagger.internal.Provider<deeplink2.LogbookDeepLinkHandler>) () -> new deeplink2.LogbookDeepLinkHandler(servicesModule_provideDataStore.get()));
    this.ctor_deeplink2_AverageDeepLinkHandler = ((dagger.internal.Provider<deeplink2.AverageDeepLinkHandler>) () -> new deeplink2.AverageDeepLinkHandler(servicesModule_provideDataStore.get()));
    this.ctor_deeplink2_A1cGraphDeepLinkHandler = ((dagger.internal.Provider<deeplink2.A1cGraphDeepLinkHandler>) () -> new deeplink2.A1cGraphDeepLinkHandler(servicesModule_provideDataStore.get()));
    this.ctor_deeplink2_HomeDeepLinkHandler = ((dagger.internal.Provider<deeplink2.HomeDeepLinkHandler>) () -> new deeplink2.HomeDeepLinkHandler(servicesModule_provideDataStore.get()));
    this.ctor_deeplink2_MyAccountDeepLinkHandler = ((dagger.internal.Provider<deeplink2.MyAccountDeepLinkHandler>) () -> new deeplink2.MyAccountDeepLinkHandler());
    this.ctor_deeplink2_OtherPageDeepLinkHandler = ((dagger.internal.Provider<deeplink2.OtherPageDeepLinkHandler>) () -> new deeplink2.OtherPageDeepLinkHandler(servicesModule_provideDataStore.get()));
    this.ctor_deeplink2_ChooseMeterDeepLinkHandler = ((dagger.internal.Provider<deeplink2.ChooseMeterDeepLinkHandler>) () -> new deeplink2.ChooseMeterDeepLinkHandler(appModule_provideWorkScheduler.get(), servicesModule_provideDataStore.get(), preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */));
    this.ctor_deeplink2_AddEventDeepLinkHandler = ((dagger.internal.Provider<deeplink2.AddEventDeepLinkHandler>) () -> new deeplink2.AddEventDeepLinkHandler(servicesModule_provideDataStore.get()));
    this.ctor_deeplink2_ConnectionsDeepLinkHandler = ((dagger.internal.Provider<deeplink2.ConnectionsDeepLinkHandler>) () -> new deeplink2.ConnectionsDeepLinkHandler(servicesModule_provideDataStore.get()));
    this.ctor_deeplink2_LastSyncDeepLinkHandler = ((dagger.internal.Provider<deeplink2.LastSyncDeepLinkHandler>) () -> new deeplink2.LastSyncDeepLinkHandler(servicesModule_provideDataStore.get()));
    this.ctor_deeplink2_ExtraPageDeepLinkHandler = ((dagger.internal.Provider<deeplink2.ExtraPageDeepLinkHandler>) () -> new deeplink2.ExtraPageDeepLinkHandler());
    this.ctor_app_promo_EmailPromoCard = ((dagger.internal.Provider<app.promo.EmailPromoCard>) () -> new app.promo.EmailPromoCard(servicesModule_provideApiClient.get(), preferencesModule_provideEmailCardClosingTimestamp.get() /* provideEmailCardClosingTimestamp (closest name) */, preferencesModule_provideEmailCardClosingCount.get() /* provideEmailCardClosingCount (closest name) */, preferencesModule_providesEmailCardDisplayTimestamp.get() /* providesEmailCardDisplayTimestamp (chosen from the use) */, preferencesModule_provideIsSummaryEmailsEnabled.get() /* provideIsSummaryEmailsEnabled (chosen from the use) */));
    this.ctor_app_clinicdata_DaoFactoryService = ((dagger.internal.Provider<app.clinicdata.DaoFactoryService>) () -> new app.clinicdata.DaoFactoryService(coreModule_provideContext.get()));
    this.emailSubscriptionNetworkModule_provideEmailSubscriptionNetworkService = ((dagger.internal.Provider<com.fenvevik.reveal.emailsubscription.EmailSubscriptionNetworkService>) () -> emailSubscriptionNetworkModule.provideEmailSubscriptionNetworkService(appModule_provideRemoteClient.get(), servicesModule_provideApiClient.get()));
    this.preferencesModule_provideEmailCardClosingTimestamp = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.ProvideEmailCardClosingTimestampFactory.provideInstance(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_provideEmailCardClosingCount = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.IntPreference>) () -> com.fenvevik.reveal.application.modules.EmailCardClosingCountFactory.provideProxy(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
    this.preferencesModule_providesEmailCardDisplayTimestamp = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<preferences.LongPreference>) () -> com.fenvevik.reveal.application.modules.ProvideEmailCardDisplayTimestampFactory.provideInstance(preferencesModule, preferencesModule_provideDefaultSharedPreferences.get()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /** ViewModelModule's view models, keyed by their class, for provideViewModelFactory. */
  private java.util.Map<java.lang.Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModelMap() {
    java.util.Map<java.lang.Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.LinkedHashMap<>();
    map.put(viewmodel.DependentViewModel.class, viewModelModule_provideGuardianLoginViewModel);
    map.put(viewmodel.FoodServingViewModel.class, viewModelModule_provideInitialViewModel);
    map.put(app.legacyaccount.viewmodel.AddLegacyAccountDetailViewModel.class, viewModelModule_provideUserProfileViewModel);
    map.put(changepassword.ChangePasswordViewModel.class, viewModelModule_provideChangePasswordViewModel);
    map.put(com.fenvevik.reveal.viewmodel.nhiviewmodel.CitySearchViewModel.class, viewModelModule_provideCityViewModel);
    map.put(com.fenvevik.reveal.viewmodel.dependentemancipation.DependentEmancipationViewModel.class, viewModelModule_provideDependentEmancipationViewModel);
    map.put(activation.EnterActivationCodeViewModel.class, viewModelModule_provideActivateCoachingViewModel);
    map.put(dalrania.DalraNiaViewModel.class, viewModelModule_provideGuardianSettingsViewModel);
    map.put(presenter.Presenter.class, viewModelModule_provideSimpleViewModel);
    map.put(profile.ProfileViewModel.class, viewModelModule_provideLocalizedViewModel);
    map.put(app.privero.HcpActivationViewModel.class, viewModelModule_provideHcpViewModel);
    map.put(app.privero.HcpConfigurationViewModel.class, viewModelModule_provideHcpConfigurationViewModel);
    map.put(app.privero.PriveRoViewModel.class, viewModelModule_provideSettingsViewModel);
    map.put(logindecision.LoginDecisionViewModel.class, viewModelModule_provideAnalyticsViewModel);
    map.put(presenter.SectionPresenter.class, viewModelModule_provideTrackingViewModel);
    map.put(viewmodel.AppSelectionViewModel.class, viewModelModule_provideApplicationViewModel);
    map.put(com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIMoreInfoNeededViewModel.class, viewModelModule_provideNhiMoreInfoViewModel);
    map.put(com.fenvevik.reveal.viewmodel.nhiviewmodel.NHINumberVerifiedViewModel.class, viewModelModule_provideNhiVerificationViewModel);
    map.put(com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIShareDataWithCareTeamViewModel.class, viewModelModule_provideNhiShareDataViewModel);
    map.put(viewmodel.RemoveMeterViewModel.class, viewModelModule_provideDeviceViewModel);
    map.put(viewmodel.SearchMeterViewModel.class, viewModelModule_provideOneTouchDeviceViewModel);
    map.put(app.privero.SelectFoodViewModel.class, viewModelModule_provideSelectFoodViewModel);
    map.put(signup.SignUpViewModel.class, viewModelModule_provideReportViewModel);
    map.put(viewmodel.MeterSettingsViewModel.class, viewModelModule_provideMeterSettingsViewModel);
    map.put(viewmodel.dependentsignup.DependentSignupViewModel.class, viewModelModule_provideClinicRegistrationViewModel);
    map.put(viewmodel.MeterVerificationViewModel.class, viewModelModule_provideSelectedMeterViewModel);
    map.put(viewmodel.NavigationViewModel.class, viewModelModule_provideStringSettingsViewModel);
    map.put(viewmodels.IrelandMigrationViewModel.class, viewModelModule_provideIrelandMigrationViewModel);
    map.put(com.fenvevik.reveal.viewmodel.coaching.CoachingViewModel.class, viewModelModule_provideCoachingViewModel);
    return java.util.Collections.unmodifiableMap(map);
  }

  /** Every DeepLinkProcessor that DeepLinkBindings binds. */
  private java.util.Set<deeplink.DeepLinkProcessor> deepLinkProcessors() {
    java.util.Set<deeplink.DeepLinkProcessor> set = new java.util.LinkedHashSet<>();
    set.add(deepLinkBindings_bindLogbookProcessor.get());
    set.add(deepLinkBindings_bindAverageProcessor.get());
    set.add(deepLinkBindings_bindA1cGraphProcessor.get());
    set.add(deepLinkBindings_bindHomeProcessor.get());
    set.add(deepLinkBindings_bindMyAccountProcessor.get());
    set.add(deepLinkBindings_bindOtherPageProcessor.get());
    set.add(deepLinkBindings_bindChooseMeterProcessor.get());
    set.add(deepLinkBindings_bindAddEventProcessor.get());
    set.add(deepLinkBindings_bindConnectionsProcessor.get());
    set.add(deepLinkBindings_bindLastSyncProcessor.get());
    set.add(deepLinkBindings_bindExtraPageProcessor.get());
    return java.util.Collections.unmodifiableSet(set);
  }

  /** PromoCardModule's cards (@IntoSet). */
  private java.util.Set<app.promo.PromoCard> promoCards() {
    java.util.Set<app.promo.PromoCard> set = new java.util.LinkedHashSet<>();
    set.add(promoCardModule_bindStoreCard.get());
    set.add(promoCardModule_bindEmailPromoCard.get());
    return java.util.Collections.unmodifiableSet(set);
  }

  @Override
  public void injectRegisterFirebaseTokenService(com.fenvevik.reveal.services.RegisterFirebaseTokenService instance) {
    com.fenvevik.reveal.services.RegisterFirebaseTokenService_MembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.services.RegisterFirebaseTokenService_MembersInjector.injectFeatureFlags(instance, preferencesModule_provideIsSaveDeviceSuccess.get() /* provideIsSaveDeviceSuccess (chosen from the use) */);
    com.fenvevik.reveal.services.RegisterFirebaseTokenService_MembersInjector.injectSettingsComponent(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.services.RegisterFirebaseTokenService_MembersInjector.injectHttpClient(instance, appModule_provideHttpClient.get());
  }
  @Override
  public void injectReminderSetActivity(com.fenvevik.reveal.activities.ReminderSetActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ReminderSetActivityMembersInjector.injectReminderService(instance, appModule_provideStore.get());
  }
  @Override
  public void injectAddBloodSugarDialog(com.fenvevik.reveal.dialogs.AddBloodSugarDialog instance) {
    com.fenvevik.reveal.dialogs.AddBloodSugarDialogMembersInjector.injectDialogService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.dialogs.AddBloodSugarDialogMembersInjector.injectDeviceService(instance, servicesModule_provideTaskService.get());
  }
  @Override
  public void injectAverageReadingsFragment(com.fenvevik.reveal.fragments.AverageReadingsFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.AverageReadingsFragmentMembersInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.AverageReadingsFragmentMembersInjector.injectReadingsRepository(instance, servicesModule_provideEventFeed.get());
    com.fenvevik.reveal.fragments.AverageReadingsFragmentMembersInjector.injectGlobalSettings(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.fragments.AverageReadingsFragmentMembersInjector.injectCountryService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.AverageReadingsFragmentMembersInjector.injectMealTaggingService(instance, preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */);
    com.fenvevik.reveal.fragments.AverageReadingsFragmentMembersInjector.injectRangeService(instance, servicesModule_provideTaskService.get());
  }
  @Override
  public void injectSetupMeterActivity(com.fenvevik.reveal.activities.SetupMeterActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
  }
  @Override
  public void injectPriveRoActivity(com.fenvevik.reveal.activities.bolus.PriveRoActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
  }
  @Override
  public void injectReadingSyncFragment(com.fenvevik.reveal.fragments.ReadingSyncFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.ReadingSyncFragmentInjector.injectRepository(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.ReadingSyncFragmentInjector.injectDataService(instance, appModule_provideReminderService.get());
    com.fenvevik.reveal.fragments.ReadingSyncFragmentInjector.injectCache(instance, preferencesModule_provideConsecutiveSuccessfulSyncCount.get() /* provideConsecutiveSuccessfulSyncCount (chosen from the use) */);
    com.fenvevik.reveal.fragments.ReadingSyncFragmentInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.fragments.ReadingSyncFragmentInjector.injectSessionService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.ReadingSyncFragmentInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
  }
  @Override
  public void injectEditUserDetailsFragment(com.fenvevik.reveal.fragments.EditUserDetailsFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.EditUserDetailsFragmentMembersInjector.injectAgeValidator(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.fragments.EditUserDetailsFragmentMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.EditUserDetailsFragmentMembersInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.fragments.EditUserDetailsFragmentMembersInjector.injectConfigService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.EditUserDetailsFragmentMembersInjector.injectPreferences(instance, appModule_provideLocaleProvider.get());
    com.fenvevik.reveal.fragments.EditUserDetailsFragmentMembersInjector.injectUserRole(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (closest name) */);
    com.fenvevik.reveal.fragments.EditUserDetailsFragmentMembersInjector.injectUserProfileService(instance, servicesModule_provideRemoteSyncService.get());
  }
  @Override
  public void injectOnboardingMenuFragment(com.fenvevik.reveal.fragments.OnboardingMenuFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.OnboardingMenuFragmentInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.OnboardingMenuFragmentInjector.injectSettingsStore(instance, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */);
    com.fenvevik.reveal.fragments.OnboardingMenuFragmentInjector.injectLocaleManager(instance, servicesModule_provideApiClient.get());
  }
  @Override
  public void injectRemoveMeterActivity(com.fenvevik.reveal.activities.RemoveMeterActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.RemoveMeterActivityMembersInjector.injectAnalyticsService(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.RemoveMeterActivityMembersInjector.injectDeviceService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.RemoveMeterActivityMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
    com.fenvevik.reveal.activities.RemoveMeterActivityMembersInjector.injectUserDimensionService(instance, analyticsModule_bindDimensionService.get());
  }
  @Override
  public void injectAddLegacyAccountDetailActivity(com.fenvevik.reveal.activities.AddLegacyAccountDetailActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.AddLegacyAccountDetailActivityInjector.injectService(instance, servicesModule_provideAppClock.get());
    com.fenvevik.reveal.activities.AddLegacyAccountDetailActivityInjector.injectAccountManager(instance, viewModelModule_provideViewModelFactory.get());
    com.fenvevik.reveal.activities.AddLegacyAccountDetailActivityInjector.injectDeviceManager(instance, appModule_provideAppInitializer.get());
    instance.setMAuthenticationService(servicesModule_provideAuthenticationService.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMGlobalSettingsService(servicesModule_provideConnectionManager.get());
    instance.setMConsentService(servicesModule_provideConsentService.get());
    instance.setMTouchIdEnabledPreference(preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (closest name) */);
    instance.setMKeepMeLoggedInPreference(preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (closest name) */);
    instance.setMOnboardingPreference(preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (closest name) */);
    instance.setMAppWasUpdated(preferencesModule_provideAppWasUpdated.get() /* provideAppWasUpdated (closest name) */);
    instance.setMAgeValidationService(servicesModule_provideCacheService.get());
    instance.setMDeepLinkHandlerImp(deepLinkModule_provideDeepLinkHandler.get());
    instance.setUserDimensionService(analyticsModule_bindDimensionService.get());
    instance.setMEmailSubscriptionService(emailSubscriptionBindingModule_bindEmailSubscriptionService.get());
    instance.setMIsSummaryEmailsEnabled(preferencesModule_provideIsSummaryEmailsEnabled.get() /* provideIsSummaryEmailsEnabled (closest name) */);
    instance.setMSummaryEmailTimeFrame(preferencesModule_provideSummaryEmailTimeframe.get() /* provideSummaryEmailTimeframe (closest name) */);
    instance.setMSelectedLanguagePreference(preferencesModule_provideLanguageIsoCode.get() /* provideLanguageIsoCode (chosen from the use) */);
    instance.setMRangeService(servicesModule_provideTaskService.get());
    instance.setMShouldUpdateRangeOnServerPref(preferencesModule_provideShouldUpdateRangeOnServer.get() /* provideShouldUpdateRangeOnServer (closest name) */);
    instance.setMMealTaggingPref(preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */);
  }
  @Override
  public void injectOverviewFragment(com.fenvevik.reveal.fragments.OverviewFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectReadingService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectUserRepository(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectEventService(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectPossibleCausesService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectDeviceService(instance, ctor_com_fenvevik_reveal_services_CountryServiceImpl.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectReminderRepository(instance, servicesModule_provideDataCoordinator.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectDebugFlag(instance, preferencesModule_provideIsSummaryEmailsEnabled.get() /* provideIsSummaryEmailsEnabled (closest name) */);
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectFeatureFlag(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectConfigA(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectConfigB(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectSummaryFlag(instance, preferencesModule_provideIsSummaryEmailsEnabled.get() /* provideIsSummaryEmailsEnabled (closest name) */);
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectEventStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectSyncService(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectUnitFlag(instance, preferencesModule_providePrefInsulin.get() /* providePrefInsulin (chosen from the use) */);
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectStatsService(instance, servicesModule_provideLoginTokenService.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectPreferences(instance, preferencesModule_provideEcommerce.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectChartSettings(instance, servicesModule_provideSessionManager.get());
    com.fenvevik.reveal.fragments.OverviewFragmentInjector.injectRefreshTimer(instance, promoCardModule_bindPromoCardProvider.get());
  }
  @Override
  public void injectInsulinCalculationFragment(com.fenvevik.reveal.fragments.InsulinCalculationFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.InsulinCalculationFragmentMembersInjector.injectValue(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectBaseSignupActivity(com.fenvevik.reveal.activities.BaseSignupActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectFingerprintCipherHelper(instance, appModule_provideNotificationHelper.get());
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectConsentService(instance, servicesModule_provideConsentService.get());
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectCountryRepository(instance, preferencesModule_provideCountryLanguageCode.get() /* provideCountryLanguageCode (closest name) */);
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectFormValidator(instance, servicesModule_provideAppClock.get());
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectSecondaryStore(instance, preferencesModule_provideShouldCallMigrationApi.get() /* provideShouldCallMigrationApi (closest name) */);
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectPrimaryStore(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectResourceProvider2(instance, preferencesModule_provideLegalNoticeChecked.get() /* provideLegalNoticeChecked (chosen from the use) */);
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectOfficeService(instance, ctor_com_fenvevik_reveal_services_OfficeService.get());
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectPasswordRecoveryService(instance, servicesModule_providePasswordRecoveryService.get());
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectStringResources(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.ServicesMembersInjector.injectLoginSession(instance, analyticsModule_bindDimensionService.get());
  }
  @Override
  public void injectDeviceSetupFragment(com.fenvevik.reveal.fragments.DeviceSetupFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.DeviceSetupFragmentMembersInjector.injectReadingService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.fragments.DeviceSetupFragmentMembersInjector.injectUserRepository(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.DeviceSetupFragmentMembersInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.DeviceSetupFragmentMembersInjector.injectLogger(instance, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */);
  }
  @Override
  public void injectAddFoodActivity(com.fenvevik.reveal.activities.AddFoodActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.AddFoodActivityMembersInjector.injectAuthService(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectLoginOrSignupDecisionActivity(com.fenvevik.reveal.activities.loginorsignupdecision.LoginOrSignupDecisionActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
    instance.setSensitiveStringInterface(appModule_provideAppInitializer.get());
  }
  @Override
  public void injectCitySearchActivity(com.fenvevik.reveal.activities.nhi.CitySearchActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.nhi.CitySearchActivityMembersInjector.injectMViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectMeterPairingFragment(com.fenvevik.reveal.fragments.MeterPairingFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectAnalyticsService(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectDeviceRepository(instance, servicesModule_provideDataCoordinator.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectDeviceService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectEventTracker(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectLocationPermission(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectMobileEventService(instance, ctor_com_fenvevik_reveal_services_MobileEventService.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectOnboardingTracker(instance, analyticsModule_bindDimensionService.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectReflectSettings(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectSessionLogger(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectUserSession(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectUserSettings(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.MeterPairingFragmentMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectNHINumberVerifiedActivity(com.fenvevik.reveal.activities.nhi.NHINumberVerifiedActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.nhi.NHINumberVerifiedActivityMembersInjector.injectNhiFlowTrigger(instance, preferencesModule_provideNhiFlowTriggered.get() /* provideNhiFlowTriggered (closest name) */);
    com.fenvevik.reveal.activities.nhi.NHINumberVerifiedActivityMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectShareReportActivity(com.fenvevik.reveal.activities.ShareReportActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ShareReportInjector.injectReportService(instance, ctor_com_fenvevik_reveal_services_ReportGenerationService.get());
  }
  @Override
  public void injectInsulinGraphFragment(com.fenvevik.reveal.fragments.InsulinGraphFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.InsulinGraphFragmentMembersInjector.injectField(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectOnboardingDevicesFragment(com.fenvevik.reveal.fragments.OnboardingDevicesFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.OnboardingDevicesFragmentMembersInjector.injectRepository(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.OnboardingDevicesFragmentMembersInjector.injectSyncCoordinator(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.fragments.OnboardingDevicesFragmentMembersInjector.injectSessionService(instance, servicesModule_provideApiClient.get());
  }
  @Override
  public void injectChooseReminderActivity(com.fenvevik.reveal.activities.ChooseReminderActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
  }
  @Override
  public void injectBolusTutorialContentFragment(com.fenvevik.reveal.fragments.BolusTutorialContentFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.BolusTutorialContentFragmentMembersInjector.injectGlobalSettings(instance, servicesModule_provideConnectionManager.get());
  }
  @Override
  public void injectMonthOfDiagnosisDialog(com.fenvevik.reveal.dialogs.MonthOfDiagnosisDialog instance) {
    com.fenvevik.reveal.dialogs.MonthOfDiagnosisDialogMembersInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
  }
  @Override
  public void injectLoginDecisionActivity(com.fenvevik.reveal.activities.LoginDecisionActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.LoginDecisionActivityMembersInjector.injectAuthService(instance, viewModelModule_provideViewModelFactory.get());
    com.fenvevik.reveal.activities.LoginDecisionActivityMembersInjector.injectLoginRouter(instance, appModule_provideAppInitializer.get());
  }
  @Override
  public void injectConnectionsActivity(com.fenvevik.reveal.activities.ConnectionsActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ConnectionsActivityMembersInjector.injectActivationValidator(instance, coachingModule_provideGetPatientAssociationUseCase.get());
    com.fenvevik.reveal.activities.ConnectionsActivityMembersInjector.injectUserProfileStore(instance, preferencesModule_provideEcommerce.get());
    com.fenvevik.reveal.activities.ConnectionsActivityMembersInjector.injectFitbitService(instance, servicesModule_provideFitbitService.get());
    com.fenvevik.reveal.activities.ConnectionsActivityMembersInjector.injectOfficeJsonStore(instance, preferencesModule_provideGetNhiData.get() /* provideGetNhiData (chosen from the use) */);
    com.fenvevik.reveal.activities.ConnectionsActivityMembersInjector.injectFitbitPreferences(instance, preferencesModule_provideIsFitbitEnabled.get() /* provideIsFitbitEnabled (chosen from the use) */);
    com.fenvevik.reveal.activities.ConnectionsActivityMembersInjector.injectOfficeService(instance, ctor_com_fenvevik_reveal_services_OfficeService.get());
    com.fenvevik.reveal.activities.ConnectionsActivityMembersInjector.injectConnectivityHelper(instance, appModule_provideAuthRepository.get());
    com.fenvevik.reveal.activities.ConnectionsActivityMembersInjector.injectOfficeListTracker(instance, analyticsModule_bindDimensionService.get());
  }
  @Override
  public void injectDeviceIntroFragment(com.fenvevik.reveal.fragments.DeviceIntroFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.DeviceIntroFragmentMembersInjector.injectUserSettings(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.fragments.DeviceIntroFragmentMembersInjector.injectProfileService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.DeviceIntroFragmentMembersInjector.injectDeviceRepository(instance, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */);
  }
  @Override
  public void injectPairingHelpBottomSheetFragment(com.fenvevik.reveal.fragments.PairingHelpBottomSheetFragment instance) {
    com.fenvevik.reveal.fragments.PairingHelpInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
  }
  @Override
  public void injectSummaryActivity(com.fenvevik.reveal.activities.SummaryActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectSessionProvider(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectRefreshPref(instance, preferencesModule_provideIsFirst.get() /* provideIsFirst (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectSyncRequestedPref(instance, preferencesModule_provideShouldCheckForEmancipation.get() /* provideShouldCheckForEmancipation (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNhiSharePref(instance, preferencesModule_providePatientAssociatedWithClinic.get() /* providePatientAssociatedWithClinic (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNhiAdvertisingPref(instance, preferencesModule_provideShowQualificationPopup.get() /* provideShowQualificationPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNhiCarePref(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNhiFlagPref(instance, preferencesModule_provideShowSuspensionWarningPopup.get() /* provideShowSuspensionWarningPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectReadingSyncPref(instance, preferencesModule_provideConsecutiveSuccessfulSyncCount.get() /* provideConsecutiveSuccessfulSyncCount (closest name) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectLastSyncTimePref(instance, preferencesModule_provideLastBloodGlucoseSyncDate.get() /* provideLastBloodGlucoseSyncDate (closest name) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectTutorialStore(instance, servicesModule_provideSessionManager.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectUomPref(instance, preferencesModule_provideTargetSettingsUomType.get() /* provideTargetSettingsUomType (closest name) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNhiAttributesService(instance, servicesModule_provideUpdateNhiAttributesService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectUserProfileService(instance, servicesModule_provideRemoteSyncService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectReviewSettingPrefs(instance, preferencesModule_provideReviewSettingPopupState.get() /* provideReviewSettingPopupState (closest name) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectContactKeyService(instance, ctor_com_fenvevik_reveal_services_SalesforceContactKeyService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectMeterPairingService(instance, servicesModule_provideSyncService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectAppThemeProvider(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectFitbitStepService(instance, servicesModule_provideFitbitStepCountService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNhiService(instance, servicesModule_provideGetNhiService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectUomCheckService(instance, ctor_coaching_GetPatientAssociationUseCaseImpl.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectLoggedInPref(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectLaunchCountPref(instance, preferencesModule_provideConsecutiveSuccessfulSyncCount.get() /* provideConsecutiveSuccessfulSyncCount (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectConsentService(instance, servicesModule_provideConsentService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectContactKeyPref(instance, preferencesModule_provideContactKey.get() /* provideContactKey (closest name) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectUserProfileStore(instance, preferencesModule_provideEcommerce.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectLastPromptDatePref(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectSyncErrorPref(instance, preferencesModule_provideTimeChangePromptAlt.get() /* provideTimeChangePromptAlt (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectSuggestionPref(instance, preferencesModule_provideReflectMeterCustomizePopUp.get() /* provideReflectMeterCustomizePopUp (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectPatternsLoader(instance, servicesModule_provideLoginTokenService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectInsulinEnabledPref(instance, preferencesModule_providePrefInsulin.get() /* providePrefInsulin (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectBannerPref(instance, preferencesModule_provideIsBsmIntroMessagePopup.get() /* provideIsBsmIntroMessagePopup (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectProfilePromptPref(instance, preferencesModule_provideIsFirstSync.get() /* provideIsFirstSync (closest name) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectAnnouncementPref(instance, preferencesModule_provideSalesforceBlockedMessageId.get() /* provideSalesforceBlockedMessageId (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNetworkMonitorPref(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNhiEnabledPref(instance, preferencesModule_provideNhiFlowTriggered.get() /* provideNhiFlowTriggered (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectLastReadingNotePref(instance, preferencesModule_provideLastSyncUi.get() /* provideLastSyncUi (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectLastSyncMillisPref(instance, preferencesModule_provideLastSeenMessageTime.get() /* provideLastSeenMessageTime (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectGlucoseSyncService(instance, servicesModule_provideDataCoordinator.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectNhiSharePrefTime(instance, preferencesModule_providesNhiDisplayRule.get() /* providesNhiDisplayRule (chosen from the use) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectPatternsRepository(instance, servicesModule_provideRecordService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectLastReadingRepository(instance, promoCardModule_bindPromoCardProvider.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectRatingManager(instance, appModule_provideAuthRepository.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectReadingRangeService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectAppVersionPref(instance, preferencesModule_provideRatingDialogAppVersion.get() /* provideRatingDialogAppVersion (closest name) */);
    com.fenvevik.reveal.activities.SummaryActivityMembersInjector.injectUomNoticePref(instance, preferencesModule_provideGoalsSet.get() /* provideGoalsSet (chosen from the use) */);
  }
  @Override
  public void injectRecurringPatternsFragment(com.fenvevik.reveal.fragments.RecurringPatternsFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.RecurringPatternsFragmentMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.RecurringPatternsFragmentMembersInjector.injectEventRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.fragments.RecurringPatternsFragmentMembersInjector.injectGlucoseUnitFormatter(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.fragments.RecurringPatternsFragmentMembersInjector.injectRemoteConfigService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.RecurringPatternsFragmentMembersInjector.injectResultSummaryService(instance, servicesModule_provideRecordService.get());
  }
  @Override
  public void injectValidateUnitOfMeasureWorker(com.fenvevik.reveal.workers.ValidateUnitOfMeasureWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMUnitOfMeasurePreference(preferencesModule_provideTargetSettingsUomType.get() /* provideTargetSettingsUomType (chosen from the use) */);
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMGlobalSettingsService(servicesModule_provideConnectionManager.get());
  }
  @Override
  public void injectChangePasswordActivity(com.fenvevik.reveal.activities.changepassword.ChangePasswordActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setViewModelFactory(viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectConsentPersonalActivity(com.fenvevik.reveal.activities.ConsentPersonalActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ConsentPersonalActivityMembersInjector.injectConsentStore(instance, preferencesModule_provideMandatoryUpdateDismissCount.get() /* provideMandatoryUpdateDismissCount (chosen from the use) */);
  }
  @Override
  public void injectEnterActivationCodeActivity(com.fenvevik.reveal.activities.EnterActivationCodeActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ActivationCodeInjector.injectActivationService(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectBloodGlucoseEventView(com.fenvevik.reveal.views.BloodGlucoseEventView instance) {
    com.fenvevik.reveal.views.ViewMembersInjector.injectReadingService(instance, servicesModule_provideSyncScheduler.get());
  }
  @Override
  public void injectDeleteAccountActivity(com.fenvevik.reveal.activities.DeleteAccountActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.DeleteAccountInjector.injectGuardianLoginService(instance, servicesModule_provideGuardianLoginService.get());
  }
  @Override
  public void injectGuardianWithoutDependentInfoActivity(com.fenvevik.reveal.activities.guardianlogin.GuardianWithoutDependentInfoActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setSensitiveStringInterface(appModule_provideAppInitializer.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectCarBlogsFragment(com.fenvevik.reveal.goals.history.carblogs.CarBlogsFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.goals.history.carblogs.CarBlogsFragment_MembersInjector.injectPresenterFactory(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.goals.history.carblogs.CarBlogsFragment_MembersInjector.injectGoalService(instance, servicesModule_provideSyncManager.get());
  }
  @Override
  public void injectMeterPairingErrorFragment(com.fenvevik.reveal.fragments.MeterPairingErrorFragment instance) {
    com.fenvevik.reveal.fragments.MeterPairingErrorFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.MeterPairingErrorFragmentMembersInjector.injectProfileService(instance, servicesModule_provideApiClient.get());
  }
  @Override
  public void injectUpdateNoticeActivity(com.fenvevik.reveal.activities.UpdateNoticeActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.UpdateNoticeInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.UpdateNoticeInjector.injectConsentService(instance, servicesModule_provideConsentService.get());
    com.fenvevik.reveal.activities.UpdateNoticeInjector.injectConsentRepository(instance, ctor_com_fenvevik_reveal_services_CountryServiceImpl.get());
    com.fenvevik.reveal.activities.UpdateNoticeInjector.injectDeepLinkManager(instance, deepLinkModule_provideDeepLinkHandler.get());
    com.fenvevik.reveal.activities.UpdateNoticeInjector.injectRemoteConfig(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.UpdateNoticeInjector.injectOptInPreference(instance, preferencesModule_provideShouldUpdateProfileOnServer.get() /* provideShouldUpdateProfileOnServer (closest name) */);
  }
  @Override
  public void injectOTRWebActivity(com.fenvevik.reveal.activities.OTRWebActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.OTRWebActivityMembersInjector.injectSessionStore(instance, servicesModule_provideApiClient.get());
  }
  @Override
  public void injectBgTestFragment(com.fenvevik.reveal.goals.history.bgtest.BgTestFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.goals.history.bgtest.BgTestFragment_MembersInjector.injectPresenterFactory(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.goals.history.bgtest.BgTestFragment_MembersInjector.injectGoalService(instance, servicesModule_provideSyncManager.get());
  }
  @Override
  public void injectTabbedReadingsFragment(com.fenvevik.reveal.fragments.TabbedReadingsFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.TabbedReadingsFragmentMembersInjector.injectRemoteConfigService(instance, servicesModule_provideApiClient.get());
  }
  @Override
  public void injectSyncBaseActivity(com.fenvevik.reveal.activities.SyncBaseActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
  }
  @Override
  public void injectUserSettingsFragment(com.fenvevik.reveal.settings.user.UserSettingsFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectAnalyticsService(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectTherapyTypeService(instance, appModule_provideProfileService.get());
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectYearTimeTracker(instance, preferencesModule_provideAboutMeDiabetesLastUpdated.get() /* provideAboutMeDiabetesLastUpdated (chosen from the use) */);
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectDiagnosisTimeTracker(instance, preferencesModule_provideAboutMeGenderLastUpdated.get() /* provideAboutMeGenderLastUpdated (chosen from the use) */);
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectUnitService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectFeatureFlags(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectBoolPreference(instance, preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */);
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectDataManager(instance, servicesModule_provideRecordService.get());
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectSettingsService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectAutoSyncTracker(instance, preferencesModule_provideShouldUpdateProfileOnServer.get() /* provideShouldUpdateProfileOnServer (chosen from the use) */);
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectReminderTracker(instance, preferencesModule_provideShouldUpdateDiabetesQuestionsOnServer.get() /* provideShouldUpdateDiabetesQuestionsOnServer (chosen from the use) */);
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectStateToggleTracker(instance, preferencesModule_provideShouldUpdateRangeOnServer.get() /* provideShouldUpdateRangeOnServer (chosen from the use) */);
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectWeightTimeTracker(instance, preferencesModule_provideAboutMeTargetRangesLastUpdated.get() /* provideAboutMeTargetRangesLastUpdated (chosen from the use) */);
    com.fenvevik.reveal.settings.user.UserSettingsFragmentMembersInjector.injectUserSession(instance, analyticsModule_bindDimensionService.get());
  }
  @Override
  public void injectAddAnOfficeActivity(com.fenvevik.reveal.activities.AddAnOfficeActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.AddAnOfficeActivityMembersInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.AddAnOfficeActivityMembersInjector.injectOfficeService(instance, ctor_com_fenvevik_reveal_services_OfficeService.get());
  }
  @Override
  public void injectYearOfDiagnosisDialog(com.fenvevik.reveal.dialogs.YearOfDiagnosisDialog instance) {
    com.fenvevik.reveal.dialogs.YearOfDiagnosisDialogMembersInjector.injectAnalyticsService(instance, servicesModule_provideDataStore.get());
  }
  @Override
  public void injectAppSettingsFragment(com.fenvevik.reveal.settings.app.AppSettingsFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectNavigator(instance, preferencesModule_providePrefInsulin.get() /* providePrefInsulin (chosen from the use) */);
    com.fenvevik.reveal.settings.app.SettingsInjector.injectDataStore(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectPreferences(instance, appModule_provideAnalyticsSink.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectAuthService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectExecutor(instance, appModule_provideExecutorService.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectSyncService(instance, servicesModule_provideLoginTokenService.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectAlertNavigator(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.settings.app.SettingsInjector.injectDatabase(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectNetworkDataService(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectUserRepository(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.settings.app.SettingsInjector.injectReportGenerator(instance, analyticsModule_bindDimensionService.get());
  }
  @Override
  public void injectSplashActivity(com.fenvevik.reveal.activities.SplashActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.SplashInjector.injectNavigationController(instance, preferencesModule_provideLastMonthSynced.get() /* provideLastMonthSynced (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectAppFlags(instance, preferencesModule_provideLegalNoticeChecked.get() /* provideLegalNoticeChecked (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectDeepLinkHandler(instance, deepLinkModule_provideDeepLinkHandler.get());
    com.fenvevik.reveal.activities.SplashInjector.injectLegacyAccountFlag(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectAnalyticsLogger(instance, preferencesModule_provideLastBloodGlucoseSyncDate.get() /* provideLastBloodGlucoseSyncDate (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectUserIdentityProvider(instance, preferencesModule_provideLastSync.get() /* provideLastSync (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectPairedDeviceRepository(instance, servicesModule_provideDataCoordinator.get());
    com.fenvevik.reveal.activities.SplashInjector.injectLoginStatusStore(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectSplashAnimationProvider(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.SplashInjector.injectOnboardingStore(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectConsentGate(instance, preferencesModule_provideShowConsent.get() /* provideShowConsent (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectConsentRecorder(instance, preferencesModule_provideRetryConsent.get() /* provideRetryConsent (chosen from the use) */);
    com.fenvevik.reveal.activities.SplashInjector.injectDeviceSyncManager(instance, analyticsModule_bindDimensionService.get());
    com.fenvevik.reveal.activities.SplashInjector.injectDeviceTypeProvider(instance, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */);
  }
  @Override
  public void injectPairingActivity(com.fenvevik.reveal.activities.PairingActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.PairingActivityMembersInjector.injectPairingPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.PairingActivityMembersInjector.injectMeterSyncManager(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.PairingActivityMembersInjector.injectDeviceTypeStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (closest name) */);
  }
  @Override
  public void injectTellUsAboutDependentActivity(com.fenvevik.reveal.activities.tellusaboutdependent.TellUsAboutDependentActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    di.TellUsAboutDependentActivityMembersInjector.injectCountryService(instance, servicesModule_provideCacheService.get());
    di.TellUsAboutDependentActivityMembersInjector.injectConsentService(instance, servicesModule_provideConsentService.get());
    di.TellUsAboutDependentActivityMembersInjector.injectDeviceTypeStore(instance, preferencesModule_provideCountryLanguageCode.get() /* provideCountryLanguageCode (closest name) */);
    di.TellUsAboutDependentActivityMembersInjector.injectCountryService2(instance, ctor_com_fenvevik_reveal_services_CountryServiceImpl.get());
    di.TellUsAboutDependentActivityMembersInjector.injectSensitiveStringInterface(instance, servicesModule_provideAppClock.get());
    di.TellUsAboutDependentActivityMembersInjector.injectGlucoseUnitFormatter(instance, servicesModule_provideConnectionManager.get());
    di.TellUsAboutDependentActivityMembersInjector.injectGuardianLoginService(instance, servicesModule_provideGuardianLoginService.get());
    di.TellUsAboutDependentActivityMembersInjector.injectBooleanPreference2(instance, preferencesModule_provideHasShownWelcome.get() /* provideHasShownWelcome (closest name) */);
    di.TellUsAboutDependentActivityMembersInjector.injectBooleanPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    di.TellUsAboutDependentActivityMembersInjector.injectIntPreference(instance, preferencesModule_provideLegalNoticeChecked.get() /* provideLegalNoticeChecked (closest name) */);
    di.TellUsAboutDependentActivityMembersInjector.injectLocalizationService(instance, servicesModule_provideApiClient.get());
    di.TellUsAboutDependentActivityMembersInjector.injectDeviceTypeStore2(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (closest name) */);
    di.TellUsAboutDependentActivityMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
    di.TellUsAboutDependentActivityMembersInjector.injectSymbolResources(instance, appModule_provideAppInitializer.get());
    di.TellUsAboutDependentActivityMembersInjector.injectUserPropertyUpdater(instance, analyticsModule_bindDimensionService.get());
  }
  @Override
  public void injectShareActivity(com.fenvevik.reveal.activities.ShareActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ShareActivityMembersInjector.injectShareReminderProvider(instance, appModule_provideReminderService.get());
    com.fenvevik.reveal.activities.ShareActivityMembersInjector.injectValueFormatter(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.ShareActivityMembersInjector.injectSettings(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.ShareActivityMembersInjector.injectStatusResolver(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.activities.ShareActivityMembersInjector.injectLocalizer(instance, appModule_provideAppInitializer.get());
  }
  @Override
  public void injectSchedulerReminderBroadcastReceiver(com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver instance) {
    com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver_MembersInjector.injectFirstReminderTime(instance, preferencesModule_providesSmartBgNextDay.get() /* providesSmartBgNextDay (chosen from the use) */);
    com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver_MembersInjector.injectSecondReminderTime(instance, preferencesModule_providesSmartBgNextWeek.get() /* providesSmartBgNextWeek (chosen from the use) */);
  }
  @Override
  public void injectBolusTutorialFragment(com.fenvevik.reveal.fragments.BolusTutorialFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.BolusTutorialFragmentInjector.injectSettingsService(instance, servicesModule_provideConnectionManager.get());
  }
  @Override
  public void injectPossibleCausesDialog(com.fenvevik.reveal.dialogs.possiblecauses.PossibleCausesDialog instance) {
    com.fenvevik.reveal.dialogs.possiblecauses.PossibleCausesDialogMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
  }
  @Override
  public void injectGoalHistoryPageFragment(com.fenvevik.reveal.goals.history.activities.GoalHistoryPageFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.goals.history.activities.GoalHistoryPageFragment_MembersInjector.injectGoalRepository(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.goals.history.activities.GoalHistoryPageFragment_MembersInjector.injectProfileService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.goals.history.activities.GoalHistoryPageFragment_MembersInjector.injectGoalService(instance, servicesModule_provideSyncManager.get());
  }
  @Override
  public void injectGoalHistoryActivity(com.fenvevik.reveal.goals.history.GoalHistoryActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
  }
  @Override
  public void injectSelectFoodActivity(com.fenvevik.reveal.activities.SelectFoodActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.SelectFoodActivityMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectAccountActivity(com.fenvevik.reveal.activities.AccountActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectNhiService(instance, servicesModule_provideGetNhiService.get());
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectSessionService(instance, appModule_provideNotificationHelper.get());
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectRepository(instance, emailSubscriptionBindingModule_bindEmailSubscriptionService.get());
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectPreferences(instance, preferencesModule_provideNhiFlowTriggered.get() /* provideNhiFlowTriggered (closest name) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectSecondaryPreferences(instance, preferencesModule_provideIsSummaryEmailsEnabled.get() /* provideIsSummaryEmailsEnabled (chosen from the use) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectDateHelper(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectProfileService(instance, servicesModule_provideDataCoordinator.get());
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectFormatter(instance, preferencesModule_providesNhiDisplayRule.get() /* providesNhiDisplayRule (chosen from the use) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectSettingsStore(instance, preferencesModule_providePatientAssociatedWithClinic.get() /* providePatientAssociatedWithClinic (chosen from the use) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectCacheStore(instance, preferencesModule_provideShowQualificationPopup.get() /* provideShowQualificationPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectConfigStore(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectTrackingStore(instance, preferencesModule_provideShowSuspensionWarningPopup.get() /* provideShowSuspensionWarningPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectResourceProvider(instance, preferencesModule_provideSummaryEmailTimeframe.get() /* provideSummaryEmailTimeframe (chosen from the use) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectPrefsStore(instance, preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (chosen from the use) */);
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectUpdateNhiAttributesService(instance, servicesModule_provideUpdateNhiAttributesService.get());
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectStringResources(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.AccountActivityMembersInjector.injectLoginSession(instance, analyticsModule_bindDimensionService.get());
  }
  @Override
  public void injectOnboardingTourDialog(com.fenvevik.reveal.dialogs.OnboardingTourDialog instance) {
    com.fenvevik.reveal.dialogs.TourDialogMembersInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.dialogs.TourDialogMembersInjector.injectEventBus(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.dialogs.TourDialogMembersInjector.injectDeviceIdProvider(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.dialogs.TourDialogMembersInjector.injectSessionManager(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.dialogs.TourDialogMembersInjector.injectTourPreferences(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.dialogs.TourDialogMembersInjector.injectUserSettings(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.dialogs.TourDialogMembersInjector.injectAppInfo(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.dialogs.TourDialogMembersInjector.injectMobileEventService(instance, ctor_com_fenvevik_reveal_services_MobileEventService.get());
  }
  @Override
  public void injectChatIntroFragment(com.fenvevik.reveal.fragments.ChatIntroFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.ChatIntroFragmentMembersInjector.injectStorage(instance, preferencesModule_provideChatIntroScreenVisited.get() /* provideChatIntroScreenVisited (closest name) */);
    com.fenvevik.reveal.fragments.ChatIntroFragmentMembersInjector.injectSessionService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.ChatIntroFragmentMembersInjector.injectProfileService(instance, appModule_provideAppInitializer.get());
  }
  @Override
  public void injectSignUpDecisionActivity(com.fenvevik.reveal.activities.signupdecision.SignUpDecisionActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
    instance.setSensitiveStringInterface(appModule_provideAppInitializer.get());
  }
  @Override
  public void injectLicensesActivity(com.fenvevik.reveal.activities.LicensesActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.LicensesActivityMembersInjector.injectLicenseRepository(instance, ctor_com_fenvevik_reveal_services_CountryServiceImpl.get());
    com.fenvevik.reveal.activities.LicensesActivityMembersInjector.injectSessionStore(instance, servicesModule_provideApiClient.get());
  }
  @Override
  public void injectAnalysisFragment(com.fenvevik.reveal.fragments.AnalysisFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectAnalyticsService(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectEventService(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectProfileService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectPreferenceService(instance, preferencesModule_provideLogbookView.get() /* provideLogbookView (chosen from the use) */);
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectDeviceService(instance, servicesModule_provideSessionStore.get());
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectPatternService(instance, preferencesModule_provideLogbookPattern.get() /* provideLogbookPattern (chosen from the use) */);
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectResourceService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectTimeProvider(instance, preferencesModule_providePrefInsulin.get() /* providePrefInsulin (chosen from the use) */);
    com.fenvevik.reveal.fragments.AnalysisFragmentMembersInjector.injectGlobalSettingsService(instance, servicesModule_provideConnectionManager.get());
  }
  @Override
  public void injectReminderDetailsActivity(com.fenvevik.reveal.activities.ReminderDetailsActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ReminderDetailsActivityMembersInjector.injectSession(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.ReminderDetailsActivityMembersInjector.injectSettings(instance, appModule_provideStore.get());
  }
  @Override
  public void injectEventDetailFragment(com.fenvevik.reveal.fragments.EventDetailFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.EventDetailFragmentMembersInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.EventDetailFragmentMembersInjector.injectEventService(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.fragments.EventDetailFragmentMembersInjector.injectGlobalSettings(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.fragments.EventDetailFragmentMembersInjector.injectMealTaggingService(instance, preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */);
    com.fenvevik.reveal.fragments.EventDetailFragmentMembersInjector.injectRangeService(instance, servicesModule_provideTaskService.get());
  }
  @Override
  public void injectBaseEventLogActivity(com.fenvevik.reveal.activities.BaseEventLogActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectCarbsFeatureFlag(instance, preferencesModule_provideConsecutiveSuccessfulSyncCount.get() /* provideConsecutiveSuccessfulSyncCount (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectExecutorService(instance, appModule_provideExecutorService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectGlobalSettingsService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectEventRepository(instance, servicesModule_provideLoginTokenService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectReminderStore(instance, preferencesModule_providePriveRoReminderId.get() /* providePriveRoReminderId (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectInsulinFeatureFlag(instance, preferencesModule_providePrefInsulin.get() /* providePrefInsulin (closest name) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectInsulinTypeStore(instance, preferencesModule_provideInsulinTypeId.get() /* provideInsulinTypeId (closest name) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectLastGlucoseTimeSource(instance, preferencesModule_provideLastLoBloodGlucoseTimestamp.get() /* provideLastLoBloodGlucoseTimestamp (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectSyncFlagStore(instance, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectMentorTipStore(instance, preferencesModule_provideLastLowBloodGlucoseEvent.get() /* provideLastLowBloodGlucoseEvent (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectMealTaggingFlag(instance, preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectEventFactory(instance, servicesModule_provideRecordService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectRangeService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectGlucoseFeatureFlag(instance, preferencesModule_provideRatingDialogAppVersion.get() /* provideRatingDialogAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectFoodService(instance, appModule_provideSyncService.get());
  }
  @Override
  public void injectActionBottomSheetFragment(com.fenvevik.reveal.fragments.ActionBottomSheetFragment instance) {
    com.fenvevik.reveal.fragments.ActionBottomSheetFragmentMembersInjector.injectService(instance, appModule_provideAppInitializer.get());
  }
  @Override
  public void injectLastReadingActivity(com.fenvevik.reveal.activities.LastReadingActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectCarbsFeatureFlag(instance, preferencesModule_provideConsecutiveSuccessfulSyncCount.get() /* provideConsecutiveSuccessfulSyncCount (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectExecutorService(instance, appModule_provideExecutorService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectGlobalSettingsService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectEventRepository(instance, servicesModule_provideLoginTokenService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectReminderStore(instance, preferencesModule_providePriveRoReminderId.get() /* providePriveRoReminderId (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectInsulinFeatureFlag(instance, preferencesModule_providePrefInsulin.get() /* providePrefInsulin (closest name) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectInsulinTypeStore(instance, preferencesModule_provideInsulinTypeId.get() /* provideInsulinTypeId (closest name) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectLastGlucoseTimeSource(instance, preferencesModule_provideLastLoBloodGlucoseTimestamp.get() /* provideLastLoBloodGlucoseTimestamp (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectSyncFlagStore(instance, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectMentorTipStore(instance, preferencesModule_provideLastLowBloodGlucoseEvent.get() /* provideLastLowBloodGlucoseEvent (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectMealTaggingFlag(instance, preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectEventFactory(instance, servicesModule_provideRecordService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectRangeService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectGlucoseFeatureFlag(instance, preferencesModule_provideRatingDialogAppVersion.get() /* provideRatingDialogAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.MultiFieldActivityMembersInjector.injectFoodService(instance, appModule_provideSyncService.get());
    com.fenvevik.reveal.activities.LastReadingActivityMembersInjector.injectReadingService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.LastReadingActivityMembersInjector.injectUserFlagStore(instance, preferencesModule_provideShowLastReadingScreen.get() /* provideShowLastReadingScreen (chosen from the use) */);
  }
  @Override
  public void injectLegalNoticeActivity(com.fenvevik.reveal.activities.LegalNoticeActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.LegalNoticeInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.LegalNoticeInjector.injectConsentRepository(instance, preferencesModule_provideLegalNoticeChecked.get() /* provideLegalNoticeChecked (chosen from the use) */);
    com.fenvevik.reveal.activities.LegalNoticeInjector.injectOfficeService(instance, ctor_com_fenvevik_reveal_services_OfficeService.get());
    com.fenvevik.reveal.activities.LegalNoticeInjector.injectResourceProvider(instance, appModule_provideAppInitializer.get());
  }
  @Override
  public void injectSyncSettingsWorker(com.fenvevik.reveal.workers.SyncSettingsWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMUserSettingsService(servicesModule_provideSyncManager.get());
  }
  @Override
  public void injectSchedulerService(com.fenvevik.reveal.services.SchedulerService instance) {
    com.fenvevik.reveal.services.SchedulerService_MembersInjector.injectPendingSync(instance, servicesModule_provideDataCoordinator.get());
    com.fenvevik.reveal.services.SchedulerService_MembersInjector.injectUserType(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (closest name) */);
    com.fenvevik.reveal.services.SchedulerService_MembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
  }
  @Override
  public void injectContactUsActivity(com.fenvevik.reveal.activities.ContactUsActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ContactUsActivityMembersInjector.injectAnalyticsStore(instance, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */);
    com.fenvevik.reveal.activities.ContactUsActivityMembersInjector.injectRateTimeStore(instance, preferencesModule_provideLastRate.get() /* provideLastRate (chosen from the use) */);
    com.fenvevik.reveal.activities.ContactUsActivityMembersInjector.injectSocialLinks(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.ContactUsActivityMembersInjector.injectRateShownStore(instance, preferencesModule_provideAlreadyRated.get() /* provideAlreadyRated (chosen from the use) */);
    com.fenvevik.reveal.activities.ContactUsActivityMembersInjector.injectRateDoneStore(instance, preferencesModule_provideContactReminderAfter.get() /* provideContactReminderAfter (chosen from the use) */);
    com.fenvevik.reveal.activities.ContactUsActivityMembersInjector.injectLastVersionStore(instance, preferencesModule_provideRatingDialogAppVersion.get() /* provideRatingDialogAppVersion (closest name) */);
    com.fenvevik.reveal.activities.ContactUsActivityMembersInjector.injectStringResolver(instance, appModule_provideAppInitializer.get());
  }
  @Override
  public void injectGuardianWithoutDependentActivity(com.fenvevik.reveal.activities.guardianlogin.GuardianWithoutDependentActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setSensitiveStringInterface(appModule_provideAppInitializer.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectValidateTimeDifferenceWorker(com.fenvevik.reveal.workers.ValidateTimeDifferenceWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void injectLogbookClassicView(com.fenvevik.reveal.views.LogbookClassicView instance) {
    com.fenvevik.reveal.views.LogbookClassicViewInjector.injectLogbookService(instance, servicesModule_provideSessionStore.get());
  }
  @Override
  public void injectNHIShareDataWithCareTeamActivity(com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivityMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
    com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivityMembersInjector.injectShowSkipPopupPref(instance, preferencesModule_provideShowSkipPopup.get() /* provideShowSkipPopup (closest name) */);
    com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivityMembersInjector.injectNhiFlowTriggeredPref(instance, preferencesModule_provideNhiFlowTriggered.get() /* provideNhiFlowTriggered (closest name) */);
    com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivityMembersInjector.injectNhiSharedPref(instance, preferencesModule_provideNhiFlowTriggered.get() /* provideNhiFlowTriggered (closest name) */);
  }
  @Override
  public void injectBarcodeScanActivity(com.fenvevik.reveal.activities.barcodescan.BarcodeScanActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMShowUnableToAccessCameraPopup(preferencesModule_provideShowUnableToAccessCameraPopup.get() /* provideShowUnableToAccessCameraPopup (closest name) */);
    instance.setMFatSecretService(appModule_provideFatSecretService.get());
  }
  @Override
  public void injectLogoutReceiver(com.fenvevik.reveal.activities.SyncBaseActivity.LogoutReceiver instance) {
    // Nothing to inject: the class declares no @Inject members.
  }
  @Override
  public void injectEmancipatedReceiver(com.fenvevik.reveal.activities.SyncBaseActivity.EmancipatedReceiver instance) {
    // Nothing to inject: the class declares no @Inject members.
  }
  @Override
  public void injectLDInitializer(com.fenvevik.reveal.application.startupintializer.LDInitializer instance) {
    instance.setMLdConfigService(appModule_provideDataStore.get());
    instance.setCountryService(appModule_provideSyncManager.get());
  }
  @Override
  public void injectExternalOneTouchAppsActivity(com.fenvevik.reveal.activities.ExternalOneTouchAppsActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ExternalOneTouchAppsActivityMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
    com.fenvevik.reveal.activities.ExternalOneTouchAppsActivityMembersInjector.injectSensitiveStrings(instance, appModule_provideAppInitializer.get());
  }
  @Override
  public void injectAnalysisDataUploadService(com.fenvevik.reveal.services.AnalysisDataUploadService instance) {
    com.fenvevik.reveal.services.AnalysisDataUploadService_MembersInjector.injectUploadHelper(instance, appModule_provideAnalysisDataUploadHelper.get());
  }
  @Override
  public void injectInsulinEventView(com.fenvevik.reveal.views.InsulinEventView instance) {
    com.fenvevik.reveal.views.TipViewMembersInjector.injectInsulinSettings(instance, preferencesModule_provideInsulinTypeId.get() /* provideInsulinTypeId (closest name) */);
  }
  @Override
  public void injectVerifyAccountActivity(com.fenvevik.reveal.activities.VerifyAccountActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.VerifyAccountActivityMembersInjector.injectPrimaryService(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.VerifyAccountActivityMembersInjector.injectSecondaryService(instance, servicesModule_provideRemoteSyncService.get());
    instance.setMAuthenticationService(servicesModule_provideAuthenticationService.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMGlobalSettingsService(servicesModule_provideConnectionManager.get());
    instance.setMConsentService(servicesModule_provideConsentService.get());
    instance.setMTouchIdEnabledPreference(preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (closest name) */);
    instance.setMKeepMeLoggedInPreference(preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (closest name) */);
    instance.setMOnboardingPreference(preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (closest name) */);
    instance.setMAppWasUpdated(preferencesModule_provideAppWasUpdated.get() /* provideAppWasUpdated (closest name) */);
    instance.setMAgeValidationService(servicesModule_provideCacheService.get());
    instance.setMDeepLinkHandlerImp(deepLinkModule_provideDeepLinkHandler.get());
    instance.setUserDimensionService(analyticsModule_bindDimensionService.get());
    instance.setMEmailSubscriptionService(emailSubscriptionBindingModule_bindEmailSubscriptionService.get());
    instance.setMIsSummaryEmailsEnabled(preferencesModule_provideIsSummaryEmailsEnabled.get() /* provideIsSummaryEmailsEnabled (closest name) */);
    instance.setMSummaryEmailTimeFrame(preferencesModule_provideSummaryEmailTimeframe.get() /* provideSummaryEmailTimeframe (closest name) */);
    instance.setMSelectedLanguagePreference(preferencesModule_provideLanguageIsoCode.get() /* provideLanguageIsoCode (chosen from the use) */);
    instance.setMRangeService(servicesModule_provideTaskService.get());
    instance.setMShouldUpdateRangeOnServerPref(preferencesModule_provideShouldUpdateRangeOnServer.get() /* provideShouldUpdateRangeOnServer (closest name) */);
    instance.setMMealTaggingPref(preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */);
  }
  @Override
  public void injectLogoView(com.fenvevik.reveal.views.LogoView instance) {
    instance.setSensitiveStringInterface(appModule_provideAppInitializer.get());
  }
  @Override
  public void injectChatActivity(com.fenvevik.reveal.activities.ChatActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.ChatActivityInjector.injectMessageStore(instance, preferencesModule_provideChatIntroScreenVisited.get() /* provideChatIntroScreenVisited (closest name) */);
  }
  @Override
  public void injectReadMeterToolsWorker(com.fenvevik.reveal.workers.ReadMeterToolsWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void injectPublishDataWorker(com.fenvevik.reveal.workers.PublishDataWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMNetworkDataService(servicesModule_provideNetworkDataService.get());
    instance.setMAnalyticsService(servicesModule_provideDataStore.get());
  }
  @Override
  public void injectTokenRefreshInterceptor(com.fenvevik.reveal.utils.TokenRefreshInterceptor instance) {
    com.fenvevik.reveal.utils.TokenRefreshInterceptorInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
  }
  @Override
  public void injectNewsFeedMentorTipView(com.fenvevik.reveal.views.NewsFeedMentorTipView instance) {
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectEvent(instance, servicesModule_provideEventFeed.get());
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectSyncService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectFontService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.views.NewsFeedMentorTipMembersInjector.injectMentorTipService(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (closest name) */);
    com.fenvevik.reveal.views.NewsFeedMentorTipMembersInjector.injectGlobalSettings(instance, servicesModule_provideProfileService.get());
  }
  @Override
  public void injectUnsupportedCountryActivity(com.fenvevik.reveal.activities.UnsupportedCountryActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.UnsupportedCountryActivityMembersInjector.injectCountryService(instance, ctor_com_fenvevik_reveal_services_CountryServiceImpl.get());
    com.fenvevik.reveal.activities.UnsupportedCountryActivityMembersInjector.injectRemoteConfigService(instance, servicesModule_provideApiClient.get());
  }
  @Override
  public void injectVueMeterPairingFragment(com.fenvevik.reveal.fragments.VueMeterPairingFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.VueMeterPairingFragmentMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectHelpActivity(com.fenvevik.reveal.activities.HelpActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.HelpActivityMembersInjector.injectTutorialService(instance, servicesModule_provideConnectionManager.get());
  }
  @Override
  public void injectGetDeviceInfoWorker(com.fenvevik.reveal.workers.GetDeviceInfoWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void injectGoalStepsFragment(com.fenvevik.reveal.goals.history.steps.GoalStepsFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.goals.history.steps.GoalStepsFragmentMembersInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.goals.history.steps.GoalStepsFragmentMembersInjector.injectUserSession(instance, servicesModule_provideSyncManager.get());
  }
  @Override
  public void injectChatFragment(com.fenvevik.reveal.fragments.ChatFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.ChatFragmentMembersInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.ChatFragmentMembersInjector.injectFlag(instance, preferencesModule_provideChatIntroScreenVisited.get() /* provideChatIntroScreenVisited (closest name) */);
    com.fenvevik.reveal.fragments.ChatFragmentMembersInjector.injectConfig(instance, preferencesModule_provideLastSeenMessageTime.get() /* provideLastSeenMessageTime (closest name) */);
    com.fenvevik.reveal.fragments.ChatFragmentMembersInjector.injectDeviceInfo(instance, appModule_provideAuthRepository.get());
  }
  @Override
  public void injectDependentEmancipationActivity(com.fenvevik.reveal.activities.dependentemancipation.DependentEmancipationActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setSensitiveStringInterface(appModule_provideAppInitializer.get());
  }
  @Override
  public void injectValidateTargetRangeWorker(com.fenvevik.reveal.workers.ValidateTargetRangeWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMUserSettingsService(servicesModule_provideSyncManager.get());
    instance.setMRangeService(servicesModule_provideTaskService.get());
    instance.setMGlobalSettingsService(servicesModule_provideConnectionManager.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMShouldUpdateRangeOnServerPref(preferencesModule_provideShouldUpdateRangeOnServer.get() /* provideShouldUpdateRangeOnServer (closest name) */);
  }
  @Override
  public void injectHCPActivationActivity(com.fenvevik.reveal.activities.bolus.HCPActivationActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectNHIMoreInfoNeededActivity(com.fenvevik.reveal.activities.nhi.NHIMoreInfoNeededActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.nhi.NHIMoreInfoNeededActivityMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectReadBloodGlucoseRecordsWorker(com.fenvevik.reveal.workers.ReadBloodGlucoseRecordsWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMDeviceDao(servicesModule_provideNotificationHelper.get());
    instance.setMFutureDatedReadingsDiscardedInBackground(preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (closest name) */);
  }
  @Override
  public void injectA1cSummaryFragment(com.fenvevik.reveal.fragments.A1cSummaryFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.A1cSummaryFragmentInjector.injectSessionManager(instance, servicesModule_provideEventFeed.get());
    com.fenvevik.reveal.fragments.A1cSummaryFragmentInjector.injectFormatter(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.fragments.A1cSummaryFragmentInjector.injectPreferences(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.fragments.A1cSummaryFragmentInjector.injectReadingRepository(instance, servicesModule_provideDataCoordinator.get());
    com.fenvevik.reveal.fragments.A1cSummaryFragmentInjector.injectDataProvider(instance, servicesModule_provideFileService.get());
    com.fenvevik.reveal.fragments.A1cSummaryFragmentInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.A1cSummaryFragmentInjector.injectLocaleManager(instance, servicesModule_provideApiClient.get());
  }
  @Override
  public void injectAddA1cDialog(com.fenvevik.reveal.dialogs.AddA1cDialog instance) {
    // Nothing to inject: the class declares no @Inject members.
  }
  @Override
  public void injectDBInitializer(com.fenvevik.reveal.application.startupintializer.DBInitializer instance) {
    instance.setSecurePreferences(appModule_provideLocaleProvider.get());
  }
  @Override
  public void injectHCPConfigurationActivity(com.fenvevik.reveal.activities.bolus.HCPConfigurationActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMGlobalSettingsService(servicesModule_provideConnectionManager.get());
    instance.setEventService(servicesModule_provideTaskService.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMHCPConfigurationService(servicesModule_provideLoginTokenService.get());
  }
  @Override
  public void injectADA36Dialog(com.fenvevik.reveal.application.OneTouchRevealApplication instance) {
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectAppEventReporter(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectSessionRepository(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectUserSession(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectFeatureFlags(instance, preferencesModule_providePrefsCountryId.get() /* providePrefsCountryId (chosen from the use) */);
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectDefaultRegion(instance, preferencesModule_provideLanguageIsoCode.get() /* provideLanguageIsoCode (chosen from the use) */);
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectVoiceOverState(instance, preferencesModule_provideVoiceOverStatus.get() /* provideVoiceOverStatus (chosen from the use) */);
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectFontScaleState(instance, preferencesModule_provideFontScaled.get() /* provideFontScaled (chosen from the use) */);
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectPreferences(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectAccountStore(instance, preferencesModule_provideChatIntroScreenVisited.get() /* provideChatIntroScreenVisited (closest name) */);
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectStringStore(instance, preferencesModule_providePairingSelectedMeter.get() /* providePairingSelectedMeter (chosen from the use) */);
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectStartupTasks(instance, appModule_provideSessionManager.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectOnboardingFlag(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectDeepLinkHandler(instance, deepLinkModule_provideDeepLinkHandler.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectWidgetUpdater(instance, servicesModule_provideSyncService.get());
    com.fenvevik.reveal.application.OneTouchRevealApplicationMembersInjector.injectPushToken(instance, preferencesModule_provideContactKey.get() /* provideContactKey (chosen from the use) */);
  }
  @Override
  public void injectTakeReadingDecisionActivity(com.fenvevik.reveal.activities.TakeReadingDecisionActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.TakeReadingDecisionActivityMembersInjector.injectDecisionService(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectSmartReminderScheduler(com.fenvevik.reveal.manager.SmartReminderScheduler instance) {
    com.fenvevik.reveal.manager.SmartReminderSchedulerMembersInjector.injectDailyReminder(instance, preferencesModule_providesSmartBgNextDay.get() /* providesSmartBgNextDay (chosen from the use) */);
    com.fenvevik.reveal.manager.SmartReminderSchedulerMembersInjector.injectWeeklyReminder(instance, preferencesModule_providesSmartBgNextWeek.get() /* providesSmartBgNextWeek (chosen from the use) */);
    com.fenvevik.reveal.manager.SmartReminderSchedulerMembersInjector.injectSmartReminderSettings(instance, preferencesModule_provideIsDefaultSyncReminderEnable.get() /* provideIsDefaultSyncReminderEnable (closest name) */);
    com.fenvevik.reveal.manager.SmartReminderSchedulerMembersInjector.injectReminderRepository(instance, servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void injectCountrySelectionActivity(com.fenvevik.reveal.activities.CountrySelectionActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.CountrySelectionActivityMembersInjector.injectCountryRepository(instance, preferencesModule_provideCountryLanguageCode.get() /* provideCountryLanguageCode (closest name) */);
  }
  @Override
  public void injectVerifyMeterSetupFragment(com.fenvevik.reveal.fragments.VerifyMeterSetupFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.VerifyMeterSetupFragmentMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectYourDependentDataActivity(com.fenvevik.reveal.activities.YourDependentDataActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.YourDependentDataActivityMembersInjector.injectConsentService(instance, servicesModule_provideConsentService.get());
    com.fenvevik.reveal.activities.YourDependentDataActivityMembersInjector.injectCountryLanguageCodePreference(instance, preferencesModule_provideCountryLanguageCode.get() /* provideCountryLanguageCode (closest name) */);
    com.fenvevik.reveal.activities.YourDependentDataActivityMembersInjector.injectHasShownWelcomePreference(instance, preferencesModule_provideHasShownWelcome.get() /* provideHasShownWelcome (closest name) */);
    com.fenvevik.reveal.activities.YourDependentDataActivityMembersInjector.injectIsOnBoardingPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.YourDependentDataActivityMembersInjector.injectLocalizationService(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.YourDependentDataActivityMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
    com.fenvevik.reveal.activities.YourDependentDataActivityMembersInjector.injectUserDimensionService(instance, analyticsModule_bindDimensionService.get());
  }
  @Override
  public void injectDalraNiaActivity(com.fenvevik.reveal.activities.dalrania.DalraNiaActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setSensitiveStringInterface(appModule_provideAppInitializer.get());
  }
  @Override
  public void injectAddMultipleCarbsActivity(com.fenvevik.reveal.activities.bolus.AddMultipleCarbsActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setLocalizationService(servicesModule_provideApiClient.get());
    instance.setRecentFoodService(appModule_provideSyncService.get());
    instance.setViewModelFactory(viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void injectRemindersActivity(com.fenvevik.reveal.activities.RemindersActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.RemindersActivityMembersInjector.injectReminderPreferences(instance, preferencesModule_provideIsDefaultSyncReminderEnable.get() /* provideIsDefaultSyncReminderEnable (closest name) */);
  }
  @Override
  public void injectLoginActivity(com.fenvevik.reveal.activities.login.LoginActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMAuthenticationService(servicesModule_provideAuthenticationService.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMGlobalSettingsService(servicesModule_provideConnectionManager.get());
    instance.setMConsentService(servicesModule_provideConsentService.get());
    instance.setMTouchIdEnabledPreference(preferencesModule_provideTouchIdEnabled.get() /* provideTouchIdEnabled (closest name) */);
    instance.setMKeepMeLoggedInPreference(preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (closest name) */);
    instance.setMOnboardingPreference(preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (closest name) */);
    instance.setMAppWasUpdated(preferencesModule_provideAppWasUpdated.get() /* provideAppWasUpdated (closest name) */);
    instance.setMAgeValidationService(servicesModule_provideCacheService.get());
    instance.setMDeepLinkHandlerImp(deepLinkModule_provideDeepLinkHandler.get());
    instance.setUserDimensionService(analyticsModule_bindDimensionService.get());
    instance.setMEmailSubscriptionService(emailSubscriptionBindingModule_bindEmailSubscriptionService.get());
    instance.setMIsSummaryEmailsEnabled(preferencesModule_provideIsSummaryEmailsEnabled.get() /* provideIsSummaryEmailsEnabled (closest name) */);
    instance.setMSummaryEmailTimeFrame(preferencesModule_provideSummaryEmailTimeframe.get() /* provideSummaryEmailTimeframe (closest name) */);
    instance.setMSelectedLanguagePreference(preferencesModule_provideLanguageIsoCode.get() /* provideLanguageIsoCode (chosen from the use) */);
    instance.setMRangeService(servicesModule_provideTaskService.get());
    instance.setMShouldUpdateRangeOnServerPref(preferencesModule_provideShouldUpdateRangeOnServer.get() /* provideShouldUpdateRangeOnServer (closest name) */);
    instance.setMMealTaggingPref(preferencesModule_provideAfterBeforeOn.get() /* provideAfterBeforeOn (chosen from the use) */);
    instance.setMGuardianLoginService(servicesModule_provideGuardianLoginService.get());
    instance.setBiometricService(appModule_provideNotificationHelper.get());
  }
  @Override
  public void injectReminderAddActivity(com.fenvevik.reveal.activities.ReminderAddActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
  }
  @Override
  public void injectDevicesActivity(com.fenvevik.reveal.activities.DevicesActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.activities.DevicesActivityInjector.injectDataRepository(instance, preferencesModule_provideBackgroundSyncEnabled.get() /* provideBackgroundSyncEnabled (chosen from the use) */);
    com.fenvevik.reveal.activities.DevicesActivityInjector.injectMeterService(instance, servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void injectLastReadingMentorTipView(com.fenvevik.reveal.views.LastReadingMentorTipView instance) {
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectEvent(instance, servicesModule_provideEventFeed.get());
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectSyncService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectFontService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectAnalyticsService(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectSettingsService(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectPrimaryProvider(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectSecondaryProvider(instance, preferencesModule_provideLogbookPattern.get() /* provideLogbookPattern (closest name) */);
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectLastReadingService(instance, servicesModule_provideRecordService.get());
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectReadingRepository(instance, servicesModule_provideSyncManager.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.activities.StorePurchaseActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMStorePurchasePreferences(preferencesModule_provideIsFirst.get() /* provideIsFirst (chosen from the use) */);
    instance.setMIsAssociationApiCallNeeded(preferencesModule_provideIsFirst.get() /* provideIsFirst (chosen from the use) */);
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
    instance.setMAppsFlyerService(appModule_provideBluetoothHelper.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.activities.StoreSettingActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.activities.irelandmigration.IrelandMigrationActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setMViewModelFactory(viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.activities.meterimprovement.MeterTroubleshootingActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    instance.setDependency(servicesModule_provideDataStore.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.demo.activities.DemoDataSetActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.demo.activities.DemoDataSetActivityMembersInjector.injectSettings(instance, appModule_provideAnalyticsSink.get());
    com.fenvevik.reveal.demo.activities.DemoDataSetActivityMembersInjector.injectRepository(instance, servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.demo.activities.MockDataActivity instance) {
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDeviceManager(instance, servicesModule_provideOneTouchDeviceManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPreferenceStore(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRoleStore(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataDeleter(instance, appModule_provideAppInitializer.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAutoSyncPreference(instance, preferencesModule_provideBackgroundChangeSyncPrompt.get() /* provideBackgroundChangeSyncPrompt (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSettingsStore(instance, servicesModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPushEnabledPreference(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDependentRegistry(instance, servicesModule_provideCacheService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPopupStatePreference(instance, preferencesModule_provideScheduleAlarmPermissionState.get() /* provideScheduleAlarmPermissionState (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAnalyticsTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncManager(instance, servicesModule_provideMetricsService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdStore(instance, preferencesModule_provideDevicesyncAppVersion.get() /* provideDevicesyncAppVersion (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectDataRepository(instance, appModule_provideBluetoothHelper.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserProfile(instance, appModule_provideSyncManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncCompletionLogger(instance, servicesModule_provideCredentialStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncService(instance, appModule_provideWorkScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingRepository(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectLastDependentCheck(instance, preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectResourceProvider(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReminderPrompt(instance, preferencesModule_provideShowSuspendedPopup.get() /* provideShowSuspendedPopup (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectRemoteConfig(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserIdPreference(instance, preferencesModule_provideIsOnboarding.get() /* provideIsOnboarding (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectPendingSyncPreference(instance, preferencesModule_provideIsTimeSafetyOnboardingCompleted.get() /* provideIsTimeSafetyOnboardingCompleted (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectSyncEnabledFlag(instance, preferencesModule_provideKeepMeLoggedIn.get() /* provideKeepMeLoggedIn (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateNotifyState(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateSnoozeState(instance, preferencesModule_provideLastOsNotSupportedDisplayDate.get() /* provideLastOsNotSupportedDisplayDate (chosen from the use) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUpdateFlagPreference(instance, preferencesModule_provideLastNonMandatoryUpdateDisplayDate.get() /* provideLastNonMandatoryUpdateDisplayDate (closest name) */);
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectUserSessionManager(instance, appModule_provideDataStore.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectAccountStore(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectReadingLoader(instance, servicesModule_provideSyncScheduler.get());
    com.fenvevik.reveal.activities.BaseActivityMembersInjector.injectNetworkData(instance, servicesModule_provideNetworkDataService.get());
    com.fenvevik.reveal.demo.activities.MockDataActivityMembersInjector.injectSyncService(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.demo.activities.MockDataActivityMembersInjector.injectDataSource(instance, appModule_provideAnalyticsSink.get());
    com.fenvevik.reveal.demo.activities.MockDataActivityMembersInjector.injectDeviceService(instance, servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.fragments.ChatFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.ChatFragmentMembersInjector.injectAnalytics(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.ChatFragmentMembersInjector.injectFlag(instance, preferencesModule_provideChatIntroScreenVisited.get() /* provideChatIntroScreenVisited (closest name) */);
    com.fenvevik.reveal.fragments.ChatFragmentMembersInjector.injectConfig(instance, preferencesModule_provideLastSeenMessageTime.get() /* provideLastSeenMessageTime (closest name) */);
    com.fenvevik.reveal.fragments.ChatFragmentMembersInjector.injectDeviceInfo(instance, appModule_provideAuthRepository.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.fragments.ChatMessageFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    instance.setMPubNubService(appModule_provideAuthRepository.get());
    instance.setMChatPreferences(preferencesModule_provideChatIntroScreenVisited.get() /* provideChatIntroScreenVisited (closest name) */);
    instance.setMLastSeenMessageTime(preferencesModule_provideLastSeenMessageTime.get() /* provideLastSeenMessageTime (closest name) */);
    instance.setMAnalyticsService(servicesModule_provideDataStore.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.fragments.InsulinCalculationFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.InsulinCalculationFragmentMembersInjector.injectValue(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.fragments.InsulinGraphFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.InsulinGraphFragmentMembersInjector.injectField(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.fragments.VerifyMeterSetupFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.VerifyMeterSetupFragmentMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.fragments.VueMeterPairingFragment instance) {
    com.fenvevik.reveal.fragments.BaseFragmentMembersInjector.injectTracker(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.fragments.VueMeterPairingFragmentMembersInjector.injectViewModelFactory(instance, viewModelModule_provideViewModelFactory.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.manager.SmartReminderScheduler instance) {
    com.fenvevik.reveal.manager.SmartReminderSchedulerMembersInjector.injectDailyReminder(instance, preferencesModule_providesSmartBgNextDay.get() /* providesSmartBgNextDay (chosen from the use) */);
    com.fenvevik.reveal.manager.SmartReminderSchedulerMembersInjector.injectWeeklyReminder(instance, preferencesModule_providesSmartBgNextWeek.get() /* providesSmartBgNextWeek (chosen from the use) */);
    com.fenvevik.reveal.manager.SmartReminderSchedulerMembersInjector.injectSmartReminderSettings(instance, preferencesModule_provideIsDefaultSyncReminderEnable.get() /* provideIsDefaultSyncReminderEnable (closest name) */);
    com.fenvevik.reveal.manager.SmartReminderSchedulerMembersInjector.injectReminderRepository(instance, servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.services.AnalysisDataUploadService instance) {
    com.fenvevik.reveal.services.AnalysisDataUploadService_MembersInjector.injectUploadHelper(instance, appModule_provideAnalysisDataUploadHelper.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.services.RegisterFirebaseTokenService instance) {
    com.fenvevik.reveal.services.RegisterFirebaseTokenService_MembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
    com.fenvevik.reveal.services.RegisterFirebaseTokenService_MembersInjector.injectFeatureFlags(instance, preferencesModule_provideIsSaveDeviceSuccess.get() /* provideIsSaveDeviceSuccess (chosen from the use) */);
    com.fenvevik.reveal.services.RegisterFirebaseTokenService_MembersInjector.injectSettingsComponent(instance, servicesModule_provideApiClient.get());
    com.fenvevik.reveal.services.RegisterFirebaseTokenService_MembersInjector.injectHttpClient(instance, appModule_provideHttpClient.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver instance) {
    com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver_MembersInjector.injectFirstReminderTime(instance, preferencesModule_providesSmartBgNextDay.get() /* providesSmartBgNextDay (chosen from the use) */);
    com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver_MembersInjector.injectSecondReminderTime(instance, preferencesModule_providesSmartBgNextWeek.get() /* providesSmartBgNextWeek (chosen from the use) */);
  }
  @Override
  public void inject(com.fenvevik.reveal.services.SchedulerService instance) {
    com.fenvevik.reveal.services.SchedulerService_MembersInjector.injectPendingSync(instance, servicesModule_provideDataCoordinator.get());
    com.fenvevik.reveal.services.SchedulerService_MembersInjector.injectUserType(instance, preferencesModule_provideSelectedUserType.get() /* provideSelectedUserType (closest name) */);
    com.fenvevik.reveal.services.SchedulerService_MembersInjector.injectAuthService(instance, servicesModule_provideAuthenticationService.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.utils.TokenRefreshInterceptor instance) {
    com.fenvevik.reveal.utils.TokenRefreshInterceptorInjector.injectAuthenticationService(instance, servicesModule_provideAuthenticationService.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.views.BloodGlucoseEventView instance) {
    com.fenvevik.reveal.views.ViewMembersInjector.injectReadingService(instance, servicesModule_provideSyncScheduler.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.views.InsulinEventView instance) {
    com.fenvevik.reveal.views.TipViewMembersInjector.injectInsulinSettings(instance, preferencesModule_provideInsulinTypeId.get() /* provideInsulinTypeId (closest name) */);
  }
  @Override
  public void inject(com.fenvevik.reveal.views.LastReadingMentorTipView instance) {
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectEvent(instance, servicesModule_provideEventFeed.get());
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectSyncService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectFontService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectAnalyticsService(instance, servicesModule_provideDataStore.get());
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectSettingsService(instance, servicesModule_provideProfileService.get());
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectPrimaryProvider(instance, preferencesModule_provideReflectUser.get() /* provideReflectUser (chosen from the use) */);
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectSecondaryProvider(instance, preferencesModule_provideLogbookPattern.get() /* provideLogbookPattern (closest name) */);
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectLastReadingService(instance, servicesModule_provideRecordService.get());
    com.fenvevik.reveal.views.LastReadingMentorTipViewInjector.injectReadingRepository(instance, servicesModule_provideSyncManager.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.views.LogbookClassicView instance) {
    com.fenvevik.reveal.views.LogbookClassicViewInjector.injectLogbookService(instance, servicesModule_provideSessionStore.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.views.LogoView instance) {
    instance.setSensitiveStringInterface(appModule_provideAppInitializer.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.views.NewsFeedMentorTipView instance) {
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectEvent(instance, servicesModule_provideEventFeed.get());
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectSyncService(instance, servicesModule_provideConnectionManager.get());
    com.fenvevik.reveal.views.EventScreenMembersInjector.injectFontService(instance, servicesModule_provideTaskService.get());
    com.fenvevik.reveal.views.NewsFeedMentorTipMembersInjector.injectMentorTipService(instance, preferencesModule_provideIsInsulinMentorUser.get() /* provideIsInsulinMentorUser (closest name) */);
    com.fenvevik.reveal.views.NewsFeedMentorTipMembersInjector.injectGlobalSettings(instance, servicesModule_provideProfileService.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.workers.GetDeviceInfoWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.workers.PublishDataWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMNetworkDataService(servicesModule_provideNetworkDataService.get());
    instance.setMAnalyticsService(servicesModule_provideDataStore.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.workers.ReadBloodGlucoseRecordsWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMDeviceDao(servicesModule_provideNotificationHelper.get());
    instance.setMFutureDatedReadingsDiscardedInBackground(preferencesModule_provideFutureDatedReadingsDiscarded.get() /* provideFutureDatedReadingsDiscarded (closest name) */);
  }
  @Override
  public void inject(com.fenvevik.reveal.workers.SyncSettingsWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMUserSettingsService(servicesModule_provideSyncManager.get());
  }
  @Override
  public void inject(com.fenvevik.reveal.workers.ValidateTargetRangeWorker instance) {
    instance.setMMeasuredEventService(servicesModule_provideDataCoordinator.get());
    instance.setMUserSettingsService(servicesModule_provideSyncManager.get());
    instance.setMRangeService(servicesModule_provideTaskService.get());
    instance.setMGlobalSettingsService(servicesModule_provideConnectionManager.get());
    instance.setMLocalizationService(servicesModule_provideApiClient.get());
    instance.setMShouldUpdateRangeOnServerPref(preferencesModule_provideShouldUpdateRangeOnServer.get() /* provideShouldUpdateRangeOnServer (closest name) */);
  }

  /** Built by ComponentInitializer with the two modules that take arguments. */
  public static final class Builder {
    private com.fenvevik.reveal.application.modules.CoreModule coreModule;
    private com.fenvevik.reveal.application.modules.AppModule applicationModule;

    private Builder() {
    }

    public Builder coreModule(com.fenvevik.reveal.application.modules.CoreModule coreModule) {
      this.coreModule = dagger.internal.Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder applicationModule(com.fenvevik.reveal.application.modules.AppModule applicationModule) {
      this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public AppComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(coreModule, com.fenvevik.reveal.application.modules.CoreModule.class);
      return new DaggerAppComponent(this);
    }
  }
}
