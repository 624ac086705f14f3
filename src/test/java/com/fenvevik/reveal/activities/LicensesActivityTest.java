/*
 * Opens the licences screen and checks that its web view loads the bundled asset page, and that
 * this asset exists and is not empty.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Open-source licences: the page bundled with the app, offline. */
@RunWith(RobolectricTestRunner.class)
public class LicensesActivityTest {

    @Test
    public void showsTheBundledLicencePage() throws Exception {
        LicensesActivity screen = Robolectric.buildActivity(LicensesActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LicensesActivity.class)).setup().get();
        // The WebView shadow records the last URL passed to it, so the test can check the load
        // without rendering anything.
        String url = shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/licenses.html", url);
        try (InputStream page = screen.getAssets().open("licenses.html")) {
            // read returns -1 only for an empty stream, so this proves the asset has at least one
            // byte.
            assertTrue(page.read() != -1);
        }
    }
}
