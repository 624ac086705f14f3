/*
 * Static setters that fill each dependency field of SummaryActivity. These range from Boolean,
 * Int, Long and String preferences to services for consent, NHI attributes, contact keys, step
 * counts and reading ranges. Each setter performs one plain assignment with no check, copy or
 * return, and none reads another field, so they can run in any order. A field is simply unset
 * until its setter has run. Many fields share BooleanPreference, IntPreference or LongPreference,
 * so only the setter chosen keeps one stored flag from being wired into another field.
 */
package com.fenvevik.reveal.activities;

import chat.pubnub.PubNubService;

import coaching.GetPatientAssociationUseCaseImpl;

import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.FitbitStepCountService;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.MarketingCloudManager;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.SalesforceContactKeyService;
import com.fenvevik.reveal.services.ResultSummaryService;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.services.UpdateUserProfileService;
import com.fenvevik.reveal.services.nhiService.GetNHIService;
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.EcommercePreference;
import preferences.IntPreference;
import preferences.LongPreference;

import app.promo.PromoCardProvider;
import app.promo.StoreCard;

public final class SummaryActivityMembersInjector {
  /**
   * sessionProvider, contactKeyPref and appVersionPref are all StringPreference, so a swapped
   * argument still compiles.
   */
  public static void injectSessionProvider(SummaryActivity instance,
      StringPreference sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectRefreshPref(SummaryActivity instance, BooleanPreference refreshPref) {
    // refreshPref is the first of fifteen BooleanPreference fields filled here. Their types cannot
    // tell them apart, so a value reaches the right field only through its matching setter.
    instance.refreshPref = refreshPref;
  }

  public static void injectSyncRequestedPref(SummaryActivity instance,
      BooleanPreference syncRequestedPref) {
    instance.syncRequestedPref = syncRequestedPref;
  }

  public static void injectNhiSharePref(SummaryActivity instance, BooleanPreference nhiSharePref) {
    // nhiSharePref and nhiSharePrefTime are separate fields with separate setters, so setting one
    // leaves the other untouched.
    instance.nhiSharePref = nhiSharePref;
  }

  public static void injectNhiAdvertisingPref(SummaryActivity instance,
      BooleanPreference nhiAdvertisingPref) {
    instance.nhiAdvertisingPref = nhiAdvertisingPref;
  }

  public static void injectNhiCarePref(SummaryActivity instance,
      BooleanPreference nhiCarePref) {
    instance.nhiCarePref = nhiCarePref;
  }

  public static void injectNhiFlagPref(SummaryActivity instance, BooleanPreference nhiFlagPref) {
    instance.nhiFlagPref = nhiFlagPref;
  }

  public static void injectReadingSyncPref(SummaryActivity instance,
      IntPreference readingSyncPref) {
    // readingSyncPref, uomPref, reviewSettingPrefs and launchCountPref all take IntPreference, so
    // passing one in place of another still compiles.
    instance.readingSyncPref = readingSyncPref;
  }

  public static void injectLastSyncTimePref(SummaryActivity instance,
      LongPreference lastSyncTimePref) {
    // Five fields share the LongPreference type: lastSyncTimePref, lastPromptDatePref,
    // lastReadingNotePref, lastSyncMillisPref and nhiSharePrefTime. Each relies on its own setter
    // to receive the intended value.
    instance.lastSyncTimePref = lastSyncTimePref;
  }

  public static void injectTutorialStore(SummaryActivity instance, StoreCard tutorialStore) {
    // tutorialStore takes a StoreCard, a type that no other setter here accepts.
    instance.tutorialStore = tutorialStore;
  }

  public static void injectUomPref(SummaryActivity instance, IntPreference uomPref) {
    instance.uomPref = uomPref;
  }

  public static void injectNhiAttributesService(SummaryActivity instance,
      UpdateNHIAttributesService nhiAttributesService) {
    instance.nhiAttributesService = nhiAttributesService;
  }

  public static void injectUserProfileService(SummaryActivity instance,
      UpdateUserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }

  public static void injectReviewSettingPrefs(SummaryActivity instance,
      IntPreference reviewSettingPrefs) {
    instance.reviewSettingPrefs = reviewSettingPrefs;
  }

  public static void injectContactKeyService(SummaryActivity instance,
      SalesforceContactKeyService contactKeyService) {
    instance.contactKeyService = contactKeyService;
  }

  public static void injectMeterPairingService(SummaryActivity instance,
      MarketingCloudManager meterPairingService) {
    // The MarketingCloudManager passed as meterPairingService is written to the
    // marketingCloudManager field.
    instance.marketingCloudManager = meterPairingService;
  }

  public static void injectAppThemeProvider(SummaryActivity instance,
      SymbolResources appThemeProvider) {
    instance.appThemeProvider = appThemeProvider;
  }

  public static void injectFitbitStepService(SummaryActivity instance,
      FitbitStepCountService fitbitStepService) {
    instance.fitbitStepService = fitbitStepService;
  }

  public static void injectNhiService(SummaryActivity instance, GetNHIService nhiService) {
    instance.nhiService = nhiService;
  }

  public static void injectUomCheckService(SummaryActivity instance,
      GetPatientAssociationUseCaseImpl uomCheckService) {
    // The GetPatientAssociationUseCaseImpl argument is stored in uomCheckService.
    instance.uomCheckService = uomCheckService;
  }

  public static void injectLoggedInPref(SummaryActivity instance,
      BooleanPreference loggedInPref) {
    instance.loggedInPref = loggedInPref;
  }

  public static void injectLaunchCountPref(SummaryActivity instance,
      IntPreference launchCountPref) {
    instance.launchCountPref = launchCountPref;
  }

  public static void injectConsentService(SummaryActivity instance,
      ConsentService consentService) {
    instance.consentService = consentService;
  }

  public static void injectContactKeyPref(SummaryActivity instance,
      StringPreference contactKeyPref) {
    instance.contactKeyPref = contactKeyPref;
  }

  public static void injectUserProfileStore(SummaryActivity instance,
      EcommercePreference userProfileStore) {
    // userProfileStore takes an EcommercePreference, the same type that ConnectionsActivity's
    // userProfileStore field uses.
    instance.userProfileStore = userProfileStore;
  }

  public static void injectLastPromptDatePref(SummaryActivity instance,
      LongPreference lastPromptDatePref) {
    instance.lastPromptDatePref = lastPromptDatePref;
  }

  public static void injectSyncErrorPref(SummaryActivity instance,
      BooleanPreference syncErrorPref) {
    instance.syncErrorPref = syncErrorPref;
  }

  public static void injectSuggestionPref(SummaryActivity instance,
      BooleanPreference suggestionPref) {
    instance.suggestionPref = suggestionPref;
  }

  public static void injectPatternsLoader(SummaryActivity instance,
      HcpConfigurationService patternsLoader) {
    instance.patternsLoader = patternsLoader;
  }

  public static void injectInsulinEnabledPref(SummaryActivity instance,
      BooleanPreference insulinEnabledPref) {
    instance.insulinEnabledPref = insulinEnabledPref;
  }

  public static void injectBannerPref(SummaryActivity instance, BooleanPreference bannerPref) {
    instance.bannerPref = bannerPref;
  }

  public static void injectProfilePromptPref(SummaryActivity instance,
      BooleanPreference profilePromptPref) {
    // The argument named profilePromptPref is written to firstSyncPref, so code that reads
    // firstSyncPref gets this value.
    instance.firstSyncPref = profilePromptPref;
  }

  public static void injectAnnouncementPref(SummaryActivity instance,
      StringPreference announcementPref) {
    // announcementPref is also a StringPreference, so it joins the StringPreference fields that a
    // swapped argument could reach without a compile error.
    instance.announcementPref = announcementPref;
  }

  public static void injectNetworkMonitorPref(SummaryActivity instance,
      BooleanPreference networkMonitorPref) {
    instance.networkMonitorPref = networkMonitorPref;
  }

  public static void injectNhiEnabledPref(SummaryActivity instance,
      BooleanPreference nhiEnabledPref) {
    instance.nhiEnabledPref = nhiEnabledPref;
  }

  public static void injectLastReadingNotePref(SummaryActivity instance,
      LongPreference lastReadingNotePref) {
    instance.lastReadingNotePref = lastReadingNotePref;
  }

  public static void injectLastSyncMillisPref(SummaryActivity instance,
      LongPreference lastSyncMillisPref) {
    instance.lastSyncMillisPref = lastSyncMillisPref;
  }

  public static void injectGlucoseSyncService(SummaryActivity instance,
      ReadingStore glucoseSyncService) {
    instance.glucoseSyncService = glucoseSyncService;
  }

  public static void injectNhiSharePrefTime(SummaryActivity instance,
      LongPreference nhiSharePrefTime) {
    instance.nhiSharePrefTime = nhiSharePrefTime;
  }

  public static void injectPatternsRepository(SummaryActivity instance,
      ResultSummaryService patternsRepository) {
    instance.patternsRepository = patternsRepository;
  }

  public static void injectLastReadingRepository(SummaryActivity instance,
      PromoCardProvider lastReadingRepository) {
    // The PromoCardProvider is stored in the lastReadingRepository field.
    instance.lastReadingRepository = lastReadingRepository;
  }

  public static void injectRatingManager(SummaryActivity instance, PubNubService ratingManager) {
    // ratingManager holds a PubNubService, the same type that ConnectionsActivity keeps as
    // connectivityHelper.
    instance.ratingManager = ratingManager;
  }

  public static void injectReadingRangeService(SummaryActivity instance,
      ReadingRangeManager readingRangeService) {
    instance.readingRangeService = readingRangeService;
  }

  public static void injectAppVersionPref(SummaryActivity instance,
      StringPreference appVersionPref) {
    instance.appVersionPref = appVersionPref;
  }

  public static void injectUomNoticePref(SummaryActivity instance, BooleanPreference uomNoticePref) {
    instance.uomNoticePref = uomNoticePref;
  }
}
