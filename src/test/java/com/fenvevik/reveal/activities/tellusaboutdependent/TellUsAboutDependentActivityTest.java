/*
 * Drives the dependent's sign-up form under Robolectric. Each test builds the activity from the
 * companion's createIntent and reaches the form through the activity's mBinding field, read by
 * reflection. It then works the form's fields, dialogs and buttons by clicks. Dialogs open as
 * fragments, so the main looper must be idled before they can be found by tag or their results
 * read. The second test fills every field and saves, then checks the alert shown and the profile
 * that UserProfileStore holds afterwards.
 */
package com.fenvevik.reveal.activities.tellusaboutdependent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.UserProfileStore;
import app.content.DiabetesType;
import app.content.Gender;
import app.databinding.FormFragmentBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.views.CustomTextInputLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * After the guardian's own form, the guardian enters the dependent's name, birth date, gender,
 * diabetes type and diagnosis year; the dependent is registered, the guardian logged in, the
 * dependent's profile stored, and pairing offered.
 */
@RunWith(RobolectricTestRunner.class)
public class TellUsAboutDependentActivityTest {

    /**
     * As a ClassRule, the one rule from PortalTestSupport wraps all tests of the class together
     * rather than each test.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Runs the main looper's pending work first, because a fragment shown by a click is only added
     * once its transaction runs. Until then the lookup by tag finds nothing and returns null.
     */
    private static DialogFragment dialog(TellUsAboutDependentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstTapOnTheBirthDateShowsNoErrorBeforeADateIsPicked() {
        TellUsAboutDependentActivity activity = Robolectric.buildActivity(TellUsAboutDependentActivity.class,
                TellUsAboutDependentActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(),
                        "gro@example.com", "Secret123!", false, "Gro", "Vik")).setup().get();
        FormFragmentBinding form = ReflectionHelpers.getField(activity, "mBinding");
        // A click on the birth-date field opens the date picker. This test checks that the first
        // click alone leaves the field neutral and the caption hidden.
        form.signUpInput2.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CustomTextInputLayout.InputState.NEUTRAL, form.signUpInput2.getState());
        assertEquals(View.GONE, form.signUpInputTitleCaption.getVisibility());
    }

    @Test
    public void registersTheDependent() throws Exception {
        TellUsAboutDependentActivity activity = Robolectric.buildActivity(TellUsAboutDependentActivity.class,
                TellUsAboutDependentActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(),
                        "gro@example.com", "Secret123!", false, "Gro", "Vik")).setup().get();
        FormFragmentBinding form = ReflectionHelpers.getField(activity, "mBinding");
        form.firstNameInput.getEditText().setText("Kari");
        form.signUpInput.getEditText().setText("Vik");
        form.signUpInput2.getEditText().performClick();
        // DatePicker months count from zero, so the 2 picks the third month. The positive button
        // commits the date, and the idle after it lets the form take it.
        DialogFragment picker = dialog(activity, "datePicker");
        ((DatePicker) picker.getDialog().findViewById(R.id.alert_date_picker)).updateDate(2015, 2, 4);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.radio_button_female).performClick();
        activity.findViewById(R.id.radio_button_two).performClick();
        // Clicking emailInput here opens the dialog tagged DiabetesYearOfDiagnosisDialog. Its
        // picker is set to value 0 and its second_text view clicked, and the idle lets the choice
        // reach the form.
        form.emailInput.getEditText().performClick();
        View years = dialog(activity, "DiabetesYearOfDiagnosisDialog").requireView();
        ((NumberPicker) years.findViewById(R.id.picker)).setValue(0); // "not specified"
        years.findViewById(R.id.second_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.clinicSaveButton.performClick();

        // awaitAlert returns the text of the alert that saving brings up. After it, the stored
        // profile is read back for the name, the female gender and the type picked with
        // radio_button_two.
        assertEquals(activity.getString(R.string.tell_us_about_your_error_message), ScreenSupport.awaitAlert());
        UserProfile dependent = new UserProfileStore(activity).getProfile();
        assertEquals("Kari", dependent.getFirstName());
        assertEquals(Gender.FEMALE, dependent.getGender());
        assertEquals(DiabetesType.TYPE_2, dependent.getUnit());
    }
}
