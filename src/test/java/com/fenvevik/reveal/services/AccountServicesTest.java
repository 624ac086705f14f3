/*
 * Runs password changes through the app-provided ChangePasswordService against the local backend
 * that PortalTestSupport starts once for the class. A change with the right current password
 * succeeds, and the new password then logs in. A wrong current password yields a Failure.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvevik.reveal.models.networking.ChangePasswordRequest;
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

/** Change password through ChangePasswordService as the component builds it. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    private static NetworkResult<?> change(String current, String next) throws Exception {
        ChangePasswordService service = PortalTestSupport.provided(ChangePasswordService.class);
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setCurrentPassword(current);
        request.setNewPassword(next);
        // handleChangePassword is a suspend function, so runBlocking on the IO dispatcher drives
        // it to completion, with the lambda passing the continuation on; the result is a Success
        // or a Failure.
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> service.handleChangePassword(request, cont));
    }

    @Test
    public void newPasswordIsTheOneThatLogsIn() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("ann@example.com", "Secret1!");
        assertTrue(change("Secret1!", "Secret2!") instanceof Success);
        assertEquals("done", PortalTestSupport.settle(auth.logInWithOptions("ann@example.com", "Secret2!", true, true, false)));
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws Exception {
        // This test uses a separate account from the first, because the backend lives for the
        // whole class.
        PortalTestSupport.logIn("bob@example.com", "Secret1!");
        assertTrue(change("Wrong1!", "Secret2!") instanceof Failure);
    }
}
