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

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseRange;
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
import org.robolectric.shadows.ShadowDialog;

/** My settings (JOBS.md section 14): the overall target range picked in its two pickers and confirmed is stored. */
@RunWith(RobolectricTestRunner.class)
public class TargetRangeDialogTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** My settings, opened as the settings menu opens it, on its second tab. */
    private static View mySettings(String email) throws Exception {
        PortalTestSupport.logIn(email, "Secret1!");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication(), false, true)).setup().get();
        View screen = settings.getWindow().getDecorView(); // the pager makes its pages when laid out
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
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

    /** Scrolls the shown number picker to the label and taps its OK. */
    private static void pick(String label) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.number_picker);
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(label));
        dialog.findViewById(R.id.picker_ok).performClick();
    }
}
