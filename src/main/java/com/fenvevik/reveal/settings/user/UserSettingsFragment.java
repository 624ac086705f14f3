/*
 * Runs the user settings screen. The user edits glucose target ranges, a meal-tagging switch,
 * gender, diabetes type, diagnosis year and month, and a list of therapy-type rows. onCreate
 * injects services and opens the profile store. onCreateView inflates the layout and builds the
 * therapy rows, both only once, and wires the listeners. onResume creates a new GlucoseRange with
 * its GlucoseController and TargetRangeDialog, and this fragment listens to both. Range values
 * reach the labels through onValue and bindEntity, and through the dialog callbacks. onPause
 * unregisters from the range and saves whatever the flags mark as changed.
 */
package com.fenvevik.reveal.settings.user;

import glucose.GlucoseController;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.MySettingsEvent;
import app.analytics.events.SettingsScreen;
import app.analytics.events.TrackableEvent;

import app.clinicdata.UserProfileStore;

import app.content.DiabetesType;
import app.content.Gender;

import app.databinding.SettingsScrollBinding;

import app.model.TherapyType;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import preferences.BooleanPreference;
import preferences.LongPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.MonthOfDiagnosisDialog;
import com.fenvevik.reveal.dialogs.TargetRangeDialog;
import com.fenvevik.reveal.dialogs.YearOfDiagnosisDialog;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.entities.ValueCallback;
import com.fenvevik.reveal.fragments.BaseFragment;
import com.fenvevik.reveal.services.DiabetesTherapyStore;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.ResultSummaryService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.FontCache;
import com.fenvevik.reveal.utils.MonthUtils;
import com.fenvevik.reveal.views.DiabetesCheckRow;
import com.fenvevik.reveal.views.SelectableRowView;
import com.fenvevik.reveal.views.ToggleRowView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import analytics.UserPropertyUpdater;

/**
 * Acts as the GlucoseRange value callback and as the listener for the target-range, diagnosis-year
 * and diagnosis-month dialogs, so every picker reports back into this fragment.
 */
