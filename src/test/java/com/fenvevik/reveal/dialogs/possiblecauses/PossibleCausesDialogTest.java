/*
 * Builds a low reading from 08:00 the previous day, takes the range service from an
 * AddBloodSugarDialog that the app's startup component injects, shows PossibleCausesDialog for the
 * reading, and checks that its causes list is not empty.
 */
package com.fenvevik.reveal.dialogs.possiblecauses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.dialogs.AddBloodSugarDialog;
import com.fenvevik.reveal.entities.GlucoseEntry;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A low reading opens its possible causes. */
@RunWith(RobolectricTestRunner.class)
public class PossibleCausesDialogTest {

    /**
     * Only checks that at least one cause is listed, not which ones.
     */
    @Test
    public void lowReadingListsItsPossibleCauses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type 1 and glucose 50, the same fields RecreatedDialogsTest sets for its low reading.
        GlucoseEntry low = new GlucoseEntry();
        low.setType(1);
        low.setGlucose(50f);
        // Going back a day keeps 08:00 in the past even when the test runs before 08:00.
        low.setTimestamp(DateTime.now().minusDays(1).withTime(8, 0, 0, 0).getMillis()); // before breakfast, whatever the clock says
        // The range service as the app injects it into the blood-sugar dialog.
        AddBloodSugarDialog bloodSugar = new AddBloodSugarDialog();
        ((OneTouchRevealApplication) ApplicationProvider.getApplicationContext()).getStartupComponent()
                .injectAddBloodSugarDialog(bloodSugar);
        // The range service is the one injected into the blood-sugar dialog; the true flag is
        // passed as it stands.
        PossibleCausesDialog dialog = PossibleCausesDialog.newInstance(low, bloodSugar.getRangeService(), true);
        dialog.show(activity.getSupportFragmentManager(), PossibleCausesDialog.TAG);
        // Lets the dialog build its view and fill the adapter before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The list is looked up in the dialog's window through getDialog.
        RecyclerView causes = dialog.getDialog().findViewById(R.id.causesRecyclerView);
        assertTrue(causes.getAdapter().getItemCount() > 0);
    }
}
