/*
 * A settings screen that loads the user's settings asynchronously on every resume, copies them
 * into radio groups and a view model, and writes each radio change back to the settings manager at
 * once, while numeric goal inputs and a changed activity frequency are saved only on pause. Meal
 * start times are edited through a time picker or the time setter view and stored as millisecond
 * boundaries in a profile store. A switch tied to the bolus configuration starts activation in
 * another activity or, after a confirmation dialog, accepts the local configuration and syncs. A
 * touch listener and a global layout listener manage input focus, cursors and scrolling when the
 * content height changes. The shared userSettings instance is replaced on each load, and
 * bolusSettings stays null until the configuration load finishes.
 */
package com.fenvevik.reveal.settings.app;

import app.databinding.SettingsScreenBinding;

import app.content.SummaryFrequency;
import app.content.SyncMode;
import app.content.FieldType;

import app.model.UserSettings;

import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.fenvevik.reveal.activities.bolus.HCPActivationActivity;
import com.fenvevik.reveal.activities.bolus.HCPConfigurationActivity;
import com.fenvevik.reveal.dialogs.OnboardingDialog;
import com.fenvevik.reveal.dialogs.InfoBottomSheet;
import com.fenvevik.reveal.entities.PeriodBoundaries;
import com.fenvevik.reveal.entities.BolusSettings;
import com.fenvevik.reveal.fragments.BaseFragment;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.views.CustomLinearLayout;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.OTTimeSetterView;
import com.fenvevik.reveal.utils.DialogUtils;

import app.clinicdata.UserProfileStore;

import analytics.UserPropertyUpdater;
import analytics.constants.ResponseOption;

import app.analytics.events.SettingsScreen;
import app.analytics.events.MySettingsEvent;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.TrackableEvent;

import preferences.BooleanPreference;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Implements the SettingsListener callbacks; this fragment is handed as that listener to the view
 * model in onCreate and to the tags view in onCreateView.
 */
public class AppSettingsFragment extends BaseFragment implements SettingsListener {

    /**
     * Backs switchTwo: its value is read into the switch in onCreateView and written by
     * setPreferenceEnabled.
     */
    @Inject
    BooleanPreference preferenceStore;
    @Inject
    AnalyticsTracker eventTracker;
    @Inject
    GoalRepository settingsManager;
    @Inject
    RemoteConfigService localizationService;
    @Inject
    HcpConfigurationService hcpConfigurationService;
    @Inject
    NetworkDataService networkDataService;
    @Inject
    ExecutorService executor;
    @Inject
    DefaultDeferredManager appPreferences;
    /**
     * Written only from applyBolusSettings, when the user has targets and the bolus configuration
     * is active.
     */
    @Inject
    BooleanPreference syncPreference;
    @Inject
    UserPropertyUpdater settingsSyncer;
    @Inject
    MeterSyncManager userProfileService;

