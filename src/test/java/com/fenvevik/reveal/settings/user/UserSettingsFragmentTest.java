/*
 * Runs the user settings fragment against the class-wide backend. After logging in, it taps the
 * second diabetes-type radio button and checks that a new profile store holds the type. It then
 * runs a sync and asks the backend for the account's diabetesType field. The main looper is idled
 * after the fragment is added and after the tap, so posted view and storage work finishes before
 * each check.
 */
package com.fenvevik.reveal.settings.user;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import app.clinicdata.UserProfileStore;
import app.content.DiabetesType;
import app.databinding.SettingsScrollBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.ReadingRangeManager;

import java.text.NumberFormat;
import java.text.ParseException;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My settings: the diabetes type tapped in the type row is stored in the profile and sent with the account sync. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsFragmentTest {
    /**
     * Sets up the backend once for the class; both the login and the sync below talk to it.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void tappedDiabetesTypeIsStoredAndGoesUpWithTheNextSync() throws Exception {
        // The authentication service is kept because the server lookup at the end needs the
        // logged-in account.
        AuthenticationService auth = PortalTestSupport.logIn("ann@example.com", "Secret1!");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSettingsFragment fragment = new UserSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ((RadioButton) fragment.requireView().findViewById(R.id.radio_button_two)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A newly made store reads what was persisted, so the tap must have saved TYPE_2 and not
        // only changed the view.
        assertEquals(DiabetesType.TYPE_2, new UserProfileStore(activity).getProfile().getUnit());
        // settle waits for the sync's result, which is expected to be the string done.
        assertEquals("done", PortalTestSupport.settle(PortalTestSupport.provided(NetworkDataService.class).sync()));
        // The backend's record for this account must carry exactly one diabetesType entry, showing
        // that the sync sent the stored type.
        assertEquals(1, PortalTestSupport.onTheServer(server, auth, "diabetesType").path("diabetesType").size());
    }
}
