package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.model.DataCallback;

import com.fenvevik.reveal.models.networking.UpdateProfileResponse;
import com.fenvevik.reveal.models.networking.UserProfileUpdateRequest;
import com.fenvevik.reveal.services.retrowrapper.Conflict;
import com.fenvevik.reveal.services.retrowrapper.Failure;
import com.fenvevik.reveal.services.retrowrapper.NetworkResult;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import portal.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit profile details (jobs section 5) through UpdateUserProfileService against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserProfileServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private PortalServer server;
    private OkHttpClient client;
    private UpdateUserProfileService service;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start();
        client = PortalTestSupport.client(context);
        service = new UpdateUserProfileService(new RetrofitFactory(client), PortalTestSupport.localization(), context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileUpdateIsAccepted() throws Exception {
        String token = PortalTestSupport.signUpAndLogIn(client, server, "ann@example.com", "Secret1!");
        UserProfileUpdateRequest request = new UserProfileUpdateRequest.Builder()
                .setFirstName("Ann").setLastName("Lee").setCity("Lyon").build();
        AtomicReference<Boolean> saved = new AtomicReference<>();
        service.updateUserProfile(token, "PATIENT", request, new DataCallback<UpdateProfileResponse>() {
            @Override public void onData(UpdateProfileResponse data) {
                saved.set(data.getResponse().getSuccess());
            }
        });
        assertEquals(Boolean.TRUE, PortalTestSupport.await(saved::get));
    }

    @Test
    public void changingToAnAddressInUseIsAConflict() throws Exception {
        PortalTestSupport.signUpAndLogIn(client, server, "bob@example.com", "Secret2!");
        String token = PortalTestSupport.signUpAndLogIn(client, server, "ann@example.com", "Secret1!");
        UserProfileUpdateRequest request = new UserProfileUpdateRequest.Builder().setEmail("bob@example.com").build();
        NetworkResult<UpdateProfileResponse> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.updateProfile(token, "PATIENT", request, cont));
        assertTrue(result instanceof Failure);
        assertTrue(((Failure<?>) result).getErrorException().getErrorType() instanceof Conflict);
    }
}
