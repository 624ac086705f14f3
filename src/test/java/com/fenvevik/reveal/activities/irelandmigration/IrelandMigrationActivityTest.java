/*
 * Checks that a patient set to Ireland can move to another country. The country is set to Ireland
 * through the CountryServiceImpl instance that PortalTestSupport provides. The user then logs in,
 * and the screen is opened with the after-splash extra. The first option under
 * ireland_secondary_country is clicked, then Continue. The test then expects SummaryActivity to
 * start, the current country to be GB and the screen to be finishing.
 */
package com.fenvevik.reveal.activities.irelandmigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An Irish patient moves to the country picked (launched directly: nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class IrelandMigrationActivityTest {
    /**
     * One backend for the class.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void anIrishPatientMovesToTheUnitedKingdom() throws Exception {
        // The test works on the service instance provided to the app, so the country change made
        // by the screen shows up here.
        CountryServiceImpl countries = PortalTestSupport.provided(CountryServiceImpl.class);
        // Ireland must be the current country before the screen opens; the true flag is passed as
        // it stands.
        countries.setCountry(countries.findCountryByCode("IE"), true);
        PortalTestSupport.logIn("ann@example.com", "Secret1!");

        IrelandMigrationActivity screen = Robolectric.buildActivity(IrelandMigrationActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), IrelandMigrationActivity.class)
                        .putExtra("IS_ACTIVITY_CALLED_AFTER_SPLASH", true)).setup().get();
        ((ViewGroup) screen.findViewById(R.id.ireland_secondary_country)).getChildAt(0).performClick();
        // Continue is pressed only after an option has been picked.
        screen.findViewById(R.id.continue_button).performClick();

        // Waits up to 500 (in ScreenSupport's units) for the next started activity.
        Intent next = ScreenSupport.awaitNextActivity(screen, 500);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        // GB is expected because the test relies on the first option in the list being the United
        // Kingdom.
        assertEquals("GB", countries.getCurrentCountry().getCode());
        assertTrue(screen.isFinishing());
    }
}
