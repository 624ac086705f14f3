/*
 * Walks the help screens two levels deep by tapping list rows, building each next HelpActivity
 * from the intent the previous one started. On the topic page it checks the loaded HTML, then
 * imitates link taps by calling the web view client's shouldOverrideUrlLoading directly. A topic
 * link must start another help screen with that topic's title. The tutorial link must show the
 * onboarding dialog fragment on the same screen.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.OnboardingTourDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help: topics from the bundled help file, otr:// links between topics and to the bolus tutorial. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** Taps a row of the help list; the screen it opens. */
    private static HelpActivity open(HelpActivity screen, int row) {
        // performItemClick fires the list's item listener for the given position with no row view.
        // The position also serves as the row id.
        ListView list = screen.findViewById(R.id.item_list);
        list.performItemClick(null, row, row);
        Intent next = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(HelpActivity.class, next).setup().get();
    }

    /** Follows a link in the topic page as the page's web view client does. */
    private static boolean follow(WebView page, String link) {
        // Only getUrl carries the link. The other answers describe a plain main-frame GET tapped
        // by the user, with no headers.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // True means the client handled the link itself instead of letting the web view load it.
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request);
    }

    @Test
    public void opensTopicsAndFollowsTopicLinks() {
        HelpActivity root = Robolectric.buildActivity(HelpActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), HelpActivity.class)).setup().get();
        HelpActivity category = open(root, 0);
        HelpActivity topic = open(category, 1);
        WebView page = topic.findViewById(R.id.web_view_2);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Turn Bluetooth on"));

        assertTrue(follow(page, "otr://c9568095_en-us"));
        assertEquals("Using the A1C comparator", shadowOf(topic).getNextStartedActivity().getStringExtra("title"));

        // Idling commits the dialog fragment that the tutorial link adds, so it is the first
        // fragment the manager lists.
        assertTrue(follow(page, "otr://open_bolus_calc_first_use_tutorial"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topic.getSupportFragmentManager().getFragments().get(0) instanceof OnboardingTourDialog);
    }
}
