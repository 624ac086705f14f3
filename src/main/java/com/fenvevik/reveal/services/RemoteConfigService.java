/*
 * Serves per-country app settings. load reads a JSON asset chosen by country code, and parseConfig
 * splits it into region features, standard and gestational target ranges, glucose units and
 * consent data. Most getters pass a remote flag name, with the asset's value as default, to
 * FeatureFlagService; it returns that default until its client is initialized and the evaluated
 * flag afterwards. load must run before getters that read regionSettings, countryCode or
 * localization. The country code also names the consent, opt-in, privacy and terms pages under the
 * app's assets.
 */
package com.fenvevik.reveal.services;

import com.fenvevik.reveal.R;
import app.featureconfig.ExternalMobileApp;
import app.featureconfig.FeatureFlags;
import app.featureconfig.GlucoseUnits;
import app.featureconfig.ProfileSettings;
import app.featureconfig.ServerUrl;
import app.featureconfig.StoreInfo;
import app.featureconfig.LocalizedTargetRange;
import app.featureconfig.MeterType;
import app.featureconfig.Consent;

import app.clinicdata.UserProfileStore;

import app.content.DiabetesType;

import app.model.Localization;

import android.content.Context;

import preferences.BooleanPreference;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.reveal.utils.JsonMapper;

