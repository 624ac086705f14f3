/*
 * Drives the legacy-account detail screen under Robolectric against a backend rule that the class
 * sets up once for all its tests. open logs in with a "legacy." login and seeds gender and
 * diabetes type in the local profile. It then starts the summary with the missing-info check on
 * and builds the detail screen from the intent the summary fires. sendDetails fills that form
 * through the activity's private binding, picks a year with pickYear and presses save. The tests
 * check the saved year on the server, the "not specified" row, the refusal of an e-mail already
 * registered, and that the members injector copies what its providers supply.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.UserProfileStore;
import app.content.DiabetesType;
import app.content.Gender;
import app.databinding.AbstractFormBinding;
import app.databinding.NumberPickerBinding;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.dialogs.YearOfDiagnosisDialog;
import com.fenvevik.reveal.services.PortalTestSupport;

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
import org.robolectric.util.ReflectionHelpers;

/** A legacy account, opened on the summary after the start, is asked for its missing details. */
@RunWith(RobolectricTestRunner.class)
public class AddLegacyAccountDetailActivityTest {
    /**
     * A class-level rule, so the backend is ready before any logIn or direct server call in these
     * tests and is shared by all of them.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * The summary's start for a legacy account (signed up as "legacy." + the e-mail); its form
     * filled with the e-mail and a diagnosis year, then sent.
     */
    private static AddLegacyAccountDetailActivity sendDetails(String email) throws Exception {
        AddLegacyAccountDetailActivity screen = open(email);
        // The form's views are reached by reflection on the activity's private field named
        // binding, so every helper here depends on that field name.
        AbstractFormBinding form = ReflectionHelpers.getField(screen, "binding");
        // The e-mail goes into both phoneInput and nameInput; the first test later authenticates
        // with this plain address, so it must be what the form saves as the new login.
        form.phoneInput.setText(email);
        form.nameInput.setText(email);
        // Row 10 of the year dialog: row 0 is "not specified" and row 1 is the current year, so
        // row 10 is the current year minus 9.
        pickYear(screen, 10);
        form.saveButton.performClick();
        return screen;
    }

    /** The form as the summary opens it for a legacy account. */
    private static AddLegacyAccountDetailActivity open(String email) throws Exception {
        // The login is "legacy." plus the address, so the e-mail typed into the form differs from
        // the current login and only succeeds as a login after the details are saved.
        PortalTestSupport.logIn("legacy." + email, "Secret1!");
        // Gender and diabetes type are stored before the summary is built, because its
        // missing-info check runs during setup below.
        UserProfileStore profile = new UserProfileStore(ApplicationProvider.getApplicationContext());
        profile.setGender(Gender.FEMALE);
        profile.setDiabetesType(DiabetesType.TYPE_1.getKey());
        // As the launcher opens the summary for a logged-in user.
        Intent summary = new Intent(ApplicationProvider.getApplicationContext(), SummaryActivity.class)
                .putExtra("SHOULD_CHECK_VERIFY_MISSING_INFO", true);
        SummaryActivity home = Robolectric.buildActivity(SummaryActivity.class, summary).setup().get();
        // Waits, with 100 as the limit passed to awaitNextActivity, for the summary to start
        // another screen; the assertion checks that this is the legacy detail form.
        Intent legacy = ScreenSupport.awaitNextActivity(home, 100);
        assertEquals(AddLegacyAccountDetailActivity.class.getName(), legacy.getComponent().getClassName());

        // Built from the intent the summary sent, so the form receives whatever extras the summary
        // put on it; visible() attaches it to a window before the views are clicked.
        return Robolectric.buildActivity(AddLegacyAccountDetailActivity.class, legacy).setup().visible().get();
    }

    /** Picks the diagnosis year at this row of the year dialog (row 0 is "not specified"). */
    private static void pickYear(AddLegacyAccountDetailActivity screen, int row) {
        AbstractFormBinding form = ReflectionHelpers.getField(screen, "binding");
        // Clicking zipInput opens the year dialog, and idling the main looper commits that
        // fragment so the tag lookup below finds it.
        form.zipInput.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YearOfDiagnosisDialog years = (YearOfDiagnosisDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("DiabetesYearOfDiagnosisDialog");
        NumberPickerBinding picker = ReflectionHelpers.getField(years, "binding");
        // The picker row is set directly and secondText confirms it; the second idle lets the
        // chosen value reach the form field.
        picker.picker.setValue(row);
        picker.secondText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMissingEmailAndDiagnosisYearAreSavedAndLoginCompletes() throws Exception {
        AddLegacyAccountDetailActivity screen = sendDetails("ann.lee@example.com");

        // Save leads back to the summary, awaited with 500 as the limit.
        Intent next = ScreenSupport.awaitNextActivity(screen, 500);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        // Authenticating straight against the backend with the new address proves it replaced the
        // legacy login, and the reply carries the stored diagnosis year under result.
        try (Response login = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/user/v3/authenticate").header("login", "ann.lee@example.com")
                .header("password", "Secret1!").post(RequestBody.create(new byte[0])).build()).execute()) {
            // If the current year is Y, row 10 picked in sendDetails saves Y minus 9.
            assertEquals(org.joda.time.LocalDate.now().getYear() - 9,
                    new ObjectMapper().readTree(login.body().string()).path("result").path("diabetesDiagnosisYear").asInt());
        }
    }

    @Test
    public void noYearOfDiagnosisCanBeChosen() throws Exception {
        AddLegacyAccountDetailActivity screen = open("cy@example.com");
        pickYear(screen, 0);
        AbstractFormBinding form = ReflectionHelpers.getField(screen, "binding");
        // Row 0 puts the not_specified string into the field instead of a year.
        assertEquals(screen.getString(R.string.not_specified), form.zipInput.getText().toString());
    }

    @Test
    public void anEmailInUseIsRefusedAndNothingIsSaved() throws Exception {
        // Registering the address first makes it taken, so the save must be refused.
        ScreenSupport.register(server, "bob@example.com", "Secret2!");
        AddLegacyAccountDetailActivity screen = sendDetails("bob@example.com");
        assertEquals(screen.getString(R.string.Login_OriginalLogin_SignupScreen_EmailAddressInvalidMessage), ScreenSupport.awaitAlert());
        // No screen is started after the alert, so the user stays on the form.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void membersInjectionSetsWhatItsProvidersGive() {
        // This first activity is only built, not set up, and the startup component injects it to
        // obtain real instances to hand out.
        AddLegacyAccountDetailActivity made = Robolectric.buildActivity(AddLegacyAccountDetailActivity.class).get();
        ((OneTouchRevealApplication) ApplicationProvider.getApplicationContext()).getStartupComponent()
                .injectAddLegacyAccountDetailActivity(made);
        AddLegacyAccountDetailActivity screen = Robolectric.buildActivity(AddLegacyAccountDetailActivity.class).get();
        // Each provider returns the first activity's field, so the assertSame checks show that the
        // injector assigns exactly what each provider gives, one field per provider.
        new AddLegacyAccountDetailActivityInjector(() -> made.mCustomFieldValidationService,
                () -> made.mViewModelFactory, () -> made.sensitiveStringInterface).injectMembers(screen);
        assertSame(made.mCustomFieldValidationService, screen.mCustomFieldValidationService);
        assertSame(made.mViewModelFactory, screen.mViewModelFactory);
        assertSame(made.sensitiveStringInterface, screen.sensitiveStringInterface);
    }
}
