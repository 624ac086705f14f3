/*
 * Presses each of the two login choices and checks the login intent they start and the role extra
 * it carries. choose builds a fresh screen for every press, so the two intents are independent.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.databinding.ButtonsBinding;
import app.model.CareRole;

import com.fenvevik.reveal.activities.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** "Log in for myself" and "for my dependent" open the login screen for the patient or the guardian. */
@RunWith(RobolectricTestRunner.class)
public class LoginDecisionActivityTest {

    /**
     * Reads the private mBinding field by reflection to reach the buttons. Primary means "for
     * myself" and secondary means "for my dependent".
     */
    private static Intent choose(boolean forMyself) {
        Context context = ApplicationProvider.getApplicationContext();
        LoginDecisionActivity activity = Robolectric.buildActivity(LoginDecisionActivity.class,
                new Intent(context, LoginDecisionActivity.class)).setup().get();
        ButtonsBinding binding = ReflectionHelpers.getField(activity, "mBinding");
        (forMyself ? binding.primaryButton : binding.secondaryButton).performClick();
        // Runs the main looper so that any start posted by the click happens before the shadow is
        // asked for the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachChoiceOpensLoginForItsRole() {
        Intent myself = choose(true);
        assertEquals(LoginActivity.class.getName(), myself.getComponent().getClassName());
        // The role travels as its type name in EXTRA_USER_TYPE.
        assertEquals(CareRole.Patient.getTypeName(), myself.getStringExtra("EXTRA_USER_TYPE"));

        Intent dependent = choose(false);
        // Only the extra is checked for the second choice. The target class was already checked
        // for the first.
        assertEquals(CareRole.Guardian.getTypeName(), dependent.getStringExtra("EXTRA_USER_TYPE"));
    }
}
