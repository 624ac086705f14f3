package license;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.ble.codec.AnalyticsPrefs;

import java.time.Duration;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The meter library's licence sync (emulated and demo builds only, which this
 * build is not). Its request header is encrypted with a key from the library's native string
 * table, which this JVM can't load: a sync that asks the licence server stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** A licence state as an earlier sync left it: its status, when it lapsed, when it was last synced. */
    private void stored(String status, Duration lapsedAgo, Duration syncedAgo) {
        AnalyticsPrefs.putString(context, "KEY_LICENSE_STATUS", status);
        AnalyticsPrefs.putLong(context, "KEY_LICENSE_STATUS_CHANGED", Instant.now().minus(lapsedAgo).toEpochMilli());
        long synced = Instant.now().minus(syncedAgo).toEpochMilli();
        AnalyticsPrefs.putLong(context, "KEY_LAST_SYNC_TIME", synced);
        AnalyticsPrefs.putLong(context, "KEY_LAST_APP_UPDATED", synced);
    }

    /** Whether a sync, started as the library starts it, goes on to ask the licence server. */
    private boolean asksTheServer() {
        ReflectionHelpers.setStaticField(LicenseManager.class, "instance", null);
        try {
            LicenseManager.getInstance(context).syncLicense();
            return false;
        } catch (LinkageError stringTableMissing) {
            return true;
        }
    }

    /**
     * Asked once a day at most; a lapsed (inactive or expired) licence only within its 30-day grace;
     * a terminated one never again.
     */
    @Test
    public void theLicenceIsAskedForOnlyWhenDue() {
        assertEquals("never synced", true, asksTheServer());
        stored("ACTIVE", Duration.ZERO, Duration.ofHours(2));
        assertEquals("synced today", false, asksTheServer());
        stored("ACTIVE", Duration.ZERO, Duration.ofDays(2));
        assertEquals("active", true, asksTheServer());
        stored("EXPIRED", Duration.ofDays(10), Duration.ofDays(2));
        assertEquals("in grace", true, asksTheServer());
        stored("INACTIVE", Duration.ofDays(40), Duration.ofDays(2));
        assertEquals("past grace", false, asksTheServer());
        stored("TERMINATE", Duration.ofDays(10), Duration.ofDays(2));
        assertEquals("terminated", false, asksTheServer());
    }
}
