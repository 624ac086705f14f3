/*
 * Builds the app's typed preference wrappers for Dagger. Each preference method pairs the injected
 * SharedPreferences with a fixed key string and, in the three-argument form, a default value,
 * while four methods open SharedPreferences files from a Context. The key string is the storage
 * identity: renaming a key makes existing installs stop seeing the value written under the old
 * one, but renaming a method loses nothing. Every method is @Singleton, so Dagger builds each
 * object at most once per component. Factories in this package, such as
 * BackgroundChangeSyncPromptFactory, call the package-private methods directly and reject a null
 * result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import app.content.InsulinType;
import model.PermissionState;
import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.EcommercePreference;
import preferences.IntPreference;
import preferences.LongPreference;
import app.prefs.LegacyPrefs;

/**
 * Provides all preferences needed in the application
 */
@Module
public class PreferencesModule {

    // Generic Shared preferences.
    @Provides
    @Singleton
    BooleanPreference provideReflectUser(SharedPreferences prefs) {
        // Key strings here mix upper-case, lower-case and package-prefixed styles. Whatever the
        // style, the exact string is what gets read and written, so it must not be reformatted or
        // normalised.
        return new BooleanPreference(prefs, "REFLECT_USER", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideReflectMeterCustomizePopUp(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "REFLECT_METER_CUSTOMIZE_POP_UP", false);
    }

    /**
     * This is the two-argument constructor, so no default is passed. The value read for a missing
     * key is decided inside BooleanPreference, not in this module. The same holds for every other
     * two-argument wrapper below.
     */
    @Provides
    @Singleton
    BooleanPreference provideIsRemoveBgReadingDialogVisited(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_REMOVE_BG_READING_DIALOG_VISITED");
    }

    @Provides
    @Singleton
    BooleanPreference provideIsSaveDeviceSuccess(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_SAVE_DEVICE_SUCCESS", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideIsRemoveCarbsDialogVisited(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_REMOVE_CARBS_DIALOG_VISITED");
    }

