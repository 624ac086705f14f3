package com.fenvevik.reveal.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.android.LDClient;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The support site, opened from the Summary's More menu at the address the flag service holds. */
@RunWith(RobolectricTestRunner.class)
public class SupportSiteTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** The More menu's support item opens the site the flag service names, once the user confirms. */
    @Test
    public void theSupportItemOpensTheSiteTheFlagNames() throws Exception {
        LDClient.setFlag("support_site_url", LDValue.of("https://support.example/"));
        try {
            SummaryActivity summary = new SummaryScreens().open();
            shadowOf(summary).clickMenuItem(R.id.menu_item_share_motivator);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SummaryScreens.settle();
            assertEquals("https://support.example/", shadowOf(summary).getNextStartedActivity().getDataString());
        } finally {
            LDClient.setFlag("support_site_url", null);
        }
    }
}
