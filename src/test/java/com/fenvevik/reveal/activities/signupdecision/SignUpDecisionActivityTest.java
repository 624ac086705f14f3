/*
 * Checks the sign-up choice screen. The primary button must start LandingActivity with the patient
 * type in EXTRA_USER_TYPE, and the secondary button must start DalraNiaActivity. The binding's
 * logo and four text fields must be the same views that findViewById returns for their ids. Each
 * test builds its own activity and reads the private mBinding field by reflection.
 */
package com.fenvevik.reveal.activities.signupdecision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.databinding.ActionsBindingBase;
import app.model.CareRole;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.LandingActivity;
import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** "Sign up for myself" opens the patient signup, "for a dependent" the guardian signup. */
@RunWith(RobolectricTestRunner.class)
public class SignUpDecisionActivityTest {

    /**
     * Builds a fresh activity each call, clicks the chosen button, idles the main looper so the
     * start is recorded, and returns the started intent.
     */
    private static Intent choose(boolean forMyself) {
        SignUpDecisionActivity activity = Robolectric.buildActivity(SignUpDecisionActivity.class).setup().get();
        ActionsBindingBase binding = ReflectionHelpers.getField(activity, "mBinding");
        (forMyself ? binding.primaryButton : binding.secondaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachChoiceOpensItsSignup() {
        Intent myself = choose(true);
        assertEquals(LandingActivity.class.getName(), myself.getComponent().getClassName());
        // The patient choice passes its role as a string extra, in the form
        // CareRole.Patient.getTypeName produces.
        assertEquals(CareRole.Patient.getTypeName(), myself.getStringExtra("EXTRA_USER_TYPE"));
        // The dependent choice goes to the guardian sign-up form.
        assertEquals(DalraNiaActivity.class.getName(), choose(false).getComponent().getClassName());
    }

    @Test
    public void theLogoFieldHoldsTheLogo() {
        SignUpDecisionActivity activity = Robolectric.buildActivity(SignUpDecisionActivity.class).setup().get();
        ActionsBindingBase binding = ReflectionHelpers.getField(activity, "mBinding");
        // Identity, not equality: the field must hold the inflated view itself.
        assertSame(activity.findViewById(R.id.logo), binding.logo);
    }

    @Test
    public void eachTextFieldHoldsTheViewOfItsId() {
        SignUpDecisionActivity activity = Robolectric.buildActivity(SignUpDecisionActivity.class).setup().get();
        ActionsBindingBase binding = ReflectionHelpers.getField(activity, "mBinding");
        // Each field is checked against the view with the id of the same name.
        assertSame(activity.findViewById(R.id.titleText), binding.titleText);
        assertSame(activity.findViewById(R.id.bodyText), binding.bodyText);
        assertSame(activity.findViewById(R.id.footerText), binding.footerText);
        assertSame(activity.findViewById(R.id.captionText), binding.captionText);
    }
}
