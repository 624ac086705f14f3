/*
 * Opens the bolus calculator already asking for a blood sugar, types a reading into the
 * add-blood-sugar sheet that the sheet must reject, then discards the sheet. It checks that no
 * glucose entry was stored. The static idle helper is called after each step that starts
 * asynchronous work.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.bolus.PriveRoActivity;
import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calculator's "add blood sugar" sheet refuses a value out of range, and Discard closes it with nothing stored. */
@RunWith(RobolectricTestRunner.class)
public class AddBloodSugarDialogTest {

    /**
     * Runs the main looper 50 times with a 10 ms sleep between runs, about half a second in all,
     * so that work finishing on other threads can post its results back before the test reads
     * them.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aValueOutOfRangeCannotBeSavedAndDiscardStoresNothing() throws Exception {
        // The true passed to buildAskBgIntent is what makes the calculator open with the blood
        // sugar sheet; the sheet is then looked up by its fragment tag.
        PriveRoActivity calculator = Robolectric.buildActivity(PriveRoActivity.class,
                PriveRoActivity.buildAskBgIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        idle();
        // requireView throws if the sheet fragment exists but has no view, so the test fails here
        // when the sheet was never laid out.
        View sheet = calculator.getSupportFragmentManager().findFragmentByTag("AddBloodSugarDialog").requireView();

        ((TextView) sheet.findViewById(R.id.blood_glucose_value_edit_text)).setText("900");
        // Setting the text alone should disable Save and fill the warning; no click is needed for
        // either.
        assertFalse(sheet.findViewById(R.id.save_blood_sugar_value_button).isEnabled());
        assertTrue(((TextView) sheet.findViewById(R.id.blood_glucose_warning_text_view)).getText().length() > 0);

        sheet.findViewById(R.id.discard_blood_sugar_value_button).performClick();
        idle();
        // A null lookup by the same tag means Discard removed the fragment rather than only hiding
        // it.
        assertNull(calculator.getSupportFragmentManager().findFragmentByTag("AddBloodSugarDialog"));
        AtomicReference<List<GlucoseEntry>> entries = new AtomicReference<>();
        // The query window runs from one day before now to one day after, so any entry the sheet
        // might have saved falls inside it.
        calculator.readingRepository.loadEntriesBetween(DateTime.now().minusDays(1).getMillis(),
                DateTime.now().plusDays(1).getMillis()).done(entries::set);
        idle();
        // entries stays null until the promise resolves, so a load that never finished fails here
        // with a NullPointerException, not a wrong count.
        assertEquals(0, entries.get().size());
    }
}
