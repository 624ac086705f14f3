/*
 * Activates coaching for a freshly logged-in account through the provided CoachingService and
 * reads back the patient association. Each suspend call runs with runBlocking on the IO
 * dispatcher. A known code leaves an active subscription with chat enabled; an unknown code gives
 * a Failure.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertTrue;

import com.fenvevik.reveal.entities.SubscriptionEnvelope;
import com.fenvevik.reveal.services.retrowrapper.Failure;
import com.fenvevik.reveal.services.retrowrapper.NetworkResult;
import com.fenvevik.reveal.services.retrowrapper.Success;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activate coaching with a code, then the patient association it gives. */
@RunWith(RobolectricTestRunner.class)
public class CoachingServiceTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void activationCodeEnablesTheCoachingChat() throws Exception {
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        CoachingService service = PortalTestSupport.provided(CoachingService.class);
        assertTrue(BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.activateCoaching("COACH1", cont)) instanceof Success);
        NetworkResult<SubscriptionEnvelope> association = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.getPatientAssociation(cont));
        // The cast assumes a Success; a Failure here throws ClassCastException and fails the test
        // before the status check is reached.
        SubscriptionEnvelope.SubscriptionStatus status = ((Success<SubscriptionEnvelope>) association).getData().getResponse();
        assertTrue(status.getActiveSubscription() && status.getChatEnabled());
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        // This test uses another account than the first test, since both tests of the class share
        // the backend.
        PortalTestSupport.logIn("bob@example.com", "Secret1!");
        CoachingService service = PortalTestSupport.provided(CoachingService.class);
        assertTrue(BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.activateCoaching("NOPE", cont)) instanceof Failure);
    }
}
