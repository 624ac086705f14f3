/*
 * Shows a non-cancelable form dialog with two radio groups, two free-text fields and two
 * picker-backed fields, and reports the entries to a DataEntryListener on submit. Text watchers
 * and option clicks all end in updateSubmitState, which enables the save button only while
 * isFormValid holds. Nothing is typed into the picker fields: clicking one asks the listener to
 * open a picker, and the host must then call onFirstSelected or onSecondSelected to store
 * firstValue or secondValue. setSecondFieldVisible lets the host show or hide the second picker
 * field, which changes what isFormValid requires.
 */
package com.fenvevik.reveal.dialogs;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.RegistrationEvent;
import app.analytics.events.RegistrationScreenEvent;
import app.content.DiabetesType;
import app.content.Gender;
import app.databinding.FormScreenBinding;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.InputValidator;
import com.fenvevik.reveal.views.CustomTextInputLayout;

public class DataEntryDialog extends androidx.appcompat.app.AppCompatDialog {

    private final FormScreenBinding binding;

    private AnalyticsTracker analytics;

    /**
     * Null until onFirstSelected runs; then -1 for the special entry matched there, otherwise the
     * parsed number. Sent to onSubmit as the height argument.
     */
    private Integer firstValue;
    /**
     * Holds the picker position given to onSecondSelected, not its text, and is reset to null by
     * setSecondFieldVisible. Sent to onSubmit as the weight argument.
     */
    private Integer secondValue;

    public interface DataEntryListener {
        void onFirstValueSelected(Integer selectedValue);

        void onSubmit(Gender mode, DiabetesType selectedUnit, String firstFieldText, String secondFieldText, Integer height, Integer weight);

        void onSecondValueSelected(Integer heightValue, Integer selectedValue);

        void onDismiss();
    }

    protected TextWatcher firstFieldWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // True only when the whole text is exactly one space, e.g. a space typed into an empty
            // field; "a " does not match, so only a lone space is rejected.
            final boolean isErrorWarning = (s.toString().length() > 0 && s.toString().equalsIgnoreCase(" "));

            if (isErrorWarning) {
                // Clearing the text fires this watcher again with empty text, so the cleared value
                // is validated before this outer call validates again.
                binding.nameInput.setText("");
            }

