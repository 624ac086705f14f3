package com.fenvevik.reveal.views;

import app.databinding.EventEditBinding;

import app.content.HelpTopicId;

import logging.Logger;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.activities.HelpActivity;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The add a1c view.
 */
public final class AddA1cView extends LinearLayout implements DatePicker.OnDateChangedListener {
    /** The default range within which all a1c values are valid. */
    public static float DEFAULT_MIN_A1C = 1f, DEFAULT_MAX_A1C = 25f;

    private EventEditBinding binding;
    @Nullable private AlertDialog infoDialog;
    @Nullable private Activity activity;
    @Nullable private DatePickerDialog datePickerDialog;
    @Nullable private DateTime selectedDateTime;
    @Nullable private LocalDate minDate;
    @ColorRes private int textColorRes;
    /**
     * Bounds for isValueInRange, both inclusive; the defaults of 1 and 25 hold until the setters
     * below are called.
     */
    private float minimumA1c = DEFAULT_MIN_A1C, maximumA1c = DEFAULT_MAX_A1C;

    /**
     * Constructor.
     *
     * @param context The context.
     * @param attrs   The attrs.
     */
    public AddA1cView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Updates the text color. */
    private void updateTextColor() {
        // Only picks the color resource; the caller applies it to the input.
        if (isValueInRange()) {
            // do not update the binding here - will do outside
            textColorRes = 2131099737;
        } else {
            textColorRes = 2131100518;
        }
    }

