/*
 * Runs the health-ID lookup, save and read-back services against the class-wide backend. Suspend
 * calls go through runBlocking on the IO dispatcher, and the read-back uses a callback that the
 * test thread awaits. Without a place of birth the lookup answers NOT_FOUND. With one it returns a
 * number, which is saved with the login token and then read back for the user's id.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.content.Gender;
import app.model.DataCallback;

import com.fenvevik.reveal.entities.NhiEnvelope;
import com.fenvevik.reveal.entities.NhiStatusEnvelope;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.models.networking.SaveNHIRequest;
import com.fenvevik.reveal.services.nhiService.GetNHIService;
import com.fenvevik.reveal.services.nhiService.NHIMoreInfoNeededService;
import com.fenvevik.reveal.services.nhiService.NHIShareDataWithCareTeamService;
import com.fenvevik.reveal.services.retrowrapper.NetworkResult;
import com.fenvevik.reveal.services.retrowrapper.Success;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding, saving and reading back the French health ID. */
@RunWith(RobolectricTestRunner.class)
public class NhiServicesTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Fills the profile the lookup reads. The names go into setFirstName and setLastName and again
     * into setSchool and setHonorific, a date-time string goes into setRegion, and placeOfBirth
     * goes into setAddress, so null sends the profile with no place of birth.
     */
    private static UserProfile profile(String placeOfBirth) {
        UserProfile profile = new UserProfile();
        profile.setFirstName("Ann");
        profile.setLastName("Lee");
        profile.setSchool("Ann");
        profile.setHonorific("Lee");
        profile.setRegion("1980-04-02 00:00:00");
        profile.setAddress(placeOfBirth);
        profile.setGender(Gender.FEMALE);
        return profile;
    }

    @Test
    public void withoutTheBirthplaceMoreInformationIsNeeded() throws Exception {
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        NHIShareDataWithCareTeamService service = PortalTestSupport.provided(NHIShareDataWithCareTeamService.class);
        NetworkResult<NhiEnvelope> found = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.findNHINumber(profile(null), cont));
        // The cast assumes the call succeeded; the missing match is reported inside a successful
        // response, not as a Failure.
        assertEquals("NOT_FOUND", ((Success<NhiEnvelope>) found).getData().getResponse().getMatch());
    }

    @Test
    public void numberFoundWithTheBirthplaceIsSavedAndReadBack() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("bob@example.com", "Secret1!");
        NHIMoreInfoNeededService finder = PortalTestSupport.provided(NHIMoreInfoNeededService.class);
        NetworkResult<NhiEnvelope> found = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> finder.findNHINumberForUser(profile("Lyon"), cont));
        String number = ((Success<NhiEnvelope>) found).getData().getResponse().getNhiNumber();
        // The number itself is the assertion message, so a mismatch prints what the backend
        // returned; only its leading digits are fixed.
        assertTrue(number, number.startsWith("28004" + "69123"));

        SaveNHIRequest request = new SaveNHIRequest();
        request.setPlaceOfBirth("Lyon");
        request.setNhiId(number);
        NHIShareDataWithCareTeamService saver = PortalTestSupport.provided(NHIShareDataWithCareTeamService.class);
        assertTrue(BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> saver.saveNHI(auth.getToken(), request, cont)) instanceof Success);

        AtomicReference<NhiStatusEnvelope> status = new AtomicReference<>();
        // The read-back uses the same token and the logged-in user's id, and must return the
        // number just saved.
        PortalTestSupport.provided(GetNHIService.class).getNHIApiCall(auth.getToken(), auth.getUserId(),
                new DataCallback<NhiStatusEnvelope>() {
                    @Override public void onData(NhiStatusEnvelope data) {
                        status.set(data);
                    }
                });
        assertEquals(number, PortalTestSupport.await(status::get).getResponse().getNhiId());
    }
}
