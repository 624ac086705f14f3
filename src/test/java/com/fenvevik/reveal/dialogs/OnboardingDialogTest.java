/*
 * Opens app settings, clicks the event tags info icon on its settings page, and finds the tutorial
 * dialog it shows. The test then jumps to the tutorial's last page and clicks its closing image.
 * It checks the page count and that the dialog is no longer added afterwards.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.databinding.SettingsScreenBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.settings.SettingsActivity;
import com.fenvevik.reveal.settings.app.AppSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The event tags tutorial that App settings opens from its info icon: it pages through and closes. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingDialogTest {

    @Test
    public void theEventTagsTutorialPagesThroughAndCloses() throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(ApplicationProvider.getApplicationContext(), false, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The info icon is reached through the page's data binding on the AppSettingsFragment
        // found among the activity's fragments.
        for (Fragment page : settings.getSupportFragmentManager().getFragments()) {
            if (page instanceof AppSettingsFragment) {
                ((SettingsScreenBinding) DataBindingUtil.getBinding(page.requireView())).imageEight.performClick(); // event tags' info
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        OnboardingDialog tutorial = null;
        // If more than one OnboardingDialog were present, the last one in the list would be kept.
        for (Fragment shown : settings.getSupportFragmentManager().getFragments()) {
            if (shown instanceof OnboardingDialog) tutorial = (OnboardingDialog) shown;
        }
        assertNotNull("the tutorial shows", tutorial);
        ViewPager pager = tutorial.getDialog().findViewById(R.id.viewPager);
        assertEquals(9, pager.getAdapter().getCount()); // an intro, then one page a tag
        // Index 8 is the last of the nine pages.
        pager.setCurrentItem(8);
        shadowOf(Looper.getMainLooper()).idle();

        tutorial.getDialog().findViewById(R.id.image_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded false means the fragment was removed, not only its dialog hidden.
        assertFalse(tutorial.isAdded());
    }
}
