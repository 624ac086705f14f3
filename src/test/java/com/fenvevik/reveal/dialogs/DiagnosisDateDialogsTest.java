/*
 * Stores a basic profile, attaches the user settings fragment, and picks a diagnosis year and then
 * a month through their number-picker dialogs. After each pick the profile is read back from a new
 * UserProfileStore. The assertions read the year through getWeight and the month through
 * getHeight.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.clinicdata.UserProfileStore;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.settings.user.UserSettingsFragment;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My settings: the diagnosis year and then month picked in their dialogs are stored in the profile. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisDateDialogsTest {

    @Test
    public void pickedYearAndMonthAreStored() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfile login = new UserProfile();
        login.setEmail("guid-1");
        login.setRegion("1980-02-03 00:00:00");
        // A profile is saved before the fragment attaches, so the fragment has one to load when it
        // is created.
        new UserProfileStore(activity).saveBasicInfo(login);
        UserSettingsFragment fragment = new UserSettingsFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the first click.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 0 is "not specified", stored as -1; index 1 is this year.
        pick(fragment, R.id.label_eighteen, "DiabetesYearOfDiagnosisDialog", 0);
        // Index 0 gives -1.
        assertEquals(-1, new UserProfileStore(activity).getProfile().getWeight());
        pick(fragment, R.id.label_eighteen, "DiabetesYearOfDiagnosisDialog", 1);
        // Picking index 1 replaces the -1 with the current year.
        assertEquals(LocalDate.now().getYear(), new UserProfileStore(activity).getProfile().getWeight());

        // This year's months run from January, so index 0 is January.
        pick(fragment, R.id.label_seventeen, "DiabetesMonthOfDiagnosisDialog", 0);
        UserProfile read = new UserProfileStore(activity).getProfile();
        assertEquals(LocalDate.now().getYear(), read.getWeight());
        // The year stays as picked, and the month index 0 is stored as 1, January.
        assertEquals(1, read.getHeight());
    }

    /**
     * Clicks the settings row, idles so the dialog shows, and finds the dialog by tag among the
     * fragment's child fragments. It then sets the picker to the index and clicks second_text to
     * confirm, idling again so the pick is saved. Each call opens a fresh dialog.
     */
    private static void pick(UserSettingsFragment fragment, int row, String tag, int index) {
        fragment.requireView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag)).requireView();
        ((NumberPicker) dialog.findViewById(R.id.picker)).setValue(index);
        dialog.findViewById(R.id.second_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
