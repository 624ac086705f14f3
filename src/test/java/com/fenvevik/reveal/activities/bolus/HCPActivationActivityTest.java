/*
 * Checks the HCP code screen against the test backend. A code the backend rejects shows the error
 * and keeps set-up disabled. An accepted code enables set-up only once changes are allowed, and
 * set-up then starts HCPConfigurationActivity. The configuration test reuses enterCode to reach
 * the same unlocked state.
 */
package com.fenvevik.reveal.activities.bolus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bolus calculator unlocks only with an HCP code the backend knows; a wrong one shows the error. */
@RunWith(RobolectricTestRunner.class)
public class HCPActivationActivityTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** Types the code one character a field, as the keyboard does, and waits for the backend's answer. */
    static void enterCode(Activity screen, String code) throws InterruptedException {
        // Field ids in typing order; the code needs at least six characters, or substring throws.
        int[] fields = {R.id.codeFieldOne, R.id.codeFieldTwo, R.id.codeFieldThree, R.id.codeFieldFour,
                R.id.codeFieldFive, R.id.codeFieldSix};
        for (int i = 0; i < 6; i++) {
            ScreenSupport.type(screen, fields[i], code.substring(i, i + 1));
        }
        // Polls until the progress indicator is gone, at most 1000 rounds of about 10 ms, roughly
        // ten seconds. The sleep gives work outside the main looper time to finish. If the
        // indicator never hides, the loop just ends and the caller's assertions decide.
        for (int i = 0; i < 1000 && screen.findViewById(R.id.progress_indicator).getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void unlocksWithAValidCodeOnly() throws Exception {
        PortalTestSupport.logIn("hcp@example.com", "Secret123!");
        HCPActivationActivity screen = Robolectric.buildActivity(HCPActivationActivity.class,
                HCPActivationActivity.createIntent(ApplicationProvider.getApplicationContext(), 0x10001)).setup().get();

        enterCode(screen, "ZZZ999");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_message).getVisibility());
        assertFalse(screen.findViewById(R.id.set_up).isEnabled());

        screen.findViewById(R.id.reenter_office_code_text_view).performClick();
        // The lower-case code passes here while the configuration test types HCP123, so both
        // spellings are accepted.
        enterCode(screen, "hcp123");
        assertEquals(View.GONE, screen.findViewById(R.id.error_message).getVisibility());
        assertFalse(screen.findViewById(R.id.set_up).isEnabled()); // changes not yet allowed
        ((CheckBox) screen.findViewById(R.id.allow_changes)).setChecked(true);
        // Set-up needs both an accepted code and the allow-changes box.
        assertTrue(screen.findViewById(R.id.set_up).isEnabled());
        screen.findViewById(R.id.set_up).performClick();
        assertEquals(HCPConfigurationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
