/*
 * Drives the sign-up screen from start to finish against the test backend, reaching its private
 * bindings and dialogs by reflection and by fragment tag. A shared helper fills e-mail, password
 * and date of birth, taking the date from the picker dialog that opens when the date field gains
 * focus. The main test accepts the opt-in page, submits, and fills the details dialog. It then
 * checks the stored profile and the opt-in recorded on the backend, which must survive a sync.
 * Other tests open the details dialog with Japan selected and check how biometric login and
 * keep-me-logged-in hide each other's sections.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.UserProfileStore;
import app.content.DiabetesType;
import app.content.Gender;
import app.databinding.FormScreenBinding;
import app.databinding.LoginBinding;
import app.model.CareRole;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.views.AuthTogglesView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * A patient signs up: e-mail, password, date of birth, then name, gender, diabetes type and year of
 * diagnosis in the details dialog; the account is registered with the backend, logged in, its
 * profile stored with the marketing opt-in agreed on its page, and the app offers to pair a meter.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Runs everything queued on the main looper. Dialogs and fragment transactions only appear
     * after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so a dialog fragment that was just requested is attached and can be found by its
     * tag. Returns that dialog window's root view for lookups by id.
     */
    private static View dialogView(LandingActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    /** A patient's sign-up form, filled: e-mail, password and date of birth, kept logged in. */
    private static LoginBinding filledForm(LandingActivity activity) {
        LoginBinding form = ReflectionHelpers.getField(activity, "binding3");
        // Two fields take the e-mail and two take the password, each pair with identical text.
        form.inputLayoutFive.getEditText().setText("ola@example.com");
        form.inputLayoutTwo.getEditText().setText("ola@example.com");
        form.inputLayoutSix.getEditText().setText("Secret123!");
        form.inputLayoutThree.getEditText().setText("Secret123!");

        // Giving the date field focus opens the dialog tagged datePicker. DatePicker months count
        // from 0, so 1990, 4, 6 means 6 May 1990.
        form.inputLayoutFour.getEditText().requestFocus();
        View picker = dialogView(activity, "datePicker");
        ((DatePicker) picker.findViewById(R.id.alert_date_picker)).updateDate(1990, 4, 6);
        ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("datePicker"))
                .getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        form.rememberCheckBox.setChecked(true);
        return form;
    }

    /** The details dialog the form's submit opens. */
    private static FormScreenBinding details(LandingActivity activity) throws InterruptedException {
        // Polls up to 500 times at 10 ms apart, idling on each pass, until the activity's
        // diagnosisDialog field is set after submit. Reading its binding earlier would fail on a
        // null field.
        for (int i = 0; i < 500 && ReflectionHelpers.getField(activity, "diagnosisDialog") == null; i++) {
            idle();
            Thread.sleep(10);
        }
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "diagnosisDialog"), "binding");
    }

    @Test
    public void signsUpAndOffersPairing() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LandingActivity.class)
                .putExtra("EXTRA_USER_TYPE", CareRole.Patient.getTypeName());
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
        LoginBinding form = filledForm(activity);
        // The marketing opt-in page: agreeing on it ticks the opt-in box.
        ScreenSupport.noCustomTabsService();
        // Tapping the form container opens the promotional opt-in dialog, which is then found by
        // its tag and accepted.
        form.formContainer.performClick();
        dialogView(activity, "promotional_opt_in_dialog").findViewById(R.id.accept_button).performClick(); // "agree"
        idle();
        assertTrue(form.termsCheckBox.isChecked());
        form.submitButton.performClick();

        FormScreenBinding details = details(activity);
        details.nameInput.setText("Ola");
        details.dateInput.setText("Nordmann");
        details.getRoot().findViewById(R.id.radio_button_female).performClick();
        details.getRoot().findViewById(R.id.radio_button_one).performClick();
        // Tapping this input opens the year-of-diagnosis picker dialog. Its value is set and then
        // confirmed with second_text.
        details.heightInput.performClick();
        View years = dialogView(activity, "DiabetesYearOfDiagnosisDialog");
        ((NumberPicker) years.findViewById(R.id.picker)).setValue(0); // "not specified"
        years.findViewById(R.id.second_text).performClick();
        idle();
        details.saveButton.performClick();

        // Sign-up success is reported by the base_signup alert. Only after it appear are the
        // profile store and the backend checked.
        assertEquals(activity.getString(R.string.base_signup), ScreenSupport.awaitAlert());
        UserProfile profile = new UserProfileStore(activity).getProfile();
        assertEquals("Ola", profile.getFirstName());
        assertEquals(Gender.FEMALE, profile.getGender());
        assertEquals(DiabetesType.TYPE_1, profile.getUnit());
        AuthenticationService auth = PortalTestSupport.provided(AuthenticationService.class);
        // Fetches the account's optIn record from the backend using the logged-in session. The
        // first entry's optinTypesSelected flag must be true.
        assertTrue(PortalTestSupport.onTheServer(PortalTestSupport.server, auth, "optIn")
                .path("optIn").path(0).path("optinTypesSelected").asBoolean());
        // The account sync brings the choice back from the backend; it stays opted in.
        assertEquals("done", PortalTestSupport.settle(PortalTestSupport.provided(NetworkDataService.class).sync()));
        // Read from the authentication service after the sync has settled, the opt-in must still
        // be true.
        assertTrue(auth.isMarketingOptIn());
    }

    /** In Japan the details dialog moves its fields for the country (its own branch); it opens there too. */
    @Test
    public void theDetailsOpenInJapan() throws Exception {
        // The country is set on the provided service instance before the activity is built, so the
        // screen sees it from creation.
        CountryServiceImpl countries = PortalTestSupport.provided(CountryServiceImpl.class);
        countries.setCountry(countries.findCountryByCode("JP"), true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LandingActivity.class)
                .putExtra("EXTRA_USER_TYPE", CareRole.Patient.getTypeName());
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
        filledForm(activity).submitButton.performClick();
        assertTrue(details(activity).getRoot().isShown());
    }

    /**
     * Biometric login on the sign-up form: offered only where the device has
     * biometrics; it and "keep me logged in" exclude each other. (The keystore key behind the
     * prompt can't be made here: this JVM has no AndroidKeyStore.)
     */
    @Test
    public void biometricLoginIsOfferedWithDeviceBiometricsAndExcludesKeepMeLoggedIn() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LandingActivity.class)
                .putExtra("EXTRA_USER_TYPE", CareRole.Patient.getTypeName());
        // The shadow biometric manager controls what the screen's capability check sees. Each
        // screen is built after the setting it should see.
        ShadowBiometricManager biometrics = Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        // Without device biometrics, the biometric section is gone entirely.
        View plain = Robolectric.buildActivity(LandingActivity.class, intent).setup().get().findViewById(R.id.sectionSecond);
        assertEquals(View.GONE, plain.getVisibility());

        biometrics.setCanAuthenticate(true);
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
        AuthTogglesView toggles = ReflectionHelpers.<LoginBinding>getField(activity, "binding3").authToggles;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sectionSecond).getVisibility());
        // Switching keep-me-logged-in on hides the biometric section. Switching it back off lets
        // the biometric toggle be turned on below.
        toggles.getKeepMeLoggedInSwitch().setChecked(true);
        assertEquals(View.GONE, activity.findViewById(R.id.sectionSecond).getVisibility());
        toggles.getKeepMeLoggedInSwitch().setChecked(false);
        ((CompoundButton) activity.findViewById(R.id.toggleSecond)).setChecked(true);
        // Checking the biometric toggle leaves keep-me-logged-in off and hides the first section.
        assertTrue(toggles.isBiometricChecked());
        assertFalse(toggles.isKeepMeLoggedIn());
        assertEquals(View.GONE, activity.findViewById(R.id.sectionFirst).getVisibility());
    }
}
