/*
 * Checks the first decision screen: the first button must start SignUpDecisionActivity and the
 * second LoginDecisionActivity. It also checks that the binding's logo field is the view with id
 * logo. mBinding is read directly, without reflection.
 */
package com.fenvevik.reveal.activities.loginorsignupdecision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.databinding.ActivityLoginOrSignupDecisionBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.LoginDecisionActivity;
import com.fenvevik.reveal.activities.signupdecision.SignUpDecisionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first button goes on to sign up, the second to log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginOrSignupDecisionActivityTest {

    /**
     * Builds a fresh activity each call, so the two choices do not share a started-activity queue.
     */
    private static String choose(boolean signUp) {
        LoginOrSignupDecisionActivity activity = Robolectric.buildActivity(LoginOrSignupDecisionActivity.class).setup().get();
        ActivityLoginOrSignupDecisionBinding binding = activity.mBinding;
        (signUp ? binding.firstButton : binding.secondButton).performClick();
        // Idles the main looper so a start posted by the click is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        assertEquals(SignUpDecisionActivity.class.getName(), choose(true));
        assertEquals(LoginDecisionActivity.class.getName(), choose(false));
    }

    @Test
    public void theLogoFieldHoldsTheLogo() {
        LoginOrSignupDecisionActivity activity = Robolectric.buildActivity(LoginOrSignupDecisionActivity.class).setup().get();
        // assertSame checks identity, so the binding must hold the very view that findViewById
        // returns, not an equal copy.
        assertSame(activity.findViewById(R.id.logo), activity.mBinding.logo);
    }
}
