/*
 * Drives the guardian sign-up form against the portal backend. fillIn builds the activity, reads
 * its private mBinding field by reflection, fills every field, ticks rememberMeCheckBox and
 * submits. With a free address the screen must go on to TellUsAboutDependentActivity and carry the
 * typed details as extras. With an address registered on the server beforehand, it must show the
 * already-exists alert.
 */
package com.fenvevik.reveal.activities.dalrania;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.databinding.FormBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.activities.tellusaboutdependent.TellUsAboutDependentActivity;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * A guardian fills in the sign-up form and goes on to the dependent's details with what was typed;
 * an e-mail address the backend already holds is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DalraNiaActivityTest {

    /**
     * Started once for the class; the single test registers its taken address on this same server.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Each value is typed twice: the address into emailTextLayout and helpTextLayout, and the
     * password into passwordTextLayout and errorTextLayout.
     */
    private static DalraNiaActivity fillIn(String email) {
        DalraNiaActivity activity = Robolectric.buildActivity(DalraNiaActivity.class).setup().get();
        FormBinding form = ReflectionHelpers.getField(activity, "mBinding");
        form.firstNameTextLayout.getEditText().setText("Gro");
        form.lastNameTextLayout.getEditText().setText("Vik");
        form.emailTextLayout.getEditText().setText(email);
        form.helpTextLayout.getEditText().setText(email);
        form.passwordTextLayout.getEditText().setText("Secret123!");
        form.errorTextLayout.getEditText().setText("Secret123!");
        form.rememberMeCheckBox.setChecked(true);
        // The submit happens inside fillIn, so callers only wait for the result.
        form.submitButton.performClick();
        return activity;
    }

    @Test
    public void continuesWithTheGuardianDetailsUnlessTheEmailIsTaken() throws Exception {
        // Waits up to 500 (in ScreenSupport's units) for the next started activity.
        Intent next = ScreenSupport.awaitNextActivity(fillIn("gro@example.com"), 500);
        assertEquals(TellUsAboutDependentActivity.class.getName(), next.getComponent().getClassName());
        // The extras are keyed by literal names; the values must match the typed text exactly.
        assertEquals("gro@example.com", next.getStringExtra("EMAIL_KEY"));
        assertEquals("Secret123!", next.getStringExtra("PASSWORD_KEY"));
        assertEquals("Gro", next.getStringExtra("FIRST_NAME_KEY"));
        assertEquals("Vik", next.getStringExtra("LAST_NAME_KEY"));

        // The account has to exist on the server before the second fillIn, or the address would
        // not count as taken.
        ScreenSupport.register(server, "taken@example.com", "Secret123!");
        DalraNiaActivity again = fillIn("taken@example.com");
        assertEquals(again.getString(R.string.sign_up_screen_email_already_exists), ScreenSupport.awaitAlert());
    }
}
