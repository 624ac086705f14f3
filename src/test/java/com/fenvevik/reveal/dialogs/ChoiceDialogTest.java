/*
 * Sets up a signed-in user in a country where both glucose units are offered, with a registered
 * and paired meter. It then opens the summary and answers the unit prompt with its second option.
 * The unit formatter is read before and after the answer, so the test shows the pick replacing the
 * starting mg/dL.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.jdeferred.Promise;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Glucose unit: where the country offers both units, the summary asks once and keeps the pick. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {

    /**
     * A class rule, so it wraps every test in the class once rather than each test separately.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void thePickedUnitIsTheOneTheAppShows() throws Exception {
        CountryServiceImpl countries = PortalTestSupport.provided(CountryServiceImpl.class);
        // Germany is the country picked here; the prompt only appears where both units are
        // offered.
        countries.setCountry(countries.findCountryByCode("DE"), true);
        PortalTestSupport.logIn("uwe@example.com", "Secret1!");
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false); // terms accepted
        // A meter paired, as pairing leaves the app (without one the summary hands over to pairing).
        OneTouchDevice meter = new OneTouchDeviceBuilder().setIdentifier("E2:86:01:C6:47:BE")
                .setSerialNumber("ZAHCJ00D").setDeviceName("Meter J00D").setModel("Meter")
                .setOneTouchDeviceType(OneTouchDeviceType.VERIO_FLEX).build();
        // Registration is asynchronous. The loop below pumps the main looper up to 500 times, 10
        // ms apart (about 5 seconds at most), and stops as soon as the promise is no longer
        // pending.
        Promise<?, ?, ?> registered = PortalTestSupport.provided(ReadingStore.class).registerDevice(meter, 0);
        for (int i = 0; i < 500 && registered.isPending(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The meter is also put in the sync manager's paired list, since registering it with the
        // store alone does not put it there.
        PortalTestSupport.provided(MeterSyncManager.class).getPairedDevices().add(meter);
        Robolectric.buildActivity(SummaryActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SummaryActivity.class)).setup();
        GlucoseUnitFormatter units = PortalTestSupport.provided(GlucoseUnitFormatter.class);
        // Before any answer the formatter is on mg/dL, so the later false can only come from the
        // pick.
        assertTrue(units.isMgDl());

        // get throws NoSuchElementException when no ChoiceDialog was shown, which fails the test
        // at this line.
        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChoiceDialog).findFirst().get();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.confirm_button).performClick(); // the second option: mmol/L
        // One idle lets the click's dismissal and the unit change run before both are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertFalse(units.isMgDl());
    }
}
