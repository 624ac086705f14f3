/*
 * Walks the first onboarding steps: picks a country, confirms it, opens the consent page from the
 * intent that was started, and agrees on it. Each screen is built from the intent the one before
 * it started, so the test follows the app's own navigation.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new user picks a country, confirms it, and agrees to the consent page on the way to signup. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void countryThenConsentLeadsToSignup() {
        // Done before the first screen is built.
        ScreenSupport.noCustomTabsService();
        CountrySelectionActivity countries = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        // The confirm control is hidden until a country has been picked.
        View confirm = countries.findViewById(R.id.logo_image);
        assertEquals(View.GONE, confirm.getVisibility());
        ViewGroup list = countries.findViewById(R.id.content_layout);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();

        Intent consent = shadowOf(countries).getNextStartedActivity();
        assertEquals(ConsentPersonalActivity.class.getName(), consent.getComponent().getClassName());
        ConsentPersonalActivity page = Robolectric.buildActivity(ConsentPersonalActivity.class, consent).setup().get();
        // A click on the consent page's title view counts as agreeing here. It starts the landing
        // screen and closes the page.
        page.findViewById(R.id.titleView).performClick();
        assertEquals(LandingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
