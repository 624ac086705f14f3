/*
 * Opens the add-event screen under Robolectric, types into its event views, presses save and reads
 * the stored logbook back through the screen's own repository. Tests cover glucose, insulin,
 * activity, carbs, an out-of-range value, and editing and then deleting a saved entry. Storage and
 * dialogs complete through the main looper, so each helper runs the looper in short sleep loops:
 * open until the first event view exists, stored until the query answers, and idle for a fixed
 * spell after each click. All screens in a test share one store, which is how the edit and delete
 * steps find the entry the first screen saved.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.content.ActivityLevel;
import app.content.InsulinType;
import app.content.TrendCategory;
import app.model.Measurement;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.views.EventView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding, editing and deleting logbook entries on the add-event screen, as the summary's add menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class AddAnEventActivityTest {

    /**
     * Thirty rounds of idle and a 10 ms sleep, about 300 ms, give work that posts back to the main
     * looper time to arrive. It waits on no condition, so slower work could still be pending
     * afterwards.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static AddAnEventActivity open(TrendCategory category) throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        // Builds the intent for a new event of the given category under the logbook title.
        return open(AddAnEventActivity.createIntentForNewEvent(context, context.getString(R.string.tab_title_logbook), category));
    }

    static AddAnEventActivity open(android.content.Intent intent) throws InterruptedException {
        AddAnEventActivity activity = Robolectric.buildActivity(AddAnEventActivity.class, intent).setup().get();
        // The event views are filled after setup, so this polls up to 300 rounds, about three
        // seconds, for the first one. Callers then use index 0.
        for (int i = 0; i < 300 && activity.eventViews.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    /** The entries of the last day as the logbook reads them from the app's store. */
    static List<GlucoseEntry> stored(BaseEventLogActivity activity) throws InterruptedException {
        AtomicReference<List<GlucoseEntry>> entries = new AtomicReference<>();
        // The window runs from one day before now to one day after, so an entry saved moments ago
        // falls inside it. The loop drives the looper until done has delivered, and a null return
        // means the query never answered.
        activity.readingRepository.loadEntriesBetween(DateTime.now().minusDays(1).getMillis(),
                DateTime.now().plusDays(1).getMillis()).done(entries::set);
        for (int i = 0; i < 300 && entries.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return entries.get();
    }

    static void save(BaseEventLogActivity activity) throws InterruptedException {
        // The save action is the title_3 view in the screen's action bar. Idling after the click
        // lets the write and the screen's finish go through.
        activity.binding.eventActionBar.findViewById(R.id.title_3).performClick();
        idle();
    }

    /** Picks a row of the choice dialog showing last and confirms it. */
    private static void choose(int position) throws InterruptedException {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the row by its position in the list view and then confirms with the positive
        // button. The callers pass enum ordinals as positions.
        shadowOf(dialog.getListView()).performItemClick(position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static EventView typeNew(AddAnEventActivity activity, String value, String notes) {
        EventView view = activity.eventViews.get(0);
        // Fills the value and the notes field of the first event view. The notes come back in the
        // entry's source field, as the tests check.
        view.getValueEditText().setText(value);
        ((TextView) view.findViewById(R.id.input_field)).setText(notes);
        return view;
    }

    @Test
    public void aBloodSugarReadingTypedByHandIsStoredWithItsMealTagAndNotes() throws Exception {
        AddAnEventActivity activity = open(TrendCategory.GLUCOSE);
        EventView view = typeNew(activity, "123", "after a walk");
        // The stored entry's activity type field then holds the before-meal tag's code.
        view.findViewById(R.id.firstImageLayout).performClick(); // "before meal"
        save(activity);

        List<GlucoseEntry> entries = stored(activity);
        assertEquals(1, entries.size());
        assertEquals(TrendCategory.GLUCOSE.getCode(), entries.get(0).getType());
        assertEquals(123f, entries.get(0).getGlucose(), 0f);
        assertEquals(Measurement.MealTag.BEFORE.getCode(), entries.get(0).getActivityType());
        assertEquals("after a walk", entries.get(0).getSource());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void insulinOfTheChosenTypeIsStored() throws Exception {
        AddAnEventActivity activity = open(TrendCategory.INSULIN);
        EventView view = typeNew(activity, "12", "");
        view.findViewById(R.id.custom_text_view3_3).performClick(); // the insulin type
        // The dialog row is taken from the enum ordinal, while the stored activity type is the
        // type's code.
        choose(InsulinType.LONG.ordinal());
        save(activity);

        List<GlucoseEntry> entries = stored(activity);
        assertEquals(1, entries.size());
        assertEquals(TrendCategory.INSULIN.getCode(), entries.get(0).getType());
        assertEquals(12f, entries.get(0).getGlucose(), 0f);
        assertEquals(InsulinType.LONG.getCode(), entries.get(0).getActivityType());
        assertEquals(InsulinType.LONG.getCode(), activity.insulinTypeStore.get()); // the next insulin entry starts on it
    }

    @Test
    public void theInsulinTypePickerConfirmedWithoutATapKeepsTheTypeItOpenedOn() throws Exception {
        open(TrendCategory.INSULIN).insulinTypeStore.set(InsulinType.LONG.getCode()); // the last insulin entry was long-acting
        AddAnEventActivity activity = open(TrendCategory.INSULIN);
        EventView view = typeNew(activity, "12", "");
        // The picker opens on the type stored by the first screen, and it is confirmed with no row
        // tapped; the saved entry must still carry the long-acting code.
        view.findViewById(R.id.custom_text_view3_3).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        save(activity);

        assertEquals(InsulinType.LONG.getCode(), stored(activity).get(0).getActivityType());
    }

    @Test
    public void activityWithItsIntensityAndDurationIsStored() throws Exception {
        AddAnEventActivity activity = open(TrendCategory.ACTIVITY);
        EventView view = typeNew(activity, "45", "");
        view.findViewById(R.id.value_text).performClick();
        // The dialog row follows the ActivityLevel ordinal, but the stored activity type is the
        // level's value, not its ordinal.
        choose(ActivityLevel.INTENSE.ordinal());
        save(activity);

        List<GlucoseEntry> entries = stored(activity);
        assertEquals(1, entries.size());
        assertEquals(TrendCategory.ACTIVITY.getCode(), entries.get(0).getType());
        assertEquals(45f, entries.get(0).getGlucose(), 0f);
        assertEquals(ActivityLevel.INTENSE.getValue(), entries.get(0).getActivityType());
    }

    @Test
    public void carbsTypedByHandAreStored() throws Exception {
        AddAnEventActivity activity = open(TrendCategory.CARBS);
        typeNew(activity, "60", "lunch");
        save(activity);

        List<GlucoseEntry> entries = stored(activity);
        assertEquals(1, entries.size());
        assertEquals(TrendCategory.CARBS.getCode(), entries.get(0).getType());
        assertEquals(60f, entries.get(0).getGlucose(), 0f);
        assertEquals("lunch", entries.get(0).getSource());
    }

    @Test
    public void anEntryOpenedFromTheLogbookIsEditedAndThenDeleted() throws Exception {
        // A carbs entry is saved first; its stored list and timestamp then build the edit intent.
        AddAnEventActivity adding = open(TrendCategory.CARBS);
        typeNew(adding, "60", "");
        save(adding);
        Context context = ApplicationProvider.getApplicationContext();
        List<GlucoseEntry> entries = new ArrayList<>(stored(adding));

        // Opens the same screen in edit mode on the stored entries, and the edited value and notes
        // are typed over them.
        AddAnEventActivity editing = open(AddAnEventActivity.createIntentWithExtras(entries, context,
                context.getString(R.string.title_edit_event), false, entries.get(0).getTimestamp(), null, false, true));
        editing.eventViews.get(0).getValueEditText().setText("75");
        ((TextView) editing.eventViews.get(0).findViewById(R.id.input_field)).setText("second helping");
        save(editing);
        // Exactly one stored entry shows the save replaced the original instead of adding a second
        // one.
        assertEquals(1, stored(editing).size());
        assertEquals(75f, stored(editing).get(0).getGlucose(), 0f);
        assertEquals("second helping", stored(editing).get(0).getSource());

        // Reopened on the edited entries. The submit button in the event view asks to delete, and
        // the confirmation dialog's positive button carries it out.
        AddAnEventActivity deleting = open(AddAnEventActivity.createIntentWithExtras(stored(editing), context,
                context.getString(R.string.title_edit_event), false, entries.get(0).getTimestamp(), null, false, true));
        deleting.eventViews.get(0).findViewById(R.id.submit_button).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(stored(deleting).isEmpty());
        assertTrue(deleting.isFinishing());
    }

    @Test
    public void aValueOutOfRangeIsNotSaved() throws Exception {
        AddAnEventActivity activity = open(TrendCategory.GLUCOSE);
        // 900 is refused for glucose: the save action becomes disabled, nothing is stored and the
        // screen stays open.
        typeNew(activity, "900", "");
        save(activity);

        assertFalse(activity.binding.eventActionBar.findViewById(R.id.title_3).isEnabled());
        assertTrue(stored(activity).isEmpty());
        assertFalse(activity.isFinishing());
    }
}
