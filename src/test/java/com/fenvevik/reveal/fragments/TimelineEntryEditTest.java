/*
 * Checks that a reading typed by hand can be opened from the home timeline, edited and deleted. A
 * reading of 142 is stored through EventRepository and the Summary is opened. openRow taps the
 * reading's row and builds AddAnEventActivity from the intent the tap started. The edited value,
 * note and active flag are read back through stored, and a second openRow deletes the entry once
 * the dialog is confirmed.
 */
package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AddAnEventActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.views.EventView;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An entry on the home timeline: tapped, it opens for editing; changes are saved to it, and it can be deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class TimelineEntryEditTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Searches depth-first for the first view of this type and, when text is given, whose text
     * starts with it. Because of the cast, type must be a kind of TextView whenever text is not
     * null.
     */
    private static View first(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().startsWith(text))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the timeline row of this value; the entry's view on the screen it opens. */
    static EventView openRow(SummaryActivity summary, String value) throws Exception {
        // Finds the value's text view, then climbs to the view that is a direct child of the
        // RecyclerView, which is the row whose click opens the entry.
        View row = first(summary.findViewById(R.id.main_fragment_container), TextView.class, value);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Robolectric only records the started intent, so the entry activity is built from it by
        // hand.
        AddAnEventActivity entry = Robolectric.buildActivity(AddAnEventActivity.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        SummaryScreens.settle();
        return (EventView) first(entry.getWindow().getDecorView(), EventView.class, null);
    }

    /**
     * Reads entries from one day before now to one day after and returns the first, or null when
     * there are none, so a deleted entry reads as null.
     */
    private static GlucoseEntry stored() throws Exception {
        List<GlucoseEntry> entries = SummaryScreens.await(PortalTestSupport.provided(EventRepository.class)
                .loadEntriesBetween(DateTime.now().minusDays(1).getMillis(), DateTime.now().plusDays(1).getMillis()));
        return entries.isEmpty() ? null : entries.get(0);
    }

    @Test
    public void aReadingTypedByHandIsEditedAndDeleted() throws Exception {
        SummaryScreens screens = new SummaryScreens();
        GlucoseEntry typed = new GlucoseEntry(); // as the "+" menu's blood sugar entry stores it
        typed.setGlucose(142);
        typed.setTimestamp(DateTime.now().minusMinutes(5).getMillis());
        SummaryScreens.await(PortalTestSupport.provided(EventRepository.class).addReading(typed, null));

        EventView reading = openRow(screens.open(), "142");
        assertTrue(reading.getValueEditText().isEnabled());
        reading.getValueEditText().setText("151");
        ((TextView) reading.findViewById(R.id.input_field)).setText("after lunch");
        reading.getRootView().findViewById(R.id.title_3).performClick(); // Save
        SummaryScreens.settle();
        assertEquals(151f, stored().getGlucose(), 0f);
        assertEquals("after lunch", stored().getSource());
        assertTrue(stored().isActive()); // still one typed by hand

        // A fresh Summary is opened so the timeline shows the saved value 151 rather than the row
        // built before the edit.
        reading = openRow(screens.open(), "151");
        reading.findViewById(R.id.submit_button).performClick(); // Delete
        SummaryScreens.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SummaryScreens.settle();
        assertNull(stored());
    }
}