public class UserSettingsFragment extends BaseFragment
        implements
        ValueCallback<Object>,
        TargetRangeDialog.TargetRangeListener,
        YearOfDiagnosisDialog.YearOfDiagnosisListener,
        MonthOfDiagnosisDialog.MonthOfDiagnosisListener
{

    /**
     * Inflated once in onCreateView and kept together with rootView, so the same views are reused
     * when the view is recreated.
     */
    private SettingsScrollBinding binding;
    /**
     * Null means no year is stored; the profile uses 0 for that. onYearSelected can also set -1
     * when the user picks the error/note entry.
     */
    private Integer _year;
    private Integer _month;


    /**
     * Reset when meal tagging is switched off.
     */
    @Inject ResultSummaryService dataManager;

    /**
     * Holds the meal-tagging on/off state. applyToggleState writes it; bindEntity and
     * onTypeCheckClick read it.
     */
    @Inject BooleanPreference
            boolPreference;


    /**
     * Parses the four range labels back into floats and hands them to the dialog as starting
     * values. labelNine is passed as lowBeforeMeal, labelEight as lowAfterMeal, labelFourteen as
     * highBeforeMeal and labelThirteen as the overall high. If any label fails to parse, the error
     * is only logged and isDirty stays as it was.
     */
    @Override
    public void refreshOverall()
    {
        try
        {
            float high = AppUtils2.parseFloat(binding.labelThirteen.getText().toString());

            float highBeforeMeal = AppUtils2.parseFloat(binding.labelFourteen.getText().toString());
            float lowAfterMeal = AppUtils2.parseFloat(binding.labelEight.getText().toString());
            float lowBeforeMeal = AppUtils2.parseFloat(binding.labelNine.getText().toString());
            typeDialogController.setInitialRanges(lowBeforeMeal, lowAfterMeal, highBeforeMeal, high);
            isDirty = true;
        }
        catch(ParseException error)
        {
            Logger.error(error.getLocalizedMessage());
        }
    }

    /**
     * Reached from layoutSecond through onRowCClick and opens the post-meal picker.
     */
    protected void onDecreaseClick()
    {
        typeDialogController.showPostMealPicker(0);
    }

    /**
     * Reached from layoutThird through onRowBClick and opens the pre-meal picker.
     */
    protected void onIncreaseClick()
    {
        typeDialogController.showPreMealPicker(0);
    }

    /**
     * Reached from layoutFirst; the overall-range picker opens only while meal tagging is off.
     */
    protected void onTypeCheckClick()
    {
        if (!boolPreference.get())
            typeDialogController.showOverallPicker(0);
    }

    //region methods
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The switch listener also fires when bindEntity calls setChecked and the checked state
        // changes.
        onBooleanToggled(isChecked);
    }
    private void onRowAClick(View v){
        onTypeCheckClick();
    }
    private void onRowBClick(View v){
        onIncreaseClick();
    }
    private void onRowCClick(View v){
        onDecreaseClick();
    }
    /**
     * The D, E and F rows ignore the clicked view and re-read whichever button is checked in
     * groupSecond.
     */
    private void onRowDClick(View v){
        onDiagnosisRadioChanged();
    }
    private void onRowEClick(View v){
        onDiagnosisRadioChanged();
    }
    private void onRowFClick(View v){
        onDiagnosisRadioChanged();
    }
    /**
     * Bound to labelEighteen; the current year, or null, preselects the picker.
     */
    private void onYearRowClick(View v)
    {
        showYearPicker(_year);
    }

    /**
     * Bound to labelSeventeen, the row that updateYearDisplay shows only for recent years.
     */
    private void onMonthRowClick(View v)
    {
        showMonthPicker(_year, _month);
    }



    /**
     * Turning the switch on applies default ranges only when isLoaded is true. isLoaded is false
     * while bindEntity sets the switch from the stored preference, so restoring the stored state
     * does not overwrite the loaded ranges. Turning the switch off sets isLoaded to true, so a
     * later switch-on by the user resets the ranges to defaults.
     */
    protected void onBooleanToggled(boolean isEnabled)
    {
        if (isEnabled)
        {
            if (isLoaded)
            {
                weightTimeTracker.set(Calendar.getInstance().getTimeInMillis());
                applyDefaultValues();

            }
            applyToggleState(true);
            analyticsService.trackAnalyticEvent(MySettingsEvent.MealTaggingOnEvent.INSTANCE);
        }
        else
        {
            dataManager.reset();
            isLoaded = true;
            applyToggleState(false);
            analyticsService.trackAnalyticEvent(MySettingsEvent.MealTaggingOffEvent.INSTANCE);
        }
    }

    /**
     * Updates the label styling and the section visibility, then persists the state. The return
     * value is always true.
     */
    public boolean applyToggleState(Boolean enabled)
    {
        setTextColors(enabled);
        boolPreference.set(enabled); // saving state
        return true;
    }

    protected void onDiagnosisRadioChanged()
    {
        // The checked radio id is mapped straight to a Gender through Gender.fromId.
        int id = binding.groupSecond.getCheckedRadioButtonId();
        saveDiagnosisMonth(Gender.fromId(id));
    }

    /**
     * Selecting NONE clears every other active row. Any other change, including deselecting NONE,
     * clears the NONE row. That lookup indexes typeViews by ordinal, so it depends on typeViews
     * being built in TherapyType.values() order, as onCreateView does.
     */
    private void updateTypeActiveStates(boolean active, TherapyType type)
    {
        // Ensure that the active state of 'type' and 'none' are in sync.
        if (type == TherapyType.THERAPY_TYPE_NONE && active)
        {
            for (SelectableRowView view : typeViews)
            {
                if (view.getType() == TherapyType.THERAPY_TYPE_NONE)
                    view.setActive(true);
                else if (view.isActive())
                    view.setActive(false);
            }
        }
        else
        {
            typeViews.get(TherapyType.THERAPY_TYPE_NONE.ordinal()).setActive(false);
        }
    }

    /**
     * Copies four unitService defaults into both the labels and the controller. The current
     * maximum goes to labelFourteen, labelFour, the high limit and the high value. The target
     * maximum goes to labelThirteen and highBeforeMeal. The current limit goes to labelNine and
     * lowBeforeMeal. The target minimum goes to labelEight, labelThree and both after-meal
     * setters. The edit is then marked dirty.
     */
    private void applyDefaultValues()
    {
        float maximum = unitService.getCurrentMaximum();
        float overallMax = unitService.getTargetMaximum();
        float maxBefore = unitService.getCurrentLimit();
        float overallMin = unitService.getTargetMinimum();
        binding.labelFourteen.setText(unitService.formatNumber(maximum,true, false));
        binding.labelThirteen.setText(unitService.formatNumber(overallMax,true, false));
        binding.labelNine.setText(unitService.formatNumber(maxBefore,true,false));
        binding.labelEight.setText(unitService.formatNumber(overallMin,true,false));
        binding.labelFour.setText(unitService.formatNumber(maximum, true, false));
        binding.labelThree.setText(unitService.formatNumber(overallMin,true, false));
        glucoseController.setHighLimit(unitService.getCurrentMaximum());
        glucoseController.setHighValue(unitService.getCurrentMaximum());

        glucoseController.setHighBeforeMeal(unitService.getTargetMaximum());

        glucoseController.setLowBeforeMeal(unitService.getCurrentLimit());

        glucoseController.setHighAfterMeal(unitService.getTargetMinimum());
        glucoseController.setLowAfterMeal(unitService.getTargetMinimum());
        glucoseController.setMode(1);
        isDirty = true;

    }
    //endregion

    /**
     * Receives the current target ranges
     */
    private GlucoseRange currentEntity;
    /**
     * The update is posted to the UI thread because bindEntity changes views. The value is cast to
     * GlucoseRange.
     */
    @Override
    public void onValue(Object value)
    {
        getActivity().runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                // Replaces the range created in onResume; the refresh callbacks below read from
                // this field.
                currentEntity = (GlucoseRange) value;
                bindEntity(currentEntity);
            }
        });
    }

    //region Class methods

    private void showMonthPicker(Integer year, Integer month) {
        // The dialog is built lazily, on the first month click.
        if (monthDialog == null){
            // The profile's date of birth (kept in its region field) must match this pattern
            // exactly, or LocalDate.parse throws IllegalArgumentException. The dialog is built
            // once and reused, so its date is fixed when it is first shown.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            LocalDate date = LocalDate.parse(userSession.getProfile().getRegion(), fmt);
            monthDialog = new MonthOfDiagnosisDialog(this, date);
        }
        // Arguments are rebuilt on every show: a null year is sent as 0 and a null month as 1,
        // i.e. January.
        Bundle args = new Bundle();
        args.putInt("DIABETES_YEAR_OF_DIAGNOSIS", year != null ?  year : 0);
        args.putInt("DIABETES_MONTH_OF_DIAGNOSIS", month != null ?  month : 1);
        monthDialog.setArguments(args);
        monthDialog.show(getChildFragmentManager(), "DiabetesMonthOfDiagnosisDialog");
    }

    private void showYearPicker(Integer year)
    {
        // Built lazily and reused, like the month dialog.
        if (yearDialog == null) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            LocalDate date = LocalDate.parse(userSession.getProfile().getRegion(), fmt);
            // The year of the profile's date of birth is handed to the dialog once, on first
            // creation.
            yearDialog = new YearOfDiagnosisDialog(this, date.getYear());
        }
        Bundle args = new Bundle();
        // A null year is sent as 0, the same value the profile uses for none.
        args.putInt("DIABETES_YEAR_OF_DIAGNOSIS", year != null ?  year : 0);
        yearDialog.setArguments(args);
        yearDialog.show(getChildFragmentManager(), "DiabetesYearOfDiagnosisDialog");
    }

    /**
     * Writes the given year into labelEighteen. 0 shows the hint-colored "none" text, -1 shows the
     * diagnosisDateNoteError text, and any other value shows as a number, e.g. 2015 shows "2015".
     */
    private void updateMonthDisplay(int value)
    {
        if (value == 0)
        {
            binding.labelEighteen.setText(getString(R.string.overallNone));
            binding.labelEighteen.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
        }
        else if (value == -1)
        {
            binding.labelEighteen.setTextColor(ContextCompat.getColor(getContext(), R.color.bottomNavigationBlue));
            binding.labelEighteen.setText(getString(R.string.diagnosisDateNoteError));
        }
        else
        {
            binding.labelEighteen.setTextColor(ContextCompat.getColor(getContext(), R.color.bottomNavigationBlue));
            binding.labelEighteen.setText(String.format(Integer.toString(value)));
        }
    }

    /**
     * The month row is visible only when MonthUtils.isRecentYear accepts the year. The month is
     * 1-based, and getMonthName takes month - 1, so 3 gives getMonthName(2). For other years the
     * month label is reset to "none" and its container is hidden.
     */
    private void updateYearDisplay(int year, int month)
    {
        if (MonthUtils.isRecentYear(year)) {
            binding.containerFirst.setVisibility(View.VISIBLE);
            if (month == 0)
            {
                binding.labelSeventeen.setText(getString(R.string.overallNone));
                binding.labelSeventeen.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
            } else {
                binding.labelSeventeen.setTextColor(ContextCompat.getColor(getContext(), R.color.bottomNavigationBlue));
                String monthName = MonthUtils.getMonthName(month - 1);
                binding.labelSeventeen.setText(monthName);
            }
        } else {
            binding.labelSeventeen.setText(getString(R.string.overallNone));
            binding.labelSeventeen.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
            binding.containerFirst.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the selected Gender, stamps the change time, flags a sync, then logs the analytics
     * event and updates the user property.
     */
    private void saveDiagnosisMonth(Gender gender)
    {
        userSession.setGender(gender);
        diagnosisTimeTracker.set(Calendar.getInstance().getTimeInMillis());
        saveAndRefresh();
        analyticsService.trackAnalyticEvent(MySettingsEvent.UpdateGenderEvent.INSTANCE);
        diagnosisService.setInsulinMentorUser(true);

    }

    /**
     * Shared final step of every profile edit: sets the autoSync flag and calls trackFitbit on the
     * user-property updater.
     */
    private void saveAndRefresh()
    {
        autoSyncTracker.set(true);
        diagnosisService.trackFitbit();
    }


    /**
     * Runs on every onCreateView. The layout rows, options and date labels are wired to the
     * handlers above, and optionFour to optionSix share onRadioClick.
     */
    private void bindListeners()
    {

        binding.toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
        binding.layoutFirst.setOnClickListener(v -> onRowAClick(v));
        binding.layoutThird.setOnClickListener(v -> onRowBClick(v));
        binding.layoutSecond.setOnClickListener(v -> onRowCClick(v));
        binding.optionTwo.setOnClickListener(v -> onRowDClick(v));
        binding.optionOne.setOnClickListener(v -> onRowEClick(v));
        binding.optionThree.setOnClickListener(v -> onRowFClick(v));
        binding.optionFour.setOnClickListener(this::onRadioClick);
        binding.optionFive.setOnClickListener(this::onRadioClick);
        binding.optionSix.setOnClickListener(this::onRadioClick);
        binding.labelEighteen.setOnClickListener(v -> onYearRowClick(v));
        binding.labelSeventeen.setOnClickListener(v -> onMonthRowClick(v));
    }

    /**
     * Bound to optionFour, optionFive and optionSix. The clicked view's id selects the
     * DiabetesType that is stored and compared.
     */
    public void onRadioClick(View v)
    {
        // The clicked view's id is mapped through DiabetesType.fromId, and the type's key is what
        // gets stored.
        DiabetesType val = DiabetesType.fromId(v.getId());
        userSession.setDiabetesType(val.getKey());
        yearTimeTracker.set(Calendar.getInstance().getTimeInMillis());
        saveAndRefresh();
        // Must run after the type is saved; it compares against the previous diagnosisType before
        // replacing it.
        applyDiabetesType(val);
        analyticsService.trackAnalyticEvent(MySettingsEvent.UpdateDiabetesTypeEvent.INSTANCE);
        diagnosisService.setInsulinMentorUser(true);
    }


    @Override
    public void onYearSelected(@NonNull String diagnosisYear, boolean never)
    {
        // The dialog's error/note text maps to -1. Any other string is parsed as a number, so
        // "2010" gives 2010. Text that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        int newYear =      diagnosisYear.equalsIgnoreCase(getContext().getString(R.string.diagnosisDateNoteError)) ?
                           -1 : Integer.parseInt(diagnosisYear);
        _year = newYear;
        // A new year clears the month: it is stored as 0 and _month becomes null.
        int newMonth = 0;
        _month = null;
        updateMonthDisplay(newYear);
        // _month was just set to null, so 0 is passed and the month label shows "none", or is
        // hidden if the year is not recent.
        updateYearDisplay(_year, _month ==null ? 0 : _month);
        userSession.setDiagnosisDate(newYear, newMonth);
        yearTimeTracker.set(Calendar.getInstance().getTimeInMillis());
        saveAndRefresh();

    }

    @Override
    public void onMonthOfDiagnosisSelected(@NonNull String diagnosisMonth, int month)
    {
        // The int month is used directly and saved together with the current _year.
        int newMonth = month;
        _month = newMonth;
        updateYearDisplay(_year, _month ==null ? 0 : _month);
        userSession.setDiagnosisDate(_year, newMonth);
        yearTimeTracker.set(Calendar.getInstance().getTimeInMillis());
        saveAndRefresh();
    }

    /**
     * The TargetRangeListener callbacks each copy fields of currentEntity into the controller and
     * labels and mark the edit dirty. This one sets rangeHighBeforeMeal into labelThirteen.
     */
    @Override
    public void refreshValues()
    {
        glucoseController.setHighBeforeMeal(currentEntity.getRangeHighBeforeMeal());
        binding.labelThirteen.setText(unitService.formatNumber(currentEntity.getRangeHighBeforeMeal(), true, false));
        isDirty = true;

    }

    @Override
    public void refreshDisplay()
    {
        // rangeLowBeforeMeal is written to both the controller's high value and its high limit,
        // and to labelFour and labelFourteen.
        glucoseController.setHighValue(currentEntity.getRangeLowBeforeMeal());
        glucoseController.setHighLimit(currentEntity.getRangeLowBeforeMeal());
        binding.labelFour.setText(unitService.formatNumber(currentEntity.getRangeLowBeforeMeal(), true, false));
        binding.labelFourteen.setText(unitService.formatNumber(currentEntity.getRangeLowBeforeMeal(), true, false));
        isDirty = true;

    }
    /********************** TargetRangeListener called via Dialog *********************/

    @Override
    public void refreshPreMeal()
    {
        // rangeHighAfterMeal sets both after-meal bounds on the controller and is shown in
        // labelEight and labelThree.
        glucoseController.setHighAfterMeal(currentEntity.getRangeHighAfterMeal());
        glucoseController.setLowAfterMeal(currentEntity.getRangeHighAfterMeal());
        binding.labelEight.setText(unitService.formatNumber(currentEntity.getRangeHighAfterMeal(), true, false));
        binding.labelThree.setText(unitService.formatNumber(currentEntity.getRangeHighAfterMeal(), true, false));
        isDirty = true;

    }

    @Override
    public void refreshPostMeal()
    {
        // rangeLowAfterMeal goes to the controller's lowBeforeMeal and to labelNine.
        glucoseController.setLowBeforeMeal(currentEntity.getRangeLowAfterMeal());
        binding.labelNine.setText(unitService.formatNumber(currentEntity.getRangeLowAfterMeal(), true, false));
        isDirty = true;

    }

    @Override
    public void setOverallLow(float value)
    {
        // Takes the value straight from the dialog rather than from currentEntity.
        glucoseController.setHighValue(value);
        binding.labelFour.setText(unitService.formatNumber(value, true, false));
        isDirty = true;

    }

    @Override
    public void setOverallHigh(float value)
    {
        // The overall high value is stored through setLowAfterMeal and shown in labelThree.
        glucoseController.setLowAfterMeal(value);
        binding.labelThree.setText(unitService.formatNumber(value, true, false));
        isDirty = true;

    }
    //endregion

    /********************** TherapyType *********************/

    private List<SelectableRowView> typeViews;
    /**
     * These two row references are captured while the rows are built in onCreateView.
     */
    private ToggleRowView selfAdjustingTypeView;
    private DiabetesCheckRow rapidActingTypeView;
    /**
     * Set by any user change to a therapy row or the confirmation dialog. Cleared after the saved
     * state is loaded and after saving in onPause.
     */
    private boolean hasActiveTypeChanges;

    /**
     * Tracks the selection, marks the active types as changed and keeps the
     * {@code THERAPY_TYPE_NONE} row in sync with the selected {@code TherapyType}.
     */
    private final SelectableRowView.SelectionListener selectionListener = new SelectableRowView.SelectionListener()
    {
        @Override
        public void onSelectionChanged(boolean isActive, TherapyType type) {
            // Every selection change is tracked and marks the therapy list as changed before the
            // NONE row is synced.
            analyticsService.trackAnalyticEvent(MySettingsEvent.SelectDiabetesManagementOptionsEvent.INSTANCE);
            hasActiveTypeChanges = true;
            updateTypeActiveStates(isActive, type);
        }
    };

    /**
     * Sets the visibility of the {@code #selfAdjustingTypeView} relative to given {@code isVisible}
     * and updates the divider display by ensuring the given value is transposed and set to {@link
     * DiabetesCheckRow#setDividerVisibility}.
     *
     * @param isVisible boolean flag to specify the visibility of selfAdjustingTypeView and
     *                  divider of rapidActingTypeView.
     */
    private void setRapidActingVisible(boolean isVisible)
    {
        int visible = isVisible ? View.VISIBLE : View.GONE;
        selfAdjustingTypeView.setVisibility(visible);
        rapidActingTypeView.setDividerVisibility(!isVisible);
        // Hiding also deactivates and unchecks the self-adjusting row. saveActiveTypes walks every
        // row, hidden or not, so without this a hidden row could still be saved as active.
        if (!isVisible)
        {
            selfAdjustingTypeView.setActive(false);
            selfAdjustingTypeView.resetChecks();
        }
    }

    /**
     * Answers the rapid-acting confirmation dialog: positive activates the self-adjusting row and
     * negative deactivates it. Both count as a change.
     */
    private final DialogUtils.ButtonCallbacks dialogCallback = new DialogUtils.ButtonCallbacks()
    {
        @Override
        public void onPositive()
        {
            hasActiveTypeChanges = true;
            selfAdjustingTypeView.setActive(true);
            analyticsService.trackAnalyticEvent(MySettingsEvent.ShortActingInsulinOnEvent.INSTANCE);
        }

        @Override
        public void onNegative()
        {
            hasActiveTypeChanges = true;
            selfAdjustingTypeView.setActive(false);
            analyticsService.trackAnalyticEvent(MySettingsEvent.ShortActingInsulinOffEvent.INSTANCE);
        }
    };

    /**
     * Shows or hides the self adjusting row; when the rapid acting row gets checked, the user
     * decides on the self adjusting type in a confirmation dialog.
     */
    private final SelectableRowView.SelectionListener rapidActingSelectionListener = new SelectableRowView.SelectionListener()
    {
        // refreshTypeViews installs this listener on the rapid-acting row, and onDestroyView
        // removes it.
        @Override
        public void onSelectionChanged(boolean isChecked, TherapyType type) {
            hasActiveTypeChanges = true;
            setRapidActingVisible(isChecked);
            if (isChecked)
            {
                // The dialog is made non-cancelable, so one of dialogCallback's two buttons always
                // decides the self-adjusting row.
                DialogUtils.showAlertWithListeners(getActivity(),
                        -1,
                        selfAdjustingTypeView.getType().getResourceId(),
                        R.string.diabetesSetMeOverrideConfirmation,
                        R.string.diabetesSetMeOverrideOption,
                        dialogCallback)
                        .setCancelable(false);
            }
        }
    };

    /**
     * Persists each active object in {@link #typeViews}
     */
    private void saveActiveTypes() {
        // Save active types
        List<TherapyType> activeTypes = new ArrayList<TherapyType>();
        // The saved list follows typeViews order, which is the TherapyType enum order.
        for (SelectableRowView view : typeViews) {
            if (view.isActive()) {
                activeTypes.add(view.getType());
                Logger.debug("Active Types : %s", view.getType().toString());
            }
        }
        // The cache is updated so a later refreshTypeViews shows exactly what was saved.
        this.activeTypes = activeTypes;
        therapyTypeService.saveTherapies(activeTypes);
    }

    /**
     * Loaded from therapyTypeService in onCreateView and applied to the rows in refreshTypeViews.
     */
    private List<TherapyType> activeTypes;
    /**
     * False from onCreateView until bindEntity finishes; gates the default ranges in
     * onBooleanToggled.
     */
    private boolean isLoaded;
    /**
     * Set by every range edit; onPause turns it into the stateToggleTracker flag.
     */
    private boolean isDirty;
    /********************** Class Members *********************/
    private View rootView;
    /**
     * Built in onCreate from the application context. It supplies the gender, unit, type and
     * diagnosis-date values.
     */
    private UserProfileStore userSession;
    /**
     * Starts from the profile's getUnit() value and holds the previous type, which
     * applyDiabetesType compares against.
     */
    private DiabetesType diagnosisType;

    /**
     * Recreated on every onResume around the current range and controller, and dismissed in
     * onStop.
     */
    private TargetRangeDialog typeDialogController;
    private YearOfDiagnosisDialog yearDialog;
    private MonthOfDiagnosisDialog monthDialog;
    /**
     * Created in onResume; the previous instance is released before it is replaced, and the last
     * one is released in onDestroy.
     */
    private GlucoseController glucoseController;

    /********************** Injected Members of Class *********************/

    @Inject AnalyticsTracker analyticsService;
    /**
     * Timestamp of the last gender change.
     */
    @Inject LongPreference diagnosisTimeTracker;
    /**
     * Timestamp of the last diabetes type or diagnosis date change.
     */
    @Inject LongPreference yearTimeTracker;
    /**
     * Timestamp of the last time meal tagging was switched on after loading.
     */
    @Inject LongPreference weightTimeTracker;
    /**
     * This flag and reminderTracker below are only ever set to true, in onPause.
     */
    @Inject BooleanPreference stateToggleTracker;
    @Inject BooleanPreference autoSyncTracker;
    @Inject BooleanPreference reminderTracker;
    @Inject DiabetesTherapyStore therapyTypeService;
    @Inject GlucoseUnitFormatter unitService;
    @Inject RemoteConfigService featureFlags;
    @Inject UserPropertyUpdater diagnosisService;
    @Inject ReadingRangeManager settingsService;

    /********************** region Overrides *********************/

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Injection has to happen here, before any injected field is used.
        super.onCreate(savedInstanceState);
        getAppComponent().injectUserSettingsFragment(this);
        userSession = new UserProfileStore(getActivity().getApplicationContext());
        diagnosisType = userSession.getProfile().getUnit();
        typeViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The view is inflated only for the first onCreateView; later calls return the same root
        // and binding.
        if (rootView == null)
        {
            binding = SettingsScrollBinding.inflate(LayoutInflater.from(getContext()),
                    container, false);
            rootView = binding.getRoot();
        }
        // Reset so that bindEntity's programmatic switch update does not apply default ranges.
        isLoaded = false;



        // Add a row for each TherapyType to the container in addition to fetching the
        // active TherapyType list.
        activeTypes = therapyTypeService.getTherapies();
        // The rows are built only once because typeViews and the retained root outlive view
        // recreation.
        if (typeViews.isEmpty())
        {
            for (TherapyType type : TherapyType.values())
            {
                SelectableRowView view;
                // The Self Adjusting TherapyType gets a toggle row, all others a check row.
                if (type == TherapyType.THERAPY_TYPE_SELF_ADJUSTING_INSULIN)
                {
                    view = ToggleRowView.create(getActivity(), type);
                }
                else
                {
                    view = DiabetesCheckRow.create(getActivity(), type);
                    view.setAnalyticsService(analyticsService);
                }

                binding.containerThird.addView(view);
                typeViews.add(view);
                // Every row starts with selectionListener; refreshTypeViews later gives the
                // rapid-acting row its own listener.
                view.setClickListener(selectionListener);

                // Keep references to the rows respective to the type
                if (type == TherapyType.THERAPY_TYPE_SELF_ADJUSTING_INSULIN) {
                    selfAdjustingTypeView = (ToggleRowView) view;
                } else if (type == TherapyType.THERAPY_TYPE_RAPID_ACTING_INSULIN) {
                    rapidActingTypeView = (DiabetesCheckRow) view;
                } else if (type == TherapyType.THERAPY_TYPE_NONE) {
                    ((DiabetesCheckRow)view).setDividerVisibility(false);
                }
            }
        }

        // The remote flag decides whether the third gender option and its divider are shown.
        if (this.featureFlags.isGenderOtherEnabled())
        {
            binding.optionThree.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.optionThree.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }

        bindListeners();
        // set _year and _month from  profile
        _year = userSession.getProfile().getWeight() != 0 ? userSession.getProfile().getWeight() : null;
        _month = userSession.getProfile().getHeight() != 0 ? userSession.getProfile().getHeight() : null;
        // The raw profile values are passed, so a 0 year shows "none".
        updateMonthDisplay(userSession.getProfile().getWeight());
        updateYearDisplay(userSession.getProfile().getWeight(), userSession.getProfile().getHeight());

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        glucoseController.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener that refreshTypeViews set on the rapid-acting row.
        rapidActingTypeView.setClickListener(null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Persist the settings value
        currentEntity.removeListener(this);
        if (isDirty)
        {
            saveHasYear();
        }

        // Therapies are saved only when changed, and the flag is cleared so a second pause does
        // not save them again.
        if (hasActiveTypeChanges)
        {
            saveActiveTypes();
            saveHasWeight();
            hasActiveTypeChanges = false;
        }
    }

    private void saveHasWeight() {
        reminderTracker.set(true);
    }

    private void saveHasYear() {
        stateToggleTracker.set(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The radio buttons and therapy rows are restored from storage before the range objects
        // are rebuilt.
        restoreRadioSelections();
        refreshTypeViews();
        // A new range on every resume; onValue later replaces it with the received value.
        currentEntity = new GlucoseRange();
        currentEntity.addListener(this);
        if (glucoseController != null)
            glucoseController.release();
        // The dialog is built on the same range and controller, so its edits come back through the
        // refresh callbacks.
        glucoseController = new GlucoseController(currentEntity, getActivity(), settingsService);
        glucoseController.setMode(4);

        typeDialogController = new TargetRangeDialog(getActivity(),
                this, currentEntity, glucoseController, analyticsService, unitService);
    }

    private void bindEntity(GlucoseRange range)
    {

        // rangeHigh is shown in labelThree and rangeLow in labelFour, plus the unit label in three
        // places.
        float valueHigh =  range.rangeHigh;
        float valueLow =  range.rangeLow;
        binding.labelThree.setText(unitService.formatNumber(valueHigh, true, false));
        binding.labelFour.setText(unitService.formatNumber(valueLow, true, false));
        binding.labelFive.setText(unitService.getUnitLabel());

        binding.labelFifteen.setText(unitService.getUnitLabel());

        binding.labelTen.setText(unitService.getUnitLabel());

        binding.labelThirteen.setText(unitService.formatNumber(range.rangeHighBeforeMeal, true, false));

        binding.labelFourteen.setText(unitService.formatNumber(range.rangeLowBeforeMeal, true, false));

        binding.labelNine.setText(unitService.formatNumber(range.rangeLowAfterMeal, true, false));

        binding.labelEight.setText(unitService.formatNumber(range.rangeHighAfterMeal, true, false));

        // The switch follows the stored preference while isLoaded is still false; see
        // onBooleanToggled.
        boolean isMealTaggingOn = boolPreference.get();
        if (isMealTaggingOn)
        {
            applyToggleState(true);
            binding.toggleSwitch.setChecked(true);
        }
        else
        {
            applyToggleState(false);
            binding.toggleSwitch.setChecked(false);
        }
        // From now on, turning meal tagging on resets the ranges to defaults.
        isLoaded = true;
    }

    private void refreshTypeViews() {
        // Reflect active types on views
        for (SelectableRowView typeView : typeViews)
        {
            Logger.debug("Type: " + typeView.getType().toString()+"  "+activeTypes.contains(typeView.getType()) );
            // Each row is activated only when its type is in the stored list.
            typeView.setActive(activeTypes.contains(typeView.getType()));
        }

        // Foster consistency on the rapid acting types during viewing scenarios.
        setRapidActingVisible(activeTypes.contains(TherapyType.THERAPY_TYPE_RAPID_ACTING_INSULIN));
        // Cleared because loading the stored state is not a user change.
        hasActiveTypeChanges = false;
        rapidActingTypeView.setClickListener(rapidActingSelectionListener);
    }

    @Override
    public TrackableEvent getTrackingScreen()
    {
        return SettingsScreen.UserSettingsScreen.INSTANCE;
    }
    //endregion

    @Override
    public void onStop()
    {
        // Open range dialogs are dismissed before the fragment stops.
        if (typeDialogController != null)
            typeDialogController.dismissAll();
        super.onStop();
    }

    /********************** region Private Methods *********************/

    private void restoreRadioSelections()
    {
        // Both radio groups are restored from the profile by the ids that Gender and the unit type
        // provide.
        Gender gender = userSession.getProfile().getGender();
        binding.groupSecond.check(gender.getId());
        binding.groupFirst.check(userSession.getProfile().getUnit().getId());
    }

    private void applyDiabetesType(DiabetesType value)
    {
        // A change of range key, once the unit config is loaded, shows a warning and resets the
        // ranges to defaults. Otherwise, switching into GESTATIONAL from any other type shows only
        // the gestational warning. In both cases the new type is stored afterwards.
        if (this.unitService.isConfigLoaded() && !diagnosisType.getRangeKey().equals(value.getRangeKey()))
        {
            showErrorDialog(R.string.sensorOverallTypeWarning);
            applyDefaultValues();
            analyticsService.trackAnalyticEvent(MySettingsEvent.UpdateDiabetesTypePopupEvent.INSTANCE);
        }
        else if (value.equals(DiabetesType.GESTATIONAL) && !diagnosisType.equals(DiabetesType.GESTATIONAL))
        {
            showErrorDialog(R.string.gestationalOverallTypeWarning);
            analyticsService.trackAnalyticEvent(MySettingsEvent.UpdateDiabetesTypePopupEvent.INSTANCE);
        }
        diagnosisType = value;
    }


    private void setTextColors(boolean isEnabled)
    {
        // Shows or hides containerSecond. Enabled labels use black text with MUSEO_500, and
        // disabled ones use the muted colors with MUSEO_700.
        binding.containerSecond.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        binding.labelOne.setTextColor(ContextCompat.getColor(getActivity(),
                isEnabled
                        ? R.color.textColorBlack
                        : R.color.textColorDisabled));

        int color = isEnabled ? R.color.textColorBlack
                : R.color.popupMsgTextColor;
        binding.labelFour.setTextColor(ContextCompat.getColor(getActivity(), color));
        binding.labelTwo.setTextColor(ContextCompat.getColor(getActivity(), color));
        binding.labelThree.setTextColor(ContextCompat.getColor(getActivity(), color));
        binding.labelFive.setTextColor(ContextCompat.getColor(getActivity(), color));

        int fontStyle = (isEnabled
                        ? FontCache.MuseoFace.MUSEO_500
                        : FontCache.MuseoFace.MUSEO_700).getIndex();

        binding.labelFour.setTypeface(fontStyle);
        binding.labelTwo.setTypeface(fontStyle);
        binding.labelThree.setTypeface(fontStyle);
        binding.labelFive.setTypeface(fontStyle);


    }

    private void showErrorDialog(int messageId)
    {
        // The alert is shown only while the fragment has an activity that is not finishing.
        if (getActivity() != null && !getActivity().isFinishing())
        {
            DialogUtils.showAlertWithResourceMessage(getActivity(),
                    messageId, R.string.cancel_string, -1, null);
        }
    }


}