import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RemoteConfigService implements LocalizationService {

  private final Context context;
  private final ObjectMapper mapper;
  private final FeatureFlagService featureService;
  private final BooleanPreference preferences;
  private ServerUrl featureSet = null;
  private LocalizedTargetRange primaryFlags = null;
  private LocalizedTargetRange secondaryFlags = null;
  private GlucoseUnits measureUnits = null;
  private FeatureFlags regionSettings = null;
  private Consent storeSettings = null;
  private Localization localization;
  private String countryCode;
  /**
   * The asset's raw "features" object, kept as a tree so isFeatureEnabled can check each entry's
   * JSON type.
   */
  JsonNode features;

  @Inject
  public RemoteConfigService(Context context, ObjectMapper mapper,
      FeatureFlagService featureService, BooleanPreference preferences) {
    this.context = context;
    this.mapper = mapper;
    this.featureService = featureService;
    this.preferences = preferences;
  }

  private int getIntSetting(String flagName, int defaultValue) {
    Integer flag = featureService.getIntFlag(flagName, defaultValue);
    return flag != null ? flag : defaultValue;
  }

  private String getStringSetting(String flagName, String defaultValue) {
    String flag = featureService.getStringFlag(flagName, defaultValue);
    return flag != null ? flag : defaultValue;
  }

  private boolean getBoolSetting(String flagName, boolean defaultValue) {
    return featureService.getBoolFlag(flagName, defaultValue);
  }

  private void refreshCountry() {
    // Needs countryCode already set by load, or equals throws NullPointerException. The code
    // follows the localization's language option, so asset paths change with it after load.
    String code = localization.findOptionForLanguage().getCountryCode();
    if (!countryCode.equals(code)) {
      countryCode = code;
    }
  }

  private InputStream openConfigStream() {
    // For country code DE the path is country/DE/config_DE.json. An open failure is rethrown as
    // RuntimeException, so it passes through load's IOException handler.
    String path = String.format("%s/%s.json", countryPath(), "config_" + countryCode);
    try {
      return context.getAssets().open(path);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public List<OneTouchDeviceType> getSupportedDevices() {
    List<OneTouchDeviceType> types = new ArrayList<>();
    List<String> names = getSupportedDeviceNames();
    // Iterates over a copy, and names that match no meter type are dropped.
    for (String name : new ArrayList<>(names)) {
      OneTouchDeviceType type = MeterType.Companion.findByJsonString(name);
      if (type != null) {
        types.add(type);
      }
    }
    return types;
  }

  public List<String> getSupportedDeviceNames() {
    return featureService.getStringListByAttr("supported_devices",
        regionSettings.getSupportedDevices());
  }

  public boolean isMarcomOptIn() {
    return getBoolSetting("marcom_opt_in", regionSettings.isMarcomOptIn());
  }

  public boolean isAddressState() {
    return getBoolSetting("address_state", regionSettings.isAddressState());
  }

  public boolean isCountryZipcode() {
    return getBoolSetting("country_zipcode", regionSettings.isCountryZipcode());
  }

  public void load(Localization localization, String countryCode) {
    this.countryCode = countryCode;
    this.localization = localization;
    // Built from the localization code and returned by getUserProfileData.
    this.featureSet = new ServerUrl(localization.getCode());
    InputStream inputStream = openConfigStream();
    try {
      // Read and parse failures (JsonProcessingException is an IOException) are logged and sent to
      // Crashlytics, and fields set by an earlier load stay as they were.
      String val = JsonMapper.readStreamAsString(inputStream);
      parseConfig(val);
    } catch (IOException e) {
      Logger.e(e);
      FirebaseCrashlytics crash = FirebaseCrashlytics.getInstance();
      crash.log(String.format("Problem with configuration for: %s", this.countryCode));
      crash.recordException(e);
    }
  }

  void parseConfig(String inputStream) throws JsonProcessingException {
    // The same text is parsed twice: once into ProfileSettings with the injected mapper, and once
    // into a tree with a plain ObjectMapper to get the features node. A null settings object sets
    // all five parsed fields to null.
    ProfileSettings settings =
        mapper.readValue(inputStream, ProfileSettings.class);
    ObjectMapper o2 = new ObjectMapper();
    ObjectNode root = o2.readValue(inputStream, ObjectNode.class);
    this.features = root.get("features");
    this.primaryFlags = settings != null ? settings.getTargetRanges() : null;
    this.measureUnits = settings != null ? settings.getBgMeasureUnit() : null;
    this.regionSettings = settings != null ? settings.getFeatures() : null;
    this.storeSettings = settings != null ? settings.getConsent() : null;
    this.secondaryFlags = settings != null ? settings.getGestationalTargetRanges() : null;
  }

  public boolean isDeleteAccountEnabled() {
    return getBoolSetting("delete_user_account", regionSettings.isDeleteUserAccount());
  }

  public boolean isBgmReportEnabled() {
    // Returns true when no region settings are loaded, while most other getters read
    // regionSettings and need load first.
    return (regionSettings != null) ?
        getBoolSetting("bgm_agp_report", regionSettings.isBgmAgpReport()) : true;
  }

  public boolean isAnalysisUploadEnabled() {
    // Has no region setting, so it stays off unless the remote flag turns it on.
    return getBoolSetting("analysis_data_upload", false);
  }

  public boolean isBolusCalculatorEnabled() {
    return getBoolSetting("bolus_calculator", regionSettings.isBolusCalculator());
  }

  /**
   * Insulin on board is part of the bolus calculator: its flag, when set, wins; otherwise the
   * calculator's region setting decides.
   */
  public boolean isIobSupported() {
    return getBoolSetting("insulin_on_board", regionSettings.isBolusCalculator());
  }

  public boolean isEditBolusEnabled() {
    return getBoolSetting("edit_bolus_setting", regionSettings.isEditBolusSetting());
  }

  public boolean isClinicCodeEnabled() {
    return getBoolSetting("clinic_code_connection", regionSettings.isClinicCodeConnection());
  }

  public boolean isSummaryEmailEnabled() {
    return getBoolSetting("patient_summary_email", regionSettings.isPatientSummaryEmail());
  }

  public boolean hasEventTagMeter(LinkedHashSet<OneTouchDevice> addedMeters) {
    // Converts the tag-meter names to device types, then keeps the added meters of those types;
    // the result is true when at least one matches.
    List<OneTouchDeviceType> deviceTypes = toDeviceTypes(getEventTagsWithMeter());
    List<OneTouchDevice> tagMeters = filterDevices(deviceTypes, addedMeters);
    return !tagMeters.isEmpty();
  }

  public boolean isFirstUseOverlayEnabled() {
    return getBoolSetting("first_use_overlay", regionSettings.isFirstUseOverlay());
  }

  public boolean isFitbitEnabled() {
    return getBoolSetting("fitbit_connection", regionSettings.isFitbitConnection());
  }

  public boolean isFoodDatabaseEnabled() {
    return getBoolSetting("food_database", regionSettings.isFoodDatabase());
  }

  public boolean isGenderOtherEnabled() {
    return getBoolSetting("gender_value_other", regionSettings.isGenderValueOther());
  }

  public boolean isGestationalTarget() {
    UserProfileStore store = new UserProfileStore(context);
    // Reads the stored profile on each call. The result is true only when gestational ranges exist
    // and the profile's range key is "gestational-target-ranges".
    DiabetesType type = store.getProfile().getUnit();
    return secondaryFlags != null && "gestational-target-ranges".equals(type.getRangeKey());
  }

  public boolean isGoalTrackingEnabled() {
    return getBoolSetting("goal_tracking", regionSettings.isGoalTracking());
  }

  public boolean isGoogleAnalyticsEnabled() {
    return (regionSettings != null) ?
        getBoolSetting("google_analytics", regionSettings.isGoogleAnalytics()) : true;
  }

  public boolean isGuardianEmancipationEnabled() {
    return getBoolSetting("guardian_emancipation", regionSettings.isGuardianEmancipation());
  }

  public boolean showMeasureUnitA() {
    return getMeasureUnits().isMgdl();
  }

  public int getAnalysisDuration() {
    // 90 here and 7 in getAnalysisFrequency are used only when the flag is unset; neither has a
    // region setting.
    return getIntSetting("analysis_data_duration", 90);
  }

  public boolean showMeasureUnitB() {
    return getMeasureUnits().isMmol();
  }

  public int getAnalysisFrequency() {
    return getIntSetting("analysis_data_frequency", 7);
  }

  public boolean hasBsmMeter(LinkedHashSet<OneTouchDevice> addedMeters) {
    List<OneTouchDeviceType> deviceTypes = toDeviceTypes(getBsmTips());
    List<OneTouchDevice> bsmMeters = filterDevices(deviceTypes, addedMeters);
    return !bsmMeters.isEmpty();
  }

  public List<OneTouchDeviceType> toDeviceTypes(List<String> deviceTypes) {
    List<OneTouchDeviceType> types = new ArrayList<>();
    // Performs the same conversion as getSupportedDevices, but on names passed in.
    for (String name : new ArrayList<>(deviceTypes)) {
      OneTouchDeviceType type = MeterType.Companion.findByJsonString(name);
      if (type != null) {
         types.add(type);
      }
    }
    return types;
  }

  public boolean isNhiFlowEnabled() {
    return getBoolSetting("is_nhi_flow_enabled", regionSettings.isNhiFlowEnabled());
  }

  public List<String> getBsmTips() {
    // getStringList expects the flag's JSON to hold the list under a "supported_device" member;
    // the region list is the default.
    return featureService.getStringList("bsm_tips_with_meter",
        regionSettings.getBsmTipsSupportedDevices());
  }

  public boolean isPubnubChatEnabled() {
    return getBoolSetting("pubnub_chat", regionSettings.isPubnubChat());
  }

  public Map<String, String> getChatBotLinks() {
    return featureService.getStringMap("chat_bot_otrm", regionSettings.getChatBotOtrm());
  }

  public boolean isRecurringPatternEnabled() {
    return getBoolSetting("recurring_pattern", regionSettings.isRecurringPattern());
  }

  public String getTrademarking() {
    return getStringSetting("onetouch_mobile_trademarking", regionSettings.getOnetouchMobileTrademarking());
  }

  // Names the summary screen calls these settings by.

  public boolean isChatAvailable() {
    return isPubnubChatEnabled();
  }

  /** The user must pick a unit when the country offers both mg/dL and mmol/L. */
  public boolean isUnitOfMeasureChoiceRequired() {
    return showMeasureUnitC();
  }

  /** The first-sync alert belongs to the first-use guidance. */
  public boolean isFirstSyncAlertEnabled() {
    return isFirstUseOverlayEnabled();
  }

  /**
   * The support web site: its address (empty when none is configured) and whether the user is asked
   * before leaving the app for it.
   */
  public SupportSite getSupportSite() {
    // The defaults are an empty address and a required confirmation.
    return new SupportSite(getStringSetting("support_site_url", ""),
        getBoolSetting("support_site_confirmation", true));
  }

  public static final class SupportSite {
    private final String url;
    private final boolean confirmation;

    SupportSite(String url, boolean confirmation) {
      this.url = url;
      this.confirmation = confirmation;
    }

    public String getUrl() {
      return url;
    }

    public boolean requiresConfirmation() {
      return confirmation;
    }
  }

  /**
   * The app as the country brands it: its logo is the drawable the trademarking setting names (the
   * one the toolbar shows), or the default logo when that names none.
   */
  public AppInfo getAppInfo() {
    // A lookup result of 0 means no drawable matches.
    int logo = SymbolResources.getDrawableResId(getTrademarking());
    return new AppInfo(logo != 0 ? logo : R.drawable.ic_otr_logo_tm);
  }

  public static final class AppInfo {
    private final int logoResId;

    AppInfo(int logoResId) {
      this.logoResId = logoResId;
    }

    public int getLogoResId() {
      return logoResId;
    }
  }

  /** The phone number and e-mail address of the store's pharmacy, as the country configures them. */
  public StoreContacts getLocalizedStrings() {
    // Both values default to empty strings when their flags are unset.
    return new StoreContacts(getStringSetting("truepill_contact_phone", ""),
        getStringSetting("truepill_contact_email", ""));
  }

  public static final class StoreContacts {
    private final String truepillContactPhone;
    private final String truepillContactEmail;

    StoreContacts(String truepillContactPhone, String truepillContactEmail) {
      this.truepillContactPhone = truepillContactPhone;
      this.truepillContactEmail = truepillContactEmail;
    }

    public String getTruepillContactPhone() {
      return truepillContactPhone;
    }

    public String getTruepillContactEmail() {
      return truepillContactEmail;
    }
  }

  public boolean isPreferenceEnabled() {
    // Reads the injected boolean preference directly, with no remote flag.
    return preferences.get();
  }

  public boolean isShowA1c() {
    return getBoolSetting("show_a1c", regionSettings.isShowA1c());
  }

  /**
   * Returns the gestational ranges. GlucoseUnitFormatter treats a non-null result as "config loaded".
   */
  public LocalizedTargetRange getFeatureFlags() {
    return secondaryFlags;
  }

  public boolean showMeasureUnitC() {
    return getMeasureUnits().isMgdlAndMmol();
  }

  public Consent getEcommerceStore() {
    return storeSettings;
  }

  public StoreInfo getEcommerceSettings() {
    String flag = "ecommerce_store";
    Map<String, String> defaults = regionSettings.getEcommerceStore();
    // A remote string map replaces the region map as a whole, and Jackson then maps its keys onto
    // StoreInfo fields.
    Map<String, String> eCommerceStore = featureService.getStringMap(flag, defaults);
    return mapper.convertValue(eCommerceStore, StoreInfo.class);
  }

  public List<String> getEventTagsWithMeter() {
    return featureService.getStringList("event_tags_with_meter", regionSettings.getEventTagsWithMeterDevices());
  }

  public boolean isSalesforceSharingEnabled() {
    return getBoolSetting("allow_data_sharing_with_salesforce", regionSettings.isAllowDataSharingWithSalesforce());
  }

  public List<ExternalMobileApp> getExternalApps() {
    List<Map<String, String>> extApps = featureService.getMapList("external_mobile_apps",
        regionSettings.getExternalMobileApps());
    // A remote list replaces the region list as a whole, and each map is converted to an
    // ExternalMobileApp by Jackson.
    return mapper.convertValue(extApps, new TypeReference<List<ExternalMobileApp>>() {});
  }

  public void setLanguage(String language) {
    // FeatureFlagService stores this as its app_version context attribute and re-identifies; a
    // null language is ignored.
    featureService.setFeatureKey(language);
  }

  public boolean isFeatureEnabled(String feature) {
    // Needs features set by parseConfig. Entries that are absent or hold an int give false. Two
    // keys are decided by their content; any other key uses its boolean flag, with the node's
    // value as default, and JsonNode.booleanValue gives false for a node that is not boolean, such
    // as a string.
    if (features.has(feature)) {
      JsonNode node = features.get(feature);
      if (!node.isInt()) {
        switch (feature) {
          case "chat_bot_otrm":
            return !getChatBotLinks().isEmpty();
          case "ecommerce_store":
            return getEcommerceSettings().isStoreUrlValid();
          default:
            return featureService.getBoolFlag(feature, node.booleanValue());
        }
      }
    }
    return false;
  }

  public LocalizedTargetRange getActiveFlags(){
    // Both range sets may be null before load.
    if (isGestationalTarget()) {
      return secondaryFlags;
    }
    return primaryFlags;
  }

  private GlucoseUnits getMeasureUnits() {
    // Region units are turned into an int map, a remote "bg_measure_unit" map replaces it as a
    // whole, and the result is converted back to GlucoseUnits. This is rebuilt on every call, so
    // showMeasureUnitA, B and C follow the flag.
    return
        mapper.convertValue(
            featureService.getIntMap("bg_measure_unit", JsonMapper.toIntMap(measureUnits)),
            GlucoseUnits.class
        );
  }

  public String getConsentUrl() {
    return String.format("file:///android_asset/%s/Consent_%s.html", countryPath(), countryCode);
  }

  public String getOptInUrl() {
    return String.format("file:///android_asset/%s/OptIn_%s.html", countryPath(), countryCode);
  }

  public String getPrivacyPolicyUrl() {
    return String.format("file:///android_asset/%s/PrivacyPolicy_%s.html", countryPath(), countryCode);
  }

  public String getTermsUrl() {
    return String.format("file:///android_asset/%s/Terms_%s.html", countryPath(), countryCode);
  }

  private String countryPath() {
    refreshCountry();
    return String.format("country/%s", countryCode);
  }

  public ServerUrl getUserProfileData() {
    return this.featureSet;
  }

  public Map<String, String> getMeterLinks() {
    return featureService.getStringMap("meter_onboarding_links", regionSettings.getMeterOnboardingLinks());
  }

  public List<OneTouchDevice> filterDevices(List<OneTouchDeviceType> meterTypes,
      LinkedHashSet<OneTouchDevice> meters) {
    List<OneTouchDevice> filtered = new ArrayList<>();
    // With the outer loop over types, results are grouped in type order, and a type listed twice
    // adds its devices twice.
    for (OneTouchDeviceType type : meterTypes) {
      for (OneTouchDevice device : meters) {
        if (device.getType().equals(type)) {
          filtered.add(device);
        }
      }
    }
    return filtered;
  }

  /** Sign-up checks the age only where the country sets a minimum age. */
  public boolean isAgeRestrictionEnabled() {
    return getMinimumAge() > 0;
  }

  public int getMinimumAge() {
    return getIntSetting("patient_minimum_age", regionSettings.getPatientMinimumAge());
  }

  public String getRequiredAppVersion() {
    // Used only when the flag is unset.
    return getStringSetting("required_app_version", "5.15");
  }

  public String getUserCountry() {
    // Returns the code of the localization given to load.
    return localization.getCode();
  }

}
