package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legal pages: privacy policy and terms through the otr:// links, and the bundled licences. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesActivityTest {

    /**
     * Refuses the Custom Tabs binding first, then runs the activity through create, start and
     * resume.
     */
    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // No browser offers Custom Tabs on this machine, so binding to one fails as it would there.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the URL that Robolectric's WebView shadow recorded from the last load call; no page
     * is fetched or rendered.
     */
    private static String loadedUrl(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void privacyAndTermsLinksShowTheirOwnPages() {
        Activity privacy = open(OTRWebActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("otr://privacy_hyperlink")));
        Activity terms = open(OTRWebActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("otr://terms_of_use_hyperlink")));

        // The privacy page stays open, unlike the unknown link in the next test.
        assertFalse(privacy.isFinishing());
        assertTrue(loadedUrl(privacy, R.id.webView).contains("/PrivacyPolicy_"));
        assertTrue(loadedUrl(terms, R.id.webView).contains("/Terms_"));
    }

    @Test
    public void unknownLinkClosesThePage() {
        Activity activity = open(OTRWebActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("otr://somewhere_else")));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void licencesPageComesFromTheBundledAsset() throws Exception {
        Activity activity = open(LicensesActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LicensesActivity.class));

        assertEquals("file:///android_asset/licenses.html", loadedUrl(activity, R.id.web_view));
        try (InputStream page = activity.getAssets().open("licenses.html")) {
            // read returns -1 on an empty stream, so a positive first byte shows the asset exists
            // and has content.
            assertTrue(page.read() > 0);
        }
    }
}
