package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.content.GlucoseLevel;
import app.model.Measurement.MealTag2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.entities.GlucoseRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preferences.BooleanPreference;
import preferences.DeviceTypeStore;
import preferences.IntPreference;
import preferences.LongPreference;

/**
 * A reading is low, normal or high against the user's range (meal-specific bounds only with meal
 * ranges on), and critically low or high outside what a meter can read.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRangeManagerTest {

    private ReadingRangeManager manager(boolean mealRanges) {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("range-test", Context.MODE_PRIVATE);
        RemoteConfigService config = new RemoteConfigService(context, new ObjectMapper(),
                new FeatureFlagService(context), new BooleanPreference(prefs, "config"));
        CountryServiceImpl countries = new CountryServiceImpl(context, config, new IntPreference(prefs, "country"),
                new DeviceTypeStore(prefs, "locale", ""));
        GlucoseUnitFormatter formatter = new GlucoseUnitFormatter(context, config, countries,
                new IntPreference(prefs, "unit", 0), new IntPreference(prefs, "localeId"));
        return new ReadingRangeManager(context, formatter, config, new LongPreference(prefs, "check"),
                new BooleanPreference(prefs, "mealRanges", mealRanges));
    }

    private static GlucoseRange range() {
        GlucoseRange range = new GlucoseRange();
        range.setRangeLow(70f);
        range.setRangeHigh(180f);
        range.rangeLowBeforeMeal = 80f;
        range.rangeHighBeforeMeal = 130f;
        range.rangeLowAfterMeal = 90f;
        range.rangeHighAfterMeal = 200f;
        return range;
    }

    @Test
    public void classifiesAgainstTheOverallOrTheMealBounds() {
        ReadingRangeManager overall = manager(false);
        assertEquals(GlucoseLevel.NORMAL, overall.getStatus(180f, range(), MealTag2.BEFORE));
        assertEquals(GlucoseLevel.HIGH, overall.getStatus(181f, range(), MealTag2.BEFORE));
        assertEquals(GlucoseLevel.LOW, overall.getStatus(69f, range(), null));

        ReadingRangeManager meal = manager(true);
        assertEquals(GlucoseLevel.HIGH, meal.getStatus(150f, range(), MealTag2.BEFORE));
        assertEquals(GlucoseLevel.NORMAL, meal.getStatus(190f, range(), MealTag2.AFTER));
        assertEquals(GlucoseLevel.LOW, meal.getStatus(85f, range(), MealTag2.AFTER));
        assertEquals(GlucoseLevel.NORMAL, meal.getStatus(75f, range(), MealTag2.NOT_SET));
    }

    @Test
    public void flagsCriticalValuesOutsideTheMeterRange() {
        ReadingRangeManager manager = manager(false);
        assertEquals(GlucoseLevel.HIGH, manager.classifyValue(601f));
        assertEquals(GlucoseLevel.LOW, manager.classifyValue(19f));
        assertNull(manager.classifyValue(600f));
    }
}
