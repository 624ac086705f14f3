/*
 * Builds the messaging service through Robolectric and feeds it RemoteMessage objects made from
 * string bundles. The tests then check the notifications NotificationManager holds, the intent
 * behind a notification tap and where the splash screen goes with it, what the marketing manager
 * shows later, and which job a new token leaves pending. The backend rule is shared by the whole
 * class. Only the first test logs in and stores a role, which the splash needs to route on to the
 * summary.
 */
package com.fenvevik.reveal.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.model.CareRole;

import com.fenvevik.reveal.activities.SplashActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.MarketingCloudManager;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.RegisterFirebaseTokenService;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push: a message received from FCM, and a new token. */
@RunWith(RobolectricTestRunner.class)
public class OtrFireBaseMessagingServiceTest {
    /**
     * The application context, used for the notification and job scheduler services and passed to
     * the marketing manager.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * A class rule, so the backend is set up once for all tests in this class.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Each call builds and creates a new service instance, so one message never sees state left in
     * an earlier instance.
     */
    private OtrFireBaseMessagingService service() {
        return Robolectric.buildService(OtrFireBaseMessagingService.class).create().get();
    }

    /** A message as FCM hands it over: its data, and a notification part under the gcm.n keys. */
    private static RemoteMessage message(String... keysAndValues) {
        // Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * Every notification posted so far, read through the NotificationManager shadow.
     */
    private List<Notification> shown() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void linkedPushShowsANotificationWhoseTapOpensTheSummaryWithTheLink() throws Exception {
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        PortalTestSupport.provided(SharedPreferences.class).edit() // the role, as the login screen leaves it
                .putString("SELECTED_USER_TYPE", CareRole.Patient.getTypeName()).apply();
        // href is the data part. The gcm.n keys form the notification part that gives the title
        // and body.
        service().onMessageReceived(message("href", "otr://logbook",
                "gcm.n.e", "1", "gcm.n.title", "Your week", "gcm.n.body", "See your logbook"));

        assertEquals(1, shown().size());
        assertEquals("Your week", shadowOf(shown().get(0)).getContentTitle());
        // contentIntent is a PendingIntent, and its shadow gives back the Intent it wraps.
        Intent tap = shadowOf(shown().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName()); // before onboarding ends
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // Advances the paused main looper's clock by 3.1 s, so posts delayed by up to that long
        // run before the next activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        // The link survives the route from notification through splash to summary.
        assertEquals("otr://logbook", next.getStringExtra("href"));
    }

    /** Two linked pushes: a tap on the later one opens its own link, not the earlier one's. */
    @Test
    public void eachLinkedPushOpensItsOwnLink() throws Exception {
        service().onMessageReceived(message("href", "otr://logbook", "gcm.n.e", "1", "gcm.n.title", "Your week"));
        Thread.sleep(5);
        service().onMessageReceived(message("href", "otr://patterns", "gcm.n.e", "1", "gcm.n.title", "A pattern"));

        // The later notification is found by its title, so the check does not depend on the order
        // the manager lists them.
        Notification latest = shown().stream()
                .filter(n -> "A pattern".equals(String.valueOf(shadowOf(n).getContentTitle()))).findFirst().get();
        assertEquals("otr://patterns", shadowOf(latest.contentIntent).getSavedIntent().getStringExtra("href"));
    }

    @Test
    public void marketingPushGoesToMarketingCloudAndOthersWithoutTitleAreDropped() throws Exception {
        // Three messages, none of which posts a notification: the first carries the _sid marker,
        // the second has a link but no notification part, and the third has only an alert.
        service().onMessageReceived(message("_sid", "SFMC", "title", "Spring offer", "alert", "20% off strips"));
        service().onMessageReceived(message("href", "otr://patterns")); // a link without a notification part
        service().onMessageReceived(message("alert", "no title"));
        assertEquals(0, shown().size());

        MarketingCloudManager marketing = PortalTestSupport.provided(MarketingCloudManager.class);
        // After initialising with a contact id, showPendingMessages posts what was held back.
        marketing.initialize(context, "contact-1");
        marketing.showPendingMessages();
        // Exactly one: the marketing message was queued, and the two others were not.
        assertEquals(1, shown().size());
        assertEquals("Spring offer", shadowOf(shown().get(0)).getContentTitle());
    }

    @Test
    public void newTokenIsQueuedForRegistration() {
        service().onNewToken("fcm-token-2");
        // A job with id 1001 must be pending, and it runs RegisterFirebaseTokenService.
        JobInfo job = context.getSystemService(JobScheduler.class).getPendingJob(1001);
        assertNotNull(job);
        assertEquals(RegisterFirebaseTokenService.class.getName(), job.getService().getClassName());
    }
}
