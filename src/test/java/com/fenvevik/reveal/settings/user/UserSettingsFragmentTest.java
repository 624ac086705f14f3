package com.fenvevik.reveal.settings.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import app.clinicdata.UserProfileStore;
import app.content.DiabetesType2;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My settings: the diabetes type tapped in the type row is the one stored in the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsFragmentTest {

    @Test
    public void tappedDiabetesTypeIsStored() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSettingsFragment fragment = new UserSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ((RadioButton) fragment.requireView().findViewById(R.id.radio_button_two)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DiabetesType2.TYPE_2, new UserProfileStore(activity).getProfile().getUnit());
    }
}
