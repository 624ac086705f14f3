/*
 * Checks the meters screen against rows written straight into the user-devices content provider,
 * so what the list shows must come from the database. The first test inserts a meter, opens the
 * screen, then opens help and builds the troubleshooting page from the intent that help started,
 * checking the HTML it loads. The second inserts the row while the screen is stopped and expects
 * it to appear after a restart. The third ties the background-sync switch to the sync manager's
 * stored preference, which is read by reflection.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.provider.contract.UserDevicesContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.meterimprovement.MeterTroubleshootingActivity;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import preferences.BooleanPreference;

/** My meters: the paired meters come from the database; help opens the troubleshooting tips. */
@RunWith(RobolectricTestRunner.class)
public class DevicesActivityTest {

    /**
     * Depth-first search of the view tree, through recursion into every ViewGroup, for a TextView
     * whose text equals the string exactly. A partial match such as "J00D" against "ZAHCJ00D" does
     * not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsThePairedMeterAndOpensTheTroubleshootingTips() {
        Application app = ApplicationProvider.getApplicationContext();
        // Columns are keyed by their database names. The serial number is the value the screen is
        // later expected to display.
        ContentValues row = new ContentValues();
        row.put("identifier", "E2:86:01:C6:47:BE");
        row.put("serialnumber", "ZAHCJ00D");
        row.put("devicename", "Meter J00D");
        row.put("devicemodel", "Meter");
        row.put("devicetype", "METERTYPES_ONETOUCHVERIOFLEX");
        row.put("lastsync", 1700000000000L);
        app.getContentResolver().insert(UserDevicesContract.CONTENT_URI, row);

        DevicesActivity screen = Robolectric.buildActivity(DevicesActivity.class).setup().visible().get();
        // Idling the main looper runs the queued work that loads and lists the rows before the
        // view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(screen.getWindow().getDecorView(), "ZAHCJ00D"));

        shadowOf(screen).clickMenuItem(R.id.menu_action_help);
        Intent tips = shadowOf(screen).getNextStartedActivity();
        assertEquals(MeterTroubleshootingActivity.class.getName(), tips.getComponent().getClassName());
        MeterTroubleshootingActivity page = Robolectric.buildActivity(MeterTroubleshootingActivity.class, tips).setup().get();
        // Takes the data passed in the web view's last loadDataWithBaseURL call, which holds the
        // assembled troubleshooting HTML.
        String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The page must begin with the opening fragment followed directly by the meter-not-found
        // text, as the two resource strings joined together.
        assertTrue(html.startsWith(page.getString(R.string.beginning_html) + page.getString(R.string.meter_not_found)));
        // An HTML document, not the fragments' resource names ("Beginning htmlMeter not found...").
        assertTrue(html, html.startsWith("<html>") && html.endsWith("</html>") && html.contains("<h2>"));
    }

    /** A meter paired from My meters (the pairing screen stores it) is listed when the user comes back. */
    @Test
    public void aMeterPairedMeanwhileIsListedOnReturn() {
        ActivityController<DevicesActivity> controller = Robolectric.buildActivity(DevicesActivity.class).setup().visible();
        // Pausing and stopping first means the insert below happens while the screen is hidden.
        // The row can therefore only appear if the list is reloaded when the screen returns.
        controller.pause().stop();
        ContentValues row = new ContentValues();
        row.put("identifier", "E2:86:01:C6:47:BE");
        row.put("serialnumber", "ZAHCJ00D");
        row.put("devicename", "Meter J00D");
        row.put("devicemodel", "Meter");
        row.put("devicetype", "METERTYPES_ONETOUCHVERIOFLEX");
        row.put("lastsync", 1700000000000L);
        ApplicationProvider.getApplicationContext().getContentResolver().insert(UserDevicesContract.CONTENT_URI, row);
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(controller.get().getWindow().getDecorView(), "ZAHCJ00D"));
    }

    /** The background-sync switch on My meters turns on and off the sync of a meter that connects in the background. */
    @Test
    public void theBackgroundSyncSwitchTurnsTheMeterServicesBackgroundSyncOnAndOff() throws Exception {
        DevicesActivity screen = Robolectric.buildActivity(DevicesActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton toggle = screen.findViewById(R.id.toggleSwitch);
        // The manager is the instance the provider hands out, so its preference field is the same
        // one the switch writes to. The switch and the preference both start off.
        BooleanPreference enabled = ReflectionHelpers.getField(PortalTestSupport.provided(MeterSyncManager.class), "backgroundSyncEnabled");
        assertFalse(toggle.isChecked());
        assertFalse(enabled.get());
        // Each click flips both the switch and the stored preference, first on and then off again.
        toggle.performClick();
        assertTrue(enabled.get());
        toggle.performClick();
        assertFalse(enabled.get());
    }
}
