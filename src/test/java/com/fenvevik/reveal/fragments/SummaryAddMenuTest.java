/*
 * Checks that the first tap on the Summary's "+" button, with a meter of the type given, shows a
 * welcome note dialog titled with welcome_message_title, and that the note's close button
 * dismisses it. The menu button is reached by reflection through the field mMenuButton.
 */
package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Summary's "+" menu with a meter that tags events: the first time, a welcome note that leads to the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SummaryAddMenuTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void theFirstTapShowsTheWelcomeNote() throws Exception {
        SummaryActivity summary = new SummaryScreens(OneTouchDeviceType.VERIO_REFLECT).open();
        ViewGroup menu = summary.findViewById(R.id.fabMenu);
        ((View) ReflectionHelpers.getField(menu, "mMenuButton")).performClick(); // "+"
        SummaryScreens.settle();

        // The note is taken as the most recent dialog Robolectric recorded, so any dialog shown
        // later during the settle would be the one checked.
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        assertEquals(summary.getString(R.string.welcome_message_title), ((TextView) note.findViewById(R.id.txtInfo)).getText().toString());
        note.findViewById(R.id.imgCloseApp).performClick();
        SummaryScreens.settle();
        // The settle above lets the dismissal run before isShowing is read.
        assertTrue(!note.isShowing());
    }
}

