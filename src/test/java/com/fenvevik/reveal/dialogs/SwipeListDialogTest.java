/*
 * Inserts two A1c readings, hosts A1cSummaryFragment, and reaches the history dialog the way a
 * user does: the graph is drawn so its A1c label has a position, that label is tapped, and then
 * the tooltip's button is tapped. The test then checks the row texts, swipes the first row right
 * to left with synthetic touch events, confirms the alert, and checks that both the adapter and
 * the count of active provider rows drop from two to one. The helpers settle the loopers, fake
 * touches, force a fixed layout and read row texts.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.contract.UserA1cContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.fragments.A1cSummaryFragment;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.ReadingDataSource;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The A1c history, opened from the graph's A1c tooltip: a row swiped away and confirmed is no longer active. */
@RunWith(RobolectricTestRunner.class)
public class SwipeListDialogTest {

    /**
     * Twenty rounds of idle plus a 5 ms sleep. The sleeps let real time pass for work that does
     * not run on the paused main looper, and each idle then runs whatever that work posted back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * One event with the same down and event time. recycle returns it to the MotionEvent pool once
     * dispatch has finished with it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Forces an exact 1080 by 1920 measure and layout so views have real sizes. Without it the
     * graph could be 0 wide, and Bitmap.createBitmap rejects zero dimensions.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts provider rows matching active = 1, so rows marked inactive are left out.
     * try-with-resources closes the cursor.
     */
    private static int active(FragmentActivity activity) {
        try (Cursor c = activity.getContentResolver().query(UserA1cContract.CONTENT_URI, null, "active = 1", null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void aSwipedA1cIsRemovedAfterConfirming() throws Exception {
        // Two readings, 40 and 5 days old, so the history starts with two rows.
        ReadingDataSource a1cs = PortalTestSupport.provided(ReadingDataSource.class);
        a1cs.insertReading(7.2f, DateTime.now().minusDays(40).getMillis());
        a1cs.insertReading(6.8f, DateTime.now().minusDays(5).getMillis());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        A1cSummaryFragment fragment = A1cSummaryFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the fragment load the inserted readings before the graph is touched.
        settle();

        // A tap on the graph's A1c label opens its tooltip; its button opens the history.
        View graph = fragment.requireView().findViewById(R.id.graph_view);
        layOut(fragment.requireView());
        // Drawing once into an offscreen bitmap fills a1cLabelRect, which is read by reflection by
        // field name, so renaming that field breaks this test.
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF label = ReflectionHelpers.getField(graph, "a1cLabelRect");
        // A down event at the label's centre is enough to open the tooltip, which becomes the
        // latest dialog.
        touch(graph, MotionEvent.ACTION_DOWN, label.centerX(), label.centerY());
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_text_btn).performClick();
        settle();
        // The history is added to the fragment's child manager under SwipeListDialog.TAG, not to
        // the activity's manager.
        DialogFragment history = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(SwipeListDialog.TAG);
        RecyclerView list = history.requireView().findViewById(R.id.recycler_view);
        // The layout makes the RecyclerView create its rows; without it getChildAt(0) would have
        // nothing to return.
        layOut(history.requireView());
        assertEquals(2, list.getAdapter().getItemCount());

        View row = list.getChildAt(0);
        // Each row: the A1c as a percentage, and the 90 days of readings it is compared with.
        assertTrue(text(row, R.id.item_second_text).matches("\\d\\.\\d%"));
        // The start date may omit its year, while the end date always has one.
        assertTrue(text(row, R.id.item_third_text).matches("\\w{3} \\d{1,2}(, \\d{4})? to \\w{3} \\d{1,2}, \\d{4}"));
        // The row's vertical centre, so every touch stays on this row.
        float y = row.getTop() + row.getHeight() / 2f;
        // An 800 px drag from x 900 to x 100, passing through 600, swipes the row right to left;
        // the up event ends the gesture.
        touch(list, MotionEvent.ACTION_DOWN, 900, y);
        touch(list, MotionEvent.ACTION_MOVE, 600, y);
        touch(list, MotionEvent.ACTION_MOVE, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(1, list.getAdapter().getItemCount());
        // The removed A1c no longer counts as active, whether or not its row still exists in the
        // provider.
        assertEquals(1, active(activity));
    }
}
