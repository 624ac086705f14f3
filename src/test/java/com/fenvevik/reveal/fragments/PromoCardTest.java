/*
 * Checks that the summary e-mail promo card appears on the home timeline and, once dismissed, does
 * not come back when the timeline reloads. After one synced reading, the Summary is built directly
 * with the account-sync extra rather than through SummaryScreens.open. The test waits for the
 * card's dismiss button, clicks a freshly found one once the rows settle, and waits for it to go.
 * It then pauses and resumes the activity and checks that only the reading's row is left.
 */
package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.fragments.SummaryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Promo cards on the home timeline: the summary e-mail card shows, and once closed it stays away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class PromoCardTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Searches depth-first and returns the first view with this id in layout order, or null, so
     * that await can poll on it.
     */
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
        // Done here because the activity is built by hand below, and open(), which also clears
        // this notice, is not used.
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false);
        // The Summary as the pairing screen opens it: its account sync brings the user's e-commerce status.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, new Intent(screens.app, SummaryActivity.class)
                .putExtra("SHOULD_INITIATE_ACCOUNT_SYNC_EXTRA_KEY", true)).setup().get();
        View timeline = summary.findViewById(R.id.main_fragment_container);
        View close = PortalTestSupport.await(() -> withId(timeline, R.id.btn_store_item_dismiss));
        assertNotNull("the e-mail card shows", close);
        assertTrue(texts(timeline, R.id.tvOnboardingHeader).contains(summary.getString(R.string.news_feed_text_8)));

        SummaryScreens.settle(); // loads still landing rebind the rows; a stale row's close has no adapter position
        // Looked up again instead of reusing close, because the settle above may have rebound its
        // row.
        withId(timeline, R.id.btn_store_item_dismiss).performClick();
        // await waits for a non-null value, so the lambda maps the button being gone to true and
        // its still being there to null.
        assertNotNull("the card goes", PortalTestSupport.await(() -> withId(timeline, R.id.btn_store_item_dismiss) == null ? true : null));

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(summary);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(summary); // the timeline reloads
        SummaryScreens.settle();
        assertNull(withId(timeline, R.id.btn_store_item_dismiss));
        // Exactly one reading row remains: the reload brings the timeline back without the card.
        assertEquals(1, texts(timeline, R.id.directionText).size());
    }
}