    @Provides
    @Singleton
    BooleanPreference provideAppWasUpdated(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "APP_WAS_UPDATED");
    }

    /**
     * Defaults to true, so this flag reads as enabled until something stores false under
     * IS_DEFAULT_SYNC_REMINDER_ENABLE.
     */
    @Provides
    @Singleton
    BooleanPreference provideIsDefaultSyncReminderEnable(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_DEFAULT_SYNC_REMINDER_ENABLE", true);
    }

    /**
     * This counter starts at 0 on a fresh install. OS_NOT_SUPPORTED_DISMISS_COUNT,
     * STORE_CARD_CLOSE_COUNT and EMAIL_CARD_CLOSING_COUNT use the same explicit 0 default.
     */
    @Provides
    @Singleton
    IntPreference provideMandatoryUpdateDismissCount(SharedPreferences prefs) {
        return new IntPreference(prefs, "MANDATORY_UPDATE_DISMISS_COUNT", 0);
    }

    @Provides
    @Singleton
    BooleanPreference provideChatIntroScreenVisited(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "CHAT_INTRO_SCREEN_VISITED");
    }

    /**
     * Read before any write, this returns 0L. Code that subtracts it from the current time gets
     * the whole span since the epoch, not a short interval.
     */
    @Provides
    @Singleton
    LongPreference provideLastNonMandatoryUpdateDisplayDate(SharedPreferences prefs) {
        return new LongPreference(prefs, "LAST_NON_MANDATORY_UPDATE_DISPLAY_DATE", 0L);
    }

    @Provides
    @Singleton
    IntPreference provideOsNotSupportedDismissCount(SharedPreferences prefs) {
        return new IntPreference(prefs, "OS_NOT_SUPPORTED_DISMISS_COUNT", 0);
    }

    @Provides
    @Singleton
    IntPreference provideStoreCardCloseCount(SharedPreferences prefs) {
        return new IntPreference(prefs, "STORE_CARD_CLOSE_COUNT", 0);
    }

    @Provides
    @Singleton
    LongPreference provideLastOsNotSupportedDisplayDate(SharedPreferences prefs) {
        return new LongPreference(prefs, "LAST_OS_NOT_SUPPORTED_DISPLAY_DATE", 0L);
    }


    /**
     * This method is public, unlike most providers here, so code outside this package can call it.
     * Its key PREFERENCE_LAST_SYNC_UI is separate from the "lastsync" key of provideLastSync, so
     * the two values are stored and updated independently.
     */
    @Provides
    @Singleton
    public LongPreference provideLastSyncUi(SharedPreferences prefs) {
        return new LongPreference(prefs, "PREFERENCE_LAST_SYNC_UI");
    }

    /**
     * Opens a separate file named RATE_US instead of adding a key to an existing store.
     * MODE_MULTI_PROCESS asks Android to check that file on disk for changes when it is requested
     * again.
     */
    @Provides
    @Singleton
    SharedPreferences provideRateUsPreferences(Context context) {
        return context.getSharedPreferences("RATE_US", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Defaults to true, so an install that never stored HAS_SHOWN_WELCOME reads as if it were
     * already set. Only a stored false makes it read otherwise.
     */
    @Provides
    @Singleton
    BooleanPreference provideHasShownWelcome(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "HAS_SHOWN_WELCOME", true);
    }

    /**
     * MODE_PRIVATE limits this file to the calling app, and no multi-process recheck is requested,
     * unlike the RATE_US and target-settings files.
     */
    @Provides
    @Singleton
    SharedPreferences provideTestDeviceSyncPreferences(Context context) {
        return context.getSharedPreferences("com.fenvevik.devicesync.testdevicesync", Context.MODE_PRIVATE);
    }

    /**
     * Uses the same MODE_MULTI_PROCESS flag as the RATE_US file. The name
     * shared_preferences_target_settings identifies this store on disk, so changing it starts an
     * empty file.
     */
    @Provides
    @Singleton
    SharedPreferences provideTargetSettingsPreferences(Context context) {
        return context.getSharedPreferences("shared_preferences_target_settings", Context.MODE_MULTI_PROCESS);
    }

    @Provides
    @Singleton
    StringPreference providePairingSelectedMeter(SharedPreferences prefs) {
        return new StringPreference(prefs, "pairing_selected_meter");
    }

    @Provides
    @Singleton
    public LongPreference provideLastSync(SharedPreferences prefs) {
        return new LongPreference(prefs, "lastsync");
    }

    @Provides
    @Singleton
    LongPreference provideEnhanceDataCollectionTimeStamp(SharedPreferences prefs) {
        return new LongPreference(prefs, "ENHANCE_DATA_COLLECTION_TIME_STAMP");
    }

    @Provides
    @Singleton
    LongPreference providesSmartBgNextDay(SharedPreferences prefs) {
        return new LongPreference(prefs, "PREFERENCE_SMART_BG_NEXT_DAY");
    }

    /**
     * Passes an explicit empty default. The two-argument StringPreference wrappers leave that
     * choice to StringPreference itself.
     */
    @Provides
    @Singleton
    StringPreference provideRatingDialogAppVersion(SharedPreferences prefs) {
        return new StringPreference(prefs, "RATING_DIALOG_APP_VERSION", "");
    }

    @Provides
    @Singleton
    LongPreference providesSmartBgNextWeek(SharedPreferences prefs) {
        return new LongPreference(prefs, "PREFERENCE_SMART_BG_NEXT_WEEK");
    }

    @Provides
    @Singleton
    LongPreference provideStoreCardDisplayedTimestamp(SharedPreferences prefs) {
        return new LongPreference(prefs, "STORE_CARD_DISPLAYED_TIMESTAMP");
    }

    @Provides
    @Singleton
    LongPreference provideLastBloodGlucoseSyncDate(SharedPreferences prefs) {
        return new LongPreference(prefs, "LAST_BLOOD_GLUCOSE_SYNC_DATE");
    }

    /**
     * IS_FIRST and IS_FIRST_SYNC, further down, are distinct keys. Clearing or setting one does
     * not touch the other.
     */
    @Provides
    @Singleton
    BooleanPreference provideIsFirst(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_FIRST");
    }

    @Provides
    @Singleton
    LongPreference provideLastRate(SharedPreferences prefs) {
        return new LongPreference(prefs, "LAST_RATE");
    }

    /**
     * Defaults to "1.0", as do the terms-of-use and privacy-policy versions. An install with
     * nothing stored therefore reads 1.0 for all three. The package-style prefix makes this a
     * different entry from any unprefixed key with the same tail.
     */
    @Provides
    @Singleton
    StringPreference provideSensitiveDataVersion(SharedPreferences prefs) {
        return new StringPreference(prefs, "com.fenvevik.reveal.sensitive_data_version", "1.0");
    }

    /**
     * Package-private. TermsOfUseVersionFactory in this package calls it through
     * proxyProvideTermsOfUseVersion, so making it private or moving either class to another
     * package breaks that call.
     */
    @Provides
    @Singleton
    StringPreference provideTermsOfUseVersion(SharedPreferences prefs) {
        return new StringPreference(prefs, "com.fenvevik.reveal.terms_of_use_version", "1.0");
    }

    @Provides
    @Singleton
    LongPreference providesNhiDisplayRule(SharedPreferences prefs) {
        return new LongPreference(prefs, "PREFERENCE_NHI_DISPLAY_RULE");
    }

    @Provides
    @Singleton
    StringPreference provideTherapyTypes(SharedPreferences prefs) {
        return new StringPreference(prefs, "THERAPY_TYPES", "");
    }

    @Provides
    @Singleton
    LongPreference providesEmailCardDisplayTimestamp(SharedPreferences prefs) {
        return new LongPreference(prefs, "EMAIL_CARD_DISPLAY_TIMESTAMP");
    }

    @Provides
    @Singleton
    StringPreference provideLanguageIsoCode(SharedPreferences prefs) {
        return new StringPreference(prefs, "LANGUAGE_ISO_CODE", "");
    }

    @Provides
    @Singleton
    LongPreference provideEmailCardClosingTimestamp(SharedPreferences prefs) {
        return new LongPreference(prefs, "EMAIL_CARD_CLOSING_TIMESTAMP");
    }

    @Provides
    @Singleton
    StringPreference provideLastLowBloodGlucoseEvent(SharedPreferences prefs) {
        return new StringPreference(prefs, "LAST_LOW_BLOOD_GLUCOSE_EVENT_ID_AND_TIME");
    }

    @Provides
    @Singleton
    LongPreference provideFutureDatedReadingsDiscarded(SharedPreferences prefs) {
        return new LongPreference(prefs, "FUTURE_DATED_READINGS_DISCARDED_IN_BACKGROUND");
    }

    @Provides
    @Singleton
    LongPreference providesStoreCardCloseTimestamp(SharedPreferences prefs) {
        return new LongPreference(prefs, "STORE_CARD_CLOSE_TIMESTAMP");
    }

    @Provides
    @Singleton
    StringPreference provideCountryLanguageCode(SharedPreferences prefs) {
        return new StringPreference(prefs, "COUNTRY_LANGUAGE_CODE", "");
    }

    @Provides
    @Singleton
    public BooleanPreference provideGoalsSet(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "GOALS_SET", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideAfterBeforeOn(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "AFTER_BEFORE_ON", true);
    }

    /**
     * Unlike the other counters in this module, this one passes no default, so its starting value
     * comes from IntPreference.
     */
    @Provides
    @Singleton
    IntPreference providePromoCardDisplayCount(SharedPreferences prefs) {
        return new IntPreference(prefs, "PROMO_CARD_DISPLAY_COUNT");
    }

    @Provides
    @Singleton
    LongPreference provideLastLoBloodGlucoseTimestamp(SharedPreferences prefs) {
        return new LongPreference(prefs, "LAST_LO_BLOOD_GLUCOSE_TIMESTAMP");
    }

    @Provides
    @Singleton
    IntPreference provideConsecutiveSuccessfulSyncCount(SharedPreferences prefs) {
        return new IntPreference(prefs, "CONSECUTIVE_SUCCESSFUL_SYNC_COUNT", 0);
    }

    @Provides
    @Singleton
    LongPreference provideAnalysisDataUploadDate(SharedPreferences prefs) {
        return new LongPreference(prefs, "ANALYSIS_DATA_UPLOAD_DATE");
    }

    @Provides
    @Singleton
    StringPreference providePrefClientId(SharedPreferences prefs) {
        return new StringPreference(prefs, "pref_client_id", "");
    }

    /**
     * This is one of three separate ABOUT_ME_*_LAST_UPDATED timestamps. Each one is stored under
     * its own key, so writing one leaves the other two unchanged.
     */
    @Provides
    @Singleton
    LongPreference provideAboutMeTargetRangesLastUpdated(SharedPreferences prefs) {
        return new LongPreference(prefs, "ABOUT_ME_TARGET_RANGES_LAST_UPDATED");
    }

    @Provides
    @Singleton
    LongPreference provideAboutMeGenderLastUpdated(SharedPreferences prefs) {
        return new LongPreference(prefs, "ABOUT_ME_GENDER_LAST_UPDATED");
    }

    @Provides
    @Singleton
    LongPreference provideAboutMeDiabetesLastUpdated(SharedPreferences prefs) {
        return new LongPreference(prefs, "ABOUT_ME_DIABETES_LAST_UPDATED");
    }

    @Provides
    @Singleton
    LongPreference provideLastSeenMessageTime(SharedPreferences prefs) {
        return new LongPreference(prefs, "LAST_SEEN_MESSAGE_TIME");
    }

    @Provides
    @Singleton
    StringPreference provideContactKey(SharedPreferences prefs) {
        return new StringPreference(prefs, "CONTACT_KEY");
    }

    @Provides
    @Singleton
    public StringPreference provideSelectedUserType(SharedPreferences prefs) {
        return new StringPreference(prefs, "SELECTED_USER_TYPE");
    }

    @Provides
    @Singleton
    BooleanPreference provideIsFitbitEnabled(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_FITBIT_ENABLED", false);
    }

    @Provides
    @Singleton
    StringPreference provideSalesforceBlockedMessageId(SharedPreferences prefs) {
        return new StringPreference(prefs, "SALESFORCE_PREF_BLOCKED_MESSAGE_ID");
    }

    @Provides
    @Singleton
    public BooleanPreference provideIsSummaryEmailsEnabled(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_SUMMARY_EMAILS_ENABLED", false);
    }

    @Provides
    @Singleton
    StringPreference provideTrackingId(SharedPreferences prefs) {
        return new StringPreference(prefs, "TRACKING_ID", "");
    }

    /**
     * EcommercePreference is built the same way, from the injected store and the ECOMMERCE key.
     * How the value is encoded under that key is decided by that class, not here.
     */
    @Provides
    @Singleton
    EcommercePreference provideEcommerce(SharedPreferences prefs) {
        return new EcommercePreference(prefs, "ECOMMERCE");
    }

    @Provides
    @Singleton
    BooleanPreference providePatientAssociatedWithClinic(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "PATIENT_ASSOCIATED_WITH_CLINIC", false);
    }

    /**
     * HCP_CONFIGURATION_CHANGED_FROM_PORTAL and HCP_CONFIGURATION_ACTIVATED_FROM_PORTAL are
     * independent keys, both false until stored. This module keeps no link between them.
     */
    @Provides
    @Singleton
    public BooleanPreference provideHcpConfigurationChanged(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "HCP_CONFIGURATION_CHANGED_FROM_PORTAL", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideGoogleFitIntegrationState(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "GOOGLE_FIT_INTEGRATION_STATE", false);
    }

    /**
     * This is one of three independent SHOULD_UPDATE_*_ON_SERVER flags. Each reads false until
     * stored otherwise, and none is cleared or set by the others.
     */
    @Provides
    @Singleton
    BooleanPreference provideShouldUpdateProfileOnServer(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOULD_UPDATE_PROFILE_ON_SERVER", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideShouldUpdateRangeOnServer(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOULD_UPDATE_RANGE_ON_SERVER", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideShouldUpdateDiabetesQuestionsOnServer(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOULD_UPDATE_DIABETES_QUESTIONS_ON_SERVER", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideHcpConfigurationActivated(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "HCP_CONFIGURATION_ACTIVATED_FROM_PORTAL", false);
    }

    /**
     * The stored key is INSULIN_CALCULATOR_REMINDER_ID, which does not follow the method name.
     * Code that reads SharedPreferences directly must use that key string.
     */
    @Provides
    @Singleton
    public StringPreference providePriveRoReminderId(SharedPreferences prefs) {
        return new StringPreference(prefs, "INSULIN_CALCULATOR_REMINDER_ID", "");
    }

    /**
     * Defaults to true, so a fresh install reads IS_FIRST_SYNC as set until false is stored.
     * SHOULD_CALL_MIGRATION_API below uses the same true default.
     */
    @Provides
    @Singleton
    BooleanPreference provideIsFirstSync(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_FIRST_SYNC", true);
    }

    @Provides
    @Singleton
    IntPreference provideStoreCardNumberDisplayed(SharedPreferences prefs) {
        return new IntPreference(prefs, "STORE_CARD_NUMBER_DISPLAYED");
    }

    @Provides
    @Singleton
    StringPreference provideFontScaled(SharedPreferences prefs) {
        return new StringPreference(prefs, "FONT_SCALED");
    }

    @Provides
    @Singleton
    StringPreference provideVoiceOverStatus(SharedPreferences prefs) {
        return new StringPreference(prefs, "VOICE_OVER_STATUS");
    }

    /**
     * Package-private; BackgroundChangeSyncPromptFactory.proxyProvideBackgroundChangeSyncPrompt in
     * this package calls it. Defaults to true, so the flag reads as set until false is stored
     * under PREF_BACKGROUND_CHANGE_SYNC_CHANGE_PROMPT.
     */
    @Provides
    @Singleton
    BooleanPreference provideBackgroundChangeSyncPrompt(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "PREF_BACKGROUND_CHANGE_SYNC_CHANGE_PROMPT", true);
    }

    @Provides
    @Singleton
    BooleanPreference provideShouldCallMigrationApi(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOULD_CALL_MIGRATION_API", true);
    }

    @Provides
    @Singleton
    public BooleanPreference providePrefInsulin(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "pref_insulin", true);
    }

    @Provides
    @Singleton
    public BooleanPreference provideIsInsulinCalcTutorialVisited(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_INSULIN_CALC_TUTORIAL_VISITED");
    }

    @Provides
    @Singleton
    StringPreference provideGetNhiData(SharedPreferences prefs) {
        return new StringPreference(prefs, "GET_NHI_DATA");
    }

    @Provides
    @Singleton
    BooleanPreference provideIsInsulinMentorUser(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_INSULIN_MENTOR_USER", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideNhiFlowTriggered(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "NHI_FLOW_TRIGGERED", false);
    }

    /**
     * The default is taken from InsulinType.RAPID.getCode() when this wrapper is built. A stored
     * value is compared in the same code space, so InsulinType codes must stay stable for existing
     * stored values to keep their meaning.
     */
    @Provides
    @Singleton
    IntPreference provideInsulinTypeId(SharedPreferences prefs) {
        return new IntPreference(prefs, "INSULIN_TYPE_ID", InsulinType.RAPID.getCode());
    }

    @Provides
    @Singleton
    BooleanPreference provideIsBsmIntroMessagePopup(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_BSM_INTRO_MESSAGE_POPUP", false);
    }

    /**
     * LEGAL_NOTICE_CHECKED is an int, not a boolean, with 0 as the value read before any write.
     */
    @Provides
    @Singleton
    public IntPreference provideLegalNoticeChecked(SharedPreferences prefs) {
        return new IntPreference(prefs, "LEGAL_NOTICE_CHECKED", 0);
    }

    @Provides
    @Singleton
    BooleanPreference provideAlreadyRated(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "ALREADY_RATED");
    }

    @Provides
    @Singleton
    IntPreference provideLastMonthSynced(SharedPreferences prefs) {
        return new IntPreference(prefs, "LAST_MONTH_SYNCED", 0);
    }

    @Provides
    @Singleton
    BooleanPreference provideShowQualificationPopup(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOW_QUALIFICATION_POPUP", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideShowSuspensionWarningPopup(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOW_SUSPENSION_WARNING_POPUP", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideShouldCheckForEmancipation(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOULD_CHECK_FOR_EMANCIPATION", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideShouldCheckForEcommerce(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOULD_CHECK_FOR_ECOMMERCE", false);
    }

    /**
     * Uses -1 as its default. As long as -1 is never written, callers can tell a country id that
     * was never stored apart from a stored 0.
     */
    @Provides
    @Singleton
    IntPreference providePrefsCountryId(SharedPreferences prefs) {
        return new IntPreference(prefs, "prefs_country_id", -1);
    }

    @Provides
    @Singleton
    BooleanPreference provideTouchIdEnabled(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "TOUCH_ID_ENABLED");
    }

    @Provides
    @Singleton
    BooleanPreference provideRetryConsent(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "com.fenvevik.reveal.retry_consent");
    }

    @Provides
    @Singleton
    BooleanPreference provideShowNotificationPopup(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOW_NOTIFICATION_POPUP", false);
    }

    @Provides
    @Singleton
    StringPreference providePrefsLanguageKey(SharedPreferences prefs) {
        return new StringPreference(prefs, "prefs_language_key");
    }

    /**
     * Stored under DEFAULT_INSULIN_CALCULATOR_VIEW rather than a key matching the method name. The
     * value read before any write is 0.
     */
    @Provides
    @Singleton
    IntPreference provideDefaultPriveRoView(SharedPreferences prefs) {
        return new IntPreference(prefs, "DEFAULT_INSULIN_CALCULATOR_VIEW", 0);
    }

    @Provides
    @Singleton
    BooleanPreference provideTimeChangePrompt(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "pref_time_change_prompt", true);
    }

    /**
     * Shares the key pref_time_change_prompt with provideTimeChangePrompt, so both wrappers read
     * and write the same stored boolean with the same true default. A write through either one is
     * seen by the other.
     */
    @Provides
    @Singleton
    BooleanPreference provideTimeChangePromptAlt(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "pref_time_change_prompt", true);
    }

    @Provides
    @Singleton
    public BooleanPreference provideKeepMeLoggedIn(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "KEEP_ME_LOGGED_IN");
    }

    @Provides
    @Singleton
    public StringPreference provideDevicesyncAppVersion(SharedPreferences prefs,
                                                @Named("CurrentAppVersion") String currentAppVersion) {
        return new StringPreference(prefs, "com.fenvevik.devicesync.app_version", currentAppVersion);
    }

    @Provides
    @Singleton
    BooleanPreference provideOverlayActiveInsulin(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "OVERLAY_ACTIVE_INSULIN");
    }

    @Provides
    @Singleton
    BooleanPreference provideShouldDisplayCancelButton(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOULD_DISPLAY_CANCEL_BUTTON", true);
    }

    @Provides
    @Singleton
    BooleanPreference provideOverlayAdjustedDose(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "OVERLAY_ADJUSTED_DOSE");
    }

    @Provides
    @Singleton
    BooleanPreference provideShowLastReadingScreen(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOW_LAST_READING_SCREEN");
    }

    @Provides
    @Singleton
    BooleanPreference provideShowUnableToAccessCameraPopup(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOW_UNABLE_TO_ACCESS_CAMERA_POPUP");
    }

    @Provides
    @Singleton
    BooleanPreference provideContactReminderAfter(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "CONTACT_REMINDER_AFTER");
    }

    @Provides
    @Singleton
    BooleanPreference provideShowSkipPopup(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOW_SKIP_POPUP", false);
    }

    @Provides
    @Singleton
    IntPreference provideSummaryEmailTimeframe(SharedPreferences prefs) {
        return new IntPreference(prefs, "SUMMARY_EMAIL_TIMEFRAME", 0);
    }

    /**
     * Defaults to -1, so a state that was never stored is distinguishable from any stored
     * non-negative state.
     */
    @Provides
    @Singleton
    public IntPreference provideReviewSettingPopupState(SharedPreferences prefs) {
        return new IntPreference(prefs, "REVIEW_SETTING_POPUP_STATE", -1);
    }

    /**
     * Defaults to true, so ANALYTICS_ENABLED reads as enabled until false is stored.
     */
    @Provides
    @Singleton
    BooleanPreference provideAnalyticsEnabled(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "ANALYTICS_ENABLED", true);
    }

    @Provides
    @Singleton
    IntPreference provideEmailCardClosingCount(SharedPreferences prefs) {
        return new IntPreference(prefs, "EMAIL_CARD_CLOSING_COUNT", 0);
    }

    /**
     * This is one of three separate RADIOBUTTON_* booleans (PUMP, NONE, INJECTION). This module
     * enforces no rule that only one is true, so any exclusivity must be kept by the code that
     * writes them.
     */
    @Provides
    @Singleton
    BooleanPreference provideRadioButtonPump(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "RADIOBUTTON_PUMP");
    }

    @Provides
    @Singleton
    BooleanPreference provideRadioButtonNone(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "RADIOBUTTON_NONE");
    }

    /**
     * Returns whatever LegacyPrefs.getDefaultSharedPreferences gives for the context. Like the
     * other three file providers, it needs a Context binding in the component.
     */
    @Provides
    @Singleton
    SharedPreferences provideDefaultSharedPreferences(Context context) {
        return LegacyPrefs.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    BooleanPreference provideShowSuspendedPopup(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "SHOW_SUSPENDED_POPUP", false);
    }

    @Provides
    @Singleton
    BooleanPreference provideShowConsent(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "com.fenvevik.reveal.show_consent");
    }

    /**
     * Stores a PermissionState as its ordinal, with INITIAL's ordinal as the default. Ordinals
     * follow declaration order, so reordering or inserting PermissionState constants changes what
     * already stored numbers mean. For example, if INITIAL is declared first, its ordinal is 0.
     * Declaring another constant before it would make a stored 0 read as that constant.
     */
    @Provides
    @Singleton
    public IntPreference provideScheduleAlarmPermissionState(SharedPreferences prefs) {
        return new IntPreference(prefs, "SCHEDULE_ALARM_PERMISSION_STATE", PermissionState.INITIAL.ordinal());
    }

    @Provides
    @Singleton
    public BooleanPreference provideLogbookPattern(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "logbook_pattern", false);
    }

    @Provides
    @Singleton
    IntPreference provideLogbookView(SharedPreferences prefs) {
        // Defaults to a view resource id
        return new IntPreference(prefs, "logbook_view", 2131362015);
    }

    @Provides
    @Singleton
    StringPreference providePrivacyPolicyVersion(SharedPreferences prefs) {
        return new StringPreference(prefs, "com.fenvevik.reveal.privacy_policy_version", "1.0");
    }

    /**
     * Defaults to false, so an install with nothing stored reads the time-safety onboarding as not
     * completed.
     */
    @Provides
    @Singleton
    public BooleanPreference provideIsTimeSafetyOnboardingCompleted(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "IS_TIME_SAFETY_ONBOARDING_COMPLETED", false);
    }

    /**
     * Defaults to -1, the same way as prefs_country_id, so an unset unit type can be told apart
     * from a stored 0.
     */
    @Provides
    @Singleton
    IntPreference provideTargetSettingsUomType(SharedPreferences prefs) {
        return new IntPreference(prefs, "target_settings_uom_type", -1);
    }

    @Provides
    @Singleton
    BooleanPreference provideRadioButtonInjection(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "RADIOBUTTON_INJECTION");
    }

    @Provides
    @Singleton
    public BooleanPreference provideIsOnboarding(SharedPreferences prefs) {
        // Set when a new account is made, cleared when pairing is skipped; until then the
        // Summary opens pairing while no meter is paired.
        return new BooleanPreference(prefs, "IS_ONBOARDING", false);
    }

    /**
     * Defaults to false, the opposite of the true default of
     * PREF_BACKGROUND_CHANGE_SYNC_CHANGE_PROMPT. The two are separate keys, and this module does
     * not keep them in step.
     */
    @Provides
    @Singleton
    public BooleanPreference provideBackgroundSyncEnabled(SharedPreferences prefs) {
        return new BooleanPreference(prefs, "BACKGROUND_SYNC_ENABLED", false);
    }

}
