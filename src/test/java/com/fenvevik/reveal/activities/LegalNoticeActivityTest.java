/*
 * Opens the clinic legal-notice screen over a bare calling activity and checks that its result
 * code follows the user's choice. openNotice builds the clinic data that the screen shows. Each
 * test then drives the Accept or Cancel control and reads the result through the Robolectric
 * shadow.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.ClinicRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A clinic's legal notice during signup: Accept stays off until the consent box is ticked, then a
 * user without an account yet returns consent to the signup screen; Cancel returns none.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalNoticeActivityTest {

    /**
     * A plain Activity stands as the caller, so the notice has somewhere to return its result. The
     * clinic's name is what the screen shows as its title.
     */
    private static Activity openNotice() {
        Activity signup = Robolectric.buildActivity(Activity.class).setup().get();
        ClinicRequest clinic = new ClinicRequest();
        clinic.setClinic("office-1", "Riverside Clinic", "ABC123");
        clinic.setPhoneFormatted("555 0100");
        return Robolectric.buildActivity(LegalNoticeActivity.class,
                LegalNoticeActivity.createIntent(signup, clinic)).setup().get();
    }

    @Test
    public void acceptingAfterTickingConsentReturnsOk() {
        Activity notice = openNotice();
        assertEquals("Riverside Clinic", ((TextView) notice.findViewById(R.id.title_text)).getText().toString());
        TextView accept = notice.findViewById(R.id.save_button);
        // Accept starts disabled, so it cannot return consent before the box is ticked.
        assertFalse(accept.isEnabled());

        ((CheckBox) notice.findViewById(R.id.check_box)).setChecked(true);
        assertTrue(accept.isEnabled());
        accept.performClick();

        assertTrue(notice.isFinishing());
        // RESULT_OK together with finishing is the consent handed back to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
    }

    @Test
    public void cancelReturnsNoConsent() {
        Activity notice = openNotice();
        notice.findViewById(R.id.cancel_button).performClick();

        assertTrue(notice.isFinishing());
        // Cancel also finishes the screen, but reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notice).getResultCode());
    }
}
