/*
 * Exercises the edit-details screen, reached from the account screen by taking the intent that its
 * details entry starts and building that activity. The first test fills in name, ZIP code and
 * e-mail, saves through the menu and waits for the screen to finish. It then logs in to the test
 * backend with the new e-mail to check that the server holds the new first name. The other tests
 * check that a malformed e-mail keeps the screen open with a validation message, and that the
 * field order follows Japanese conventions once Japan is the chosen country.
 */
package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AccountActivity;
import com.fenvevik.reveal.activities.EditUserDetailsActivity;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.views.EditDetailView;

import app.model.CareRole;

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

/** Edit my details, e-mail included, from My account. */
@RunWith(RobolectricTestRunner.class)
public class EditUserDetailsFragmentTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void editedNameAndEmailAreSavedOnTheServer() throws Exception {
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.roleStore.set(CareRole.Patient.getTypeName()); // as the login screen leaves it
        // The intent this tap starts is passed to buildActivity below, so the edit screen gets the
        // same extras it would get in the app.
        account.findViewById(R.id.label_seven).performClick();
        EditUserDetailsActivity screen = Robolectric.buildActivity(EditUserDetailsActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();

        ((EditDetailView) screen.findViewById(R.id.detailTen)).setValue("Anna");
        ((EditDetailView) screen.findViewById(R.id.detailEleven)).setValue("Lee"); // required, as the ZIP code
        ((EditDetailView) screen.findViewById(R.id.detailEighteen)).setValue("10115");
        ((EditDetailView) screen.findViewById(R.id.detailNine)).setValue("anna@example.com");
        // The save runs against the backend, so the screen may finish only after a delay.
        shadowOf(screen).clickMenuItem(R.id.edit_user_details_tint_menu_item);
        // The loop polls for up to 2000 × 10 ms, about 20 seconds, and stops as soon as the screen
        // is finishing.
        for (int i = 0; i < 2000 && !screen.isFinishing(); i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        // The assertion message carries ScreenSupport.alert()'s value, so a failed save shows what
        // the screen was displaying.
        assertTrue(String.valueOf(ScreenSupport.alert()), screen.isFinishing());

        // A successful login with the new e-mail and the unchanged password, whose response
        // carries the new first name, shows that both edits reached the server.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/user/v3/authenticate").header("login", "anna@example.com")
                .header("password", "Secret1!").post(RequestBody.create(new byte[0])).build()).execute()) {
            assertTrue(response.body().string().contains("\"firstName\":\"Anna\""));
        }
    }

    /** A malformed e-mail is refused on its field: the screen stays, the account keeps its e-mail. */
    @Test
    public void aMalformedEmailIsRefused() throws Exception {
        PortalTestSupport.logIn("mia@example.com", "Secret1!");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.label_seven).performClick();
        EditUserDetailsActivity screen = Robolectric.buildActivity(EditUserDetailsActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();

        EditDetailView email = screen.findViewById(R.id.detailNine);
        // The value has no dot after the "@" part's domain.
        email.setValue("mia.schulz@example");
        shadowOf(screen).clickMenuItem(R.id.edit_user_details_tint_menu_item);
        // The check comes right after the menu click, without the polling loop of the first test.
        ScreenSupport.alert();
        // The save is refused, so the screen stays open.
        assertFalse(screen.isFinishing());
        // The refusal appears as the field's own subtitle, which holds the validator's e-mail
        // message.
        assertEquals(screen.getString(R.string.input_validator_valid_email),
                ((TextView) email.findViewById(R.id.subtitle_text)).getText().toString());
    }

    /** A Japanese user edits the details in the Japanese order: the family name field above the given name's. */
    @Test
    public void japaneseDetailsListTheFamilyNameFirst() throws Exception {
        PortalTestSupport.logIn("jun@example.com", "Secret1!");
        CountryServiceImpl countries = PortalTestSupport.provided(CountryServiceImpl.class);
        // The country is set before the account screen opens, so the edit screen is laid out for
        // Japan from the start.
        countries.setCountry(countries.findCountryByCode("JP"), false);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.label_seven).performClick();
        EditUserDetailsActivity screen = Robolectric.buildActivity(EditUserDetailsActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        ScreenSupport.alert();

        // detailEleven is the family name field, the one that took "Lee" in the first test. A
        // smaller top means it sits higher on the screen.
        assertTrue(screen.findViewById(R.id.detailEleven).getTop() < screen.findViewById(R.id.detailTen).getTop());
    }
}
