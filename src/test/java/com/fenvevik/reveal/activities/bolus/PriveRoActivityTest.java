/*
 * Exercises the insulin calculator end to end. Each calculator test saves the same active
 * configuration through HcpConfigurationService, then starts PriveRoActivity with the intent that
 * asks for a glucose value first. It then drives the glucose sheet, the first-use tour, the dose
 * buttons or the carbs list. Doses on screen are checked against numbers derived from that
 * configuration. IOBOverlayActivity is built from the intent the calculator starts so that its
 * texts can be read, and results between activities are handed over by hand through Robolectric
 * shadows.
 */
package com.fenvevik.reveal.activities.bolus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ScreenContentBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.BolusSettings;
import com.fenvevik.reveal.entities.CarbRatio;
import com.fenvevik.reveal.entities.CorrectionFactor;
import com.fenvevik.reveal.entities.TargetBgRange;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.HcpConfigurationService;
import app.content.InsulinType;
import app.content.TrendCategory;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.views.CarbsEventView;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Insulin calculator: with an active HCP configuration, typed glucose and carbs give the dose. */
@RunWith(RobolectricTestRunner.class)
public class PriveRoActivityTest {

    /**
     * Each tick drains the main looper and then sleeps 10 ms, so work on other threads can post
     * back.
     */
    private static void idle(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Idles while the promise is pending, for up to 500 ticks or about five seconds. It returns
     * either way, so a timeout shows up only in later assertions.
     */
    private static void settle(Promise<?, ?, ?> promise) throws InterruptedException {
        for (int i = 0; i < 500 && promise.isPending(); i++) {
            idle(1);
        }
    }

    /**
     * Depth-first search for the first EditText, the view itself included; returns null when the
     * tree has none.
     */
    private static EditText valueField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = valueField(((ViewGroup) view).getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * One carb-ratio slot of the configuration: grams of carbs per unit, from start to end in
     * seconds of the day.
     */
    private static CarbRatio ratio(int start, int end, float carb) {
        CarbRatio ratio = new CarbRatio();
        ratio.setBolusCalculatorSettingId("hcp-1");
        ratio.setTimeRangeStart(start);
        ratio.setTimeRangeEnd(end);
        ratio.setCarb(carb);
        return ratio;
    }

    /**
     * Times in seconds of the day, as the set-up screen stores them: target 110 (+/- 10) mg/dL and
     * 1 unit per 50 mg/dL above it all day; 1 unit per 5 g of carbs until a little before now, per
     * 10 g from then on.
     */
    private static BolusSettings configuration() {
        BolusSettings settings = new BolusSettings();
        settings.setId("hcp-1");
        settings.setActive(true);
        // The 0.5 increment is the step seen when the dose buttons are used below, for example 2
        // raised to 2.5.
        settings.setActiveBolusDurationHrs(4f);
        settings.setBolusDosageIncrement(0.5f);
        settings.setMaxSingleBolusDosage(20);
        settings.setBolusConcentrationKey("BOLUS_CONCENTRATION_U100");
        TargetBgRange target = new TargetBgRange();
        target.setBolusCalculatorSettingId("hcp-1");
        target.setTimeRangeStart(0);
        target.setTimeRangeEnd(86400);
        target.setBgTarget(110f);
        target.setBgRange(10f);
        CorrectionFactor factor = new CorrectionFactor();
        factor.setBolusCalculatorSettingId("hcp-1");
        factor.setTimeRangeStart(0);
        factor.setTimeRangeEnd(86400);
        factor.setBgValue(50f);
        // Splits the day about 30 seconds before the test runs, so the current time falls in the
        // 10 g range. At 12:00:00, second 43200, the split is at 43170. The floor of 1 keeps the
        // first range from being empty or negative just after midnight, where 10 - 30 would give
        // -20.
        int now = Math.max(DateTime.now().getSecondOfDay() - 30, 1);
        settings.setTargetBg(new ArrayList<>(List.of(target)));
        settings.setCorrectionFactors(new ArrayList<>(List.of(factor)));
        settings.setInsulinToCarbRatio(new ArrayList<>(List.of(ratio(0, now, 5f), ratio(now, 86400, 10f))));
        return settings;
    }

    @Test
    public void calculatesTheDoseFromGlucoseAndCarbs() throws Exception {
        // The configuration is saved before the screen starts, so the calculator already finds it
        // active when it loads.
        settle(PortalTestSupport.provided(HcpConfigurationService.class).saveConfigurationAsync(configuration()));
        PriveRoActivity screen = Robolectric.buildActivity(PriveRoActivity.class,
                PriveRoActivity.buildAskBgIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // About a second for the screen to load the configuration and open its glucose sheet.
        idle(100);
        // Without a recent reading the calculator asks for one first.
        View askBg = screen.getSupportFragmentManager().findFragmentByTag("AddBloodSugarDialog").requireView();
        ((TextView) askBg.findViewById(R.id.blood_glucose_value_edit_text)).setText("210");
        askBg.findViewById(R.id.save_blood_sugar_value_button).performClick();
        idle(100);
        ViewGroup events = screen.findViewById(R.id.ll_bolus_event_list);
        valueField(events.getChildAt(1)).setText("60"); // the carbs row below the glucose row
        // With the earlier 5 g ratio the same input would give 2 + 12 = 14 units, so 8 also shows
        // that the later range applies.
        idle(50);
        // (210 - 110) / 50 + 60 / 10 units
        assertEquals("8" + screen.getString(R.string.general_units),
                ((TextView) screen.findViewById(R.id.tv_add_carbs_bolue_number)).getText().toString());
    }

    /** The glucose the calculator asks for first, typed into its sheet and saved. */
    private static void enterGlucose(PriveRoActivity screen, String mgdl) throws InterruptedException {
        View askBg = screen.getSupportFragmentManager().findFragmentByTag("AddBloodSugarDialog").requireView();
        ((TextView) askBg.findViewById(R.id.blood_glucose_value_edit_text)).setText(mgdl);
        askBg.findViewById(R.id.save_blood_sugar_value_button).performClick();
        idle(100);
    }

    /** The first-use tour the calculator shows, paged to its end and closed there. */
    private static void finishTour(PriveRoActivity screen) throws InterruptedException {
        // Takes the manager's first fragment as the tour dialog, moves its pager to the last page,
        // and idles so the pages lay out.
        ViewPager tour = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).requireView().findViewById(R.id.pager);
        tour.setCurrentItem(tour.getAdapter().getCount() - 1);
        idle(5);
        // ViewPager keeps neighbouring pages as children too, so only the page whose decline
        // button sits in a visible parent gets the click.
        for (int i = 0; i < tour.getChildCount(); i++) {
            View end = tour.getChildAt(i).findViewById(R.id.decline_button);
            if (((View) end.getParent()).getVisibility() == View.VISIBLE) {
                end.performClick();
            }
        }
    }

    private static ScreenContentBinding overlayViews(IOBOverlayActivity overlay) {
        // The overlay's data binding is read back from the first child of the content frame, where
        // its layout sits.
        return DataBindingUtil.getBinding(((ViewGroup) overlay.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void afterTheFirstUseTourTheActiveInsulinOfARecentDoseIsExplained() throws Exception {
        settle(PortalTestSupport.provided(HcpConfigurationService.class).saveConfigurationAsync(configuration()));
        // 4 units of rapid insulin an hour ago, a quarter of its 4 hours gone: 3 units still active.
        settle(PortalTestSupport.provided(EventRepository.class).addEvent(TrendCategory.INSULIN, 4f, "",
                InsulinType.RAPID.getCode(), DateTime.now().minusHours(1), null));
        PriveRoActivity screen = Robolectric.buildActivity(PriveRoActivity.class,
                PriveRoActivity.buildAskBgIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        idle(100);
        enterGlucose(screen, "210");
        // After the tour closes, the calculator's next started activity is the overlay.
        finishTour(screen);
        IOBOverlayActivity explained = Robolectric.buildActivity(IOBOverlayActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ScreenContentBinding views = overlayViews(explained);
        // The 3 still-active units appear with a minus sign in the title.
        assertEquals("-3" + explained.getString(R.string.insulin_units), views.title.getText().toString());
        views.menuButton.performClick();
        assertTrue(explained.isFinishing());
    }

    @Test
    public void aDoseRaisedByHandIsExplainedBesideTheRecommendedOne() throws Exception {
        settle(PortalTestSupport.provided(HcpConfigurationService.class).saveConfigurationAsync(configuration()));
        PriveRoActivity screen = Robolectric.buildActivity(PriveRoActivity.class,
                PriveRoActivity.buildAskBgIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        idle(100);
        enterGlucose(screen, "210"); // (210 - 110) / 50 = 2 units
        finishTour(screen);
        // Unlike the test above, this one adds no insulin event, and no activity has been started
        // by this point.
        assertEquals(null, shadowOf(screen).getNextStartedActivity()); // no insulin active
        // One increase step of 0.5 raises the 2 recommended units to 2.5, and the overlay started
        // by the change shows both values.
        screen.findViewById(R.id.iv_add_carbs_bolue_increase).performClick();
        idle(50);
        ScreenContentBinding views = overlayViews(Robolectric.buildActivity(IOBOverlayActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get());
        assertEquals("2" + screen.getString(R.string.insulin_units), views.tagLine.getText().toString());
        // tagLine holds the recommended dose and subTitle the one raised by hand.
        assertEquals("2.5" + screen.getString(R.string.insulin_units), views.subTitle.getText().toString());
    }

    /** The calculation page marks a dose lowered by hand with the decrease arrow. */
    @Test
    public void aDoseLoweredByHandShowsTheDecreaseArrow() throws Exception {
        settle(PortalTestSupport.provided(HcpConfigurationService.class).saveConfigurationAsync(configuration()));
        PriveRoActivity screen = Robolectric.buildActivity(PriveRoActivity.class,
                PriveRoActivity.buildAskBgIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        idle(100);
        enterGlucose(screen, "210"); // 2 units
        finishTour(screen);
        // One decrease step; only the arrow's drawable is checked, not the new dose.
        screen.findViewById(R.id.iv_add_carbs_bolue_decrease).performClick();
        idle(50);
        ImageView arrow = screen.findViewById(R.id.manualAdjustmentImageView);
        // The drawable shadow records which resource the image came from, so the arrow is compared
        // by resource id.
        assertEquals(R.drawable.ic_wincalculation_decrease, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void carbsAddedOnTheCarbsListCountInTheDose() throws Exception {
        settle(PortalTestSupport.provided(HcpConfigurationService.class).saveConfigurationAsync(configuration()));
        PriveRoActivity screen = Robolectric.buildActivity(PriveRoActivity.class,
                PriveRoActivity.buildAskBgIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        idle(100);
        enterGlucose(screen, "210");
        View carbs = ((ViewGroup) screen.findViewById(R.id.ll_bolus_event_list)).getChildAt(1);
        valueField(carbs).setText("60");
        idle(50);
        // Opens the carbs list for a result; its intent is then used to build a separate activity.
        carbs.findViewById(R.id.add_carb_image_view).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        // The list screen is built from the intent the calculator started for a result.
        AddMultipleCarbsActivity list = Robolectric.buildActivity(AddMultipleCarbsActivity.class, opened.intent).setup().get();
        idle(10);
        ViewGroup entries = list.findViewById(R.id.container_add_multiple_carbs);
        // The 60 typed on the row comes through as the list's first entry, so it is counted once
        // among the entries.
        assertEquals("60", ((CarbsEventView) entries.getChildAt(0)).getValueEditText().getText().toString());
        entries.getChildAt(0).findViewById(R.id.clearIcon).performClick(); // another entry
        idle(10);
        ((CarbsEventView) entries.getChildAt(1)).getValueEditText().setText("20");
        idle(10);
        entries.getChildAt(1).findViewById(R.id.clearIcon).performClick(); // and one more
        idle(10);
        ((CarbsEventView) entries.getChildAt(2)).getValueEditText().setText("10");
        idle(10);
        // Saving finishes the list with its result.
        list.findViewById(R.id.title_3).performClick(); // save
        idle(10);
        assertTrue(list.isFinishing());
        // Separately built Robolectric activities do not pass results to each other, so the list's
        // result code and intent are delivered to the calculator by hand.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The list's entries replace the row's single value: 90 g at 10 g a unit gives 9, not the
        // 15 that 150 g would give.
        idle(50);
        // (210 - 110) / 50 + (60 + 20 + 10) / 10 units
        assertEquals("11" + screen.getString(R.string.general_units),
                ((TextView) screen.findViewById(R.id.tv_add_carbs_bolue_number)).getText().toString());
    }

    @Test
    public void carbsChangedOnTheCarbsListCountInTheDose() throws Exception {
        settle(PortalTestSupport.provided(HcpConfigurationService.class).saveConfigurationAsync(configuration()));
        PriveRoActivity screen = Robolectric.buildActivity(PriveRoActivity.class,
                PriveRoActivity.buildAskBgIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        idle(100);
        enterGlucose(screen, "210");
        View carbs = ((ViewGroup) screen.findViewById(R.id.ll_bolus_event_list)).getChildAt(1);
        valueField(carbs).setText("60");
        idle(50);
        carbs.findViewById(R.id.add_carb_image_view).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        AddMultipleCarbsActivity list = Robolectric.buildActivity(AddMultipleCarbsActivity.class, opened.intent).setup().get();
        idle(10);
        ViewGroup entries = list.findViewById(R.id.container_add_multiple_carbs);
        ((CarbsEventView) entries.getChildAt(0)).getValueEditText().setText("40");
        idle(10);
        list.findViewById(R.id.title_3).performClick(); // save
        idle(10);
        shadowOf(screen).receiveResult(opened.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The edited entry, 40, replaces the 60 typed before, giving 2 + 4 rather than 2 + 6.
        idle(50);
        // (210 - 110) / 50 + 40 / 10 units
        assertEquals("6" + screen.getString(R.string.general_units),
                ((TextView) screen.findViewById(R.id.tv_add_carbs_bolue_number)).getText().toString());
    }

    @Test
    public void theOverlaysStartGuidelineIsTheOneFromTheStart() {
        // Built straight from the companion's intent factory, without the calculator; both
        // guidelines must sit at the very edge of the layout.
        ScreenContentBinding views = overlayViews(Robolectric.buildActivity(IOBOverlayActivity.class,
                IOBOverlayActivity.Companion.createActiveInsulinIntent(ApplicationProvider.getApplicationContext(), 1f)).setup().get());
        assertEquals(0, ((ConstraintLayout.LayoutParams) views.guidelineStart.getLayoutParams()).guideBegin);
        assertEquals(0, ((ConstraintLayout.LayoutParams) views.guidelineEnd.getLayoutParams()).guideEnd);
    }

    @Test
    public void theOverlaysTextFieldsHoldTheViewsOfTheirIds() {
        IOBOverlayActivity overlay = Robolectric.buildActivity(IOBOverlayActivity.class,
                IOBOverlayActivity.Companion.createDoseIntent(ApplicationProvider.getApplicationContext(), 2f, 2.5f)).setup().get();
        ScreenContentBinding views = overlayViews(overlay);
        // assertSame checks that the binding's fields are the very views found by id, not copies.
        assertSame(overlay.findViewById(R.id.title), views.title);
        assertSame(overlay.findViewById(R.id.tagLine), views.tagLine);
        assertSame(overlay.findViewById(R.id.version), views.version);
    }
}
