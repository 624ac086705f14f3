/*
 * Checks how ReadingRangeManager sorts readings against a range and how it stores ranges typed in
 * mmol. Each test builds the manager by hand over its own preference file. It chooses whether meal
 * ranges are on and, by writing "unit" before building, which unit the user enters. A saved range
 * is read back through getDefaultRange in mg/dL and through getCurrentRange in the user's unit.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.content.GlucoseLevel;
import app.model.Measurement.MealTag;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.entities.GlucoseRange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;

/**
 * A reading is low, normal or high against the user's range (meal-specific bounds only with meal
 * ranges on), and critically low or high outside what a meter can read.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRangeManagerTest {

    /**
     * Runs both before and after each test, so a database helper that any earlier test left in the
     * static field is dropped and the manager opens a new one.
     */
    @Before
    @After
    public void tearDown() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.fenvevik.reveal.database.RevealDatabaseHelper.class, "instance", null);
    }

    /**
     * Wires the manager's collaborators as the app would, all over the "range-test" preferences.
     * mealRanges is the default of the meal-ranges switch, and "unit" defaults to 0 unless a test
     * has written another value before calling this.
     */
    private ReadingRangeManager manager(boolean mealRanges) {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("range-test", Context.MODE_PRIVATE);
        RemoteConfigService config = new RemoteConfigService(context, new ObjectMapper(),
                new FeatureFlagService(context), new BooleanPreference(prefs, "config"));
        CountryServiceImpl countries = new CountryServiceImpl(context, config, new IntPreference(prefs, "country"),
                new StringPreference(prefs, "locale", ""));
        GlucoseUnitFormatter formatter = new GlucoseUnitFormatter(context, config, countries,
                new IntPreference(prefs, "unit", 0), new IntPreference(prefs, "localeId"));
        return new ReadingRangeManager(context, formatter, config, new LongPreference(prefs, "check"),
                new BooleanPreference(prefs, "mealRanges", mealRanges));
    }

    /**
     * The overall bounds are 70–180, with distinct before-meal (80–130) and after-meal (90–200)
     * bounds, so each assertion shows which pair of bounds was applied.
     */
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
        // The bounds are inclusive: 180 is normal and 181 is high. With meal ranges off, the
        // BEFORE tag changes nothing.
        assertEquals(GlucoseLevel.NORMAL, overall.getStatus(180f, range(), MealTag.BEFORE));
        assertEquals(GlucoseLevel.HIGH, overall.getStatus(181f, range(), MealTag.BEFORE));
        assertEquals(GlucoseLevel.LOW, overall.getStatus(69f, range(), null));

        ReadingRangeManager meal = manager(true);
        // With meal ranges on, 150 before a meal is over 130 and so high, though it lies inside
        // 70–180. 190 after a meal is under 200 and so normal.
        assertEquals(GlucoseLevel.HIGH, meal.getStatus(150f, range(), MealTag.BEFORE));
        assertEquals(GlucoseLevel.NORMAL, meal.getStatus(190f, range(), MealTag.AFTER));
        assertEquals(GlucoseLevel.LOW, meal.getStatus(85f, range(), MealTag.AFTER));
        // NOT_SET falls back to the overall bounds: 75 is below the before-meal 80 but within
        // 70–180.
        assertEquals(GlucoseLevel.NORMAL, meal.getStatus(75f, range(), MealTag.NOT_SET));
    }

    @Test
    public void aNewUserStartsWithTheCountrysTargetRanges() {
        GlucoseRange first = manager(false).getDefaultRange();
        // A fresh preference file holds no saved range, so these are the defaults. The after-meal
        // pair (120–180) differs from the before-meal pair (70–130).
        assertEquals(70f, first.getRangeLow(), 0f);
        assertEquals(180f, first.getRangeHigh(), 0f);
        assertEquals(70f, first.rangeLowBeforeMeal, 0f);
        assertEquals(130f, first.rangeHighBeforeMeal, 0f);
        assertEquals(120f, first.rangeLowAfterMeal, 0f);
        assertEquals(180f, first.rangeHighAfterMeal, 0f);
    }

    @Test
    public void rangesEnteredInMmolAreStoredInMgDlWithinTheAllowedBounds() {
        // Writing 1 under "unit" before building the manager makes it take the entered values as
        // mmol. Robolectric gives each test fresh preferences, so this setting does not carry into
        // other tests.
        ApplicationProvider.getApplicationContext().getSharedPreferences("range-test", Context.MODE_PRIVATE)
                .edit().putInt("unit", 1).commit();
        ReadingRangeManager manager = manager(false);
        manager.getCurrentRange();
        GlucoseRange entered = new GlucoseRange();
        entered.setRangeLow(3.0f);
        entered.setRangeHigh(20.0f);
        entered.rangeLowBeforeMeal = 4.0f;
        entered.rangeHighBeforeMeal = 7.0f;
        entered.rangeLowAfterMeal = 5.0f;
        entered.rangeHighAfterMeal = 10.0f;
        // Each mmol value is multiplied by 18 on the way in: 4.0 gives 72, 7.0 gives 126, 5.0
        // gives 90 and 10.0 gives 180.
        manager.saveRange(entered, true);

        GlucoseRange stored = manager.getDefaultRange();
        // 3.0 would give 54 and 20.0 would give 360, so the low is raised to 60 and the high is
        // lowered to 300, the allowed bounds.
        assertEquals(60f, stored.getRangeLow(), 0f);
        assertEquals(300f, stored.getRangeHigh(), 0f);
        assertEquals(72f, stored.rangeLowBeforeMeal, 0f);
        assertEquals(126f, stored.rangeHighBeforeMeal, 0f);
        assertEquals(90f, stored.rangeLowAfterMeal, 0f);
        assertEquals(180f, stored.rangeHighAfterMeal, 0f);
        // Converted back to mmol, the clamped 300 reads 16.65, not the 20.0 that was entered.
        assertEquals(16.65f, manager.getCurrentRange().getRangeHigh(), 0.001f);
    }

    @Test
    public void overallBoundsEnteredInMmolWithoutMealRangesAreStoredInMgDl() {
        ApplicationProvider.getApplicationContext().getSharedPreferences("range-test", Context.MODE_PRIVATE)
                .edit().putInt("unit", 1).commit();
        ReadingRangeManager manager = manager(false);
        manager.getCurrentRange();
        GlucoseRange entered = new GlucoseRange();
        entered.setRangeLow(4.0f);
        entered.setRangeHigh(10.0f);
        // Only the overall bounds are set; the meal fields stay as a new GlucoseRange has them.
        manager.saveRange(entered, true);

        GlucoseRange stored = manager.getDefaultRange();
        assertEquals(72f, stored.getRangeLow(), 0f);
        assertEquals(180f, stored.getRangeHigh(), 0f);
        // The before-meal low is expected to follow the overall low of 72.
        assertEquals(72f, stored.rangeLowBeforeMeal, 0f);
    }

    @Test
    public void flagsCriticalValuesOutsideTheMeterRange() {
        ReadingRangeManager manager = manager(false);
        // Values outside what a meter reads are flagged: 601 is high and 19 is low, while 600 is
        // still readable and returns null.
        assertEquals(GlucoseLevel.HIGH, manager.classifyValue(601f));
        assertEquals(GlucoseLevel.LOW, manager.classifyValue(19f));
        assertNull(manager.classifyValue(600f));
    }
}
