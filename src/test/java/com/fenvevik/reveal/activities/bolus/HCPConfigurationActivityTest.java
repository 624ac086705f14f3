/*
 * Passes HCPActivationActivity with an accepted code, then builds HCPConfigurationActivity from
 * the intent it started. It fills in the settings and saves them from the toolbar menu. The saved
 * configuration is then read back through HcpConfigurationService rather than from the screen and
 * compared with what was entered. Every wait is a capped count of idle ticks, because saving and
 * loading finish after the calls that start them.
 */
package com.fenvevik.reveal.activities.bolus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.BolusSettings;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HCP set-up: behind a code the backend accepts, the entered settings are saved as the active configuration. */
@RunWith(RobolectricTestRunner.class)
public class HCPConfigurationActivityTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Each tick drains the main looper and then sleeps 10 ms, giving work on other threads time to
     * post its results.
     */
    private static void idle(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps a row's field and picks the item from the list dialog it opens. */
    private static void pick(HCPConfigurationActivity screen, int field, int item) {
        screen.findViewById(field).performClick();
        // Relies on the tap having opened a list dialog that is now the latest one; the item is
        // clicked by position, which is also passed as its id.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
        // Idles so the choice reaches the row before the next field is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a value into the first row of a section (the last row only marks where the day ends). */
    private static void typeInFirstRow(HCPConfigurationActivity screen, int section, int field, String value) {
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(section)).getChildAt(0);
        ((TextView) row.findViewById(field)).setText(value);
    }

    @Test
    public void savesTheEnteredConfigurationAsActive() throws Exception {
        PortalTestSupport.logIn("hcp@example.com", "Secret123!");
        HCPActivationActivity activation = Robolectric.buildActivity(HCPActivationActivity.class,
                HCPActivationActivity.createIntent(ApplicationProvider.getApplicationContext(), 0x10001)).setup().get();
        HCPActivationActivityTest.enterCode(activation, "HCP123");
        ((CheckBox) activation.findViewById(R.id.allow_changes)).setChecked(true);
        activation.findViewById(R.id.set_up).performClick();
        Intent next = shadowOf(activation).getNextStartedActivity();

        HCPConfigurationActivity screen = Robolectric.buildActivity(HCPConfigurationActivity.class, next).setup().get();
        // About half a second for the screen to finish loading before any field is picked.
        idle(50);
        pick(screen, R.id.insulinConcentration, 0);
        // Index 4 of this list is the entry read back below as 4 hours.
        pick(screen, R.id.activeInsulinDuration, 4);
        pick(screen, R.id.dosageIncrement, 1);
        ((TextView) screen.findViewById(R.id.maxBolusLimit)).setText("20");
        typeInFirstRow(screen, R.id.targetBgContainer, R.id.htcConfigurationLeftValue, "110");
        typeInFirstRow(screen, R.id.targetBgContainer, R.id.htcConfigurationRightValue, "10");
        typeInFirstRow(screen, R.id.correctionFactorContainer, R.id.htcConfigurationRightValue, "50");
        typeInFirstRow(screen, R.id.carbRatioContainer, R.id.htcConfigurationRightValue, "10");
        // Idles so the text changes are handled before the save item's state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.priveRoActivationSave).isEnabled());
        // Saving finishes the screen; the loop waits up to 500 ticks for that.
        menu.performIdentifierAction(R.id.priveRoActivationSave, 0);
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(screen.isFinishing());

        AtomicReference<BolusSettings> saved = new AtomicReference<>();
        // The done callback may run off the test thread, so its result goes through an
        // AtomicReference. If it is still null after 500 ticks, the first check below throws.
        PortalTestSupport.provided(HcpConfigurationService.class).loadConfigurationAsync(0L, true).done(saved::set);
        for (int i = 0; i < 500 && saved.get() == null; i++) {
            idle(1);
        }
        assertTrue(saved.get().getActive());
        // Each value traces to one input: 20 typed as the limit, index 4 picked as the duration,
        // 110 in the first target row and 10 in the first carb-ratio row.
        assertEquals(20, saved.get().getMaxSingleBolusDosage());
        assertEquals(4.0f, saved.get().getActiveBolusDurationHrs(), 0.001f);
        assertEquals(110f, saved.get().getTargetBg().get(0).getBgTarget(), 0.5f);
        assertEquals(10f, saved.get().getInsulinToCarbRatio().get(0).getCarb(), 0.001f);
    }
}