    /**
     * Dismisses all dialogs passed in that are showing.
     *
     * @param dialogs The dialogs to dismiss.
     */
    private void dismissDialogs(@NonNull Dialog... dialogs) {
        for (Dialog dialog : dialogs) {
            // Entries may be null because either dialog may never have been created.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }

    /** Enables or disables the add button based on the current field values. */
    private void updateAddButtonEnabled() {
        // The add button needs both an in-range value and a chosen date.
        boolean enabled = isValueInRange() && selectedDateTime != null;
        binding.actionButton.setEnabled(enabled);
    }

    /** Performs one time initialization. */
    private void init() {
        binding = EventEditBinding.inflate(LayoutInflater.from(getContext()), this , true);
        // The hint is formatted from the DEFAULT_ bounds, so setMinimumA1CValue and
        // setMaximumA1CValue do not change its text.
        binding.minValueText.setText(String.format(getContext().getResources().getString(2132017232), String.valueOf(DEFAULT_MIN_A1C), String.valueOf(DEFAULT_MAX_A1C)));
        setOrientation(LinearLayout.HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setupInput();
        // Tapping the date text opens the date picker; tapping the status icon opens the help
        // page.
        binding.unitText.setOnClickListener(this::onInfoClicked);
        binding.statusIcon.setOnClickListener(this::onHelpClicked);
    }

    private void onInfoClicked(final View view) {
        showDatePicker();
    }

    private void onHelpClicked(final View view) {
        openA1cHelp();
    }

    /** Opens the a1c help page. */
    private void openA1cHelp() {
        String languageKey = CountryLanguageManager.getInstance(getContext()).getLanguageKey();
        String topicId = HelpTopicId.USING_A1C_COMPARATOR.getTopicIdForLanguage(languageKey);
        HelpActivity.start(getContext(), topicId);
    }

    /** Shows the error dialog for a date in the future. */
    private void createInfoDialog() {
        // Kept in infoDialog so onDetachedFromWindow can dismiss it.
        infoDialog = new AlertDialog.Builder(getContext())
                .setMessage(2132017285)
                .setPositiveButton(2132017410, null)
                .show();
    }
    /**
     * Gets the add button for the view.
     *
     * @return The add button for the view.
     */
    public Button getButtonAddA1C() {
        return binding.actionButton;
    }

    /**
     * Gets the selected date time.
     *
     * @return The selected date time.
     */
    public DateTime getDateTime() {
        return selectedDateTime;
    }

    /**
     * Gets the selected date time, formatted.
     *
     * @return The formatted selected date time.
     */
    public String getFormattedDateTime() {
        return DateTimeUtils.formatDateOrRelative(getContext(), selectedDateTime, "MMM d, yyyy", true);
    }

    /**
     * Gets the current value of the a1c input field. On error returns -1.
     *
     * @return The current value of the a1c input field.
     */
    public float getValue() {
        // -1 is returned for empty or unparseable input and on any exception; with a positive
        // minimum it always counts as out of range.
        float a1c = -1f;
        try {
            a1c = AppUtils2.parseFloatOrDefault(binding.valueInput.getText().toString(), -1f);
        } catch (Exception e) {
            Logger.e(e);
        }
        return a1c;
    }

    /**
     * Checks to see if the current value is within the set range.
     *
     * @return True if the value fits the range; false otherwise.
     */
    protected boolean isValueInRange() {
        float a1c = getValue();
        // Inclusive on both ends: with the defaults, 1.0 and 25.0 pass and 25.1 fails.
        return a1c >= minimumA1c && a1c <= maximumA1c;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based and Joda months one-based, hence the -1. If minDate is
        // 5 March, a move to January or February of that year snaps back to month 2, day 5.
        // minDate is set in showDatePicker before the picker opens.
        if (year == minDate.getYear() && monthOfYear < minDate.getMonthOfYear() - 1) {
            view.updateDate(year, minDate.getMonthOfYear() - 1, minDate.getDayOfMonth());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing here keeps no dialog showing after the view leaves its window.
        dismissDialogs(datePickerDialog, infoDialog);
        super.onDetachedFromWindow();
    }

    /** Shows the date picker for the a1c date field. */
    protected void showDatePicker() {
        // Recomputed on every open, so the earliest allowed date is always 120 days before now.
        minDate = new DateTime().minusDays(120).toLocalDate();
        // withDate replaces only the date, so the chosen DateTime keeps the time of day of the
        // previous selection, or of now.
        final DateTime initial = selectedDateTime != null ? selectedDateTime : DateTime.now();
        datePickerDialog = DialogUtils.showDatePickerWithChangeListener(activity, initial.toLocalDate(),
                minDate.toDate(), new DialogUtils.DateSelectionListener() {
                    @Override
                    public void onDateSelected(@NonNull final LocalDate date) {
                        selectedDateTime = initial.withDate(date);
                        // A future date is rejected: the info dialog is created and the selection
                        // cleared, which disables the add button.
                        if (selectedDateTime.isAfter(DateTime.now())) {
                            createInfoDialog();
                            selectedDateTime = null;
                        } else {
                            String formattedDate = getFormattedDateTime();
                            binding.unitText.setText(formattedDate);
                        }
                        updateAddButtonEnabled();
                    }
                }, this);
    }

    public void setActivityContext(Activity activity) {
        this.activity = activity;
    }

    public void setMaximumA1CValue(float maximumA1c) {
        this.maximumA1c = maximumA1c;
    }

    public void setMinimumA1CValue(float minimumA1c) {
        this.minimumA1c = minimumA1c;
    }

    public void setupInput() {
        if (binding.valueInput != null) {
            binding.valueInput.setTypeface(GlucoseUnitFormatter.getFontStyle(false).getIndex());
            binding.valueInput.configureInput(2, true);
            binding.valueInput.addTextChangedListener(textWatcher);
        }
    }

    /** Listens on add a1c field changes. */
    protected final TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            textColorRes = 2131099733;
            updateTextColor();
            // The color is recomputed on every keystroke.
            binding.valueInput.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        }
        @Override public void afterTextChanged(Editable s) {
            updateAddButtonEnabled();
            // The range hint shows only for non-empty text that is out of range.
            binding.minValueText.setVisibility(isValueInRange() || binding.valueInput.getText().toString().isEmpty()
                    ? View.GONE : View.VISIBLE);
        }
    };
}
