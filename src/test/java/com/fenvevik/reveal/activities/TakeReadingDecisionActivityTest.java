package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After pairing, the "take a reading" prompt leaves for the summary screen, also on Back. */
@RunWith(RobolectricTestRunner.class)
public class TakeReadingDecisionActivityTest {

    @Test
    public void backLeadsToTheSummary() {
        // No browser offers Custom Tabs on this machine, so binding to one fails as it would there.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        TakeReadingDecisionActivity prompt = Robolectric.buildActivity(TakeReadingDecisionActivity.class,
                TakeReadingDecisionActivity.createIntent(ApplicationProvider.getApplicationContext(),
                        true, true, false)).setup().get();

        prompt.getOnBackPressedDispatcher().onBackPressed();

        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
    }
}
