/*
 * Two tests of the first-use tour dialog. The first opens the summary as onboarding leaves it and
 * walks the tour forward, back, and skip, then closes it from the last page and checks the
 * onboarding flag is cleared. The second shows the tour directly with the portal pointed at a
 * local server that answers every request with 400. It closes the tour from the last page, waits
 * for that request, and checks the main thread threw nothing. settle is called after each step
 * that starts asynchronous work.
 */
package com.fenvevik.reveal.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.sun.net.httpserver.HttpServer;

import app.content.OverlayType;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The first-use tour over the Summary that pairing opens at the end of onboarding. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTourDialogTest {
    /**
     * A class rule, so it wraps all tests in the class once.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Runs the main looper 30 times, 10 ms apart, about 0.3 seconds, so page changes and posted
     * work finish before the next check.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theTourPagesThroughSkipsToItsEndAndItsLastButtonClosesIt() throws Exception {
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        PortalTestSupport.provided(SharedPreferences.class).edit().putBoolean("IS_ONBOARDING", true).commit(); // as signup leaves it
        ScreenSupport.pairMeter();
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false);
        // The onboarding_key extra, together with IS_ONBOARDING and a paired meter, is the state
        // in which the summary shows the tour.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SummaryActivity.class).putExtra("onboarding_key", true)).setup().get();
        settle();
        OnboardingTourDialog tour = null;
        for (Fragment shown : summary.getSupportFragmentManager().getFragments()) {
            // The tour == null check keeps the first tour found if the list held more than one.
            if (shown instanceof OnboardingTourDialog && tour == null) tour = (OnboardingTourDialog) shown;
        }
        assertNotNull("the tour shows", tour);
        View view = tour.requireView();
        ViewPager pager = view.findViewById(R.id.pager);
        View next = view.findViewById(R.id.next_button);

        // Eight pages, indices 0 to 7.
        assertEquals(8, pager.getAdapter().getCount());
        // Each Next click moves one page. After the seventh click the pager sits on index 7, the
        // last page.
        for (int page = 1; page < 8; page++) {
            next.performClick();
            settle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page Next is hidden.
        assertEquals(View.GONE, next.getVisibility());
        view.findViewById(R.id.image_card_image).performClick(); // back
        settle();
        // Back from index 7 lands on index 6.
        assertEquals(6, pager.getCurrentItem());
        settle();
        view.findViewById(R.id.continue_button).performClick(); // skip
        settle();
        // From index 6, skip goes straight to index 7, the last page.
        assertEquals(7, pager.getCurrentItem());

        View done = null;
        // The pager keeps several page views alive at once. The decline_button whose parent is
        // visible is taken as the last page's closing button, and done stays null, failing on the
        // click, if none is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.decline_button);
            if (((View) button.getParent()).getVisibility() == View.VISIBLE) done = button;
        }
        done.performClick();
        settle();
        assertFalse(tour.isAdded());
        // Reading with a default of true means false can only come from a stored false.
        assertFalse(PortalTestSupport.provided(SharedPreferences.class).getBoolean("IS_ONBOARDING", true)); // the onboarding ends
    }

    @Test
    public void aRefusedTourEventAfterTheTourClosedIsNoCrash() throws Exception {
        PortalTestSupport.logIn("bo@example.com", "Secret1!");
        // A backend that refuses the tour's event with a message, as a 400 answer carries one.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger refused = new AtomicInteger();
        // Every request gets a 400 with a JSON error body, and the counter is raised only after
        // the body has been written and the stream closed.
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"error\":{\"message\":\"Event refused\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            refused.incrementAndGet();
        });
        refusing.start();
        // The current portal address is saved so the finally block can restore it.
        String portal = System.getProperty("portal.url");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler printing = Thread.getDefaultUncaughtExceptionHandler();
        // Errors thrown on the main looper's thread are collected instead of ending the run; those
        // from other threads go to the handler that was there before.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (thread == Looper.getMainLooper().getThread()) crashes.add(error); // the app's crash
            else printing.uncaughtException(thread, error);
        });
        try {
            // From here the app's portal requests go to the local server.
            System.setProperty("portal.url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            CountryServiceImpl countries = PortalTestSupport.provided(CountryServiceImpl.class);
            countries.setCountry(countries.findCountryByCode("GB"), true); // shares tour events
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // Shown on a plain FragmentActivity with the default pages and null as the third
            // argument, outside the summary.
            OnboardingTourDialog tour = OnboardingTourDialog.newInstanceForPages(
                    PortalTestSupport.provided(GlucoseUnitFormatter.class), OverlayType.getDefaultPages(), null);
            tour.show(host.getSupportFragmentManager(), "tour");
            settle();
            View view = tour.requireView();
            view.findViewById(R.id.continue_button).performClick(); // skip to the last page
            settle();
            ViewPager pager = view.findViewById(R.id.pager);
            // Same search for the visible last page's closing button as in the first test; here it
            // is clicked inside the loop.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View button = pager.getChildAt(i).findViewById(R.id.decline_button);
                if (((View) button.getParent()).getVisibility() == View.VISIBLE) button.performClick();
            }
            // Waits until the server has answered at least one request.
            PortalTestSupport.await(() -> refused.get() > 0 ? true : null);
            // The settle after it lets the main thread handle the 400 answer before crashes is
            // checked.
            settle();
            assertFalse(tour.isAdded());
            assertEquals(List.of(), crashes);
        } finally {
            // Restores the uncaught-exception handler, the portal address and the server even when
            // an assertion fails, so later tests run against the usual setup.
            Thread.setDefaultUncaughtExceptionHandler(printing);
            System.setProperty("portal.url", portal);
            refusing.stop(0);
        }
    }
}
