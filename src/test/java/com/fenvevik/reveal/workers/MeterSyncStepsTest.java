package com.fenvevik.reveal.workers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.testing.TestWorkerBuilder;

import com.fenvevik.devicesync.enumeration.UnitOfMeasure;
import com.fenvevik.reveal.activities.ScreenSupport;

import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The steps of the meter sync that decide from what the meter reported, made
 * as WorkManager makes them, with the first step's output as their input.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterSyncStepsTest {

    private static <W extends Worker> ListenableWorker.Result run(Class<W> step, Data input) {
        Context context = ApplicationProvider.getApplicationContext();
        return TestWorkerBuilder.from(context, step, Executors.newSingleThreadExecutor()).setInputData(input).build().doWork();
    }

    /** On a single-unit country (the US: mg/dL) a meter in mg/dL passes; one in mmol/L stops the sync for the user. */
    @Test
    public void theUnitStepPassesTheCountrysUnitAndStopsForAnother() {
        assertTrue(run(ValidateUnitOfMeasureWorker.class, new Data.Builder()
                .putInt("DEVICE_INFO_UOM", UnitOfMeasure.MGDL.ordinal()).build()) instanceof ListenableWorker.Result.Success);

        ListenableWorker.Result mmol = run(ValidateUnitOfMeasureWorker.class, new Data.Builder()
                .putInt("DEVICE_INFO_UOM", UnitOfMeasure.MMOLL.ordinal()).build());
        assertTrue(mmol instanceof ListenableWorker.Result.Failure);
        assertTrue(ValidateUnitOfMeasureWorker.Companion.isActionRequired(mmol.getOutputData()));
    }

    /**
     * A meter clock within 30 s of the phone's local time is left alone; one minutes off is set,
     * which needs the meter (the library's native string table on this JVM), so the step fails.
     */
    @Test
    public void theClockStepSetsOnlyAClockThatIsOff() throws Exception {
        String meter = ScreenSupport.pairMeter().getIdentifier();
        long local = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
        ListenableWorker.Result close = run(ValidateTimeDifferenceWorker.class, new Data.Builder()
                .putString(OneTouchRevealWorker.INPUT_DEVICE_IDENTIFIER_KEY, meter).putLong("DEVICE_INFO_CLOCK", local - 20_000).build());
        assertTrue(close instanceof ListenableWorker.Result.Success);
        assertFalse(OneTouchRevealWorker.getHasTimeDifference(close.getOutputData()));

        assertTrue(run(ValidateTimeDifferenceWorker.class, new Data.Builder()
                .putString(OneTouchRevealWorker.INPUT_DEVICE_IDENTIFIER_KEY, meter)
                .putLong("DEVICE_INFO_CLOCK", local - 300_000).build()) instanceof ListenableWorker.Result.Failure);
    }
}
