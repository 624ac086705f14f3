/*
 * Checks the profile-update service against a backend that the rule sets up for the whole class.
 * One test sends a name and a city through the callback form and waits on a reference that the
 * callback fills. The other sends an address already used by another account through the
 * suspending form and expects a conflict failure. Each test logs in first, so it has a token to
 * pass along with the role string.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.DataCallback;

import com.fenvevik.reveal.models.networking.UpdateProfileResponse;
import com.fenvevik.reveal.models.networking.UserProfileUpdateRequest;
import com.fenvevik.reveal.services.retrowrapper.Conflict;
import com.fenvevik.reveal.services.retrowrapper.Failure;
import com.fenvevik.reveal.services.retrowrapper.NetworkResult;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit profile details through UpdateUserProfileService against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserProfileServiceTest {
    /**
     * A class rule, so the backend from the support class wraps both tests rather than each one.
     * The logins and update calls below depend on it.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void profileUpdateIsAccepted() throws Exception {
        String token = PortalTestSupport.logIn("ann@example.com", "Secret1!").getToken();
        UserProfileUpdateRequest request = new UserProfileUpdateRequest.Builder()
                .setFirstName("Ann").setLastName("Lee").setCity("Lyon").build();
        // The callback may run on another thread, so the result goes through an atomic reference.
        // It stays null until onData runs, and await below is given its getter to read.
        AtomicReference<Boolean> saved = new AtomicReference<>();
        PortalTestSupport.provided(UpdateUserProfileService.class).updateUserProfile(token, "PATIENT", request, new DataCallback<UpdateProfileResponse>() {
            @Override public void onData(UpdateProfileResponse data) {
                saved.set(data.getResponse().getSuccess());
            }
        });
        // Comparing with Boolean.TRUE means both a null (the callback never ran) and a false
        // answer fail the test.
        assertEquals(Boolean.TRUE, PortalTestSupport.await(saved::get));
    }

    @Test
    public void changingToAnAddressInUseIsAConflict() throws Exception {
        // Logs the other account in first, so its address is in use when this account asks for it
        // below.
        PortalTestSupport.logIn("bob@example.com", "Secret2!");
        String token = PortalTestSupport.logIn("cid@example.com", "Secret1!").getToken();
        UpdateUserProfileService service = PortalTestSupport.provided(UpdateUserProfileService.class);
        UserProfileUpdateRequest request = new UserProfileUpdateRequest.Builder().setEmail("bob@example.com").build();
        // runBlocking on the IO dispatcher drives the suspending updateProfile from Java. The
        // lambda hands the continuation through, and the call blocks until the NetworkResult is
        // ready.
        NetworkResult<UpdateProfileResponse> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.updateProfile(token, "PATIENT", request, cont));
        assertTrue(result instanceof Failure);
        // A failure alone is not enough: its error type must be Conflict, so any other kind of
        // failure also fails the test.
        assertTrue(((Failure<?>) result).getErrorException().getErrorType() instanceof Conflict);
    }
}
