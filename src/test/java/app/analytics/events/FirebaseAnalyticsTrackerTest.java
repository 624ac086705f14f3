package app.analytics.events;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import analytics.UserPropertyUpdater;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ContactUsActivity;
import com.fenvevik.reveal.application.TestOneTouchRevealApplication;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.google.android.gms.measurement.AppMeasurementService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Analytics: the screens, events and user properties the app's tracker hands to
 * Firebase Analytics are recorded by the SDK's own measurement service, seen in its verbose log ("FA").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FirebaseAnalyticsTrackerTest.MeasuredApplication.class)
public class FirebaseAnalyticsTrackerTest {

    /**
     * The host as a device has it for measurement: the manifest's network permissions granted at
     * install, and the app's own AppMeasurementService answering the SDK's bind (Robolectric binds
     * services with no binder). The SDK keeps its instances in statics, so last test's are forgotten.
     */
    public static class MeasuredApplication extends TestOneTouchRevealApplication {
        @Override
        public void onCreate() {
            try {
                forget(com.google.firebase.analytics.FirebaseAnalytics.class, "zza");
                forget(com.google.android.gms.internal.measurement.zzdv.class, "zzb");
                forget(com.google.android.gms.measurement.AppMeasurement.class, "zza");
                forget(com.google.android.gms.measurement.internal.zzhw.class, "zzb");
                forget(com.google.android.gms.measurement.internal.zznv.class, "zza");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
            Intent bind = new Intent("com.google.android.gms.measurement.START")
                    .setComponent(new ComponentName(this, AppMeasurementService.class));
            AppMeasurementService service = Robolectric.buildService(AppMeasurementService.class, bind).create().get();
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
            super.onCreate();
        }

        private static void forget(Class<?> owner, String staticField) throws ReflectiveOperationException {
            Field field = owner.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void openedScreenTappedButtonAndUserPropertyAreRecorded() throws Exception {
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        screen.findViewById(R.id.button_primary).performClick();

        assertTrue(logged("Logging event: origin=app,name=screen_view(_vs),", "ga_screen(_sn)=Contact Us Screen"));
        assertTrue(logged("Logging event: origin=app,name=contact_us,", "event_label=Email"));

        PortalTestSupport.provided(UserPropertyUpdater.class).refreshAll();
        assertTrue(logged("Setting user property: user_meter_count, 0", ""));
    }

    /** Waits up to ten seconds for the measurement service to log a line that starts so and holds the part. */
    private static boolean logged(String start, String part) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
                if (item.msg.startsWith(start) && item.msg.contains(part)) {
                    return true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return false;
    }
}
