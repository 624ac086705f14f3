/*
 * Walks the dependent sign-up across two screens. DalraNiaActivity gets the clinic's details as an
 * intent extra and takes the guardian's own form. On submit it starts YourDependentDataActivity
 * with an intent that the test passes straight on to build that screen. The review screen is built
 * with Compose, so its button is found through the semantics tree rather than by view id, and
 * tapped by invoking its click action. The final checks read the success alert and the profile
 * stored on the device.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.UserProfileStore;
import app.databinding.FormBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity;
import com.fenvevik.reveal.models.HcpDependentDataRequestModel;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.time.Duration;

import kotlin.jvm.functions.Function0;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A dependent's details come from the clinic; the guardian fills in their own sign-up form, checks
 * the details and signs up: the dependent is registered, the guardian logged in, and pairing offered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class YourDependentDataActivityTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void registersTheDependentAndLogsTheGuardianIn() throws Exception {
        // The model's fields are positional; only the first name is checked later, through the
        // stored profile.
        HcpDependentDataRequestModel details = new HcpDependentDataRequestModel("2015-03-04", "Kari", "Vik",
                "gro@example.com", "", "Female", "DIABETES_TYPE_1", false, "", "", false, "", "", "");
        Intent guardianForm = new Intent(ApplicationProvider.getApplicationContext(), DalraNiaActivity.class)
                .putExtra("YOUR_DEPENDENT_DATA_MODEL", details);
        DalraNiaActivity signup = Robolectric.buildActivity(DalraNiaActivity.class, guardianForm).setup().get();
        FormBinding form = ReflectionHelpers.getField(signup, "mBinding");
        form.firstNameTextLayout.getEditText().setText("Gro");
        form.lastNameTextLayout.getEditText().setText("Vik");
        form.emailTextLayout.getEditText().setText("gro@example.com");
        form.passwordTextLayout.getEditText().setText("Secret123!");
        form.errorTextLayout.getEditText().setText("Secret123!");
        form.rememberMeCheckBox.setChecked(true);
        form.submitButton.performClick();
        // The intent started on submit is used unchanged to build the review screen, so its extras
        // carry over.
        Intent review = ScreenSupport.awaitNextActivity(signup, 500);
        assertEquals(YourDependentDataActivity.class.getName(), review.getComponent().getClassName());

        YourDependentDataActivity activity = Robolectric.buildActivity(YourDependentDataActivity.class, review).setup().get();
        tap(activity, activity.getString(R.string.buttonTitle_SignUp));
        assertEquals(activity.getString(R.string.text_success), ScreenSupport.awaitAlert());
        // The stored profile holds the dependent's first name, Kari, not the guardian's, Gro.
        assertEquals("Kari", new UserProfileStore(activity).getProfile().getFirstName());
    }

    /** Taps the composable that shows this text, as a finger would. */
    private static void tap(YourDependentDataActivity activity, String text) {
        // Ten 20 ms idles move the looper clock on 200 ms, letting composition and delayed frames
        // run before the semantics tree is read.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Finds the Compose root under the decor view, then searches its semantics tree from the
        // top.
        SemanticsNode node = find(root(activity.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(), text);
        assertNotNull(text, node);
        ((Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // Drains whatever the click action posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree for the first view that is a Compose test root; returns
     * null when there is none.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        // The loop condition rechecks the ViewGroup type, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RootForTest found = root(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Pre-order search for the first node that has a click action and whose Text contains the
     * given text as a substring; returns null if no node matches.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        // Text holds a list of annotated strings, so its string form is matched with contains
        // rather than equals; a longer label that includes the same words also matches.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