    /**
     * Created in onCreateView; applyTimeSlots and refreshTimeSetter read and write meal periods
     * through it, so neither may run before the view exists.
     */
    private UserProfileStore mealTimeStore;
    /**
     * The last 24-hour setting seen; captured in onCreateView and compared in onResume to detect a
     * change made while the screen was away.
     */
    private boolean is24HourFormat;
    /**
     * Replaced by the loaded instance on every resume; click handlers change whichever instance is
     * current and then save it.
     */
    private UserSettings userSettings;
    /**
     * Null until loadConfigurationAsync completes; while null, updateHcpViews and handleHcpToggle
     * change nothing.
     */
    private BolusSettings bolusSettings;
    private SettingsViewModel viewModel;
    private SettingsScreenBinding binding;
    /**
     * Zero means not yet measured; the first global layout pass stores the content layout's height
     * here as the baseline.
     */
    private int currentHeight;
    /**
     * The activity frequency seen at the last load; saveChangesIfNeeded compares it with the
     * current settings, so a frequency change alone causes a save on pause.
     */
    private SummaryFrequency goalFrequency;
    /**
     * On each ACTION_DOWN, works out which of the four goal inputs the touch landed on, treating
     * each input plus one label and one image as that input's hit area, all measured in global
     * visible rectangles.
     */
    CustomLinearLayout.TouchListener touchListener = new CustomLinearLayout.TouchListener() {
        @Override
        public void onTouch(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                Rect edittextRect1 = new Rect();
                Rect edittextRect4 = new Rect();
                Rect edittextRect2 = new Rect();
                Rect edittextRect3 = new Rect();

                Rect tvRect1 = new Rect();
                Rect tvRect2 = new Rect();
                Rect tvRect3 = new Rect();
                Rect tvRect4 = new Rect();
                Rect ivRect1 = new Rect();
                Rect ivRect2 = new Rect();
                Rect ivRect3 = new Rect();
                Rect ivRect4 = new Rect();

                binding.firstInput.getGlobalVisibleRect(edittextRect1);
                binding.fourthInput.getGlobalVisibleRect(edittextRect4);
                binding.secondInput.getGlobalVisibleRect(edittextRect2);
                binding.thirdInput.getGlobalVisibleRect(edittextRect3);

                binding.labelTen.getGlobalVisibleRect(tvRect1);
                binding.labelTwentyOne.getGlobalVisibleRect(tvRect2);
                binding.labelTwelve.getGlobalVisibleRect(tvRect3);
                binding.labelFourteen.getGlobalVisibleRect(tvRect4);
                binding.imageFour.getGlobalVisibleRect(ivRect1);
                binding.imageNine.getGlobalVisibleRect(ivRect2);
                binding.imageFive.getGlobalVisibleRect(ivRect3);
                binding.imageSix.getGlobalVisibleRect(ivRect4);

                // Groups are tested in the order first, fourth, second, third input. Example: a
                // tap on labelTwelve passes the first two outside tests and fails the third, so
                // secondInput shows its cursor and steps focus is set true; that group is the only
                // one that sets it true.
                if (!edittextRect1.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                        !tvRect1.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                        !ivRect1.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    if (!edittextRect4.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                            !tvRect2.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                            !ivRect2.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        if (!edittextRect2.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                                !tvRect3.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                                !ivRect3.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                            if (!edittextRect3.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                                    !tvRect4.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                                    !ivRect4.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                                // Reached only when the touch is outside all twelve rectangles:
                                // focus and cursors are dropped on every input, whichever had
                                // them, and the keyboard is hidden.
                                binding.firstInput.clearFocus();
                                binding.fourthInput.clearFocus();
                                binding.secondInput.clearFocus();
                                binding.thirdInput.clearFocus();
                                binding.firstInput.setCursorVisible(false);
                                binding.fourthInput.setCursorVisible(false);
                                binding.secondInput.setCursorVisible(false);
                                binding.thirdInput.setCursorVisible(false);
                                hideKeyboard(binding.customRow);
                                viewModel.setStepsFocused(false);
                            } else {
                                binding.thirdInput.setCursorVisible(true);
                                viewModel.setStepsFocused(false);
                            }
                        } else {
                            binding.secondInput.setCursorVisible(true);
                            viewModel.setStepsFocused(true);
                        }
                    } else {
                        binding.fourthInput.setCursorVisible(true);
                        viewModel.setStepsFocused(false);
                    }
                } else {
                    binding.firstInput.setCursorVisible(true);
                    viewModel.setStepsFocused(false);
                }
                // Posted after every ACTION_DOWN, hit or miss, so clearFocusState runs 100 ms
                // later, after the current touch has been dispatched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.clearFocusState();
                    }
                }, 100);

            }
        }
    };

    /**
     * True means the content layout's height has stayed away from its baseline; it is observed in
     * onCreateView, where true leads to scrollForKeyboard.
     */
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    /**
     * This listener is being used to trigger the loading State
     * It is mandatory to know the initial view Height
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (binding.contentLayout != null) {
                // Only the first measured height is kept, so later layout passes are compared
                // against it.
                if (currentHeight == 0) {
                    currentHeight = binding.contentLayout.getHeight();
                }
                // A return to the baseline height calls loadingState.setValue(false) at once. Any other
                // height schedules setLoadingTrue 500 ms later, unless loadingState.getValue() is already
                // true.
                if (currentHeight == binding.contentLayout.getHeight()) {
                    loadingState.setValue(false);
                } else if (!loadingState.getValue()) {
                    // Each layout pass seen while the value is still false posts another call, and
                    // setLoadingTrue does not recheck the height, so the value can become true
                    // even if the height has returned to the baseline by then.
                    new Handler().postDelayed(() -> setLoadingTrue(), 500);
                }
            }
        }

        private void setLoadingTrue() {
            loadingState.setValue(true);
        }
    };

    /**
     * Turns the whole string into one clickable span that opens a browser view; LinkMovementMethod
     * is needed for the TextView to pass taps to the span. Called again on each settings load.
     */
    private void setupPrivacyLink() {
        SpannableString string = new SpannableString(getString(2132018780));
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"));
                startActivity(browserIntent);
            }
        }, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.linkText.setText(string, TextView.BufferType.SPANNABLE);
        binding.linkText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The label text depends only on viewModel.isPremium(); it is refreshed after each settings
     * load.
     */
    private void updateUnitLabel() {
        if (viewModel.isPremium()) {
            binding.labelSixteen.setText(getString(2132018784));
        } else {
            binding.labelSixteen.setText(getString(2132018785));
        }
    }

    /**
     * Attaches every view listener. It is called at the end of onCreateView, after switchTwo has
     * already been given its stored value, so that first setChecked never reaches
     * onPreferenceToggled.
     */
    private void bindClickListeners() {
        binding.imageTwo.setOnClickListener(view -> onGoalTrackerInfoClick(view));
        binding.imageEight.setOnClickListener(view -> onOnboardingClick(view));
        binding.radioOne.setOnClickListener(this::onGoalFrequencyClick);
        binding.radioTwo.setOnClickListener(this::onGoalFrequencyClick);
        binding.radioThirteen.setOnClickListener(this::onSharingModeClick);
        binding.radioTwelve.setOnClickListener(this::onSharingModeClick);
        binding.radioEight.setOnClickListener(this::onSharingModeClick);
        binding.radioSeven.setOnClickListener(this::onSharingModeClick);
        binding.labelEighteen.setOnClickListener(view -> onHcpConfigClick(view));
        // Both switches use change listeners, which fire on programmatic setChecked as well as on
        // taps, unlike the click listeners on the radio buttons.
        binding.switchTwo.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onPreferenceToggled(buttonView, isChecked));
        binding.switchOne.setOnCheckedChangeListener((buttonView, isChecked) -> onHcpToggled(buttonView, isChecked));

        bindFieldListeners();
        bindSharingRadioListeners();
        bindTimeSetterListeners();
    }

    /**
     * Each label and image routes to onFocusFieldClick, which chooses an input from the clicked
     * view's id.
     */
    private void bindFieldListeners() {
        binding.labelTwelve.setOnClickListener(this::onFocusFieldClick);
        binding.labelFourteen.setOnClickListener(this::onFocusFieldClick);
        binding.labelTwentyOne.setOnClickListener(this::onFocusFieldClick);
        binding.labelTen.setOnClickListener(this::onFocusFieldClick);
        binding.imageFive.setOnClickListener(this::onFocusFieldClick);
        binding.imageNine.setOnClickListener(this::onFocusFieldClick);
        binding.imageSix.setOnClickListener(this::onFocusFieldClick);
        binding.imageFour.setOnClickListener(this::onFocusFieldClick);
    }

    /**
     * These buttons share onSharingRadioChecked, which reads the button's own text and its
     * parent's id, so each must sit directly inside a RadioGroup.
     */
    private void bindSharingRadioListeners() {
        binding.radioFourteen.setOnClickListener(this::onSharingRadioChecked);
        binding.radioSixteen.setOnClickListener(this::onSharingRadioChecked);
        binding.radioFifteen.setOnClickListener(this::onSharingRadioChecked);
        binding.radioSeventeen.setOnClickListener(this::onSharingRadioChecked);
        binding.radioNineteen.setOnClickListener(this::onSharingRadioChecked);
        binding.radioTwenty.setOnClickListener(this::onSharingRadioChecked);
        binding.radioThree.setOnClickListener(this::onSharingRadioChecked);
        binding.radioFive.setOnClickListener(this::onSharingRadioChecked);
        binding.radioFour.setOnClickListener(this::onSharingRadioChecked);
        binding.radioSix.setOnClickListener(this::onSharingRadioChecked);
        binding.radioNine.setOnClickListener(this::onSharingRadioChecked);
        binding.radioEleven.setOnClickListener(this::onSharingRadioChecked);
        binding.radioTen.setOnClickListener(this::onSharingRadioChecked);
    }

    /**
     * Each edit button opens the time picker through onMealTimeClick, which tells the four apart
     * by view id.
     */
    private void bindTimeSetterListeners() {
        binding.appBar.includedBinding.breakfastEditButton.setOnClickListener(this::onMealTimeClick);
        binding.appBar.includedBinding.lunchEditButton.setOnClickListener(this::onMealTimeClick);
        binding.appBar.includedBinding.dinnerEditButton.setOnClickListener(this::onMealTimeClick);
        binding.appBar.includedBinding.bedtimeEditButton.setOnClickListener(this::onMealTimeClick);
    }

    /**
     * Checks the first child whose text matches the resource string, ignoring case; with no match
     * the group is left as it was. Every child must be a RadioButton or the cast throws.
     * setChecked does not fire the buttons' click listeners, so restoring a selection this way
     * saves nothing.
     */
    private void checkRadioByLabel(RadioGroup group, int resId) {
        String label = getActivity().getResources().getString(resId);
        for (int index = 0; index < group.getChildCount(); index++) {
            RadioButton childAt = (RadioButton) group.getChildAt(index);
            if (childAt.getText().toString().equalsIgnoreCase(label)) {
                childAt.setChecked(true);
                break;
            }
        }
    }

    /**
     * Picks one of two status strings, and shows the configuration link only while the bolus
     * settings are active.
     */
    private void updateHcpViews() {
        if (bolusSettings != null) {
            binding.labelSeventeen.setText(bolusSettings.getActive() ? 2132018821 : 2132018820);
            binding.labelEighteen.setVisibility(bolusSettings.getActive() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes minutes since midnight for each meal, converts them to milliseconds and stores them,
     * in that order, through setEveningEnd, setMorningStart, setDayStart and setAfternoonStart. It
     * then pushes the stored boundaries back into the time setter and relabels its table. Reached
     * from the picker callback and from the time setter's own change listener.
     */
    private void applyTimeSlots(int breakfast, int lunch, int dinner, int bedTime) {
        PeriodBoundaries timeSlots = new PeriodBoundaries();
        timeSlots.setEveningEnd(minutesToMillis(breakfast));
        timeSlots.setMorningStart(minutesToMillis(lunch));
        timeSlots.setDayStart(minutesToMillis(dinner));
        timeSlots.setAfternoonStart(minutesToMillis(bedTime));
        mealTimeStore.saveTimeSlots(timeSlots);
        binding.appBar.timeSetter.setTimes(timeSlots);
        binding.appBar.timeSetter.updateTableLabels(binding.appBar.timeSetter.getBreakfastTime(), binding.appBar.timeSetter.getLunchTime(), binding.appBar.timeSetter.getDinnerTime(), binding.appBar.timeSetter.getBedTime());
    }

    /**
     * Called only from onPause, so goal inputs typed on this screen persist when the screen is
     * left.
     */
    private void saveChangesIfNeeded() {
        int testGoal = 0;
        int stepsGoal = 0;
        int carbsGoal = 0;
        int activityGoal = 0;

        // The stored goals are read before parsing so they can be compared with the parsed inputs
        // below.
        int mLastSavedTestGoal = userSettings.getTestGoal();
        int mLastSavedStepsGoal = userSettings.getStepGoal();
        int mLastSavedCarbsGoal = userSettings.getCarbGoal();
        int mLastActivityGoal = userSettings.getActivityGoal();

        String testGoalStr = binding.secondInput.getText().toString().trim();
        String stepsGoalStr = binding.firstInput.getText().toString().trim();
        String carbsGoalStr = binding.thirdInput.getText().toString().trim();
        String activityGoalStr = binding.fourthInput.getText().toString().trim();

        // An input is parsed only when it is non-empty and the view model reports its visibility
        // as GONE; otherwise that goal is taken as 0. parseInt throws on any non-digit text, so
        // the inputs must hold whole numbers. Example: an empty secondInput with a stored test
        // goal of 4 gives testGoal 0, which differs, so 0 is saved.
        if (!testGoalStr.equals("") && viewModel.getBgVisibility() == View.GONE) {
            testGoal = Integer.parseInt(testGoalStr);
        }

        if (!stepsGoalStr.equals("") && viewModel.getStepsVisibility() == View.GONE) {
            stepsGoal = Integer.parseInt(stepsGoalStr);
        }
        if (!carbsGoalStr.equals("") && viewModel.getCarbsVisibility() == View.GONE) {
            carbsGoal = Integer.parseInt(carbsGoalStr);
        }
        if (!activityGoalStr.equals("") && viewModel.getActivityVisibility() == View.GONE) {
            activityGoal = Integer.parseInt(activityGoalStr);
        }

        // stepsGoal, read from firstInput, is compared with and stored as the activity goal;
        // activityGoal, read from fourthInput, is compared with and stored as the step goal. When
        // anything differs, all four are written and saved through onSettingsLoaded.
        if (mLastSavedTestGoal != testGoal ||
                mLastActivityGoal != stepsGoal ||
                mLastSavedCarbsGoal != carbsGoal ||
                mLastSavedStepsGoal != activityGoal ||
                goalFrequency != userSettings.getActivityFrequency()) {
            userSettings.setTestGoal(testGoal);
            userSettings.setActivityGoal(stepsGoal);
            userSettings.setCarbGoal(carbsGoal);
            userSettings.setStepGoal(activityGoal);
            onSettingsLoaded(userSettings);
        }
    }

    /**
     * Returns the millis corresponding to the minutes
     */
    private long minutesToMillis(int minutes) {
        // minutes * 1000 is computed as an int before 60L widens it to long. For times within a
        // day (0 to 1440 minutes) the result is small, for example 420 minutes gives 25,200,000
        // ms.
        return minutes * 1000 * 60L;
    }

    /**
     * Maps the four listed modes; any other SyncMode value falls back to APP. The result's label
     * is what the analytics events in onSharingRadioChecked carry.
     */
    private ResponseOption toResponseOption(@NonNull SyncMode mode) {
        ResponseOption mResponseOption = ResponseOption.APP;
        switch (mode) {
            case OFF:
                mResponseOption = ResponseOption.OFF;
                break;
            case METER_ON:
                mResponseOption = ResponseOption.METER;
                break;
            case BOTH_ON:
                mResponseOption = ResponseOption.BOTH;
                break;
            case APP_ON:
                mResponseOption = ResponseOption.ON;
                break;
        }
        return mResponseOption;
    }

    /**
     * Acts only on a true value, so the initial false and any null are ignored. It scrolls
     * relative to the current position by one of two dimension sizes, and the large-scroll check
     * takes precedence.
     */
    private void scrollForKeyboard(Boolean isActive) {
        if (!Boolean.TRUE.equals(isActive)) {
            return;
        }
        if (viewModel.needsLargeScroll()) {
            // Magic number to show all the screen
            binding.scrollView.scrollTo(binding.scrollView.getScrollX(), (binding.scrollView.getScrollY() + getResources().getDimensionPixelSize(2131166268)));
        } else if (viewModel.needsScroll()) {
            // Magic number to show all the screen
            binding.scrollView.scrollTo(binding.scrollView.getScrollX(), (binding.scrollView.getScrollY() + getResources().getDimensionPixelSize(2131166271)));
        }
    }

    /**
     * Binds the BolusSettings value to the View
     *
     * @param bolusSettings the bolus holder
     */
    private void applyBolusSettings(final BolusSettings bolusSettings) {
        // Assigning the field first matters: setChecked fires onHcpToggled, and with the field
        // already updated, handleHcpToggle sees the switch matching the settings and only
        // refreshes the views.
        this.bolusSettings = bolusSettings;
        binding.switchOne.setChecked(bolusSettings.getActive());
        // With targets set and bolus active, event logging is forced on: switchTwo is checked and
        // disabled. Because its change listener is attached, checking it while it is off also runs
        // setPreferenceEnabled(true).
        if (userSettings.hasTargets() && this.bolusSettings.getActive()) {
            syncPreference.set(this.bolusSettings.getActive());
            settingsSyncer.refreshAll();
            binding.switchTwo.setEnabled(false);
            binding.switchTwo.setChecked(true);
            eventTracker.trackAnalyticEvent(MySettingsEvent.EventLoggingOnEvent.INSTANCE);
        }
    }

    /* click listeners */

    private void onGoalTrackerInfoClick(View v) {
        showGoalTrackerInfo();
    }

    private void onOnboardingClick(View v) {
        showOnboardingDialog();
    }

    private void onHcpConfigClick(View v) {
        openHcpConfiguration();
    }

    private void onPreferenceToggled(CompoundButton buttonView, boolean isChecked) {
        setPreferenceEnabled(isChecked);
    }

    private void onHcpToggled(CompoundButton buttonView, boolean isChecked) {
        handleHcpToggle(isChecked);
    }

    /**
     * Reloads the stored periods into the time setter and relabels the table; onResume calls it
     * without waiting for the settings load.
     */
    private void refreshTimeSetter() {
        binding.appBar.timeSetter.setTimes(mealTimeStore.getTimeSlots());
        binding.appBar.timeSetter.updateTableLabels(binding.appBar.timeSetter.getBreakfastTime(), binding.appBar.timeSetter.getLunchTime(), binding.appBar.timeSetter.getDinnerTime(), binding.appBar.timeSetter.getBedTime());
    }

    /**
     * Each case pairs two view ids that lead to the same input, which takes focus and gets the
     * keyboard. An unlisted id does nothing.
     */
    protected void onFocusFieldClick(View v) {
        switch (v.getId()) {
            case 2131362511:
            case 2131363387:
                binding.firstInput.requestFocus();
                showKeyboard(binding.firstInput);
                break;
            case 2131362527:
            case 2131363415:
                binding.secondInput.requestFocus();
                showKeyboard(binding.secondInput);
                break;
            case 2131362533:
            case 2131363437:
                binding.thirdInput.requestFocus();
                showKeyboard(binding.thirdInput);
                break;
            case 2131362622:
            case 2131363740:
                binding.fourthInput.requestFocus();
                showKeyboard(binding.fourthInput);
                break;
        }
    }

    /**
     * Handles the award and goal-tracker radios by id, then saves and rebinds the view model so
     * bound views show the change at once. An unlisted id still saves and rebinds the unchanged
     * settings.
     */
    protected void onSharingModeClick(View v) {
        switch (v.getId()) {
            case 2131362960:
                userSettings.setAwardsOn(SyncMode.OFF);
                break;
            case 2131362961:
                userSettings.setAwardsOn(SyncMode.APP_ON);
                break;
            case 2131362966:
                userSettings.setGoalsOn(SyncMode.OFF);
                eventTracker.trackAnalyticEvent(MySettingsEvent.GoalTrackerOffEvent.INSTANCE);
                break;
            case 2131362967:
                userSettings.setGoalsOn(SyncMode.APP_ON);
                eventTracker.trackAnalyticEvent(MySettingsEvent.GoalTrackerOnEvent.INSTANCE);
                break;
        }
        settingsManager.saveSettings(userSettings);
        viewModel.bind(userSettings);
    }

    /**
     * Starts the configuration activity with a fixed request code; nothing here waits for its
     * result.
     */
    protected void openHcpConfiguration() {
        HCPConfigurationActivity
                .launch(this.getContext(), 65538);
    }

    /**
     * Runs on every switchOne change, including the setChecked calls made inside this method,
     * which re-enter it. On re-entry the switch matches bolusSettings, so neither branch runs and
     * only the views are refreshed. While bolusSettings is null, toggling changes nothing here.
     */
    protected void handleHcpToggle(final boolean isChecked) {
        if (bolusSettings != null) {
            // Switching on while inactive puts the switch back off and leaves activation to a
            // separate activity; bolusSettings is unchanged until a later configuration load.
            if (isChecked && !bolusSettings.getActive()) {
                if (getContext() != null) {
                    binding.switchOne.setChecked(false);
                    eventTracker.trackAnalyticEvent(MySettingsEvent.InsulinMentorOffEvent.INSTANCE);
                    startActivity(HCPActivationActivity.createIntent(getContext(), 65537));
                }
            } else if (!isChecked && bolusSettings.getActive()) {
                // Switching off while active puts the switch back on until the user confirms in
                // the dialog.
                binding.switchOne.setChecked(true);
                eventTracker.trackAnalyticEvent(MySettingsEvent.InsulinMentorOnEvent.INSTANCE);
                DialogUtils.showAlertWithListeners(getActivity(), 2132017850, 2132018832,
                        2132017385, 2132017381, new DialogUtils.ButtonCallbacks() {
                            @Override
                            public void onPositive() {
                                // On confirm, the local configuration is accepted and then piped
                                // into acceptSettings, whose sync promise decides the outcome; a
                                // failure in either the accept or the sync reaches
                                // onAcceptFailure.
                                AppSettingsFragment.this.hideLoading();
                                hcpConfigurationService.acceptLocalConfigurationAsync()
                                        .then((org.jdeferred.DonePipe<BolusSettings, Object, Throwable, Void>) this::acceptSettings)
                                        .done(this::onAcceptSuccess)
                                        .fail(this::onAcceptFailure);
                            }

                            // Stores the returned settings before setChecked(false), so the
                            // re-entrant toggle sees matching state when the new settings are
                            // inactive. switchTwo is re-enabled because applyBolusSettings may
                            // have disabled it.
                            private Promise acceptSettings(BolusSettings bolusSettings) {
                                AppSettingsFragment.this.bolusSettings = bolusSettings;
                                binding.switchOne.setChecked(false);
                                eventTracker.trackAnalyticEvent(MySettingsEvent.InsulinMentorOffEvent.INSTANCE);
                                eventTracker.trackAnalyticEvent(MySettingsEvent.EventLoggingOnEvent.INSTANCE);
                                binding.switchTwo.setEnabled(true);
                                updateHcpViews();
                                return networkDataService.sync();
                            }

                            private void onAcceptSuccess(Object ignored) {
                                AppSettingsFragment.this.dismissProgressDialog();
                            }

                            // Dismisses the progress dialog and shows a generic alert; the switch
                            // and views keep whatever acceptSettings last set.
                            private void onAcceptFailure(Throwable throwable) {
                                AppSettingsFragment.this.dismissProgressDialog();
                                DialogUtils.showSafeAlert(AppSettingsFragment.this.getActivity(), AppSettingsFragment.this.getString(2132018924));
                            }

                        });
            }
            // revert to last known position
            updateHcpViews();
        }
    }

    /**
     * The mode comes from the button's text through SyncMode.fromLabel, and the parent group's id
     * picks which setting receives it. Every click saves, but unlike onSharingModeClick this does
     * not rebind the view model, and only two of the groups send analytics.
     */
    protected void onSharingRadioChecked(View view) {
        RadioButton child = (RadioButton) view;
        SyncMode option = SyncMode.fromLabel(child.getText().toString(), getContext());
        ResponseOption mResponseOption = toResponseOption(option);
        // A group id not listed falls through to the save with the settings unchanged.
        switch (((RadioGroup) view.getParent()).getId()) {
            case 2131362996:
                userSettings.setAwardsOn(option);
                break;
            case 2131362998:
                eventTracker.trackAnalyticEvent(new MySettingsEvent.BgTestsGoalSystemPreference(mResponseOption.getLabel()));
                userSettings.setTestGoalsOn(option);
                break;
            case 2131363005:
                userSettings.setMentorTipsOn(option);
                eventTracker.trackAnalyticEvent(new MySettingsEvent.BSMTipsSystemPreference(mResponseOption.getLabel()));
                break;
            case 2131363006:
                userSettings.setPatternTipsOn(option);
                break;
        }
        settingsManager.saveSettings(userSettings);
    }

    /**
     * Builds the picker's allowed range in minutes since midnight. ot_seconds_in_hour holds 60 and
     * is used as minutes per hour, so each meal must start at least an hour after the one before
     * and an hour before the one after.
     */
    protected void onMealTimeClick(final View a) {
        int minHr = 0;
        int maxHr = 0;
        int defaultTimeMinute = 0;
        final int ot_seconds_in_hour = 60;
        // 1440 - 40 = 1400 minutes, which is 23:20, the latest bedtime the picker allows.
        final int ot_max_allowable_time_in_minutes = 1440 - 40;
        switch (a.getId()) {
            // The case that edits bedtime: with dinner at 1080 (18:00) the range is 1140 to 1400,
            // that is 19:00 to 23:20.
            case 2131363322:
                minHr = binding.appBar.timeSetter.getDinnerTime() + ot_seconds_in_hour;
                defaultTimeMinute = binding.appBar.timeSetter.getBedTime();
                maxHr = ot_max_allowable_time_in_minutes;
                break;
            // The case that edits breakfast: the range starts at 30 (00:30), and with lunch at 720
            // the upper limit is 660 (11:00).
            case 2131363326:
                minHr = ot_seconds_in_hour / 2;
                defaultTimeMinute = binding.appBar.timeSetter.getBreakfastTime();
                maxHr = binding.appBar.timeSetter.getLunchTime() - ot_seconds_in_hour;
                break;
            case 2131363330:
                minHr = binding.appBar.timeSetter.getLunchTime() + ot_seconds_in_hour;
                defaultTimeMinute = binding.appBar.timeSetter.getDinnerTime();
                maxHr = binding.appBar.timeSetter.getBedTime();
                maxHr = maxHr - ot_seconds_in_hour;
                break;
            case 2131363334:
                minHr = binding.appBar.timeSetter.getBreakfastTime() + ot_seconds_in_hour;
                defaultTimeMinute = binding.appBar.timeSetter.getLunchTime();
                maxHr = binding.appBar.timeSetter.getDinnerTime();
                maxHr = maxHr - ot_seconds_in_hour;
                break;
        }
        // The default time is split into hour and minute, for example 450 becomes 7 and 30. With
        // an unlisted id all three values stay 0.
        DialogUtils.showTimePickerFragment(getActivity(),
                defaultTimeMinute / ot_seconds_in_hour,
                defaultTimeMinute % ot_seconds_in_hour,
                minHr,
                maxHr,
                10,
                is24HourFormat,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Example: 8:15 gives 495. Only the edited slot is replaced; the other
                        // three are re-read from the setter, and applyTimeSlots then stores all
                        // four.
                        final int nTime = hourOfDay * ot_seconds_in_hour + minute;
                        int mnyBreakfastTime = binding.appBar.timeSetter.getBreakfastTime();
                        int mnyLunchTime = binding.appBar.timeSetter.getLunchTime();
                        int mnyDinnerTime = binding.appBar.timeSetter.getDinnerTime();
                        int mnyBedTime = binding.appBar.timeSetter.getBedTime();
                        switch (a.getId()) {
                            case 2131363326:
                                mnyBreakfastTime = nTime;
                                eventTracker.trackAnalyticEvent(MySettingsEvent.MealSettingsBreakfastStartEvent.INSTANCE);
                                break;
                            case 2131363330:
                                mnyDinnerTime = nTime;
                                eventTracker.trackAnalyticEvent(MySettingsEvent.MealSettingsDinnerStartEvent.INSTANCE);
                                break;
                            case 2131363334:
                                mnyLunchTime = nTime;
                                eventTracker.trackAnalyticEvent(MySettingsEvent.MealSettingsLunchStartEvent.INSTANCE);
                                break;
                            case 2131363322:
                                mnyBedTime = nTime;
                                eventTracker.trackAnalyticEvent(MySettingsEvent.MealSettingsBedtimeStartEvent.INSTANCE);
                                break;
                        }
                        applyTimeSlots(mnyBreakfastTime, mnyLunchTime, mnyDinnerTime, mnyBedTime);
                    }
                });
    }

    /**
     * Stores the event-logging choice and reports on or off; also reached when applyBolusSettings
     * checks switchTwo.
     */
    protected void setPreferenceEnabled(final boolean isChecked) {
        preferenceStore.set(isChecked);
        eventTracker.trackAnalyticEvent(isChecked ? MySettingsEvent.EventLoggingOnEvent.INSTANCE : MySettingsEvent.EventLoggingOffEvent.INSTANCE);
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return SettingsScreen.SystemSettingsScreen.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the next line builds UserSettings from injected
        // services. The view model is given this first instance, and later loads rebind it.
        getAppComponent().injectAppSettingsFragment(this);
        userSettings = new UserSettings(this.localizationService, this.userProfileService);
        viewModel = new SettingsViewModel(this.getContext(), this, userSettings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, 2131558559, container, false);
        binding.bindSettings(viewModel);
        is24HourFormat = DateFormat.is24HourFormat(getActivity());
        // Links the time setter to its included table and stores every change it reports through
        // applyTimeSlots.
        binding.appBar.timeSetter.setTable(binding.appBar.includedBinding.timeSetter);
        binding.appBar.timeSetter.setChangeListener(new OTTimeSetterView.OnTimesChangedListener() {
            @Override
            public void onTimesChanged(int breakfastTime, int lunchTime, int dinnerTime, int bedTime) {
                applyTimeSlots(breakfastTime, lunchTime, dinnerTime, bedTime);
            }
        });

        // getArguments() must be non-null here. When the flag is set, the scroll is posted so that
        // it runs after layout, when cardView.getTop() has been measured.
        boolean showStepping = getArguments().getBoolean("SHOW_GOAL_SETTING");
        if (showStepping) {
            binding.scrollView.post(new Runnable() {
                public void run() {
                    binding.scrollView.scrollTo(0, binding.cardView.getTop());
                }
            });
        }

        // Set before bindClickListeners attaches the change listener, so this neither writes the
        // preference nor sends analytics.
        binding.switchTwo.setChecked(preferenceStore.get());
        // Must exist before onResume calls refreshTimeSetter.
        mealTimeStore = new UserProfileStore(getActivity().getApplicationContext());
        binding.tagsView.setAppSettingsCallback(this);
        binding.tagsView.setRootView(binding.customRow);
        binding.tagsView.setScrollView(binding.scrollView);
        binding.customRow.setTouchListener(touchListener);

        // A focusable scroll view with FOCUS_BEFORE_DESCENDANTS can hold focus itself, so a touch
        // on it draws focus away from the goal inputs. Returning false below still lets the scroll
        // view handle the gesture.
        binding.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.scrollView.setFocusable(true);
        binding.scrollView.setFocusableInTouchMode(true);
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Setting on Touch Listener for handling the touch inside ScrollView
                v.requestFocusFromTouch();
                return false;
            }
        });

        // Tied to the view lifecycle, so the observer goes away with the view; the initial false
        // value is ignored by scrollForKeyboard.
        loadingState.observe(getViewLifecycleOwner(), (Boolean state) -> {
            scrollForKeyboard(state);
        });

        // Paired with the removal in onDestroyView.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // underline heading text
        String HEADING_TEXT = getString(2132018828);
        SpannableString content = new SpannableString(HEADING_TEXT);
        content.setSpan(new UnderlineSpan(), 0, HEADING_TEXT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.labelEighteen.setText(content);

        // The label text is chosen once, from the settings built in onCreate, not from later
        // loads.
        if (userSettings.hasTargets()) {
            binding.labelNineteen.setText(2132018336);
        } else {
            binding.labelNineteen.setText(2132018335);
        }


        bindClickListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removing the listener before the view is torn down stops layout passes from reaching a
        // listener that reads the binding.
        binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveChangesIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relabels the table and refreshes the time format only when the 24-hour setting changed
        // while the screen was away, then records the new value.
        if (is24HourFormat != DateFormat.is24HourFormat(getActivity())) {
            binding.appBar.timeSetter.updateTableLabels(binding.appBar.timeSetter.getBreakfastTime(), binding.appBar.timeSetter.getLunchTime(), binding.appBar.timeSetter.getDinnerTime(), binding.appBar.timeSetter.getBedTime());
            binding.appBar.timeSetter.refreshTimeFormat();
            is24HourFormat = DateFormat.is24HourFormat(getActivity());
        }

        // Settings arrive asynchronously, so all the radio and label updates below wait for them,
        // while refreshTimeSetter and the configuration load further down start at once.
        settingsManager.loadSettingsAsync().done(new DoneCallback<UserSettings>() {
            @Override
            public void onDone(UserSettings result) {
                // The view model is bound first, then the field is replaced, so later handlers
                // change the loaded instance.
                viewModel.bind(result);
                userSettings = result;
                checkRadioByLabel(binding.groupSix, userSettings.getMentorTipsOn().getTitleRes());
                checkRadioByLabel(binding.groupSeven, userSettings.getPatternTipsOn().getTitleRes());
                checkRadioByLabel(binding.groupTwo, userSettings.getAwardsOn().getTitleRes());
                checkRadioByLabel(binding.groupFour, userSettings.getTestGoalsOn().getTitleRes());

                if (userSettings.isPatternsEnabled()) {
                    // Only when a paired meter can show tips too does groupSix get one of these ids, which
                    // overrides the label match made above.
                    int id = userSettings.getMentorTipsOn() == SyncMode.APP_ON ? 2131362973 : 2131362972;
                    binding.groupSix.check(id);
                }

                // The goal tracker and activity frequency groups are set by fixed ids, and their
                // analytics events are sent again on every load.
                int sharingModeId = userSettings.getGoalsOn() == SyncMode.OFF ? 2131362966 : 2131362967;
                int activityGoalId = userSettings.getActivityFrequency() == SummaryFrequency.DAILY ? 2131362954 : 2131362955;

                binding.groupFive.check(sharingModeId);
                eventTracker.trackAnalyticEvent(userSettings.getGoalsOn() == SyncMode.OFF ?
                        MySettingsEvent.GoalTrackerOffEvent.INSTANCE :
                        MySettingsEvent.GoalTrackerOnEvent.INSTANCE);

                binding.groupOne.check(activityGoalId);
                eventTracker.trackAnalyticEvent(userSettings.getActivityFrequency() == SummaryFrequency.DAILY ?
                        MySettingsEvent.ActivityFrequencyDailyEvent.INSTANCE :
                        MySettingsEvent.ActivityFrequencyWeeklyEvent.INSTANCE);

                // Becomes the baseline that saveChangesIfNeeded compares against on pause.
                goalFrequency = userSettings.getActivityFrequency();
                setupPrivacyLink();
                binding.tagsView.setUserSettings(userSettings);

                // groupThree is set only for non-premium users; otherwise it keeps its current
                // selection.
                if (!viewModel.isPremium()) {
                    int mode = userSettings.getAwardsOn().equals(SyncMode.OFF) ? 2131362960 : 2131362961;
                    binding.groupThree.check(mode);
                }
                updateUnitLabel();
                // Applies pending data-binding changes now rather than on the next frame.
                binding.executePendingBindings();
            }
        });
        refreshTimeSetter();
        // The loaded configuration goes to applyBolusSettings, whose setChecked re-enters
        // handleHcpToggle with matching state.
        hcpConfigurationService.loadConfigurationAsync(0L, true)
                .done(this::applyBolusSettings);
    }

    @Override
    public void onTrackerToggled(FieldType type, boolean showError) {
        CustomTextInputLayout field;
        switch (type) {
            case ACTIVITY:
                field = binding.inputLayoutOne;
                break;
            case BG_TESTS:
                field = binding.inputLayoutTwo;
                break;
            case CARBS:
                field = binding.inputLayoutThree;
                break;
            case STEPS:
                field = binding.inputLayoutFour;
                break;
            default:
                field = null;
                break;
        }
        if (field != null) {
            if (showError) {
                field.setState(CustomTextInputLayout.InputState.ERROR);
            } else {
                field.setState(CustomTextInputLayout.InputState.NEUTRAL);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reports a tags change; no settings are saved here.
        eventTracker.trackAction(AnalyticsCategory.CATEGORY_USER_PREFERENCE_CHANGE, AnalyticsAction.ACTION_EVENT_TAGS);
    }

    /**
     * Only updates the settings object and the view model's validity check; the save happens on
     * pause, because goalFrequency then differs from the current frequency.
     */
    protected void onGoalFrequencyClick(View view) {
        switch (view.getId()) {
            case 2131362954:
                userSettings.setActivityFrequency(SummaryFrequency.DAILY);
                eventTracker.trackAnalyticEvent(MySettingsEvent.ActivityFrequencyDailyEvent.INSTANCE);
                break;
            case 2131362955:
                eventTracker.trackAnalyticEvent(MySettingsEvent.ActivityFrequencyWeeklyEvent.INSTANCE);
                userSettings.setActivityFrequency(SummaryFrequency.WEEKLY);
                break;
        }
        this.viewModel.updateActivityInvalid();
    }

    @Override
    public void onSettingsLoaded(UserSettings settings) {
        settingsManager.saveSettings(settings);
        eventTracker.trackAnalyticEvent(new MySettingsEvent.BgTestsGoalSystemValue(settings.getTestGoal()));
        eventTracker.trackAnalyticEvent(new MySettingsEvent.StepsGoalSystemValue(settings.getStepGoal()));
        eventTracker.trackAnalyticEvent(new MySettingsEvent.CarbLogsSystemValue(settings.getCarbGoal()));
        eventTracker.trackAnalyticEvent(new MySettingsEvent.ActivityGoalSystemValue(settings.getActivityGoal()));
    }

    /**
     * getActivity() must be non-null, since the dialog is shown on the activity's fragment
     * manager.
     */
    public void showOnboardingDialog() {
        OnboardingDialog dialog = OnboardingDialog.newInstance(eventTracker, this.viewModel);
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
    }

    public void showGoalTrackerInfo() {
        // Reports the info screen before the bottom sheet is built and shown.
        eventTracker.trackAnalyticEvent(SettingsScreen.GoalTrackerInfoScreen.INSTANCE);
        InfoBottomSheet infoBottomSheet = InfoBottomSheet.newInstance(2132018803,
                2132018802,
                eventTracker, null);
        infoBottomSheet.show(getActivity().getSupportFragmentManager(), infoBottomSheet.getTag());
    }
}
