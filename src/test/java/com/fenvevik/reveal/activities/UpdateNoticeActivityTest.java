package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Updated terms: Continue does nothing until the user ticks the opt-in, then goes on to pairing. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeActivityTest {

    @Test
    public void continueNeedsTheOptInThenOpensPairing() {
        Activity notice = Robolectric.buildActivity(UpdateNoticeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UpdateNoticeActivity.class)
                        .putExtra("onboarding_key", true)).setup().get();

        notice.findViewById(R.id.button).performClick();
        assertFalse(notice.isFinishing());
        assertNull(shadowOf(notice).getNextStartedActivity());

        ((CheckBox) notice.findViewById(R.id.checkBox)).setChecked(true);
        notice.findViewById(R.id.button).performClick();

        assertTrue(notice.isFinishing());
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(PairingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("onboarding_key", false));
    }
}
