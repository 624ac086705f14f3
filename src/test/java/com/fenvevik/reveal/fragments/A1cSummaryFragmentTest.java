/*
 * Drives the A1c comparator in a bare FragmentActivity. The first test closes the no-data sheet
 * that opens on an empty store, opens the add dialog from the footer, types 7.2, confirms the date
 * picker and saves. It then reads user_a1c through the content provider and checks the info bar's
 * text. The second test shows an InfoBottomSheet on its own and counts calls to its close
 * listener. settle alternates main-looper idles with short sleeps so work posted from elsewhere
 * runs in between.
 */
package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.provider.contract.UserA1cContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.AddA1cDialog;
import com.fenvevik.reveal.dialogs.InfoBottomSheet;
import com.fenvevik.reveal.dialogs.NoInitialDataDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A1c comparator: an A1c typed into the add sheet is stored in user_a1c and the info bar then shows it. */
@RunWith(RobolectricTestRunner.class)
public class A1cSummaryFragmentTest {

    /**
     * Each step is followed by settle, because each click opens a dialog or writes data
     * asynchronously.
     */
    @Test
    public void addedA1cIsStoredAndShown() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        A1cSummaryFragment fragment = A1cSummaryFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        // With no data at all the "no A1c yet" sheet opens by itself; close it.
        DialogFragment noData = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(NoInitialDataDialog.getDialogTag());
        noData.getDialog().findViewById(R.id.photoView).performClick();
        settle();

        // The footer tap opens the add dialog, found by type among the activity's fragments; if it
        // is missing, add stays null and the next use fails.
        fragment.requireView().findViewById(R.id.footer_layout).performClick();
        settle();
        AddA1cDialog add = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddA1cDialog) add = (AddA1cDialog) f;
        }
        ((TextView) add.requireView().findViewById(R.id.valueInput)).setText("7.2");
        // The date is picked in the date picker the date field opens.
        add.requireView().findViewById(R.id.unitText).performClick();
        // Lets the date picker dialog open so it is the latest dialog when its positive button is
        // tapped.
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        View save = add.requireView().findViewById(R.id.actionButton);
        // With a value and a date entered, the save button must be enabled.
        assertTrue(save.isEnabled());
        save.performClick();
        settle();

        // No selection, so every row counts: exactly one row, holding 7.2 within 0.001.
        try (Cursor c = activity.getContentResolver().query(UserA1cContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(7.2f, c.getFloat(c.getColumnIndexOrThrow("value")), 0.001f);
        }
        // After saving, the info bar's fourth_text shows the recommendation string.
        assertEquals(activity.getString(R.string.compare_a1c_recommendation),
                ((TextView) fragment.requireView().findViewById(R.id.fourth_text)).getText().toString());
    }

    /** The info sheet the info bar opens tells its close listener once when its close button is tapped. */
    @Test
    public void closingTheInfoSheetTellsItsListenerOnce() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An array so the lambda can increment the count.
        int[] closed = {0};
        // Both text arguments use the same string resource; the false flag is passed as it stands.
        InfoBottomSheet sheet = InfoBottomSheet.newHtmlInstance(() -> closed[0]++, R.string.compare_a1c_recommendation, R.string.compare_a1c_recommendation, false);
        sheet.show(activity.getSupportFragmentManager(), null);
        settle();
        sheet.getDialog().findViewById(R.id.sheet_close).performClick();
        settle();
        // Exactly one call, so a close that reported twice fails here.
        assertEquals(1, closed[0]);
    }

    /**
     * Five rounds of idle and a 5 ms sleep, fewer than the twenty SwipeListDialogTest uses.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
