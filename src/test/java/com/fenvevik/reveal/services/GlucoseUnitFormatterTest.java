/*
 * Builds GlucoseUnitFormatter with real remote-configuration and country services over a private
 * preference file, picking the stored unit on each call. It checks conversions, locale-aware
 * number formatting and the high and low limits. Unit 0 is mg/dL, 1 is mmol/L, and -1 leaves the
 * choice to the country. The default locale is saved for each test and restored afterwards,
 * because one test switches to German formatting.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.content.GlucoseLevel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;

/** mg/dL ↔ mmol/L conversion, the unit the country offers, and how values and limits are shown. */
@RunWith(RobolectricTestRunner.class)
public class GlucoseUnitFormatterTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * unit becomes the default of the unit preference, so -1 means no stored choice; all
     * formatters built within one test share the same preference file.
     */
    private GlucoseUnitFormatter formatter(int unit) {
        SharedPreferences prefs = context.getSharedPreferences("unit-test", Context.MODE_PRIVATE);
        RemoteConfigService config = new RemoteConfigService(context, new ObjectMapper(),
                new FeatureFlagService(context), new BooleanPreference(prefs, "config"));
        CountryServiceImpl countries = new CountryServiceImpl(context, config, new IntPreference(prefs, "country"),
                new StringPreference(prefs, "locale", ""));
        return new GlucoseUnitFormatter(context, config, countries, new IntPreference(prefs, "unit", unit),
                new IntPreference(prefs, "localeId"));
    }

    @Test
    public void convertsBetweenMgDlAndMmolL() {
        GlucoseUnitFormatter mmol = formatter(1);
        // The asserted pairs imply a factor of about 18: 180 mg/dL shows as 9.99 mmol/L, and 5.6
        // mmol/L converts back to exactly 101 mg/dL, a whole number.
        assertEquals(9.99f, mmol.toDisplayUnitValue(180f), 0.001f);
        assertEquals(101f, mmol.mmolToMgDl(5.6f), 0f);
        assertEquals(101f, mmol.fromDisplayUnit(5.6f), 0f);
        GlucoseUnitFormatter mgDl = formatter(0);
        assertEquals(180f, mgDl.toDisplayUnitValue(180f), 0f);
        assertEquals(5.6f, mgDl.fromDisplayUnit(5.6f), 0f);
        // With no choice made, the unit the country offers first is used (mg/dL here).
        assertTrue(formatter(-1).isMgDl());
    }

    @Test
    public void formatsValuesInTheUserUnit() {
        assertEquals("181", formatter(0).formatNumber(180.6f, true, false));
        assertEquals("180 " + context.getString(R.string.measureUnits_title1), formatter(0).formatWithUnit(180f));
        // formatValueOnly shows one decimal in mmol/L, so 9.99 rounds to 10.0.
        assertEquals("10.0", formatter(1).formatValueOnly(180f));
        Locale.setDefault(Locale.GERMANY);
        // Under the German default locale the decimal separator is a comma, and with the last flag
        // true the number is also wrapped in double quotes, so 5.55 gives a quoted 5,6.
        assertEquals("\"5,6\"", formatter(1).formatNumber(5.55f, false, true));
        assertEquals("5,6", formatter(1).formatNumber(5.55f, false, false));
    }

    @Test
    public void readingsOutsideTheMeterLimitsShowAsHighOrLow() {
        GlucoseUnitFormatter mgDl = formatter(0);
        assertEquals(context.getString(R.string.high_range), mgDl.formatRange(601f, false));
        assertEquals(context.getString(R.string.low_range), mgDl.formatRange(19f, false));
        assertEquals(context.getString(R.string.no_reading), mgDl.formatRange(0f, false));
        assertEquals("600", mgDl.formatRange(600f, false));
        assertEquals(19f, mgDl.getRangeLimit(GlucoseLevel.LOW), 0f);
        assertEquals(601f, mgDl.getRangeLimit(GlucoseLevel.HIGH), 0f);
        assertFalse(mgDl.isLowValue(0.5f));

        GlucoseUnitFormatter mmol = formatter(1);
        // With the second argument false the value is taken as mg/dL and converted first, so 101
        // becomes 5.6. With true, 33.3 is taken as already in mmol/L, and 33.4 lies past the high
        // limit.
        assertEquals("33.3", mmol.formatRange(33.3f, true));
        assertEquals(context.getString(R.string.high_range), mmol.formatRange(33.4f, true));
        assertEquals("5.6", mmol.formatRange(101f, false));
        assertTrue(mmol.isLowValue(0.04f));
    }
}
