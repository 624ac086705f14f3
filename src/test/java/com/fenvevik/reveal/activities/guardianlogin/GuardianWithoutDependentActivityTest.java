/*
 * Checks the two screens shown to a guardian who has no dependent, without a backend. The info
 * screen must show its title and declare GuardianWithoutDependentActivity as its parent. That
 * screen in turn must declare LoginActivity as its parent, and its button must start
 * DalraNiaActivity. Each click is followed by idling the main looper, so work posted by the click
 * has run before anything is asserted.
 */
package com.fenvevik.reveal.activities.guardianlogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NavUtils;
import androidx.test.core.app.ApplicationProvider;

import app.databinding.FormBindingBase;
import app.databinding.HtmlContentBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity;
import com.fenvevik.reveal.activities.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A guardian without a dependent reads why, and starts the dependent signup from the button. */
@RunWith(RobolectricTestRunner.class)
public class GuardianWithoutDependentActivityTest {

    @Test
    public void infoAndDependentSignup() {
        // The activity is given an explicit intent naming itself.
        GuardianWithoutDependentInfoActivity info = Robolectric.buildActivity(GuardianWithoutDependentInfoActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), GuardianWithoutDependentInfoActivity.class)).setup().get();
        // The binding is a private field, read by reflection.
        HtmlContentBinding page = ReflectionHelpers.getField(info, "mBinding");
        assertEquals(info.getString(R.string.guardian_without_dependent_info_title), page.title.getText().toString());
        // Back goes up to the screen it explains (the host records no up navigation).
        page.image.performClick();
        // Runs everything queued on the main looper, including work posted by the click.
        shadowOf(Looper.getMainLooper()).idle();
        // NavUtils reads the parent declared for the activity, so this checks the declaration, not
        // where the click actually went.
        assertEquals(GuardianWithoutDependentActivity.class.getName(), NavUtils.getParentActivityName(info));

        GuardianWithoutDependentActivity screen = Robolectric.buildActivity(GuardianWithoutDependentActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), GuardianWithoutDependentActivity.class)).setup().get();
        // The base binding type is enough here, since only image and button are used.
        FormBindingBase binding = ReflectionHelpers.getField(screen, "mBinding");
        binding.image.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The parent declared for this screen is the login screen.
        assertEquals(LoginActivity.class.getName(), NavUtils.getParentActivityName(screen));
        binding.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the most recent start Robolectric recorded for this
        // activity and removes it from the queue.
        assertEquals(DalraNiaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
