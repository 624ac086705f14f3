/*
 * Runs the whole emancipation flow against the portal backend. First a guardian account is
 * registered on the server and logged in through GuardianLoginService; then
 * DependentEmancipationActivity is filled in with the dependent's own address and password and
 * saved. The save must lead to SummaryActivity, and AuthenticationService must then accept the new
 * credentials. The order matters: the emancipation screen is built only after the guardian login
 * callback has fired.
 */
package com.fenvevik.reveal.activities.dependentemancipation;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;

import app.databinding.DependentEmancipationBinding;
import app.model.DataCallback;

import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.models.networking.GuardianLoginResponse;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * A dependent, logged in through the guardian's account, takes the account over with their own
 * e-mail and password, and from then on logs in as a patient with them.
 */
@RunWith(RobolectricTestRunner.class)
public class DependentEmancipationActivityTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void dependentTakesOverTheAccount() throws Exception {
        // The guardian account is created directly on the server, so the test does not go through
        // the sign-up screens.
        ScreenSupport.registerGuardian(server, "gro@example.com", "Secret123!");
        // Written from the callback and read by the waiting test code; an AtomicReference gives
        // safe publication if the callback runs on another thread.
        AtomicReference<String> loggedIn = new AtomicReference<>();
        // The three false flags are passed as they stand; the callback only records that data
        // arrived.
        PortalTestSupport.provided(GuardianLoginService.class).loginForGuardian("gro@example.com", "Secret123!",
                false, false, false, new DataCallback<GuardianLoginResponse>() {
                    @Override
                    public void onData(GuardianLoginResponse data) {
                        loggedIn.set("done");
                    }
                });
        // PortalTestSupport.await is given the getter; onData is the only place that sets "done".
        assertEquals("done", PortalTestSupport.await(loggedIn::get));

        DependentEmancipationActivity activity = Robolectric.buildActivity(DependentEmancipationActivity.class).setup().get();
        // mBinding is private, so it is read by reflection.
        DependentEmancipationBinding form = ReflectionHelpers.getField(activity, "mBinding");
        // Address twice, then password twice, in the order of the four layouts.
        form.firstInputLayout.getEditText().setText("kari@example.com");
        form.secondInputLayout.getEditText().setText("kari@example.com");
        form.thirdInputLayout.getEditText().setText("Secret456!");
        form.fourthInputLayout.getEditText().setText("Secret456!");
        // checkBoxFirst is ticked before the save click.
        form.checkBoxFirst.setChecked(true);
        form.saveButton.performClick();
        // The save must lead to the summary within 1000 (in ScreenSupport's units).
        assertEquals(SummaryActivity.class.getName(),
                ScreenSupport.awaitNextActivity(activity, 1000).getComponent().getClassName());

        AuthenticationService auth = PortalTestSupport.provided(AuthenticationService.class);
        // Logging in with the dependent's new address and password, through the same service the
        // app uses, proves the takeover reached the server.
        assertEquals("done", PortalTestSupport.settle(auth.logInWithOptions("kari@example.com", "Secret456!", false, false, false)));
    }
}