            // showFieldError also recomputes the submit state, so every keystroke can enable or
            // disable the save button.
            showFieldError(
                    binding.nameLayout,
                    validateFirstField(),
                    binding.label2
            );
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    };

    /**
     * Same rules as firstFieldWatcher, applied to dateInput with its error shown in label3.
     */
    protected TextWatcher secondFieldWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final boolean isErrorWarning = (s.toString().length() > 0 && s.toString().equalsIgnoreCase(" "));

            if (isErrorWarning) {
                binding.dateInput.setText("");
            }

            showFieldError(
                    binding.dateLayout,
                    validateSecondField(),
                    binding.label3
            );
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    };

    private DataEntryListener listener;

    /**
     * Validates the trimmed name text against a fixed resource id; showFieldError and isFormValid
     * treat a result of 0 as valid, and showFieldError uses any other value as a message resource.
     */
    private int validateFirstField() {
        return InputValidator.validateShortText(2132017447, getNameText());
    }

    private DiabetesType getSelectedUnit() {
        return DiabetesType.fromId(binding.firstRadioGroup.getCheckedRadioButtonId());
    }

    private Gender getSelectedMode() {
        return Gender.fromId(binding.secondRadioGroup.getCheckedRadioButtonId());
    }


    /**
     * getCheckedRadioButtonId returns -1 when no button is checked, so both groups need a choice
     * before the text checks and the picker check are reached.
     */
    private boolean isFormValid() {
        return binding.firstRadioGroup.getCheckedRadioButtonId() != -1 && binding.secondRadioGroup.getCheckedRadioButtonId() != -1 &&
                validateFirstField() == 0 && validateSecondField() == 0 && isSecondFieldFilled();
    }

    /**
     * The first picker field must hold non-blank text; the second counts only when its layout is
     * VISIBLE. Example: weightLayout GONE with heightInput "170" passes; weightLayout VISIBLE with
     * an empty weightInput fails, and an INVISIBLE layout meets neither branch, so it fails too.
     */
    private boolean isSecondFieldFilled() {

        boolean firstFieldFilled = binding.heightInput.getText().toString().trim().length() > 0;

        return firstFieldFilled && (binding.weightLayout.getVisibility() == View.GONE ||
                binding.weightLayout.getVisibility() == View.VISIBLE && binding.weightInput.getText().toString().trim().length() > 0);
    }

    /**
     * The first three options and the last three reach different public hooks, but both hooks only
     * rerun updateSubmitState.
     */
    private void onFirstOptionClicked(View view) {
        onOptionChanged();
    }

    private void onSecondOptionClicked(View view) {
        onOptionChanged();
    }

    private void onThirdOptionClicked(View view) {
        onOptionChanged();
    }

    private void onFourthOptionClicked(View view) {
        onOtherOptionChanged();
    }

    private void onFifthOptionClicked(View view) {
        onOtherOptionChanged();
    }

    private void onSixthOptionClicked(View view) {
        onOtherOptionChanged();
    }

    private void onSubmitClicked(View view) {
        notifySubmit();
    }

    /**
     * Hides the keyboard through the scroll view's window token before the picker opens;
     * firstValue may still be null here.
     */
    private void onFirstSelectorClicked(View view) {
        hideKeyboard(binding.scrollView);
        listener.onFirstValueSelected(firstValue);
    }

    /**
     * Passes both current values so the host can base the second picker on the first choice.
     */
    private void onSecondSelectorClicked(View view) {
        hideKeyboard(view);
        listener.onSecondValueSelected(firstValue, secondValue);
    }

    private String getNotesText() {
        return binding.dateLayout.getEditText().getText().toString().trim();
    }

    private int validateSecondField() {
        return InputValidator.validateShortText(2132017454, getNotesText());
    }

    /**
     * countryCode must be non-null because equals is called on it. The binding is inflated and set
     * as content before anything reads or wires its views.
     */
    public DataEntryDialog(Context context, final String countryCode, final boolean isFifthOptionAvailable, final AnalyticsTracker analytics, @NonNull final DataEntryListener listener) {
        super(context, 2132083023);

        this.analytics = analytics;
        binding = FormScreenBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());
        setListener(listener);
        // The dialog does not cancel itself; closing goes through the overridden onBackPressed,
        // which dismisses explicitly and notifies the listener.
        setCancelable(false);

        if (countryCode.equals("JP")) {
            applyJapaneseLayout();
        }

        // isFifthOptionAvailable controls only radioThree; GONE removes it from the layout instead
        // of leaving a gap.
        if (isFifthOptionAvailable) {
            binding.radioThree.setVisibility(View.VISIBLE);
        } else {
            binding.radioThree.setVisibility(View.GONE);
        }

        // Runs once before any listener is attached, so the save button starts disabled when
        // nothing is chosen yet.
        updateSubmitState();
        bindClickListeners();

        logScreenView();
    }

    private void logScreenView() {
        analytics.trackAnalyticEvent(RegistrationScreenEvent.TellUsAboutYourselfScreen.INSTANCE);
    }

    private void setListener(@NonNull final DataEntryListener listener) {
        this.listener = listener;
    }

    /**
     * photoView acts as the back button; radioTwo, radioOne and radioThree use one hook and
     * radioFour to radioSix the other; the two picker fields respond to clicks rather than typing.
     */
    private void bindClickListeners() {
        binding.photoView.setOnClickListener(this::onBackClicked);
        binding.radioTwo.setOnClickListener(this::onFirstOptionClicked);
        binding.radioOne.setOnClickListener(this::onSecondOptionClicked);
        binding.radioThree.setOnClickListener(this::onThirdOptionClicked);
        binding.radioFour.setOnClickListener(this::onFourthOptionClicked);
        binding.radioFive.setOnClickListener(this::onFifthOptionClicked);
        binding.radioSix.setOnClickListener(this::onSixthOptionClicked);
        binding.saveButton.setOnClickListener(this::onSubmitClicked);
        binding.nameInput.addTextChangedListener(firstFieldWatcher);
        binding.dateInput.addTextChangedListener(secondFieldWatcher);
        binding.heightInput.setOnClickListener(this::onFirstSelectorClicked);
        binding.weightInput.setOnClickListener(this::onSecondSelectorClicked);
    }

    private void updateSubmitState() {
        final boolean isFormValid = isFormValid();

        // Activated and enabled are set together so the button's look matches whether it accepts
        // clicks.
        binding.saveButton.setActivated(isFormValid);
        binding.saveButton.setEnabled(isFormValid);
    }

    /**
     * Clones the current constraints so every other constraint stays as inflated, then moves the
     * top anchors of three views and applies the set back to the same layout.
     */
    private void applyJapaneseLayout() {
        ConstraintLayout contentLayout = binding.contentLayout;

        ConstraintSet set2 = new ConstraintSet();
        set2.clone(contentLayout);

        set2.connect(R.id.text_six, ConstraintSet.TOP, R.id.second_radio_group, ConstraintSet.BOTTOM);
        set2.connect(R.id.nameInput, ConstraintSet.TOP, R.id.first_radio_group, ConstraintSet.BOTTOM);
        set2.connect(R.id.height_input, ConstraintSet.TOP, R.id.name_layout, ConstraintSet.BOTTOM);
        set2.applyTo(contentLayout);
    }

    private String getNameText() {
        return binding.nameLayout.getEditText().getText().toString().trim();
    }

    public void onBackClicked(final View view) {
        onBackPressed();
    }

    public void onOtherOptionChanged() {
        updateSubmitState();
    }

    public void onOptionChanged() {
        updateSubmitState();
    }

    /**
     * Does not recheck isFormValid and relies on the save button being disabled while the form is
     * incomplete. The mode comes from the second group and the unit from the first; the two values
     * can be null if their pickers never reported.
     */
    public void notifySubmit() {
        if (listener != null) {
            listener.onSubmit(
                    getSelectedMode(),
                    getSelectedUnit(),
                    getNameText(),
                    getNotesText(),
                    firstValue,
                    secondValue
            );
        }
    }

    /**
     * Three outcomes: 0 gives SUCCESS with the label hidden; the fixed resource id also hides the
     * label but leaves the field NEUTRAL; any other id gives ERROR and shows that id as the label
     * text. While no error shows, the label text is reset to the fixed id, and the submit state is
     * recomputed at the end.
     */
    protected void showFieldError(final CustomTextInputLayout field, final int errorResId, final TextView errorLabel) {
        final boolean isErrorWarning = (errorResId != 0 && errorResId != 2132017218);

        final CustomTextInputLayout.InputState errorState = isErrorWarning ? CustomTextInputLayout.InputState.ERROR : CustomTextInputLayout.InputState.NEUTRAL;

        if (errorLabel != null) {
            errorLabel.setVisibility(isErrorWarning ? View.VISIBLE : View.GONE);
            errorLabel.setText(isErrorWarning ? errorResId : 2132017218);
        }

        field.setState(errorResId == 0 ? CustomTextInputLayout.InputState.SUCCESS : errorState);
        updateSubmitState();
    }

    /**
     * The comparison ignores case; any other text must parse as an integer, or Integer.parseInt
     * throws NumberFormatException. Example: "170" stores 170, shows "170" and marks the field
     * SUCCESS.
     */
    public void onFirstSelected(String firstSelectedValue) {
        if(firstSelectedValue.equalsIgnoreCase(getContext().getString(2132018963))) {
            firstValue = -1;
        } else {
            firstValue = Integer.parseInt(firstSelectedValue);
        }

        binding.heightInput.setText(firstSelectedValue);
        binding.heightLayout.setState(CustomTextInputLayout.InputState.SUCCESS);

        updateSubmitState();
    }

    /**
     * Stores the list position rather than the text, e.g. position 3 stores 3 while the field
     * shows the passed text.
     */
    public void onSecondSelected(String secondSelectedValue, int position) {
        secondValue = position;

        binding.weightInput.setText(secondSelectedValue);
        binding.weightLayout.setState(CustomTextInputLayout.InputState.SUCCESS);

        updateSubmitState();
    }

    /**
     * Clears the stored value and text on both show and hide, so an earlier pick never survives a
     * toggle. The submit state is then recomputed.
     */
    public void setSecondFieldVisible(boolean visible) {
        secondValue = null;
        binding.weightLayout.setVisibility(visible? View.VISIBLE : View.GONE);
        binding.weightInput.setText(null);
        binding.weightLayout.setState(CustomTextInputLayout.InputState.NEUTRAL);

        updateSubmitState();
    }

    /**
     * Dismisses first, then logs the back event and tells the listener, before the superclass
     * handler runs.
     */
    @Override
    public void onBackPressed() {
        dismiss();

        analytics.trackAnalyticEvent((RegistrationEvent.TellUsAboutYourselfBack.INSTANCE));

        if(listener != null) {
            listener.onDismiss();
        }

        super.onBackPressed();
    }

    /**
     * The window token of the passed view picks the window whose soft keyboard is closed.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
