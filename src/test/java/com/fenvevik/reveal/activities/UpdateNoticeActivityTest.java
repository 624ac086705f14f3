/*
 * The update notice checks for the opt-in box before Continue does anything, then opens pairing
 * and keeps the onboarding flag on the intent. In a logged-in session, agreeing is recorded by the
 * backend in the account's consent list and later stops the notice from being needed. The second
 * test reads that list through reflection on the shared server and waits for it, since publishing
 * runs asynchronously.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Updated terms: Continue does nothing until the user ticks the opt-in, then goes on to pairing; the
 * agreement is logged on the backend and answers the notice for the next starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void continueNeedsTheOptInThenOpensPairing() {
        Activity notice = Robolectric.buildActivity(UpdateNoticeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UpdateNoticeActivity.class)
                        .putExtra("onboarding_key", true)).setup().get();

        // Continue is clicked before the box is ticked, and nothing happens: the notice does not
        // finish and no activity starts.
        notice.findViewById(R.id.button).performClick();
        assertFalse(notice.isFinishing());
        assertNull(shadowOf(notice).getNextStartedActivity());

        ((CheckBox) notice.findViewById(R.id.checkBox)).setChecked(true);
        notice.findViewById(R.id.button).performClick();

        assertTrue(notice.isFinishing());
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(PairingActivity.class.getName(), next.getComponent().getClassName());
        // The onboarding flag given to the notice is passed on to pairing.
        assertTrue(next.getBooleanExtra("onboarding_key", false));
    }

    @Test
    public void theAgreementIsLoggedAndTheNoticeStaysAnswered() throws Exception {
        // A session is needed so the agreement can be sent to an account on the backend.
        PortalTestSupport.logIn("uma@example.com", "Secret1!");
        ConsentService consent = PortalTestSupport.provided(ConsentService.class);
        assertTrue(consent.shouldShowUpdateNotice()); // a first install
        Activity notice = Robolectric.buildActivity(UpdateNoticeActivity.class).setup().get();
        ((CheckBox) notice.findViewById(R.id.checkBox)).setChecked(true);
        notice.findViewById(R.id.button).performClick();

        // The backend keeps accounts in a map by email, and each account has a "consents" list;
        // reflection reads them directly.
        Object account = ((Map<?, ?>) ReflectionHelpers.getField(PortalTestSupport.server, "accounts")).get("uma@example.com");
        List<?> log = ReflectionHelpers.getField(account, "consents");
        // The lambda yields null while the list is empty or a publish is still pending, so await
        // keeps polling until the agreement has been logged.
        assertNotNull(PortalTestSupport.await(() -> log.isEmpty() || consent.isPublishPending() ? null : log));
        // initConsent is private, so reflection calls it to reload the consent state the way a
        // fresh start would. Only then can shouldShowUpdateNotice see the logged agreement.
        ReflectionHelpers.callInstanceMethod(consent, "initConsent"); // what the next start checks
        assertFalse(consent.shouldShowUpdateNotice());
    }
}
