/*
 * The notice stays open after setup and finishes only when its action button is clicked, which the
 * test shows by checking isFinishing before and after that click.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "country not supported" notice stays until its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class UnsupportedCountryActivityTest {

    @Test
    public void noticeClosesOnItsButton() {
        Activity notice = Robolectric.buildActivity(UnsupportedCountryActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UnsupportedCountryActivity.class))
                .setup().get();
        assertFalse(notice.isFinishing());

        // A click handler that finishes the notice is enough to pass; whether another screen
        // starts is not checked.
        notice.findViewById(R.id.action_button).performClick();
        assertTrue(notice.isFinishing());
    }
}
