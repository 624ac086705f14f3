/*
 * Runs the account screen under Robolectric against a backend that a class rule starts once for
 * all tests, with a user logged in through the portal helpers before each screen opens. Results
 * are checked in two ways: by reading detail rows on the screen, and by calling the same backend
 * directly with the user's token to see what the screen sent or stored. Network replies land on
 * the main looper while the test thread waits, so await polls a condition between looper runs
 * instead of idling once.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.promo.EmailPromoCard;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My account: the account as stored, refresh, opt-ins, the summary e-mail. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /**
     * A class rule, so the backend starts before the first test and is shared by all of them. The
     * statically imported server supplies the base URL that call uses.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** The value a detail row shows. */
    static String value(View screen, int detailId) {
        // Each detail row is a container whose value sits in a subtitle_text_7 view. A missing row
        // or text view makes this throw instead of returning an empty string.
        return ((TextView) screen.findViewById(detailId).findViewById(R.id.subtitle_text_7)).getText().toString();
    }

    /** A call to the backend with the logged-in user's token, as another device or the web portal makes it. */
    static JsonNode call(String method, String path, String token, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .header("Authorization", token);
        // A null body stays null, which OkHttp requires for GET; PUT and POST get a JSON body.
        request.method(method, body == null ? null : RequestBody.create(body, MediaType.get("application/json")));
        // The response is closed by try-with-resources. Its body is parsed as JSON whatever the
        // status, so an error reply still yields a tree to inspect.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new ObjectMapper().readTree(response.body().string());
        }
    }

    /** Runs the main looper until the condition holds (up to ten seconds). */
    static boolean await(Supplier<Boolean> condition) throws InterruptedException {
        // 2000 rounds of one idle and a 10 ms sleep make up the ten seconds. The condition is
        // checked once more after the loop, so the last round still counts.
        for (int i = 0; i < 2000 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.get();
    }

    private static AccountActivity open() {
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().get();
        // Drains work posted during setup, so the first reads see the account as stored.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsTheAccountAndRefreshesItFromTheServer() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("ann@example.com", "Secret1!");
        AccountActivity screen = open();
        View root = screen.getWindow().getDecorView();
        assertEquals("ann@example.com", value(root, R.id.user_detail_11));

        // Changes the profile outside the screen, as another client would. Tapping the second
        // section then makes the screen fetch the profile, and await waits for the new first name
        // to appear.
        call("PUT", "mobile/user/v2/profile", auth.getToken(), "{\"firstName\":\"Anna\",\"city\":\"Springfield\"}");
        screen.findViewById(R.id.second_section).performClick();
        assertTrue(await(() -> "Anna".equals(value(root, R.id.user_detail_12))));
        // A field left out of the PUT body keeps its earlier value, while the city shows the
        // update.
        assertEquals("Lee", value(root, R.id.user_detail_10));
        assertEquals("Springfield", value(root, R.id.user_detail_5));
    }

    @Test
    public void marketingOptInIsSentAndShareDataIsKept() throws Exception {
        ScreenSupport.noCustomTabsService();
        AuthenticationService auth = PortalTestSupport.logIn("bob@example.com", "Secret1!");
        AccountActivity screen = open();
        screen.findViewById(R.id.check_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The opt-in confirmation is a dialog fragment found by its tag once the looper has run.
        // Tapping its accept button sends the opt-in.
        DialogFragment optIn = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("promotional_opt_in_dialog");
        optIn.getDialog().findViewById(R.id.accept_button).performClick();
        assertTrue(await(() -> {
            try {
                // The subscribe call is used here to read back the stored opt-in. Jackson's path
                // returns missing nodes rather than null, so an absent field yields false and
                // await keeps polling.
                return call("POST", "mobile/health/v1/data/subscribe", auth.getToken(), "{\"readingTypes\":[\"optIn\"]}")
                        .path("result").path("optIn").path(0).path("optinTypesSelected").asBoolean();
            } catch (Exception e) {
                // Wrapping the checked exception lets the lambda fit Supplier; a network failure
                // ends the test at once instead of being retried.
                throw new AssertionError(e);
            }
        }));

        boolean before = ((android.widget.Checkable) screen.findViewById(R.id.switch_two)).isChecked(); // as the login stored it
        screen.findViewById(R.id.switch_two).performClick();
        // A freshly opened screen must show the opposite of the starting value, which proves the
        // switch state was saved and not merely toggled on the view.
        assertEquals(!before, ((android.widget.Checkable) open().findViewById(R.id.switch_two)).isChecked());
    }

    @Test
    public void summaryEmailSubscriptionIsSentWithTheChosenFrequencyAndEndsTheInvitation() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("cy@example.com", "Secret1!");
        // Checked before the screen opens, so the invitation is known to be showing for this login
        // and its later disappearance follows from subscribing.
        assertTrue(PortalTestSupport.provided(EmailPromoCard.class).shouldShow()); // the home screen's invitation
        AccountActivity screen = open();
        // Turning the summary e-mail on must store preferences containing the value 14, which
        // await looks for in the serialized preferences node.
        screen.findViewById(R.id.switch_three).performClick();
        assertTrue(await(() -> {
            try {
                return call("GET", "mobile/v1/report/user/report-preferences", auth.getToken(), null)
                        .path("response").path("preferences").toString().contains("\"value\":14");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue(await(() -> {
            try {
                return !PortalTestSupport.provided(EmailPromoCard.class).shouldShow();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }));
        // Picking the 30 option must replace the stored value with 30.
        screen.findViewById(R.id.emailCommunicationFreq30Radio).performClick();
        assertTrue(await(() -> {
            try {
                return call("GET", "mobile/v1/report/user/report-preferences", auth.getToken(), null)
                        .path("response").path("preferences").toString().contains("\"value\":30");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** A Japanese account lists its rows in the Japanese order: the e-mail after the names. */
    @Test
    public void japaneseAccountListsTheEmailAfterTheNames() throws Exception {
        PortalTestSupport.logIn("jun@example.com", "Secret1!");
        CountryServiceImpl countries = PortalTestSupport.provided(CountryServiceImpl.class);
        // Set before the screen opens, so the screen builds its rows for that country.
        countries.setCountry(countries.findCountryByCode("JP"), false);
        AccountActivity screen = open();
        View root = screen.getWindow().getDecorView();
        screen.findViewById(R.id.second_section).performClick();
        // Waits for the refresh to fill the first name, so the rows hold server values before they
        // are laid out.
        assertTrue(await(() -> "Ann".equals(value(root, R.id.user_detail_12))));
        // Robolectric does not lay views out by itself, so the rows' parent is measured at a width
        // of 1080 and laid out by hand. Without this, every getTop would be 0 and the order check
        // would prove nothing.
        View rows = (View) root.findViewById(R.id.user_detail_11).getParent(); // laid out as when scrolled to
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
        assertTrue(root.findViewById(R.id.user_detail_12).getTop() < root.findViewById(R.id.user_detail_11).getTop());
    }
}
