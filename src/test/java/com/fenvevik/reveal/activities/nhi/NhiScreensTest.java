/*
 * Walks the health ID screens against the portal backend. logIn signs in and waits for a
 * NetworkDataService sync, and moreInfoNeeded goes from the share-data screen to
 * NHIMoreInfoNeededActivity. pickCity opens CitySearchActivity from that screen, picks the first
 * result and hands the result back to the screen. The tests check the not-found label, the city
 * search, the neutral state after a field is cleared, and a full save that the server then returns
 * with the birthplace. Every test logs in a different address, so they do not share server state.
 */
package com.fenvevik.reveal.activities.nhi;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.content.ScreenType;
import app.databinding.AbstractNhiBinding;
import app.databinding.ButtonPairBinding;
import app.databinding.NhiFormBinding;
import app.databinding.NhiSearchBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.views.CustomTextInputLayout;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The French health ID screens: look-up, more information with the birthplace, save. */
@RunWith(RobolectricTestRunner.class)
public class NhiScreensTest {
    /**
     * One backend for all four tests.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * The binding type is inferred from the caller; a wrong target type fails with
     * ClassCastException where it is used.
     */
    private static <T extends ViewDataBinding> T views(Activity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Runs the main looper until the screen starts another (up to twenty seconds). */
    private static Intent next(Activity screen) throws InterruptedException {
        // 2000 is passed to ScreenSupport as the wait limit.
        Intent next = ScreenSupport.awaitNextActivity(screen, 2000);
        // Fails here with a plain assertion rather than a NullPointerException further on.
        assertTrue(next != null);
        return next;
    }

    /** A user who has logged in and synced, as the summary does after login. */
    private static AuthenticationService logIn(String email) throws Exception {
        // Every NHI test user has the same password.
        AuthenticationService auth = PortalTestSupport.logIn(email, "Secret1!");
        AtomicReference<Object> synced = new AtomicReference<>();
        // always runs the callback whether the sync succeeds or fails, and its state is stored, so
        // the loop below ends either way.
        PortalTestSupport.provided(NetworkDataService.class).sync().always((state, done, failed) -> synced.set(state));
        // At most 2000 passes of 10 ms, about 20 s; the test goes on even if the sync never
        // finished.
        for (int i = 0; i < 2000 && synced.get() == null; i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        return auth;
    }

    /** From Connections: share data with the care team, continue; the number is looked up. */
    private static NHIMoreInfoNeededActivity moreInfoNeeded() throws Exception {
        NHIShareDataWithCareTeamActivity share = Robolectric.buildActivity(NHIShareDataWithCareTeamActivity.class,
                NHIShareDataWithCareTeamActivity.createIntent(ApplicationProvider.getApplicationContext(),
                        ScreenType.SCREEN_TYPE_CONNECTION)).setup().get();
        ((ButtonPairBinding) views(share)).firstButton.performClick();
        // The first button of the pair is expected to lead to the more-information screen.
        Intent intent = next(share);
        assertEquals(NHIMoreInfoNeededActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so it gets the extras the share screen set.
        return Robolectric.buildActivity(NHIMoreInfoNeededActivity.class, intent).setup().get();
    }

    /** The city search as the more-information screen opens it; the user types and picks the first city. */
    private static Intent pickCity(NHIMoreInfoNeededActivity moreInfo, String typed) throws Exception {
        ((NhiFormBinding) views(moreInfo)).editText2.performClick();
        // The field opens the search for a result; this takes the request intent from the
        // for-result record.
        Intent intent = shadowOf(moreInfo).getNextStartedActivityForResult().intent;
        // Also drops this start from the plain queue, so a later next(moreInfo) returns the start
        // made after submitting, not the city search.
        shadowOf(moreInfo).getNextStartedActivity();
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, intent).setup().get();
        NhiSearchBinding searchViews = views(search);
        // Typing the text is what triggers the search.
        searchViews.searchField.setText(typed);
        RecyclerView list = searchViews.resultsList;
        // A RecyclerView creates no rows until it has been measured and laid out, so each pass
        // lays it out at 1080 by 1920 until a row appears or 2000 passes run out.
        for (int i = 0; i < 2000 && list.getChildCount() == 0; i++) {
            ScreenSupport.alert();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
        // Picking a row must finish the search with a result.
        list.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Hands the search's result intent back to the more-information screen, as if it had
        // returned with RESULT_OK.
        shadowOf(moreInfo).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Returned so callers can read the city extras.
        return shadowOf(search).getResultIntent();
    }

    @Test
    public void withoutTheBirthplaceTheNumberIsNotFoundAndMoreIsAsked() throws Exception {
        logIn("ann@example.com");
        NHIMoreInfoNeededActivity moreInfo = moreInfoNeeded();
        // Without a birthplace the look-up finds no number, and label7 says so.
        assertEquals(moreInfo.getString(R.string.lbl_nhi_not_found), ((NhiFormBinding) views(moreInfo)).label7.getText().toString());
    }

    @Test
    public void theCitySearchReturnsTheCityPickedFromItsFirstLetters() throws Exception {
        logIn("bob@example.com");
        // Two letters are enough to find the city; the extras carry its name and code.
        Intent city = pickCity(moreInfoNeeded(), "Ly");
        assertEquals("Lyon", city.getStringExtra("EXTRA_CITY_NAME"));
        assertEquals("69123", city.getStringExtra("EXTRA_CITY_CODE"));
    }

    @Test
    public void aMiddleNameTypedAndErasedIsNotFlagged() throws Exception {
        logIn("dee@example.com");
        NhiFormBinding form = views(moreInfoNeeded());
        form.editText5.setText("Marie");
        // Clearing the field after typing must leave the layout neutral rather than marked.
        form.editText5.setText("");
        assertEquals(CustomTextInputLayout.InputState.NEUTRAL, form.inputLayout5.getState());
    }

    @Test
    public void withTheBirthplaceTheNumberIsFoundAndSaved() throws Exception {
        AuthenticationService auth = logIn("cy@example.com");
        NHIMoreInfoNeededActivity moreInfo = moreInfoNeeded();
        NhiFormBinding form = views(moreInfo);
        // editText4 and editText1 are filled in before the country is chosen.
        form.editText4.setText("Cyrielle");
        form.editText1.setText("Lee");
        // Keeps clicking until the latest dialog is an AlertDialog with a list, at most 2000
        // passes of 10 ms.
        for (int i = 0; i < 2000 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null); i++) {
            form.editText3.performClick(); // the countries of birth load first
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenSupport.alert();
        assertEquals("France", form.editText3.getText().toString());
        // Applies pending binding changes so the enabled state reflects the fields just set.
        form.executePendingBindings();
        assertFalse(form.submitButton.isEnabled()); // France needs the city of birth
        // Choosing the city sets editText2, which is what enables submit.
        pickCity(moreInfo, "Ly");
        assertEquals("Lyon", form.editText2.getText().toString());
        form.executePendingBindings();
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();

        // Submitting must lead to the number-verified screen.
        Intent verified = next(moreInfo);
        assertEquals(NHINumberVerifiedActivity.class.getName(), verified.getComponent().getClassName());
        NHINumberVerifiedActivity screen = Robolectric.buildActivity(NHINumberVerifiedActivity.class, verified).setup().get();
        AbstractNhiBinding verifiedViews = views(screen);
        assertEquals(screen.getString(R.string.nhi_found_title), verifiedViews.titleText.getText().toString());
        // Continuing from the verified screen must start another activity.
        verifiedViews.button.performClick();
        next(screen);
        // Reads the saved record straight from the server with the user's token, so the check does
        // not rely on app state.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "mobile/nhi/v1")
                .header("Authorization", auth.getToken()).build()).execute()) {
            // The check looks for the exact JSON text, with no spaces around the colon.
            assertTrue(response.body().string().contains("\"placeOfBirth\":\"Lyon\""));
        }
    }
}
