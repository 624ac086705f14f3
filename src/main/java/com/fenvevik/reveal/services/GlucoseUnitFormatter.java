/*
 * Converts glucose values between mg/dL and mmol/L and formats them for display. The unit choice
 * comes from an int preference, where 0 is mg/dL, 1 is mmol/L and a negative value means none has
 * been chosen. Target ranges come from RemoteConfigService. loadUnits fills a per-country cache
 * holding the offered unit labels and a snapshot of three low targets, and most lookups call
 * refreshIfNeeded first so the cache and ranges are rebuilt when empty. Values pass through isMgDl
 * and toDisplayUnitValue, so mg/dL values stay unchanged and mmol/L values are multiplied by
 * 0.0555.
 */
package com.fenvevik.reveal.services;

import app.featureconfig.LocalizedTargetRange;

import app.content.GlucoseLevel;

import app.model.Localization;
import app.model.Measurement;
import app.model.UnitOptions;

import preferences.IntPreference;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.FontCache;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public final class GlucoseUnitFormatter {

  private final Context context;
  private final RemoteConfigService configService;
  private final CountryServiceImpl preferences;
  private final IntPreference unitSelection;
  /**
   * Keyed by country title. loadUnits clears it before adding, so it holds at most the entry for
   * the current country.
   */
  private Map<String, UnitOptions> cache = new HashMap<>();
  private LocalizedTargetRange targetRanges;

  @Inject
  public GlucoseUnitFormatter(Context context, RemoteConfigService configService,
      CountryServiceImpl preferences, IntPreference unitSelection, IntPreference localeId) {
    this.context = context;
    this.configService = configService;
    this.preferences = preferences;
    this.unitSelection = unitSelection;
    // The stored country id wins and the locale's country is the fallback; the result is set on
    // the country service before any method reads getCurrentCountry.
    Localization country = preferences.findCountryById(localeId.get());
    if (country == null) {
      country = preferences.getCountryForLocale();
    }
    preferences.setCountry(country, false);
  }

  // Reloads the unit options and target ranges when they are missing or gestational ranges are configured.
  private void refreshIfNeeded() {
    // When gestational ranges exist, isConfigLoaded is true, so the reload runs on every call.
    if (cache == null || cache.size() == 0 || targetRanges == null || isConfigLoaded()) {
      loadUnits(false);
    }
  }

  private String formatValue(float value) {
    return String.format(Locale.getDefault(), "%.1f", Math.round(value * 10.0f) / 10.0f);
  }

  /**
   * Converts mg/dL to mmol/L and rounds half up to one decimal: 100 gives 5.55, then floor(55.5 +
   * 0.5) / 10 = 5.6.
   */
  private float roundToTenth(float value) {
    return (float) ((Math.floor((value * 0.0555f) * 10 + 0.5f)) / 10);
  }

  private float toDisplayUnit(float a1c) {
    return isMgDl() ? a1c : roundToTenth(a1c);
  }

  @NonNull
  public static FontCache.MuseoFace getFontStyle(boolean isCurrentMaxValue) {
    return isCurrentMaxValue ? FontCache.MuseoFace.MUSEO_300_ITALIC : FontCache.MuseoFace.MUSEO_700;
  }

  /**
   * True when the country offers more than one meter, so meters are shown in their small form.
   */
  public boolean isMultipleMeterMode() {
    return configService.getSupportedDevices().size() > 1;
  }

  /**
   * The code of the current country, which picks a meter's country variant of its image; "" when
   * no country is set.
   */
  public String getMeterVariant() {
    Localization country = preferences.getCurrentCountry();
    return country != null && country.getCode() != null ? country.getCode() : "";
  }

  public float getHighTarget() {
    return toDisplayUnitValue(300f);
  }

  public float getMidTarget() {
    return toDisplayUnitValue(90f);
  }

  public float getLowTarget() {
    return toDisplayUnitValue(110f);
  }

  public float getVeryLowTarget() {
    return toDisplayUnitValue(60f);
  }

  public int getUnitIndex() {
    return unitSelection.get();
  }

  public String getUnitLabel() {
    Localization country = preferences.getCurrentCountry();
    // Index 0 is mg/dL and 1 is mmol/L, matching the keys in loadUnits. SparseArray.get returns
    // null for an absent key. With a negative index the mg/dL label is used, or the mmol/L label
    // when mg/dL is not offered.
    int index = unitSelection.get();
    refreshIfNeeded();
    UnitOptions options = cache.get(country.getTitle());
    String unit = "";
    if (options != null) {
      if (index >= 0) {
        unit = options.getUnits().get(index);
      } else {
        unit = options.getUnits().get(0);
        if (unit == null) {
          unit = options.getUnits().get(1);
        }
      }
    }
    return unit;
  }

  public void loadUnits(boolean firstTime) {
    targetRanges = configService.getActiveFlags();
    if (cache == null) {
      cache = new HashMap<>();
    } else {
      cache.clear();
    }
    SparseArray<String> options = new SparseArray<>();
    // When both units are offered and firstTime is set, setUnitIndex runs twice, so the stored
    // choice ends at 1 (mmol/L).
    if (configService.showMeasureUnitA()) {
      options.put(0, context.getResources().getString(R.string.measureUnits_title1));
      if (firstTime) {
        setUnitIndex(0);
      }
    }
    if (configService.showMeasureUnitB()) {
      options.put(1, context.getResources().getString(R.string.measureUnits_title2));
      if (firstTime) {
        setUnitIndex(1);
      }
    }
    // The three lows are copied now, so getCurrentLimit, getCurrentMaximum and getCurrentTarget
    // return values from the last load until the next load. This line needs a current country.
    cache.put(preferences.getCurrentCountry().getTitle(),
        new UnitOptions(options, targetRanges.getOverallLow(),
                        targetRanges.getBeforeMealLow(), targetRanges.getAfterMealLow()));
  }

  public boolean isConfigLoaded() {
    return configService.getFeatureFlags() != null;
  }

  public boolean isMgDl() {
    int index = unitSelection.get();
    // With no stored choice the unit is inferred: mg/dL when its label is offered, otherwise
    // mmol/L. With no cache entry the index stays negative and the result is false.
    if (index < 0) {
      refreshIfNeeded();
      UnitOptions unitOptions = cache.get(preferences.getCurrentCountry().getTitle());
      if (unitOptions != null) {
        index = unitOptions.getUnits().get(0) != null ? 0 : 1;
      }
    }
    return index == 0;
  }

  public boolean isLowValue(float glucose) {
    // A reading below 0.5 in mg/dL, or below 0.05 in mmol/L, counts as low.
    return (glucose < (isMgDl() ? 0.5f : 0.05f));
  }

  public void setUnitIndex(int unitIndex) {
    unitSelection.set(unitIndex);
  }

  public String formatRange(float glucose, boolean convert) {
    String displayFormat = isMgDl() ? "%.0f" : "%.1f";
    // When convert is true, glucose is already in the display unit, so it is shown as is and
    // compared with thresholds converted to that unit. When convert is false, glucose is raw
    // mg/dL: it is compared with the raw thresholds and converted only for display. For example,
    // 180 with mmol/L and convert false shows "10.0" when in range.
    final float currentReading = convert ? glucose : toDisplayUnitValue(glucose);
    Measurement.RangeStatus rangeStatus = Measurement.classify(glucose, getHighValue(convert),getLowValue(convert));
    switch (rangeStatus) {
      case HIGH:
        return context.getString(R.string.high_range);
      case LOW:
        return context.getString(R.string.low_range);
      case NO_VALUE:
        return context.getString(R.string.no_reading);
      default:
        return String.format(Locale.getDefault(), displayFormat, currentReading);
    }
  }

  /**
   * In mmol/L the integer flag is ignored and one decimal is always shown. The locale may use a
   * comma, as in "5,6", and only then does quote wrap the value in double quotes.
   */
  public String formatNumber(float a1c, boolean integer, boolean quote) {
    StringBuilder builder = new StringBuilder();
    if (isMgDl()) {
      if (integer) {
        int value = Math.round(a1c);
        builder.append(value);
      } else {
        builder.append(formatValue(a1c));
      }
    } else {
      String value = formatValue(a1c);
      builder.append(quote && value.contains(",") ? "\"" + value + "\"" : value);
    }
    return builder.toString();
  }

  public float mgDlToMmol(float glucose) {
    return glucose * 0.0555F;
  }

  public float mmolToMgDl(float glucose) {
    // Divides, then rounds to a whole number: 5.6 / 0.0555 = 100.9, which formats as "101" and
    // parses to 101.0. Locale.US keeps a dot separator, which parseFloat accepts.
    return Float.parseFloat(String.format(Locale.US, "%.0f", glucose / 0.0555F));
  }

  public float fromDisplayUnit(float glucose) {
    return isMgDl() ? glucose : mmolToMgDl(glucose);
  }

  public String formatWithUnit(float a1c) {
    // Shows a whole number in mg/dL or one decimal in mmol/L, then a space and the unit label.
    return String.format("%s %s", formatNumber(toDisplayUnitValue(a1c), true, false), getUnitLabel());
  }

  public String formatValueOnly(float a1c) {
    return String.format("%s", formatNumber(toDisplayUnitValue(a1c), true, false));
  }

  public float toDisplayUnitValue(float glucoseInMgDl) {
    return isMgDl() ? glucoseInMgDl : mgDlToMmol(glucoseInMgDl);
  }

  public float getTargetMinimum() {
    // Reads the after-meal high from the ranges active now (gestational or standard), rounded to
    // one decimal.
    return AppUtils2.roundToOneDecimal(toDisplayUnitValue(configService.getActiveFlags().getAfterMealHigh()));
  }

  public float getCurrentLimit() {
    refreshIfNeeded();
    UnitOptions unitOptions = cache.get(preferences.getCurrentCountry().getTitle());
    if (unitOptions != null) {
      return AppUtils2.roundToOneDecimal(toDisplayUnitValue(unitOptions.getOverallLow()));
    }
    return 0.0f;
  }

  public float getTargetMaximum() {
    return AppUtils2.roundToOneDecimal(toDisplayUnitValue(configService.getActiveFlags().getBeforeMealHigh()));
  }

  public float getCurrentMaximum() {
    refreshIfNeeded();
    UnitOptions unitOptions = cache.get(preferences.getCurrentCountry().getTitle());
    if (unitOptions != null) {
      return AppUtils2.roundToOneDecimal(toDisplayUnitValue(unitOptions.getBeforeMealLow()));
    }
    return 0.0f;
  }

  public String getUnitCode() {
    return preferences.getCurrentCountry().getCode();
  }

  public float getRangeLimit(@NonNull GlucoseLevel level) {
    // One mg/dL expressed in the display unit, either 1 or 0.0555. LOW pushes the bound below the
    // low limit and HIGH pushes it above the high limit.
    final float threshold = toDisplayUnitValue(1.0f);
    switch (level) {
      case LOW:
         return getLowLimit() - threshold;
      case HIGH:
        return getHighLimit() + threshold;
      default:
        return 0.0f;
    }
  }

  public float getHighLimit() {
    refreshIfNeeded();
    return toDisplayUnitValue(targetRanges.getMedicalMaxHigh());
  }

  public float getHighValue(boolean convertUnits) {
    refreshIfNeeded();
    return convertUnits ? toDisplayUnitValue(targetRanges.getMedicalMaxHigh())
        : targetRanges.getMedicalMaxHigh();
  }

  public String getHighDisplay() {
    return formatNumber(AppUtils2.roundToOneDecimal(toDisplayUnitValue(targetRanges.getMedicalMaxHigh())),
                        true, false) + " " + getUnitLabel();
  }

  public float getLowLimit() {
    refreshIfNeeded();
    return AppUtils2.roundToOneDecimal(toDisplayUnitValue(targetRanges.getMedicalMinLow()));
  }

  public float getLowValue(boolean convertUnits) {
    refreshIfNeeded();
    return convertUnits ? toDisplayUnitValue(targetRanges.getMedicalMinLow())
        : targetRanges.getMedicalMinLow();
  }

  public float getLowValueRounded(boolean convertUnits) {
    refreshIfNeeded();
    // Unlike getLowValue, a mmol/L result here is rounded half up to one decimal through
    // roundToTenth.
    return convertUnits ? toDisplayUnit(targetRanges.getMedicalMinLow())
        : targetRanges.getMedicalMinLow();
  }

  public String getLowDisplay() {
    return formatNumber(AppUtils2.roundToOneDecimal(toDisplayUnitValue(targetRanges.getMedicalMinLow())),
                        true, false) + " " + getUnitLabel();
  }

  public float getCurrentTarget() {
    refreshIfNeeded();
    UnitOptions options = cache.get(preferences.getCurrentCountry().getTitle());
    if (options != null) {
      return AppUtils2.roundToOneDecimal(toDisplayUnitValue(options.getAfterMealLow()));
    }
    return 0.0f;
  }

}
