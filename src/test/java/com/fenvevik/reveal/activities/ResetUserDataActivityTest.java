package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.databinding.ResetUserDataBinding;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * A user whose data was kept on the device sets an e-mail address and a new password for it from
 * the consent page; the account takes them, the user is logged in with them and shown the pending update notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetUserDataActivityTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void setsNewCredentials() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("old@example.com", "Secret123!");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ResetUserDataActivity.class)
                .putExtra("email", "old@example.com").putExtra("birthdate", "19800402");
        ResetUserDataActivity activity = Robolectric.buildActivity(ResetUserDataActivity.class, intent).setup().get();
        ResetUserDataBinding form = ReflectionHelpers.getField(activity, "viewBinding");
        form.inputThird.getEditText().setText("new@example.com");
        form.inputFourth.getEditText().setText("Secret456!");
        form.inputFirst.getEditText().setText("Secret456!");
        form.checkBoxFirst.setChecked(true);
        form.primaryButton.performClick();

        assertEquals(UpdateNoticeActivity.class.getName(),
                ScreenSupport.awaitNextActivity(activity, 1000).getComponent().getClassName());
        assertEquals("done", PortalTestSupport.settle(auth.logInWithOptions("new@example.com", "Secret456!", false, false, false)));
    }
}
