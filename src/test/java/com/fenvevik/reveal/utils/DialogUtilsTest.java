/*
 * Opens the shared list dialog on a real activity with two items and a cancel button. It then
 * clicks the second row and checks that the item listener got its index.
 */
package com.fenvevik.reveal.utils;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's shared dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void listDialogHandsOnThePickedItem() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starts at -1, so an unchanged value shows the listener never ran.
        int[] picked = {-1};
        // as the bolus calculator asks which of two readings to keep
        AlertDialog dialog = (AlertDialog) DialogUtils.showListDialog(activity, R.string.remove_bg_event,
                R.string.remove_bg_body, R.string.general_cancel, new CharSequence[] {"120 mg/dL", "95 mg/dL"},
                (d, which) -> picked[0] = which, (d, which) -> { });
        // Clicking the list view's item runs the dialog's item listener with that position, here 1
        // for the second entry.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);
    }
}
