package com.fenvevik.reveal.services;

import android.app.Application;
import android.content.Context;

import com.launchdarkly.sdk.ArrayBuilder;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.android.LDClient;
import com.launchdarkly.sdk.android.LDConfig;

import app.clinicdata.UserProfileStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps the LaunchDarkly client. Every getter returns the caller's default until init() has
 * created the client.
 */
public class FeatureFlagService {

  private final Context appContext;
  private boolean reflectUser;
  private String appVersion;
  private String country;
  private LDConfig client;
  private LDClient flags;
  private String guid;
  private boolean initialized = false;

  /**
   * Injects a context for use in creating an Android application
   * @param c the context (used to get the application context).
   */
  @Inject
  public FeatureFlagService(Context c) {
    appContext = c;
    // Only the configuration is built here. The client itself is created in init().
    createClient();
  }

  /**
   * Gets the application context from the base context that was passed in.
   * @return the application that is used for the launch darkly client.
   */
  private Application getApplication() {
    return (Application) appContext.getApplicationContext();
  }

  /**
   * Builds user ID from the provided country code.
   * @return the hashed user key.
   */
  private String buildUserKey() {
    // The key depends only on the country, so all users in one country share it. String.hashCode
    // may be negative, and a null country yields "OTRANDROIDnull".
    String hashKey = "OTRANDROID" + country;
    return String.valueOf(hashKey.hashCode());
  }

  /**
   * Builds the user context to be sent to LD which will send back one or more flags.
   * @return The packet that LD will use to send back flag information.
   */
  private LDContext buildContext() {
    return LDContext.builder(buildUserKey())
        .set("country", country)
        .set("reflect_user", reflectUser)
        .set("app_version", appVersion)
        .set("platform", "ANDROID")
        .set("guid", guid)
        .build();
  }

  /**
   * Sets up the LD configuration with the mobile key.
   */
  private void createClient() {
    client = new LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
        .mobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
        .events(com.launchdarkly.sdk.android.Components.sendEvents().allAttributesPrivate(true))
        .build();
  }

  /* Helper function to allow lambda to work */
  private static void addMapAttribute(ArrayBuilder builder,
      Map map) {
    // objectFrom turns the map into one JSON object element of the array.
    builder.add(LDValue.Convert.String.objectFrom(map));
  }

  private static void addStringAttribute(ArrayBuilder builder, String key) {
    builder.add(key);
  }

  /**
   * Pushes the context to LD. If the configuration has been retrieved then any change to the
   * context such as country or app version will cause LD to send back a new configuration.
   */
  private void pushContext() {
    // Requires init() to have run first. If flags is still null, this throws NullPointerException.
    flags.identify(buildContext());
  }

  public List<String> getStringList(String flagName, @NotNull List<String> defaultValue) {
    List<String> result = new ArrayList<String>();
    if (flags != null) {
      ArrayBuilder builder = LDValue.buildArray();
      defaultValue.forEach(builder::add);
      // The flag's value, like the default, holds its items in a "supported_device" member.
      LDValue jsonArray = flags.jsonValueVariation(flagName,
          LDValue.buildObject().put("supported_device", builder.build()).build());
      Iterator<LDValue> iterator = jsonArray.get("supported_device").values().iterator();
      while (iterator.hasNext()) {
        result.add(iterator.next().stringValue());
      }
      return result;
    }
    // Without a client, the caller's own list object is returned, not a copy.
    return defaultValue;
  }

  public Map<String, Integer> getIntMap(String flagName, Map<String, Integer> defaultValue) {
    if (flags != null) {
      LDValue dflt = LDValue.Convert.Integer.objectFrom(defaultValue);
      LDValue mapValue = flags.jsonValueVariationDetail(flagName, dflt).getValue();
      Map<String, Integer> result = new HashMap<String, Integer>();
      for (String key : mapValue.keys()) {
        result.put(key, mapValue.get(key).intValue());
      }
      return result;
    }
    return defaultValue;
  }

  public List<Map<String, String>> getMapList(String flagName,
      List<Map<String, String>> defaultValue) {
    List<Map<String, String>> result = new ArrayList<Map<String, String>>();
    if (flags != null) {
      ArrayBuilder builder = LDValue.buildArray();
      defaultValue.forEach(dflt -> addMapAttribute(builder, dflt));
      LDValue flag = flags.jsonValueVariation(flagName, builder.build());
      for (LDValue mapValue : flag.values()) {
        Map<String, String> item = new HashMap<String, String>();
        for (String key : mapValue.keys()) {
          item.put(key, mapValue.get(key).stringValue());
        }
        result.add(item);
      }
      return result;
    }
    return defaultValue;
  }

  public Map<String, String> getStringMap(String flagName, Map<String, String> defaultValue) {
    if (flags != null) {
      LDValue dflt = LDValue.Convert.String.objectFrom(defaultValue);
      LDValue mapValue = flags.jsonValueVariationDetail(flagName, dflt).getValue();
      Map<String, String> result = new HashMap<String, String>();
      for (String key : mapValue.keys()) {
        result.put(key, mapValue.get(key).stringValue());
      }
      return result;
    }
    return defaultValue;
  }

  public List<String> getStringListByAttr(String flagName, List<String> defaultValue) {
    if (flags != null) {
      ArrayBuilder builder = LDValue.buildArray();
      defaultValue.forEach(dflt -> addStringAttribute(builder, dflt));
      LDValue flag = flags.jsonValueVariation(flagName, builder.build());
      Iterator<LDValue> iterator = flag.values().iterator();
      List<String> result = new ArrayList<String>();
      while (iterator.hasNext()) {
        result.add(iterator.next().stringValue());
      }
      return result;
    }
    return defaultValue;
  }

  protected Integer getIntFlag(String flagName, int defaultValue) {
    if (flags != null) {
      return flags.intVariation(flagName, defaultValue);
    }
    return defaultValue;
  }

  protected String getStringFlag(String flagName, String defaultValue) {
    if (flags != null) {
      return flags.stringVariation(flagName, defaultValue);
    }
    return defaultValue;
  }

  protected boolean getBoolFlag(String flagName, boolean defaultValue) {
    if (flags != null) {
      return flags.boolVariation(flagName, defaultValue);
    }
    return defaultValue;
  }

  public void init(String country, String version, boolean guardian) {
    this.country = country;
    this.appVersion = version;
    this.reflectUser = guardian;
    UserProfileStore store = new UserProfileStore(appContext);
    guid = store.getProfile().getEmail();
    // The client is initialized as a reflect user; non-guardian users are switched back afterwards.
    if (!guardian) {
      this.reflectUser = true;
    }
    // Waits up to 1 second for flags. After that the client is returned anyway and serves cached
    // or default values until the flags arrive.
    flags = LDClient.init(getApplication(), client, buildContext(), 1);
    if (!guardian) {
      this.reflectUser = false;
      // Re-identifies with reflect_user false, so flags for a non-guardian user come from a second
      // evaluation.
      pushContext();
    }
    initialized = true;
  }

  public boolean isInitialized() {
    return initialized;
  }

  public void setFeatureKey(String featureKey) {
    if (featureKey != null) {
      // A null key is ignored, and the previous app_version stays.
      this.appVersion = featureKey;
      pushContext();
    }
  }

  public void setGuardian(boolean guardian) {
    this.reflectUser = guardian;
    // Always re-identifies, even when the value is unchanged.
    pushContext();
  }

  public void setCountry(String country) {
    // Skips identify when the country is unchanged, so no new flag evaluation is triggered.
    if (country != null && !country.equals(this.country)) {
      this.country = country;
      pushContext();
    }
  }

}
