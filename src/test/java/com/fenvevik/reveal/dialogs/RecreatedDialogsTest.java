/*
 * Shows each of twelve dialogs in a freshly built host activity, recreates that activity as a
 * rotation or process restore would, and checks that the host's fragment manager then holds no
 * fragments. Each dialog is built through its factory or constructor. Collaborators come from
 * PortalTestSupport.provided, are null, or are one RecordingTracker shared by the dialogs that
 * report events. The main looper is drained after showing, so the dialog is really added before
 * the recreate, and again after, so the restored copy has run its startup.
 */
package com.fenvevik.reveal.dialogs;

import static com.fenvevik.reveal.services.PortalTestSupport.provided;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.events.A1cScreen;
import app.analytics.events.AveragesScreen;
import app.content.DialogPrompt;
import app.content.OverlayType;
import app.model.ReadingEntry;
import app.model.ReadingStats;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.possiblecauses.PossibleCausesDialog;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.fragments.PairingHelpBottomSheetFragment;
import com.fenvevik.reveal.models.networking.ClinicListResponse;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Dialogs whose newInstance sets fields: one the system recreates (rotation, process restore) closes, with no crash. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedDialogsTest {

    /**
     * One test covers every dialog in turn, and the assertion message carries the class name, so a
     * failure names the dialog that survived the recreate.
     */
    @Test
    public void aRecreatedDialogCloses() throws Exception {
        // Formatter and range manager are the ones PortalTestSupport hands out, shared by every
        // dialog that takes them.
        GlucoseUnitFormatter units = provided(GlucoseUnitFormatter.class);
        ReadingRangeManager ranges = provided(ReadingRangeManager.class);
        RecordingTracker tracker = new RecordingTracker();
        // Jackson fills the clinic from JSON in one step, including the nested clinic name and the
        // pending patient-link status the status dialog reads.
        ClinicListResponse.Clinic clinic = new ObjectMapper().readValue(
                "{\"clinic\":{\"name\":\"Lakeside Clinic\"},\"patientClinic\":{\"id\":\"req-7\",\"patientLinkStatus\":\"PENDING\"}}",
                ClinicListResponse.Clinic.class);
        // The single A1c handed to the swipe list, stamped now. It is wrapped below in an
        // ArrayList so the dialog gets a modifiable list, which List.of alone would not give.
        ReadingEntry a1c = new ReadingEntry();
        a1c.setTimestamp(DateTime.now().getMillis());
        // A reading with type 1 and glucose 50, the same fields PossibleCausesDialogTest sets for
        // its low reading.
        GlucoseEntry low = new GlucoseEntry();
        low.setType(1);
        low.setGlucose(50f);
        // The list is immutable and only iterated; each dialog is shown and checked on its own
        // host.
        List<DialogFragment> dialogs = List.of(
                ClinicStatusDialog.newInstance(clinic, id -> { }, null),
                ReadingsListDialog.newInstance(ReadingStats.newBuilder().build(), ranges, units, null, tracker),
                SwipeListDialog.newInstance(null, new ArrayList<>(List.of(a1c)), provided(ReadingDataSource.class), ranges, units,
                        tracker, provided(RemoteConfigService.class)),
                PossibleCausesDialog.newInstance(low, ranges, true),
                PairingHelpBottomSheetFragment.Companion.newInstance(null, units, null, DialogPrompt.DIALOG_TURN_ON_BLUETOOTH),
                ReadingsSummaryDialog.newInstance(ReadingStats.newBuilder().build(), units, ranges, 7, tracker,
                        AveragesScreen.AverageReadingListScreen.INSTANCE),
                NoInitialDataDialog.newInstance(null, R.string.a1c_not_available, R.string.a1c_not_available_at_all,
                        provided(ReadingDataSource.class), tracker, A1cScreen.NoDataScreen.INSTANCE),
                OnboardingTourDialog.newInstanceForPages(units, OverlayType.getDefaultPages(), null),
                new ServingPickerDialog((fraction, servings) -> { }, 2, 0.5f),
                new YearOfDiagnosisDialog((year, askMonth) -> { }, 1980),
                new MonthOfDiagnosisDialog((month, number) -> { }, new LocalDate(1980, 3, 1)),
                WebContentDialog.newInstance(tracker, provided(RemoteConfigService.class), new WebContentDialog.WebContentListener() {
                    @Override public void onCancel() { }
                    @Override public void onConfirm() { }
                }));
        // A new host per dialog, so fragments left by one dialog cannot hide or cause a failure
        // for the next.
        for (DialogFragment dialog : dialogs) {
            // setup drives the activity through create, start and resume, so the show transaction
            // below can commit.
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            dialog.show(host.get().getSupportFragmentManager(), "dialog");
            // Runs the pending show transaction so the dialog is attached before recreating.
            shadowOf(Looper.getMainLooper()).idle();
            // The activity is destroyed and rebuilt with its saved state. The fragment manager
            // restores the dialog through its no-argument constructor, so anything the factory or
            // constructor placed in plain fields is absent in the restored copy.
            host.recreate();
            // Lets the restored dialog run its startup on the new activity, where it is expected
            // to remove itself.
            shadowOf(Looper.getMainLooper()).idle();
            // An empty list means the restored dialog dismissed itself and nothing else was left
            // behind.
            assertEquals(dialog.getClass().getSimpleName(), List.of(), host.get().getSupportFragmentManager().getFragments());
        }
    }
}
