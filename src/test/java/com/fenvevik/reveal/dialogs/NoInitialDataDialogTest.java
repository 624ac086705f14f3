/*
 * Attaches the A1c summary fragment with no stored A1c values and waits for the no-data sheet it
 * opens. It fills the sheet's entry with a value and a date from the date picker, then saves. It
 * then checks the sheet closed and one row holding 6.8 reached the A1c content provider, and waits
 * until the fragment shows the comparison recommendation text.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.provider.contract.UserA1cContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.fragments.A1cSummaryFragment;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A1c comparator with no data yet: the first A1c typed into the sheet it opens is stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class NoInitialDataDialogTest {

    @Test
    public void firstA1cTypedIntoTheNoDataSheetIsStored() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        A1cSummaryFragment fragment = A1cSummaryFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The sheet opens once the fragment's load of the stored A1cs (on a worker thread) answers.
        Dialog sheet = PortalTestSupport.await(() -> (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NoInitialDataDialog.getDialogTag())).getDialog();
        // The value field, date field and action button are all inside this add_a1c part of the
        // sheet.
        View entry = sheet.findViewById(R.id.add_a1c);

        ((TextView) entry.findViewById(R.id.valueInput)).setText("6.8");
        entry.findViewById(R.id.unitText).performClick(); // the date, picked in its date picker
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The action button is enabled once both the value and the date have been filled in.
        assertTrue(entry.findViewById(R.id.actionButton).isEnabled());
        entry.findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        // Queries every row and column of the A1c provider; try-with-resources closes the cursor
        // even when an assertion fails.
        try (Cursor c = activity.getContentResolver().query(UserA1cContract.CONTENT_URI, null, null, null, null)) {
            // The cursor has to be moved to a row before getFloat can read one.
            c.moveToFirst();
            assertEquals(1, c.getCount());
            // Compared with a 0.001 tolerance because the value is read back as a float.
            assertEquals(6.8f, c.getFloat(c.getColumnIndexOrThrow("value")), 0.001f);
        }
        String shown = activity.getString(R.string.compare_a1c_recommendation); // once the graph has reloaded
        // await is handed a supplier that returns null until the label shows the expected text,
        // and returns the text once it does.
        assertEquals(shown, PortalTestSupport.await(() -> shown.equals(((TextView) fragment.requireView()
                .findViewById(R.id.fourth_text)).getText().toString()) ? shown : null));
    }
}
