package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.fragments.SummaryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.android.LDClient;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** Promo cards on the home timeline (JOBS.md §17): the summary e-mail card shows, and once closed it stays away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class PromoCardTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    private static View withId(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theEmailCardShowsAndOnceClosedStaysAway() throws Exception {
        SummaryScreens screens = new SummaryScreens().reading(120, 1).sync();
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false);
        // The Summary as the pairing screen opens it: its account sync brings the user's e-commerce status.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, new Intent(screens.app, SummaryActivity.class)
                .putExtra("SHOULD_INITIATE_ACCOUNT_SYNC_EXTRA_KEY", true)).setup().get();
        View timeline = summary.findViewById(R.id.main_fragment_container);
        View close = PortalTestSupport.await(() -> withId(timeline, R.id.btn_store_item_dismiss));
        assertNotNull("the e-mail card shows", close);
        assertTrue(texts(timeline, R.id.tvOnboardingHeader).contains(summary.getString(R.string.news_feed_text_8)));

        close.performClick();
        SummaryScreens.settle();
        assertNull(withId(timeline, R.id.btn_store_item_dismiss));

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(summary);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(summary); // the timeline reloads
        SummaryScreens.settle();
        assertNull(withId(timeline, R.id.btn_store_item_dismiss));
        assertEquals(1, texts(timeline, R.id.directionText).size());
    }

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
