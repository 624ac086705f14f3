/*
 * Each test runs the target-range sync step (ValidateTargetRangeWorker) on hand-built meter
 * details: a Data map holding the meter's identifier, its unit's ordinal and one
 * "DEVICE_INFO_BG_TARGETS" int per target type. The step's output goes to TargetRangeSyncHandler,
 * either through the screen's watcher of a queued step or by calling processWorkInfos directly,
 * and the test taps the handler's dialogs. The step is then run again with the chosen confirmation
 * merged into its input, and the range the app keeps is read from ReadingRangeManager. Each test
 * logs in against the shared backend and saves a paired meter before it prompts, because the step
 * looks the meter up by its identifier.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.testing.TestWorkerBuilder;

import app.analytics.events.AnalyticsTracker;
import app.provider.contract.UserDevicesContract;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.workers.OneTouchRevealWorker;
import com.fenvevik.reveal.workers.ValidateTargetRangeWorker;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import workhandler.TargetRangeSyncHandler;

/**
 * After a sync whose target-range step found the meter's range differs from
 * the app's, the screen asks which to keep; "use the meter's" syncs again carrying that choice,
 * and that step then stores the meter's range in the app. The meter's details that step reads come
 * from the sync's first step, which needs the meter (the library's native string table on this
 * JVM): here they are what a meter set to 100-200 mg/dL reports.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetRangeMismatchTest {
    /**
     * One backend serves the whole class; SplashActivityTest.logIn and PortalTestSupport.logIn
     * reach it through PortalTestSupport.server.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void choosingTheMetersRangeSyncsAgainAndKeepsIt() throws Exception {
        // The paired meter's identifier is the one the step's input must carry, so the step
        // matches the details to a known meter.
        String meter = ScreenSupport.pairMeter().getIdentifier();
        // The screen is set up before login, and login gets the screen so it can log in from
        // there.
        ReminderAddActivity screen = Robolectric.buildActivity(ReminderAddActivity.class).setup().get();
        SplashActivityTest.logIn(PortalTestSupport.server, screen);
        WorkManager work = WorkManager.getInstance(screen);
        screen.beginSyncWithDefaults(false); // the screen starts watching the sync's steps; they stop at the first
        // The value is not kept; the wait only holds the test until all eight steps of the first
        // sync have finished. Once the first step fails, the rest fail too.
        PortalTestSupport.await(() -> {
            try {
                List<WorkInfo> steps = work.getWorkInfosForUniqueWork("WORK_SYNC_KEY").get();
                return steps.size() == 8 && steps.stream().allMatch(s -> s.getState().isFinished()) ? steps : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // With the finished steps removed, the later lookup under "WORK_SYNC_KEY" can only find
        // the new sync's target-range step, not the old failed one with the same tag.
        work.pruneWork().getResult().get(); // as the next sync's start does
        // These are the details a meter set to 100-200 mg/dL reports: the unit as an ordinal, and
        // each target under the key "DEVICE_INFO_BG_TARGETS" followed by that target type's
        // ordinal.
        Data reported = new Data.Builder().putString(OneTouchRevealWorker.INPUT_DEVICE_IDENTIFIER_KEY, meter)
                .putInt("DEVICE_INFO_UOM", UnitOfMeasure.MGDL.ordinal())
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.LOW.ordinal(), 100)
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.HIGH.ordinal(), 200).build();
        // The step is queued alone, not as unique work, but it carries the step's tag. The
        // screen's watcher, started by the earlier sync, therefore receives its result and puts up
        // the prompt.
        work.enqueue(new OneTimeWorkRequest.Builder(ValidateTargetRangeWorker.class)
                .addTag("WORK_SYNC_VALIDATE_TARGET_RANGE_TAG").setInputData(reported).build());

        // The step runs off the test thread, so the test polls until an AlertDialog is showing and
        // does not assume one is up right after enqueueing.
        AlertDialog ask = PortalTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the meter's range
        // The click only posts the next dialog to the main looper, so the looper has to run before
        // the new dialog can be read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog meterRange = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second dialog states the meter's range in the meter's unit, so with mg/dL it
        // contains "100-200".
        assertTrue(((TextView) meterRange.findViewById(android.R.id.message)).getText().toString().contains("100-200"));
        meterRange.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // keep it
        shadowOf(Looper.getMainLooper()).idle();

        // The new sync's target-range step carries the confirmation for this meter.
        String step = PortalTestSupport.await(() -> {
            // Until the confirmed sync has been queued, the lookup finds no step with the tag and
            // returns null, so the await tries again.
            try {
                return work.getWorkInfosForUniqueWork("WORK_SYNC_KEY").get().stream()
                        .filter(s -> s.getTags().contains("WORK_SYNC_VALIDATE_TARGET_RANGE_TAG"))
                        .map(s -> s.getId().toString()).findFirst().orElse(null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Room refuses queries on the main thread, which is the thread the test runs on, so the
        // WorkSpec is read on another thread and the test waits for it with get().
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(screen)
                .getWorkDatabase().workSpecDao().getWorkSpec(step)).get();
        // The new step's own input (the confirmation the screen added) comes first, and the
        // meter's details go on top. That input is what the sync's first step would have handed
        // this step.
        Data confirmed = new Data.Builder().putAll(spec.input).putAll(reported).build();
        // doWork runs the step at once on the calling thread, outside WorkManager, so the stored
        // range can be checked straight after it.
        TestWorkerBuilder.from(ApplicationProvider.getApplicationContext(), ValidateTargetRangeWorker.class,
                Executors.newSingleThreadExecutor()).setInputData(confirmed).build().doWork();
        // The app keeps the range in mg/dL here, so a successful confirmation leaves exactly the
        // meter's 100 and 200.
        GlucoseRange range = PortalTestSupport.provided(ReadingRangeManager.class).getCurrentRange();
        assertEquals(100f, range.rangeLow, 0.01f);
        assertEquals(200f, range.rangeHigh, 0.01f);
    }

    /**
     * The screen's range prompts follow each result's unit: after one with the app and meter in
     * mg/dL, a later one in mmol/L shows the meter's range with one decimal.
     */
    @Test
    public void aLaterPromptInMmolShowsTheMetersRangeWithOneDecimal() throws Exception {
        String meter = ScreenSupport.pairMeter().getIdentifier();
        ReminderAddActivity screen = Robolectric.buildActivity(ReminderAddActivity.class).setup().get();
        SplashActivityTest.logIn(PortalTestSupport.server, screen);
        // The third callback only returns Unit and ignores the choice it gets, so this test checks
        // nothing but the dialog text.
        TargetRangeSyncHandler prompts = new TargetRangeSyncHandler(screen,
                PortalTestSupport.provided(AnalyticsTracker.class), (name, reflect, type) -> Unit.INSTANCE);
        String shown = null;
        // The first round, in mg/dL, answers a first prompt. Only the second round, in mmol/L, is
        // asserted: the handler must follow the unit of each new result and not keep the first
        // one.
        for (UnitOfMeasure unit : new UnitOfMeasure[]{UnitOfMeasure.MGDL, UnitOfMeasure.MMOLL}) {
            // Index 0 sets the app to mg/dL and 1 sets it to mmol/L, so the app's unit matches the
            // meter's unit in each round.
            PortalTestSupport.provided(GlucoseUnitFormatter.class).setUnitIndex(unit == UnitOfMeasure.MGDL ? 0 : 1);
            // The targets stay at 100 and 200 in both rounds. Only the reported unit changes.
            Data reported = new Data.Builder().putString(OneTouchRevealWorker.INPUT_DEVICE_IDENTIFIER_KEY, meter)
                    .putInt("DEVICE_INFO_UOM", unit.ordinal())
                    .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.LOW.ordinal(), 100)
                    .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.HIGH.ordinal(), 200).build();
            promptAndTakeTheMetersRange(prompts, reported);
            AlertDialog meterRange = (AlertDialog) ShadowDialog.getLatestDialog();
            shown = ((TextView) meterRange.findViewById(android.R.id.message)).getText().toString();
            meterRange.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // keep it
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the last round's text is checked: 100 and 200 mg/dL are expected to appear as 5.6
        // and 11.1 mmol/L, each with one decimal.
        assertTrue(shown, shown.contains("5.6-11.1 mmol/L"));
    }

    /**
     * A meal-tagging meter whose meal ranges differ from the app's, while both tag meals: "use the
     * meter's range" syncs again carrying that choice, and that step then stores the meter's meal
     * ranges in the app.
     */
    @Test
    public void choosingAMealTaggingMetersRangesKeepsThemInTheApp() throws Exception {
        ReminderAddActivity screen = Robolectric.buildActivity(ReminderAddActivity.class).setup().get();
        SplashActivityTest.logIn(PortalTestSupport.server, screen);
        // The meter is saved after login so the step finds it among the signed-in user's devices.
        pairMealTaggingMeter(screen);
        // With the app also tagging meals, the prompt is about the meal ranges, not about turning
        // tagging on.
        PortalTestSupport.provided(GoalRepository.class).setTrackingEnabled(true);
        // Overall 80-190, before-meal 80-140, after-meal 90-190, plus the flag that the meter tags
        // meals. The before-meal and after-meal pairs are the values checked afterwards.
        Data reported = new Data.Builder().putString(OneTouchRevealWorker.INPUT_DEVICE_IDENTIFIER_KEY, "E2:86:01:C6:47:C0")
                .putInt("DEVICE_INFO_UOM", UnitOfMeasure.MGDL.ordinal())
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.LOW.ordinal(), 80)
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.HIGH.ordinal(), 190)
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.BEFORE_MEAL_LOW.ordinal(), 80)
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.BEFORE_MEAL_HIGH.ordinal(), 140)
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.AFTER_MEAL_LOW.ordinal(), 90)
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.AFTER_MEAL_HIGH.ordinal(), 190)
                .putBoolean("DEVICE_INFO_VERIO_VEU_MEAL_TAG", true).build();
        // A one-element array lets the callback lambda write out the range type it was handed,
        // which then goes into the confirmation.
        int[] chosen = new int[1];
        TargetRangeSyncHandler prompts = new TargetRangeSyncHandler(screen, PortalTestSupport.provided(AnalyticsTracker.class),
                (name, reflect, type) -> {
                    chosen[0] = type;
                    return Unit.INSTANCE;
                });
        promptAndTakeTheMetersRange(prompts, reported);

        // The reported details come first, and the confirmation built by createInputData for this
        // meter, with true and the captured type, goes on top.
        Data confirmed = new Data.Builder().putAll(reported)
                .putAll(ValidateTargetRangeWorker.createInputData("E2:86:01:C6:47:C0", true, chosen[0])).build();
        TestWorkerBuilder.from(ApplicationProvider.getApplicationContext(), ValidateTargetRangeWorker.class,
                Executors.newSingleThreadExecutor()).setInputData(confirmed).build().doWork();
        GlucoseRange range = PortalTestSupport.provided(ReadingRangeManager.class).getCurrentRange();
        assertEquals(80f, range.rangeLowBeforeMeal, 0.01f);
        assertEquals(140f, range.rangeHighBeforeMeal, 0.01f);
        assertEquals(90f, range.rangeLowAfterMeal, 0.01f);
        assertEquals(190f, range.rangeHighAfterMeal, 0.01f);
    }

    /**
     * A meter that tags meals while the app does not: the step takes the meter's range and tagging
     * and succeeds, so the sync goes on to read the readings.
     */
    @Test
    public void aMealTaggingMeterTurnsTaggingOnInTheAppAndTheSyncGoesOn() throws Exception {
        ReminderAddActivity screen = Robolectric.buildActivity(ReminderAddActivity.class).setup().get();
        SplashActivityTest.logIn(PortalTestSupport.server, screen);
        pairMealTaggingMeter(screen);
        GoalRepository settings = PortalTestSupport.provided(GoalRepository.class);
        // Tagging is off in the app while the meter reports it on, which is the case where the
        // step changes the setting itself.
        settings.setTrackingEnabled(false);
        Data reported = new Data.Builder().putString(OneTouchRevealWorker.INPUT_DEVICE_IDENTIFIER_KEY, "E2:86:01:C6:47:C0")
                .putInt("DEVICE_INFO_UOM", UnitOfMeasure.MGDL.ordinal())
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.LOW.ordinal(), 100)
                .putInt("DEVICE_INFO_BG_TARGETS" + BloodGlucoseTargetType.HIGH.ordinal(), 200)
                .putBoolean("DEVICE_INFO_VERIO_VEU_MEAL_TAG", true).build();
        // No prompt is involved: the step is run once directly, and its result and the tagging
        // setting are checked.
        ListenableWorker.Result result = TestWorkerBuilder.from(ApplicationProvider.getApplicationContext(),
                ValidateTargetRangeWorker.class, Executors.newSingleThreadExecutor()).setInputData(reported).build().doWork();
        assertTrue(settings.isTrackingEnabled());
        assertTrue(result instanceof ListenableWorker.Result.Success);
    }

    /** Runs the target-range step on what the meter reported, and taps "use the meter's range". */
    private static void promptAndTakeTheMetersRange(TargetRangeSyncHandler prompts, Data reported) throws Exception {
        // The step's output data carries what the handler needs to build its prompt; its Result
        // itself is not used.
        Data found = TestWorkerBuilder.from(ApplicationProvider.getApplicationContext(), ValidateTargetRangeWorker.class,
                Executors.newSingleThreadExecutor()).setInputData(reported).build().doWork().getOutputData();
        // The output is wrapped in a FAILED WorkInfo with the target-range tag, which is the shape
        // in which the handler otherwise gets a step's result from a sync.
        prompts.processWorkInfos(new WorkInfo(UUID.randomUUID(), WorkInfo.State.FAILED,
                Set.of("WORK_SYNC_VALIDATE_TARGET_RANGE_TAG"), found));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the meter's range
        // The first click opens the second dialog (the meter's range) through the main looper, so
        // callers can read it with getLatestDialog right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the meal-tagging meter E2:86:01:C6:47:C0 as the user's paired meter. */
    private static void pairMealTaggingMeter(ReminderAddActivity screen) {
        ContentValues row = new ContentValues();
        row.put("identifier", "E2:86:01:C6:47:C0");
        row.put("serialnumber", "ZAHCJ00E");
        row.put("devicename", "Meter J00E");
        row.put("devicemodel", "Meter");
        row.put("devicetype", "METERTYPES_ONETOUCHVERIOVUE");
        // The row goes straight into the devices provider, so no meter has to be scanned or
        // connected first.
        screen.getContentResolver().insert(UserDevicesContract.CONTENT_URI, row);
    }
}
