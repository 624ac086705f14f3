/*
 * Collects gender, diabetes type, first name and last name in a full-screen, non-cancelable dialog
 * and passes them to EnhanceDataCollectionListener on sign-up. Every input handler ends by
 * recomputing isFormValid. That enables the sign-up button only when both radio groups have a
 * checked button and both trimmed names get 0 from InputValidator. Name fields also show an error
 * state and message per field. Back closes the dialog and reports onDismiss.
 */
package com.fenvevik.reveal.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import app.content.DiabetesType;
import app.content.Gender;
import com.fenvevik.reveal.utils.InputValidator;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;

public class EnhanceDataCollectionDialog extends AppCompatDialog {

    private EnhanceDataCollectionListener listener;

    CustomTextInputLayout mFirstNameTextInputLayout;

    EditText mEditFirstName;

    TextView mFirstNameErrorTextView;

    CustomButtonView mBtnSignUp;

    CustomTextInputLayout mLastNameTextInputLayout;

    EditText mEditLastName;

    TextView mLastNameErrorTextView;

    RadioButton rbTypeGestational;

    RadioGroup mRgGender;

    RadioGroup mRgDiabetesType;

    public interface EnhanceDataCollectionListener {
        void onSignUp(Gender gender, DiabetesType diabetesType, String firstName, String lastName);
        void onDismiss();
    }

    /**
     * setContentView must come before ButterKnife.bind, which finds the views in the dialog's
     * content. The last call sets the button state from the layout's initial selections.
     */
    public EnhanceDataCollectionDialog(Context context, EnhanceDataCollectionListener listener) {
        super(context, R.style.FullscreenSyncDialog);
        this.setContentView(R.layout.dialog_enhance_data_collection_layout);
        ButterKnife.bind(this);
        setListener(listener);
        this.setCancelable(false);
        updateSignUpButton();
    }

    private String getFirstName() {
        return mFirstNameTextInputLayout.getEditText().getText().toString().trim();
    }

    /**
     * The validator result is 0 for a valid name and otherwise a string resource id, which
     * showFieldError displays as the message.
     */
    private int getFirstNameError() {
        return InputValidator.validateNameField(R.string.auth_first_name_validation_forbidden_char, getFirstName());
    }

    private DiabetesType getDiabetesType() {
      return DiabetesType.fromId(mRgDiabetesType.getCheckedRadioButtonId());
    }

    private Gender getGender() {
      return Gender.fromId(mRgGender.getCheckedRadioButtonId());
    }

    private boolean isFormValid() {
        boolean formValid;
        // The radio checks run first, and && skips the name validators when either group has no
        // selection (-1).
        formValid = mRgDiabetesType.getCheckedRadioButtonId() != -1 && mRgGender.getCheckedRadioButtonId() != -1;
        formValid = formValid && getFirstNameError() == 0;
        formValid = formValid && getLastNameError() == 0;
        return formValid;
    }

    private String getLastName() {
        return mLastNameTextInputLayout.getEditText().getText().toString().trim();
    }

    private int getLastNameError() {
        return InputValidator.validateNameField(R.string.auth_last_name_validation_forbidden_char, getLastName());
    }

    private void updateSignUpButton() {
        boolean isFormValid = isFormValid();
        mBtnSignUp.setActivated(isFormValid);
        mBtnSignUp.setEnabled(isFormValid);
    }

    protected void showFieldError(CustomTextInputLayout inputTextLayout, int errorResId, TextView errorTextView) {
        // There are three outcomes. 0 gives SUCCESS with the message hidden; account_fill_fields
        // gives NEUTRAL, also hidden; any other id gives ERROR and shows that id's text. Hidden
        // text is reset to account_fill_fields.
        boolean hasError = errorResId != 0 && errorResId != R.string.account_fill_fields;
        CustomTextInputLayout.InputState errorState = hasError ? CustomTextInputLayout.InputState.ERROR
                : CustomTextInputLayout.InputState.NEUTRAL;

        if (errorTextView != null) {
            errorTextView.setVisibility(hasError ? View.VISIBLE : View.GONE);
            errorTextView.setText(hasError ? errorResId : R.string.account_fill_fields);
        }
        inputTextLayout.setState(errorResId == 0 ? CustomTextInputLayout.InputState.SUCCESS : errorState);
        updateSignUpButton();
    }


    public void onBackPressed(View view) {
        onBackPressed();
    }

    public void onDiabetesTypeChecked(RadioButton radioButton) {
        updateSignUpButton();
    }

    /**
     * The parameters follow TextWatcher.onTextChanged, but only the text is used. A field holding
     * just a single space is emptied before validation.
     */
    protected void onFirstNameFieldClick(CharSequence s, int start, int before,
                                         int count) {
        if (s.toString().length() > 0 && s.toString().equalsIgnoreCase(" ")) {
            mEditFirstName.setText("");
        }
        showFieldError(mFirstNameTextInputLayout, getFirstNameError(), mFirstNameErrorTextView);
    }

    public void onGenderTypeChecked(RadioButton radioButton) {
        // The gestational option is usable only while FEMALE is the checked gender. Switching to
        // MALE with it checked clears the diabetes type group, which leaves the form invalid until
        // a new type is chosen.
        rbTypeGestational.setEnabled(Gender.fromId(radioButton.getId()) == Gender.FEMALE);
        rbTypeGestational.setActivated(Gender.fromId(radioButton.getId()) == Gender.FEMALE);
        if (Gender.fromId(radioButton.getId()) == Gender.MALE && rbTypeGestational.isChecked()) {
            mRgDiabetesType.clearCheck();
        }
        updateSignUpButton();
    }

    protected void onLastNameFieldClick(CharSequence s, int start, int before,
                                         int count) {
        if (s.toString().length() > 0 && s.toString().equalsIgnoreCase(" ")) {
            mEditLastName.setText("");
        }
        showFieldError(mLastNameTextInputLayout, getLastNameError(), mLastNameErrorTextView);
    }

    /**
     * Reads all four values at click time; it does not dismiss the dialog itself.
     */
    public void onSignUpClicked() {
        if (listener != null) {
            listener.onSignUp(getGender(), getDiabetesType(), getFirstName(), getLastName());
        }
    }


    @Override
    public void onBackPressed() {
        // The dialog is dismissed before the listener hears onDismiss.
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
        super.onBackPressed();
    }

    private void setListener(EnhanceDataCollectionListener listener) {
        this.listener = listener;
    }
}
