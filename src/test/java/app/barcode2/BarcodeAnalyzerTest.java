/*
 * Checks that a BarcodeAnalyzer, once constructed, times out on the main looper and calls its
 * listener's onTimeout once after sixty seconds with no scan.
 */
package app.barcode2;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import scanner.OnBarcodeScanListener;

/** The scan screen gives up through its listener when no barcode is seen within a minute. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeAnalyzerTest {

    @Test
    public void reportsTimeoutOnceAfterSixtySeconds() {
        // A one-element array lets the anonymous listener count calls, because locals captured by
        // it must be effectively final.
        int[] timeouts = {0};
        new BarcodeAnalyzer(100f, 100f, new OnBarcodeScanListener() {
            @Override
            public void onBarcodeScanned(Barcode barcode) {
            }

            @Override
            public void onTimeout() {
                timeouts[0]++;
            }
        });
        // Advancing the paused looper 59 seconds and then 2 more places the 60-second deadline
        // between the two checks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(0, timeouts[0]);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, timeouts[0]);
    }
}
