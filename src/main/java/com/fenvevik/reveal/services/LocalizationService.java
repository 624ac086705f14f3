/*
 * Declares the per-country settings that screens and services read: supported meters, measurement
 * units, feature switches, links and glucose target ranges. GlucoseUnitFormatter calls several of
 * these on every lookup, so an implementation must answer them cheaply and consistently.
 */
package com.fenvevik.reveal.services;

import app.featureconfig.ExternalMobileApp;
import app.featureconfig.ServerUrl;
import app.featureconfig.StoreInfo;
import app.featureconfig.LocalizedTargetRange;
import app.model.Localization;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.OneTouchDevice;

import app.featureconfig.Consent;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The per-country configuration as most screens and services take it: RemoteConfigService
 * implements it, and one instance serves both names.
 */
public interface LocalizationService {
  /**
   * GlucoseUnitFormatter treats more than one entry as multiple-meter mode, where meters are shown
   * in their small form.
   */
  List<OneTouchDeviceType> getSupportedDevices();
  List<String> getSupportedDeviceNames();
  boolean isMarcomOptIn();
  boolean isAddressState();
  boolean isCountryZipcode();
  void load(Localization localization, String countryCode);
  boolean isDeleteAccountEnabled();
  boolean isBgmReportEnabled();
  boolean isAnalysisUploadEnabled();
  boolean isBolusCalculatorEnabled();
  boolean isIobSupported();
  boolean isEditBolusEnabled();
  boolean isClinicCodeEnabled();
  boolean isSummaryEmailEnabled();
  boolean hasEventTagMeter(LinkedHashSet<OneTouchDevice> addedMeters);
  boolean isFirstUseOverlayEnabled();
  boolean isFitbitEnabled();
  boolean isFoodDatabaseEnabled();
  boolean isGenderOtherEnabled();
  boolean isGestationalTarget();
  boolean isGoalTrackingEnabled();
  boolean isGoogleAnalyticsEnabled();
  boolean isGuardianEmancipationEnabled();
  /**
   * When true, unit index 0 (mg/dL) is offered. GlucoseUnitFormatter.loadUnits reads this before
   * showMeasureUnitB, so on first run with both true, index 1 ends up selected.
   */
  boolean showMeasureUnitA();
  int getAnalysisDuration();
  /**
   * When true, unit index 1 (mmol/L) is offered.
   */
  boolean showMeasureUnitB();
  int getAnalysisFrequency();
  boolean hasBsmMeter(LinkedHashSet<OneTouchDevice> addedMeters);
  List<OneTouchDeviceType> toDeviceTypes(List<String> deviceTypes);
  boolean isNhiFlowEnabled();
  List<String> getBsmTips();
  boolean isPubnubChatEnabled();
  Map<String, String> getChatBotLinks();
  boolean isRecurringPatternEnabled();
  String getTrademarking();
  boolean isPreferenceEnabled();
  boolean isShowA1c();
  /**
   * A non-null result makes GlucoseUnitFormatter.isConfigLoaded true, and then each of its range
   * lookups reloads the unit cache.
   */
  LocalizedTargetRange getFeatureFlags();
  boolean showMeasureUnitC();
  Consent getEcommerceStore();
  StoreInfo getEcommerceSettings();
  RemoteConfigService.StoreContacts getLocalizedStrings();
  RemoteConfigService.AppInfo getAppInfo();
  List<String> getEventTagsWithMeter();
  boolean isSalesforceSharingEnabled();
  List<ExternalMobileApp> getExternalApps();
  void setLanguage(String language);
  boolean isFeatureEnabled(String feature);
  /**
   * Supplies the mg/dL limits that GlucoseUnitFormatter converts for display; loadUnits reads it
   * again on each reload.
   */
  LocalizedTargetRange getActiveFlags();
  String getConsentUrl();
  String getOptInUrl();
  String getPrivacyPolicyUrl();
  String getTermsUrl();
  ServerUrl getUserProfileData();
  Map<String, String> getMeterLinks();
  List<OneTouchDevice> filterDevices(List<OneTouchDeviceType> meterTypes, LinkedHashSet<OneTouchDevice> meters);
  int getMinimumAge();
  String getRequiredAppVersion();
  String getUserCountry();
}
