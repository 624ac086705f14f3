/*
 * Adds a reminder title through its screen and checks the note store before and after: a real
 * title is added and closes the screen, while a blank one changes nothing. confirmTitle types the
 * title and presses the confirm menu item.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.NoteStore;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.database.RevealDatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A new reminder title is stored when confirmed; a blank one is not. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAddActivityTest {

    /**
     * Clears the database helper's static instance, so the next test does not reuse this one's
     * helper.
     */
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    /**
     * Types the title and then triggers the confirm menu action, the same action the toolbar would
     * send.
     */
    private static Activity confirmTitle(String title) {
        Context context = ApplicationProvider.getApplicationContext();
        Activity activity = Robolectric.buildActivity(ReminderAddActivity.class,
                ReminderAddActivity.createIntent(context)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text)).setText(title);
        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        return activity;
    }

    @Test
    public void confirmedTitleIsStoredAndTheScreenCloses() {
        NoteStore notes = new NoteStore(ApplicationProvider.getApplicationContext());
        // The count is taken first, so the test works whether or not the store already holds
        // notes.
        int before = notes.getAll().size();

        Activity activity = confirmTitle("Take insulin");

        assertTrue(activity.isFinishing());
        assertEquals(before + 1, notes.getAll().size());
        boolean found = false;
        // Any note with the exact title counts, even if an equal title already existed.
        for (com.fenvevik.reveal.entities.Notice notice : notes.getAll()) {
            found |= "Take insulin".equals(notice.getTitle());
        }
        assertTrue(found);
    }

    @Test
    public void blankTitleIsNotStored() {
        NoteStore notes = new NoteStore(ApplicationProvider.getApplicationContext());
        int before = notes.getAll().size();

        // A title of only spaces counts as blank.
        Activity activity = confirmTitle("   ");

        // The screen stays open and nothing is added.
        assertFalse(activity.isFinishing());
        assertEquals(before, notes.getAll().size());
    }
}
