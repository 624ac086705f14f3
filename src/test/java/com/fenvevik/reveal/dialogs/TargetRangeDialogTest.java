package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.settings.SettingsActivity;
import com.fenvevik.reveal.settings.user.UserSettingsFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My settings: target ranges picked in their pickers are stored, and go up with the account sync. */
@RunWith(RobolectricTestRunner.class)
public class TargetRangeDialogTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    private ActivityController<SettingsActivity> screen;

    /** My settings, opened as the settings menu opens it, on its second tab. */
    private View mySettings(String email) throws Exception {
        PortalTestSupport.logIn(email, "Secret1!");
        screen = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication(), false, true)).setup();
        SettingsActivity settings = screen.get();
        View window = settings.getWindow().getDecorView(); // the pager makes its pages when laid out
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        UserSettingsFragment mine = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserSettingsFragment) mine = (UserSettingsFragment) f;
        }
        return mine.requireView();
    }

    @Test
    public void pickedOverallRangeIsStoredAfterTheUserConfirms() throws Exception {
        View mine = mySettings("tia@example.com");
        ReadingRangeManager ranges = PortalTestSupport.provided(ReadingRangeManager.class);
        GlucoseRange before = ranges.getCurrentRange();

        mine.findViewById(R.id.toggle_switch).performClick(); // meal tagging off: one overall range
        mine.findViewById(R.id.layout_first).performClick(); // the overall range row
        pick("80");
        pick("160");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GlucoseRange stored = ranges.getCurrentRange();
        assertEquals(80f, stored.rangeLow, 0.01f);
        assertEquals(160f, stored.rangeHigh, 0.01f);
        assertEquals(before.rangeLowBeforeMeal, stored.rangeLowBeforeMeal, 0.01f);
        screen.pause(); // leaving the screen marks the range for the next account sync
        assertEquals("done", PortalTestSupport.settle(PortalTestSupport.provided(NetworkDataService.class).sync()));
        JsonNode sent = PortalTestSupport.onTheServer(PortalTestSupport.server,
                PortalTestSupport.provided(AuthenticationService.class), "targetRanges").path("targetRanges").path(0);
        assertEquals(80, sent.path("preMealLow").asDouble(), 0.01);
        assertEquals(160, sent.path("postMealHigh").asDouble(), 0.01);
    }

    /** With meal tagging on (the default): only the first change asks before it is applied. */
    @Test
    public void pickedMealRangesAreStored() throws Exception {
        View mine = mySettings("tom@example.com");
        ReadingRangeManager ranges = PortalTestSupport.provided(ReadingRangeManager.class);

        mine.findViewById(R.id.layout_third).performClick(); // the before-meal row
        pick("75");
        pick("140");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mine.findViewById(R.id.layout_second).performClick(); // the after-meal row
        pick("90");
        pick("190");
        shadowOf(Looper.getMainLooper()).idle();

        GlucoseRange stored = ranges.getCurrentRange();
        assertEquals(75f, stored.rangeLowBeforeMeal, 0.01f);
        assertEquals(140f, stored.rangeHighBeforeMeal, 0.01f);
        assertEquals(90f, stored.rangeLowAfterMeal, 0.01f);
        assertEquals(190f, stored.rangeHighAfterMeal, 0.01f);
    }

    /** In mmol/L the pickers show mmol/L; the range is kept in mg/dL, as the meter and the readings have it. */
    @Test
    public void rangePickedInMmolIsStoredInMgdl() throws Exception {
        PortalTestSupport.provided(GlucoseUnitFormatter.class).setUnitIndex(1); // the user chose mmol/L
        View mine = mySettings("tao@example.com");
        ReadingRangeManager ranges = PortalTestSupport.provided(ReadingRangeManager.class);

        mine.findViewById(R.id.toggle_switch).performClick();
        mine.findViewById(R.id.layout_first).performClick();
        pick("4.0");
        pick("10.0");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GlucoseRange stored = ranges.getDefaultRange(); // as stored
        assertEquals(72f, stored.rangeLow, 1f);
        assertEquals(180f, stored.rangeHigh, 1f);
    }

    /** Scrolls the shown number picker to the label and taps its OK. */
    private static void pick(String label) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.number_picker);
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(label));
        dialog.findViewById(R.id.picker_ok).performClick();
    }
}
