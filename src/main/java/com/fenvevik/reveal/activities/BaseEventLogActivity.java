/*
 * Shows a list of logged health events (glucose readings, carbs, insulin and activity) as
 * expandable views, lets the user add new ones from a floating menu, and saves the changes.
 * onCreate reads the intent extras and starts two async loads together; once both finish,
 * onDataLoaded stores the UserSettings and BolusSettings, builds views through renderEvents, and
 * queries recent PriveRo events to work out whether the calculator is blocked. The shared state in
 * eventViews, focusedEventView, newEventView, mentorTipState, isNotBlocked and blockedMinutes
 * links validation, save-button enabling and submission. Saving builds one promise per undeleted
 * view, joins them in submitSaveTasks, then saves the focused food list and either finishes or
 * opens PriveRoActivity. Subclasses supply initViews and initListeners, and may override
 * onEventsLoaded and the glucose hooks.
 */
package com.fenvevik.reveal.activities;

import app.alert.ActionType;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.BloodSugarMentorEvent;
import app.analytics.events.EventLog;
import app.analytics.events.InsulinMentorEvent;
import com.fenvevik.reveal.analytics.InsulinTypeName;
import app.analytics.events.LogbookEvent;
import app.analytics.events.MeterSyncingEvent;
import com.fenvevik.reveal.analytics.AnalyticsEvent;
import com.fenvevik.reveal.analytics.AnalyticsKey;
import app.analytics.events.UiLabel;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.bolus.PriveRoActivity;
import com.fenvevik.reveal.dialogs.possiblecauses.PossibleCausesDialog;
import com.fenvevik.reveal.entities.BolusSettings;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.models.networking.Food;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RecentFoodsStore;
import com.fenvevik.reveal.services.ResultSummaryService;
import com.fenvevik.reveal.services.SchedulerService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.EventFlagsEvaluator;
import com.fenvevik.reveal.utils.HcpConfigValidation;
import com.fenvevik.reveal.utils.StringProvider;
import com.fenvevik.reveal.views.ActivityEventView;
import com.fenvevik.reveal.views.EventView;
import com.fenvevik.reveal.views.BloodGlucoseEventView;
import com.fenvevik.reveal.views.BolusEventView;
import com.fenvevik.reveal.views.CarbsEventView;
import com.fenvevik.reveal.views.CriticalMeterValueSegmentedControl;
import com.fenvevik.reveal.views.EventActionBar;
import com.fenvevik.reveal.views.InsulinEventView;

import app.content.EventCategory;
import app.content.GlucoseLevel;
import app.content.HelpTopicId;
import app.content.InsulinType;
import app.content.TimeWindow;
import app.content.TrendCategory;


import app.databinding.EventEntryBinding;

import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;

import org.jdeferred.impl.DefaultDeferredManager;

import org.jdeferred.multiple.OneReject;
import org.jdeferred.multiple.MultipleResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import kotlin.Unit;

import listeners.BaseEventListener;
import listeners.BloodGlucoseEventListener;
import listeners.ConsentListener;
import listeners.BloodGlucoseMentorTipListener;

import logging.Logger;

import app.model.InsulinCalcEventsResult;
import app.model.Measurement;
import app.model.EventFlags;
import app.model.ReadingReminder;
import app.model.ProgressSummary;
import app.model.UserSettings;

import summary.SummaryIntentBuilder;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import reading.groups.ReadingGroup;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;

/**
 * Subclasses change behaviour through instanceof checks. LastReadingActivity keeps the right
 * action bar button enabled and changes analytics. PatternEventsActivity hides the submit button
 * and gets no keyboard listener.
 */
public abstract class BaseEventLogActivity extends BaseActivity {
    @Inject
    GlucoseUnitFormatter globalSettingsService;
    @Inject
    ReadingRangeManager rangeService;

    @Inject
    BooleanPreference insulinFeatureFlag;
    @Inject
    BooleanPreference mealTaggingFlag;
    @Inject
    IntPreference insulinTypeStore;
    @Inject
    StringPreference glucoseFeatureFlag;
    @Inject
    IntPreference carbsFeatureFlag;
    @Inject
    LongPreference lastGlucoseTimeSource;
    @Inject
    StringPreference mentorTipStore;
    @Inject
    StringPreference reminderStore;
    @Inject
    StringPreference syncFlagStore;
    @Inject
    ResultSummaryService eventFactory;
    @Inject
    HcpConfigurationService eventRepository;
    @Inject
    ExecutorService executorService;
    @Inject
    RecentFoodsStore foodService;

    /**
     * Comes from the EVENTS_KEY extra. renderEvents walks it, showEventHints reads its first
     * element, and removeEvent deletes from it in place, finishing the activity once it is empty.
     */
    List<GlucoseEntry> events;
    protected boolean isOnboarding;
    protected boolean isReflectMeter;
    protected boolean isFromPriveRo;
    protected boolean isManualSyncTriggered;
    protected DateTime eventDate;
    protected EventEntryBinding binding;

    /**
     * Filled by subclasses. setupViews shows the fab menu only when this array is non-empty and
     * makes each listed view visible.
     */
    protected int[] hiddenViewIds = {};

    /**
     * Holds the first async result (UserSettings) and is passed to each glucose view's tag model.
     * It stays null until onDataLoaded runs.
     */
    private UserSettings bolusSettings;
    /**
     * Holds the second async result (BolusSettings) and stays null until onDataLoaded runs.
     * updateSubmitButton, startMentorTipTimer and the bolus click handler dereference it, so they
     * only work after the load.
     */
    private BolusSettings hcpConfig;
    /**
     * Written by checkInsulinMentorConfig and read by saveInsulinTotals. In onSubmit the check
     * always runs first, because it is the left operand of the condition.
     */
    private HcpConfigValidation.HCPErrors insulinMentorConfig;
    /**
     * The 14-period summary built in onDataLoaded before renderEvents, which searches it through
     * findPatternForEvent.
     */
    private ProgressSummary glucoseSettings;

    /**
     * Set to true only when an existing non-glucose event is updated, and passed to
     * checkRecentDuplicates after a successful save.
     */
    private boolean eventsSaved = false;
    /**
     * Each counter goes up once per view for which buildEventSaveTask runs, even when no save task
     * comes back.
     */
    private int glucoseEventCount = 0;
    private int carbsEventCount = 0;
    private int activityEventCount = 0;
    private int insulinEventCount = 0;
    /**
     * Starts out true and is set to false by updateEventDelays. Nothing shown here sets it back to
     * true. blockedMinutes keeps the largest delay seen and only ever grows.
     */
    private boolean isNotBlocked = true;
    private int blockedMinutes = 0;

    /**
     * The view last clicked, added or rendered as the only event. isFocusedCarbs, getFoodItems and
     * setFoods all rely on it.
     */
    private EventView focusedEventView;
    /**
     * The view most recently created by onAddButtonClick or setFoods. scrollToBottom and onSubmit
     * read it later.
     */
    private EventView newEventView = null;

    /**
     * Holds only the editable views. Bolus entries go into bolusEventViews instead, so validation
     * and saving skip them. bolusListeners collects the glucose change listeners registered
     * through setChangeListener, and segmentedControlListener sends each state change to all of
     * them.
     */
    protected final List<EventView> eventViews = new ArrayList<>();
    protected final List<BolusEventView> bolusEventViews = new ArrayList<>();
    protected final List<BloodGlucoseEventListener.BloodGlucoseChangeListener> bolusListeners = new ArrayList<>();

    /**
     * Starts with every flag false. Each call to computeSaveEnabled replaces it, and openPriveRo
     * reads its hasGlucoseReading flag.
     */
    private EventFlags mentorTipState = new EventFlags(false, false, false, false);

    /**
     * The left button asks before discarding only when every view is valid and at least one is
     * tagged as changed. Otherwise it closes right away. The right button saves with a null
     * callback, so after a successful save saveEvents(false) finishes the activity.
     */
    private final EventActionBar.ActionBarClickListener actionBarListener = new EventActionBar.ActionBarClickListener() {
        @Override
        public void onLeftButtonClick(TextView button) {
            if (allEventsValid() && hasAnyTaggedEvent()) {
                confirmDiscard();
            } else {
                finishWithResult();
            }
        }

        @Override
        public void onRightButtonClick(TextView button) {
            saveEventsWithCallback(null);
        }
    };

    private final BloodGlucoseMentorTipListener mentorTipListener = new BloodGlucoseMentorTipListener() {
        // When the tip is dismissed, the user is prompted first when notifications are off. The
        // popup only appears when notifications are on but exact alarms cannot be scheduled.
        @Override
        public void onTipDismissed() {
            if (!SmartReminderScheduler.areNotificationsEnabled(BaseEventLogActivity.this)) {
                showLogoutPrompt();
            } else if (!SmartReminderScheduler.canScheduleExactAlarms()) {
                showPopupDialog(BaseEventLogActivity.this);
            }
        }

        @Override
        public void onTipActionSelected(ActionType type, ReadingReminder tip, GlucoseEntry event) {
            switch (type) {
                case REMINDERS:
                    RemindersActivity.start(BaseEventLogActivity.this);
                    analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_MENTOR_TIP,
                            AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_REMINDERS);
                    break;
                case AVERAGES:
                    // Opens the averages tab with the task cleared, so this screen does not stay
                    // on the back stack.
                    new SummaryIntentBuilder(BaseEventLogActivity.this)
                            .withTab(SummaryActivity.TabSelection.AVERAGES)
                            .withClearTask()
                            .launch(true);
                    analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_MENTOR_TIP,
                            AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_AVERAGES);
                    break;
                case POSSIBLE_CAUSES:
                    // The dialog receives the event that owns the tip, along with the insulin
                    // feature flag, so it can tailor the causes it lists.
                    PossibleCausesDialog.newInstance(event, rangeService, insulinFeatureFlag.get())
                            .show(getSupportFragmentManager(), PossibleCausesDialog.TAG);
                    analyticsTracker.track(BloodSugarMentorEvent.ViewPossibleCausesPatternsEvent.INSTANCE);
                    break;
                case PATTERN_RECURRENCE:
                    // hasAnyFlaggedEvent is true only for a non-empty list. Every undeleted view
                    // with a task is saved, with the calculator flag set so the activity does
                    // not finish.
                    if (hasAnyFlaggedEvent()) {
                        List<Promise> queries = new ArrayList<>();
                        for (EventView eventView : eventViews) {
                            if (eventView.isDeleted()) {
                                continue;
                            }
                            Promise task = buildEventSaveTask(eventView);
                            if (task != null) {
                                queries.add(task);
                            }
                        }
                        submitSaveTasks(queries, true, null);
                    } else {
                        // With nothing editable there is nothing to save, so the grouped events
                        // are loaded and the pattern screen opens, which finishes this activity.
                        loadPatternEvents(tip);
                    }
                    analyticsTracker.track(BloodSugarMentorEvent.ExpandRecurringPatternsEvent.INSTANCE);
                    break;
                default:
                    throw new IllegalStateException("Invalid mentor tip action received");
            }
        }
    };

    /**
     * Registered when the field is initialised, because the Activity Result API requires
     * registration before the activity reaches STARTED. Results go to onFoodResult.
     */
    ActivityResultLauncher<Intent> selectFoodLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFoodResult);

    private final BloodGlucoseEventListener glucoseEventListener = new BloodGlucoseEventListener() {
        @Override
        public void setCriticalVisibility(int visibility, GlucoseLevel criticalValue) {
            binding.meterControl.setVisibility(visibility);
            if (criticalValue != null && visibility == View.VISIBLE) {
                binding.meterControl.setValue(criticalValue);
            } else {
                binding.meterControl.clear();
            }
        }

        @Override
        public void clear() {
            binding.meterControl.clear();
        }

        @Override
        public void onValueChanged(boolean enabled) {
        }

        @Override
        public void setChangeListener(BloodGlucoseEventListener.BloodGlucoseChangeListener listener) {
            bolusListeners.add(listener);
        }

        @Override
        public int calculateColor(float glucoseValue, Measurement.MealTag tag) {
            // Colours a reading by its status code against the range currently active in
            // rangeService, taking the meal tag into account.
            return rangeService.getStatusCode(glucoseValue, rangeService.getCurrentRange(), tag);
        }
    };

    private final BaseEventListener baseEventListener = new BaseEventListener() {
        @Override
        public void onValidationError(String eventName) {
            if (!isFocusedCarbs()) {
                showErrorMessage(eventName);
            }

            binding.eventActionBar.setRightButtonState(false);
            if (isLastReadingScreen()) {
                binding.eventActionBar.setRightButtonState(true);
            }
        }

        @Override
        public void onValidityChanged(boolean valid) {
            // Each expanded view gets a tag. A new view (no stored event) is tagged with the
            // incoming validity, and an existing one also has to be editable. An expanded view is
            // pending when isNotesValid is true or its value is invalid, and any pending view
            // keeps saving disabled. hasAnyTaggedEvent reads the tags written in this loop.
            if (allEventsValid()) {
                boolean pending = false;

                for (EventView eventView : eventViews) {
                    if (eventView.isExpanded()) {
                        if (eventView.getEvent() == null) {
                            eventView.setTag(valid);
                        } else {
                            eventView.setTag(eventView.isEventEditable() && valid);
                        }
                    }
                    if (eventView.isExpanded() && (eventView.isNotesValid() || !eventView.isValueValid())) {
                        pending = true;
                    }
                }

                binding.eventActionBar.setRightButtonState(hasAnyTaggedEvent() && !pending);
            } else {
                binding.eventActionBar.setRightButtonState(false);
            }

            if (isLastReadingScreen()) {
                binding.eventActionBar.setRightButtonState(true);
            }

            binding.actionButton.setEnabled(computeSaveEnabled());
        }

        @Override
        public void onEventClick(EventView eventView) {
            // collapseAllBolusViews also collapses the clicked view if it was open, and the toggle
            // then opens it again. Clicking an expanded view therefore leaves it expanded, and
            // every other view closes. The keyboard is not shown for a focused carbs view that
            // already lists foods.
            if (validateEvents()) {
                collapseBolusViews();
                eventView.toggleExpanded();
                focusedEventView = eventView;

                if (!isFocusedCarbs() || ((CarbsEventView) focusedEventView).getFoodItemList().size() <= 0) {
                    showKeyboard(eventView);
                }
            }
        }

        @Override
        public void onInsulinInfoRequested(EventView eventView) {
            analyticsTracker.track(EventLog.InsulinTypesHelpInfo.INSTANCE);
            HelpActivity.start(
                    BaseEventLogActivity.this,
                    HelpTopicId.INSULIN_TYPES.getTopicIdForLanguage(
                            CountryLanguageManager.getInstance(BaseEventLogActivity.this).getLanguageKey()));
        }

        @Override
        public void onDeleteRequested(EventView eventView) {
            // Views added in this session have no stored event yet, so they cannot be deleted
            // through this dialog.
            GlucoseEntry event = eventView.getEvent();
            if (event != null) {
                confirmDeleteEvent(event, R.string.msg_remove_item);
            }
        }
    };

    private final CriticalMeterValueSegmentedControl.SegmentedControlListener segmentedControlListener =
            new CriticalMeterValueSegmentedControl.SegmentedControlListener() {
                @Override
                public void onStateChanged(@NonNull GlucoseLevel state) {
                    // Sends the chosen critical level to every glucose view that registered a
                    // change listener.
                    for (BloodGlucoseEventListener.BloodGlucoseChangeListener listener : bolusListeners) {
                        listener.onLevelChanged(state);
                    }
                }
            };


    private void showMissingDataHint() {
        // Only non-manual entries get the missing-data hint. showEventHints calls this for a
        // single insulin event.
        if (!events.get(0).isManualEntry()) {
            binding.textTwo.setVisibility(View.VISIBLE);
            binding.textTwo.setText(getString(R.string.msg_event_missing_data));
        }
    }

    private void showPendingHint() {
        // Manual entries show the hint. For other entries the hint view is hidden, even though its
        // text is still set.
        if (events.get(0).isManualEntry()) {
            binding.textTwo.setVisibility(View.VISIBLE);
            binding.textTwo.setText(getString(2132018905));
        } else {
            binding.textTwo.setVisibility(View.GONE);
            binding.textTwo.setText(getString(2132018018));
        }
    }

    /**
     * Returns the first group whose tag names contain the event's sourceId, or null when none
     * does. glucoseSettings has to be loaded first.
     */
    private ReadingGroup findPatternForEvent(GlucoseEntry event) {
        for (ReadingGroup patternWrapper : glucoseSettings.getItems()) {
            if (patternWrapper.getTagNames().contains(event.sourceId)) {
                return patternWrapper;
            }
        }

        return null;
    }

    private void fetchAddEvent(TrendCategory value) {
        // Both loads run on the injected executor. The screen is only filled in from done, which
        // fires once both have resolved.
        new DefaultDeferredManager(executorService)
                .when(settingsStore.loadSettingsAsync(), eventRepository.loadConfigurationAsync(0L, true))
                .done(results -> onDataLoaded(value, results));
    }

    private void onDataLoaded(TrendCategory value, MultipleResults results) {
        // The settings are stored before renderEvents runs, because that method calls
        // updateSubmitButton, which dereferences hcpConfig, and the glucose views read
        // bolusSettings and glucoseSettings. The result indexes follow the argument order of
        // when(): 0 is the settings and 1 is the configuration.
        glucoseSettings = eventFactory.summarize(14);
        bolusSettings = (UserSettings) results.get(0).getResult();
        hcpConfig = (BolusSettings) results.get(1).getResult();
        renderEvents(this.events);
        refreshEventViews();
        onEventsLoaded();
        binding.actionButton.setEnabled(computeSaveEnabled());

        // A requested category clicks the matching fab, so onAddButtonClick adds an empty view of
        // that type. With no request and no events, the fab menu opens after 400 ms so that the
        // user can pick a type.
        if (value != null) {
            switch (value) {
                case GLUCOSE:
                    binding.fabTwo.performClick();
                    break;
                case CARBS:
                    binding.fabThree.performClick();
                    break;
                case INSULIN:
                    binding.fabFour.performClick();
                    break;
                case ACTIVITY:
                    binding.fabOne.performClick();
                    break;
                default:
            }
        } else if (this.events.isEmpty()) {
            new Handler().postDelayed(this::openInsulinOverlay, 400);
        }

        // Runs last because it reads hcpConfig.
        startMentorTipTimer();
    }

    private void showErrorMessage(String message) {
        DialogUtils.showSafeAlert(this, message);
    }

    private boolean hasAnyFlaggedEvent() {
        // Returns true as soon as any view reports that it is editable, and false for an empty
        // list.
        if (!eventViews.isEmpty()) {
            for (EventView eventView : eventViews) {
                if (eventView.isEventEditable()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasAnyTaggedEvent() {
        for (EventView eventView : eventViews) {
            // A null tag counts as untagged. renderEvents sets tags to false, and only
            // onValidityChanged sets them to true.
            if (eventView.getTag() != null && (Boolean) eventView.getTag()) {
                return true;
            }
        }
        return false;
    }

    private boolean isFocusedCarbs() {
        return focusedEventView != null && focusedEventView.getEventType().equals(TrendCategory.CARBS);
    }

    private boolean validateEvents() {
        // Stops at the first expanded, undeleted view that has an invalid value or is an insulin
        // view with isNotesValid true. It shows that view's message or the missing-pattern alert
        // and disables saving. The check only passes when no such view exists.
        for (EventView eventView : eventViews) {
            if (!eventView.isValueValid() && eventView.isExpanded() && !eventView.isDeleted()) {
                showErrorMessage(eventView.getValidationErrorMessage());
                binding.eventActionBar.setRightButtonState(false);
                return false;
            } else if (eventView.getEventType() == TrendCategory.INSULIN
                    && eventView.isNotesValid() && eventView.isExpanded() && !eventView.isDeleted()) {
                DialogUtils.showAlertWithListeners(
                        this, -1, R.string.msg_glucose_reading_missing_pattern,
                        R.string.action_ok, -1, null);
                binding.eventActionBar.setRightButtonState(false);
                return false;
            }
        }
        if (isLastReadingScreen()) {
            binding.eventActionBar.setRightButtonState(true);
        }
        return true;
    }

    /**
     * Sorts newest first. For example, lhs at 2000 ms and rhs at 1000 ms returns -1, so lhs comes
     * first. checkCriticalGlucose relies on this to treat index 0 as the latest reading.
     */
    private static int compareByTime(final EventView lhs, final EventView rhs) {
        BaseDateTime leftDate = lhs.getDateTime();
        BaseDateTime rightDate = rhs.getDateTime();
        if (leftDate.getMillis() == rightDate.getMillis()) {
            return 0;
        } else if (leftDate.getMillis() > rightDate.getMillis()) {
            return -1;
        } else {
            return 1;
        }
    }

    private void startMentorTipTimer() {
        // Converts the active bolus duration from hours to minutes, so 4 hours becomes 240.
        // updateDelays then uses that value as the insulin window.
        int bolusDuration = (int) DateTimeUtils.hoursToMinutes(
                hcpConfig.getActiveBolusDurationHrs());
        readingRepository.loadUpdatedPriveRoEvents(30, bolusDuration)
                .done(settings -> updateDelays(bolusDuration, settings));
    }

    private void scrollToBottom() {
        // Runs 500 ms after the view is added, so that the layout has measured it before the
        // scroll and the focus request.
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        newEventView.focusValueEdit();
    }

    private void onSaveComplete(
            boolean isPriveRoTriggered, Promise.State state,
            Boolean success, Throwable e) {
        // Runs whether the food save succeeded or failed. The activity stays open only when
        // PriveRoActivity is about to start, and any error is recorded in Crashlytics without
        // being shown.
        dismissLoginDialog();
        if (!isPriveRoTriggered) {
            finishWithResult();
        }
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns Unit because the listener is a Kotlin function type. The food's current favourite
     * flag decides whether it is marked or unmarked.
     */
    private Unit onFavoriteChanged(final Food food) {
        if (food.isFavorite()) {
            foodService.markFavorite(food);
        } else {
            foodService.unmarkFavorite(food);
        }
        return Unit.INSTANCE;
    }

    private void openFoodSelector() {
        // Passes the focused carbs view's current foods, or an empty list when no carbs view has
        // focus, so that the selector can show them as already chosen.
        selectFoodLauncher.launch(SelectFoodActivity.createIntent(this, getString(R.string.title_add_food),
                getFoodItems()));
        analyticsTracker.track(EventLog.FoodSearch.INSTANCE);
    }

    private void openInsulinOverlay() {
        binding.fabMenu.open(true);
    }

    private void onFoodResult(ActivityResult result) {
        // The result is ignored unless it is RESULT_OK and carries data. The selected list then
        // goes to setFoods.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            setFoods(result.getData().getParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY"));
        }
    }

    private void setKeyboardVisible(boolean isVisible) {
        // Hides the fab menu while the keyboard is shown, so it does not cover the input.
        binding.fabMenu.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private void onSaveSuccess(
            BaseEventLogActivity.ResultCallback callback,
            boolean isPriveRoTriggered, MultipleResults queries) {
        // Does nothing once the activity is finishing. With no callback, the follow-up is
        // saveEvents, which saves the foods and then finishes or hands over to PriveRo. With a
        // callback, it receives true; from onSubmit that callback is openPriveRo, which then
        // launches the calculator.
        if (!isFinishing()) {
            dismissLoginDialog();
            readingRepository.checkRecentDuplicates(analyticsTracker, eventsSaved);
            if (callback == null) {
                saveEvents(isPriveRoTriggered);
            } else {
                callback.onResult(true);
            }
        }
    }

    private void onSaveFailure(
            BaseEventLogActivity.ResultCallback callback,
            OneReject error) {
        // After a failed save, the callback receives false. In openPriveRo that means nothing is
        // launched, and the user stays on the screen with the error.
        if (!isFinishing()) {
            dismissLoginDialog();
            DialogUtils.showSafeAlert(this, getString(R.string.label_error_saving_events));
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    private void onSaveClick(View v) {
        onSubmit();
    }

    private void reportEventTypes() {
        // Runs on discard and records one back-out event per stored entry. New views without an
        // event are skipped, and an unknown type throws.
        for (EventView view : eventViews) {
            GlucoseEntry event = view.getEvent();

            if (event != null) {
                // 1 = glucose, 2 = carbs, 3 = insulin, 4 = activity
                switch (event.getType()) {
                    case 2:
                        analyticsTracker.track(EventLog.EditEventBackCarbs.INSTANCE);
                        break;
                    case 1:
                        analyticsTracker.track(EventLog.EditEventBackBloodGlucose.INSTANCE);
                        break;
                    case 3:
                        analyticsTracker.track(EventLog.EditEventBackInsulin.INSTANCE);
                        break;
                    case 4:
                        analyticsTracker.track(EventLog.EditEventBackActivity.INSTANCE);
                        break;
                    default:
                        throw new IllegalStateException("Invalid event type received");
                }
            }
        }
    }

    private void collapseBolusViews() {
        // Collapses every expanded event view and hides the details of every bolus view. Passing
        // null excludes no bolus view.
        collapseAllBolusViews();
        closeOtherBolusViews(null);
    }

    private void closeOtherBolusViews(BolusEventView expandedView) {
        for (BolusEventView bolusEventView : bolusEventViews) {
            // Hides the details of every bolus view except expandedView, so that only one details
            // panel stays open.
            if (expandedView != bolusEventView && bolusEventView.isDetailsVisible()) {
                bolusEventView.hideDetails();
            }
        }
    }

    private void openPriveRo(boolean shouldLaunch) {
        if (shouldLaunch) {
            // Used as a ResultCallback, where true means the save succeeded. The intent flag is
            // the inverse of hasGlucoseReading from the most recent computeSaveEnabled, so the
            // calculator asks for a glucose value only when none was logged.
            startActivity(PriveRoActivity.buildAskBgIntent(this, !mentorTipState.hasGlucoseReading()));
        }
    }

    private void saveInsulinTotals() {
        // Clears each configuration list that failed validation. It then stamps the current time
        // and saves the configuration without waiting for the result.
        if (!insulinMentorConfig.getInsulinToCarbRatio()) {
            hcpConfig.setInsulinToCarbRatio(new ArrayList<>());
        }

        if (!insulinMentorConfig.getCorrectionFactor()) {
            hcpConfig.setCorrectionFactors(new ArrayList<>());
        }

        if (!insulinMentorConfig.getTargetBg()) {
            hcpConfig.setTargetBg(new ArrayList<>());
        }
        hcpConfig.setLastUpdatedDate(System.currentTimeMillis());
        eventRepository.saveConfigurationAsync(hcpConfig);
    }

    private void updateDelays(int bolusTime, InsulinCalcEventsResult result) {
        // Glucose and carbs entries use a fixed 30-minute window, and insulin entries use the
        // active bolus duration in minutes.
        updateEventDelays(result.getGlucoseEvents(), 30);
        updateEventDelays(result.getCarbsEvents(), 30);
        updateEventDelays(result.getInsulinEvents(), bolusTime);
    }

    private void updateEventDelays(List<GlucoseEntry> entries, int bolusTime) {
        for (int i = 0; i < entries.size(); i++) {
            // Only entries with loggedAt of 0 block the calculator. delay is endTime in minutes
            // minus (now minus window). With a window of 30, now at minute 1000 and endTime at
            // minute 990, the window start is 970 and delay is 20, so blockedMinutes becomes at
            // least 20. A negative delay still blocks but leaves blockedMinutes unchanged.
            if (entries.get(i).loggedAt == 0) {
                isNotBlocked = false;
                long currentTimeInMinutes = DateTimeUtils.millisToMinutes(DateTime.now().getMillis()) - bolusTime;
                long delay = DateTimeUtils.millisToMinutes(entries.get(i).endTime) - currentTimeInMinutes;

                if (delay > blockedMinutes) {
                    blockedMinutes = (int) delay;
                }
            }
        }
    }

    /**
     * Side effect: refreshes mentorTipState, which openPriveRo later reads. The stored
     * value is split on "@@", and the part before it is passed as the guid.
     */
    private boolean computeSaveEnabled() {
        // When any view is invalid, the method returns before mentorTipState is refreshed, so the
        // previous flags remain.
        if (!allEventsValid()) {
            return false;
        }
        String hcpGuid = null;
        if (mentorTipStore.hasValue()) {
            String data = mentorTipStore.get();
            String[] parts = data.split("@@");
            // With no "@@" in the stored value, split returns the whole string as the guid.
            hcpGuid = parts[0];
        }
        mentorTipState = EventFlagsEvaluator.evaluate(eventViews, hcpGuid);
        return mentorTipState.isEnabled();
    }

    private boolean allEventsValid() {
        boolean valid = true;

        // The loop checks every view. A view that is undeleted with an invalid value, or any view,
        // deleted or not, whose date AppUtils2 finds older than a year, makes the result false.
        for (EventView eventView : eventViews) {
            if ((!eventView.isValueValid() && !eventView.isDeleted())
                    || AppUtils2.isOlderThanYear(eventView.getDateTime().getMillis())) {
                valid = false;
            }
        }

        return valid;
    }

    private void removeEvent(GlucoseEntry event, List<GlucoseEntry> events,
                             List<EventView> views) {
        // Removing the last event closes the screen. Otherwise every view list, listener list and
        // the layout are cleared and rebuilt from the remaining events, which resets expansion
        // state and tags.
        events.remove(event);
        if (events.isEmpty()) {
            this.finish();
        } else {
            views.clear();
            bolusEventViews.clear();
            bolusListeners.clear();
            binding.layoutTwo.removeAllViews();
            renderEvents(events);
        }
    }

    private void saveEventsWithCallback(BaseEventLogActivity.ResultCallback callback) {
        // On the last reading screen with nothing editable, saving is skipped, and the result is
        // the same as after a successful save.
        if (isLastReadingScreen() && !hasAnyFlaggedEvent()) {
            if (callback == null) {
                finishWithResult();
            } else {
                callback.onResult(true);
            }
            return;
        }

        // Invalid input returns silently, because validation errors have already been reported by
        // the views' listeners.
        if (!allEventsValid()) {
            return;
        }

        List<Promise> tasks = new ArrayList<>();

        for (EventView eventView : eventViews) {
            if (eventView.isDeleted()) {
                continue;
            }
            Promise task = buildEventSaveTask(eventView);
            // A null task means the view's event is neither new nor edited, so nothing is written
            // for it.
            if (task != null) {
                tasks.add(task);
            }
        }

        submitSaveTasks(tasks, false, callback);
    }

    private void updateSubmitButton() {
        // The submit button appears only when the bolus calculator is enabled, the screen was not
        // opened from PriveRo, the configuration is active and the screen is not the pattern
        // screen. The label changes while the timestamp after "@@" in the stored value (for
        // example 123 in "a@@123") has not expired under the LOW window.
        if (accountStore.isBolusCalculatorEnabled() && !isFromPriveRo && hcpConfig.getActive()
                && !(this instanceof PatternEventsActivity)) {
            binding.actionButton.setVisibility(View.VISIBLE);

            if (mentorTipStore.hasValue() && !AppUtils2.isExpired(Long.valueOf(mentorTipStore.get().split("@@")[1]),
                    TimeWindow.LOW)) {
                binding.actionButton.setText(R.string.action_enable_mentor_tip);
            }
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    private Promise buildEventSaveTask(EventView eventView) {
        GlucoseEntry event = eventView.getEvent();
        boolean isNew = false;
        boolean isEdited = false;
        int category;
        Promise<Boolean, Throwable, Void> task = null;

        // A view without a stored event gets a new entry with its type code, marked active and not
        // deleted. That entry is later sent to an add call instead of an update.
        if (event == null) {
            event = new GlucoseEntry();
            event.setType(eventView.getEventType().getCode());
            event.setActive(true);
            event.setDeleted(false);
            isNew = true;
        }

        isEdited = eventView.isEventEditable();

        // For editable views the end time is stamped with the current time.
        if (isEdited) {
            event.setEndTime(Calendar.getInstance().getTimeInMillis());
        }

        switch (eventView.getEventType()) {
            // Glucose views take no category here. They are handled by the type check after the
            // switch, which covers both new and stored glucose entries.
            case NONE:
            case A1C:
            case STEPS:
            case PATTERN_LOW:
            case PATTERN_HIGH:
            case GLUCOSE:
                Logger.debug("No Operation %s",
                        "No Operation need to handle");
                category = -1;
                break;
            case ACTIVITY:
                activityEventCount++;
                ActivityEventView activityEventView = (ActivityEventView) eventView;
                // The selected type's value becomes the category, or -1 when no type is selected.
                // A category of -1 leaves the event's activity type unchanged.
                category = activityEventView.getSelectedActivityType() != null
                        ? activityEventView.getSelectedActivityType().getValue()
                        : -1;
                reportActivityEvent(isNew, isEdited);
                break;
            case CARBS:
                carbsEventCount++;
                reportCarbsEvent(isNew, eventView, isEdited);
                category = -1;
                break;
            case INSULIN:
                insulinEventCount++;
                InsulinEventView insulinView = (InsulinEventView) eventView;
                category = insulinView.getSelectedInsulinType() != null
                        ? insulinView.getSelectedInsulinType().getCode()
                        : -1;
                // The insulin type name is stored as an analytics parameter before the insulin
                // save is reported. A missing type gives null.
                dataRepository.setParam(AnalyticsEvent.INSULIN_EVENT, AnalyticsKey.INSULIN_TYPE,
                        getInsulinTypeKey(insulinView.getSelectedInsulinType()));
                reportInsulinEvent(isNew, isEdited);
                break;
            default:
                throw new IllegalStateException("Invalid event type received");
        }

        if (event.getType() == TrendCategory.GLUCOSE.getCode()) {
            glucoseEventCount++;
            BloodGlucoseEventView glucoseEventView = (BloodGlucoseEventView) eventView;
            Measurement reading = glucoseEventView.getBloodGlucoseReading();

            // onGlucoseReading runs before the event fields are copied, and
            // onGlucoseReadingChanged runs after, so subclasses see the reading at both points.
            onGlucoseReading(reading, isNew, isEdited);
            event.setSource(reading.getComment());
            event.setTimestamp(reading.getDateTime().getMillis());
            event.setLoggedAt(reading.getDateTime().getMillis());
            event.setActivityType(glucoseEventView.getSelectedMealType().getCode());
            event.setGlucose(reading.getValue());
            event.setQuantity(reading.getSequence());

            glucoseEventView.getSelectedMealType().getCode();
            onGlucoseReadingChanged(reading);

            // A critical value is sent with both the add and the edit. An existing glucose entry
            // that is not editable gets no task.
            if (isNew) {
                task = readingRepository.addReading(event, glucoseEventView.getBloodGlucoseCriticalValue());
            } else if (isEdited) {
                task = readingRepository.editReading(event, glucoseEventView.getBloodGlucoseCriticalValue());
            }
        } else {
            event.setGlucose(eventView.getValue());
            event.setSource(eventView.getNotes());
            event.setTimestamp(eventView.getDateTime().getMillis());
            event.setLoggedAt(eventView.getDateTime().getMillis());

            // The category is copied only when one was selected, so a stored activity type stays
            // as it is otherwise.
            if (category != -1) {
                event.setActivityType(category);
            }

            if (isNew) {
                if (eventView.getEventType() == TrendCategory.INSULIN) {
                    // The chosen insulin category, which may be -1, is remembered for the next
                    // insulin entry.
                    insulinTypeStore.set(category);
                }
                // The timestamp passed here has its seconds and milliseconds cut to 0. For
                // example, 10:15:42.500 is stored as 10:15:00.000.
                task = readingRepository.addEvent(
                                eventView.getEventType(), eventView.getValue(), eventView.getNotes(),
                                category, eventView.getDateTime().withSecondOfMinute(0).withMillisOfSecond(0), event);
            } else if (isEdited) {
                if (eventView.getEventType() == TrendCategory.INSULIN) {
                    insulinTypeStore.set(category);
                }
                eventsSaved = true;
                task = readingRepository.updateEvent(event);
            }
        }

        // Note analytics are sent for every view built here, whether or not a task came back.
        reportNotes(isNew, eventView, event);
        return task;
    }

    private void refreshEventViews() {
        // Runs on resume and after the initial load, so that each view can lay itself out again
        // with current data.
        for (EventView eventView : eventViews) {
            if (eventView != null) {
                eventView.refreshLayout();
            }
        }
    }

    private void collapseAllBolusViews() {
        // Collapses every expanded event view and hides its keyboard. Bolus detail panels are not
        // affected.
        for (EventView eventView : eventViews) {
            if (eventView.isExpanded()) {
                eventView.toggleExpanded();
                hideKeyboard(eventView.getValueEditText());
            }
        }
    }

    private void reportEventType(GlucoseEntry event) {
        // In DeleteEventCallback this runs before the delete call, so an unknown type throws
        // before anything is deleted.
        switch (event.getType()) {
            case 1:
                analyticsTracker.track(EventLog.DeleteEventFromEditBloodGlucose.INSTANCE);
                break;
            case 3:
                analyticsTracker.track(EventLog.DeleteEventFromEditInsulin.INSTANCE);
                break;
            case 2:
                analyticsTracker.track(EventLog.DeleteEventFromEditCarbs.INSTANCE);
                break;
            case 4:
                analyticsTracker.track(EventLog.DeleteEventFromEditActivity.INSTANCE);
                break;
            default:
                throw new IllegalStateException("Invalid event type received");
        }
    }

    private void reportNotes(boolean isNew, EventView eventView, GlucoseEntry event) {
        // Tracks only new events that have notes. Any type other than 4, 2 or 1 is counted as
        // insulin.
        if (!TextUtils.isEmpty(eventView.getNotes()) && isNew) {
            if (event.getType() == 4) {
                analyticsTracker.track(EventLog.AddEventNoteFromTimelineActivity.INSTANCE);
            } else if (event.getType() == 2) {
                analyticsTracker.track(EventLog.AddEventNoteFromTimelineCarbs.INSTANCE);
            } else if (event.getType() == 1) {
                analyticsTracker.track(EventLog.AddEventNoteFromTimelineBloodGlucose.INSTANCE);
            } else {
                analyticsTracker.track(EventLog.AddEventNoteFromTimelineInsulin.INSTANCE);
            }
        }
    }

    private void reportInsulinEvent(boolean isNew, boolean isEdited) {
        // The last reading screen takes precedence over the other cases. New events are then told
        // apart as multi-event logbook, logbook, or other, and edited events form the last case.
        // reportCarbsEvent and reportActivityEvent use the same order.
        if (isLastReadingScreen()) {
            analyticsTracker.track(MeterSyncingEvent.SaveHealthDataInsulinLastReading.INSTANCE);
        } else if (isNew) {
            if (isMultiEventLogbook()) {
                analyticsTracker.track(LogbookEvent.AddInsulinFromDetails.INSTANCE);
            } else if (isFromLogbook()) {
                analyticsTracker.track(LogbookEvent.AddInsulinFromLogbook.INSTANCE);
            } else {
                analyticsTracker.track(EventLog.SaveHealthDataAddEventInsulin.INSTANCE);
            }
        } else if (isEdited) {
            analyticsTracker.track(EventLog.SaveHealthDataEditEventInsulin.INSTANCE);
        }
    }

    private void reportCarbsEvent(boolean isNew, EventView eventView, boolean isEdited) {
        if (isLastReadingScreen()) {
            // On the last reading screen, the carbs report depends on whether the view lists any
            // foods.
            if (((CarbsEventView) eventView).getFoodItemList() != null &&
                    !((CarbsEventView) eventView).getFoodItemList().isEmpty()) {
                analyticsTracker.track(MeterSyncingEvent.SaveHealthDataFoodDbCarbsLastReading.INSTANCE);
            } else {
                analyticsTracker.track(MeterSyncingEvent.SaveHealthDataManualCarbsLastReading.INSTANCE);
            }
        } else if (isNew) {
            if (isMultiEventLogbook()) {
                analyticsTracker.track(LogbookEvent.AddCarbsFromDetails.INSTANCE);
            } else if (isFromLogbook()) {
                analyticsTracker.track(LogbookEvent.AddCarbsFromLogbook.INSTANCE);
            } else {
                analyticsTracker.track(EventLog.SaveHealthDataAddEventCarbs.INSTANCE);
            }
        } else if (isEdited) {
            analyticsTracker.track(EventLog.SaveHealthDataEditEventCarbs.INSTANCE);
        }
    }

    private void reportActivityEvent(boolean isNew, boolean isEdited) {
        if (isLastReadingScreen()) {
            analyticsTracker.track(MeterSyncingEvent.SaveHealthDataActivityLastReading.INSTANCE);
        } else if (isNew) {
            if (isMultiEventLogbook()) {
                analyticsTracker.track(LogbookEvent.AddActivityFromDetails.INSTANCE);
            } else if (isFromLogbook()) {
                analyticsTracker.track(LogbookEvent.AddActivityFromLogbook.INSTANCE);
            } else {
                analyticsTracker.track(EventLog.SaveHealthDataAddEventActivity.INSTANCE);
            }
        } else if (isEdited) {
            analyticsTracker.track(EventLog.SaveHealthDataEditEventActivity.INSTANCE);
        }
    }

    private void submitSaveTasks(
            List<Promise> queries, boolean openPriveRo, BaseEventLogActivity.ResultCallback callback) {
        // When at least one promise exists, a loading dialog is shown. when() resolves once every
        // promise resolves and fails on the first rejection. An empty list skips the dialog and
        // goes directly to the same follow-up as a successful save.
        if (queries.size() != 0) {
            showLoadingDialog();
            new DefaultDeferredManager().when(queries.toArray(new Promise[0]))
                    .done(success -> onSaveSuccess(callback, openPriveRo, success))
                    .fail(error -> onSaveFailure(callback, error));
        } else if (callback == null) {
            saveEvents(openPriveRo);
        } else {
            callback.onResult(true);
        }
    }

    private boolean checkCriticalGlucose() {
        // Starts from whether the last stored glucose time is outside the LO window, then looks
        // only at glucose views sorted newest first.
        boolean stopChecks = AppUtils2.isExpired(lastGlucoseTimeSource.get(), TimeWindow.LO);
        boolean hasReminder = reminderStore.hasValue();
        List<EventView> events = new ArrayList<>();

        for (EventView eventView : eventViews) {
            if (eventView.getEventType() == TrendCategory.GLUCOSE) {
                events.add(eventView);
            }
        }

        Collections.sort(events,
                (final EventView lhs, final EventView rhs) -> compareByTime(lhs, rhs));
        boolean showDialog = false;
        boolean isCriticalCutOff;
        if (!events.isEmpty()) {
            BloodGlucoseEventView bloodGlucoseEventView = (BloodGlucoseEventView) events.get(0);
            GlucoseLevel glucoseCriticalValue = bloodGlucoseEventView.getBloodGlucoseCriticalValue();
            long eventTime = bloodGlucoseEventView.getDateTime().getMillis();

            // The latest glucose view resets the check when it is LOW and newer than the stored
            // time, or equal to it on the last reading screen. The expiry is then measured from
            // that reading under the LOW window, and no cutoff is applied.
            if ((glucoseCriticalValue == GlucoseLevel.LOW && eventTime > lastGlucoseTimeSource.get())
                    || (glucoseCriticalValue == GlucoseLevel.LOW
                    && eventTime >= lastGlucoseTimeSource.get()
                    && isLastReadingScreen())) {
                stopChecks = AppUtils2.isExpired(bloodGlucoseEventView.getDateTime().getMillis(), TimeWindow.LOW);
                isCriticalCutOff = false;
            } else {
                isCriticalCutOff = true;
            }
        } else {
            isCriticalCutOff = true;
        }

        String content = "";
        // When the check is still in its window, a dialog is shown. With no stored reminder, the
        // dialog carries the low display text and no cutoff. Returning true makes onSubmit stop
        // before saving.
        if (!stopChecks) {
            if (!hasReminder) {
                content = globalSettingsService.getLowDisplay();
                isCriticalCutOff = false;
            }
            showDialog = true;
        }
        if (showDialog) {
            showReminderDialog(content, isCriticalCutOff);
        }
        return showDialog;
    }

    private void showBlockedTimeDialog() {
        analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_INSULIN_MENTOR,
                AnalyticsAction.ACTION_ERROR,
                UiLabel.LABEL_BLOCKED_INSULIN_MENTOR_TIMESTAMP);

        // Splits blockedMinutes into hours and minutes. For example, 135 gives 2 hours and 15
        // minutes, joined with ", ". StringProvider picks the singular or plural string id for
        // each count.
        int hours = blockedMinutes / 60;
        int minutes = blockedMinutes % 60;
        String delayedHours = "";
        String delayedMinutes = "";

        if (hours > 0) {
            delayedHours += hours
                    + getString(R.string.msg_space)
                    + getString(StringProvider.selectQuantityStringId(
                    new int[]{2132018825, 2132018826}, hours));
            if (minutes > 0) {
                delayedHours += ", ";
            }
        }

        if (minutes > 0) {
            delayedMinutes += minutes
                    + getString(R.string.msg_space)
                    + getString(StringProvider.selectQuantityStringId(
                    new int[]{R.string.msg_minute, 2132018830}, minutes));
        }

        // A total of 0, possible when every blocking delay was negative, still shows "1 minute".
        if (delayedHours.isEmpty() && delayedMinutes.isEmpty()) {
            delayedHours += "1" + getString(R.string.msg_space) + getString(R.string.msg_minute);
        }

        Object[] args = {delayedHours + delayedMinutes};
        String msg = getString(R.string.msg_bloodglucose_too_near,
                args);
        // the argument is appended at the end of the message, which is bolded from there on
        int start = getString(R.string.msg_bloodglucose_too_near).length() - 3;
        int end = msg.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
        StyleSpan biss = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(biss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogUtils.showSpannableAlert(this, ssb, R.string.action_ok, null);
    }

    private void showInvalidSettingsDialog() {
        // Records a non-fatal Crashlytics exception. The message depends on whether the
        // configuration came from an HCP or from the user.
        FirebaseCrashlytics.getInstance().recordException(
                new Throwable("Insulin mentor: Tried to use insulin mentor with invalid settings."));
        int message = hcpConfig.isHcpConfigured()
                ? R.string.msg_invalid_hcp_insulin_configuration
                : R.string.msg_invalid_user_insulin_configuration;
        DialogUtils.showAlertResource(this, message, R.string.action_ok, false);
    }

    private void renderEvents(List<GlucoseEntry> events) {
        // Starts by updating the submit button, which needs hcpConfig. Every view created here
        // uses the range read once before the loop.
        updateSubmitButton();
        GlucoseRange currentRange = rangeService.getCurrentRange();
        EventView eventView = null;
        for (GlucoseEntry event : events) {
            // 1 = glucose, 2 = carbs, 3 = insulin, 4 = activity, Integer.MAX_VALUE = spacer
            switch (event.getType()) {
                case 2:
                    eventView = createFoodView();
                    break;
                case 3:
                    // An insulin entry with annotations becomes a BolusEventView. It goes into the
                    // layout and bolusEventViews only, and eventView is reset to null so that the
                    // shared setup below skips it.
                    if (event.getAnnotations().isEmpty()) {
                        eventView = new InsulinEventView(this);
                    } else {
                        BolusEventView bolusEventView = new BolusEventView(this);

                        bolusEventView.setRangeService(rangeService);
                        bolusEventView.setGlobalSettingsService(globalSettingsService);
                        bolusEventView.setData(event);
                        bolusEventView.setBolusEventListener(new BolusEventView.BolusEventListener() {
                            @Override
                            public void onEventClicked(@NotNull GlucoseEntry event) {
                                // While not blocked, a click collapses the event views and opens
                                // the calculator for this entry. When blocked and the
                                // configuration is active, the blocked-time dialog is shown.
                                if (isNotBlocked) {
                                    collapseAllBolusViews();
                                    startActivity(PriveRoActivity.buildEventIntent(BaseEventLogActivity.this, event));
                                } else if (hcpConfig.getActive()) {
                                    if (!isNotBlocked) {
                                        showBlockedTimeDialog();
                                    } else {
                                        showInvalidSettingsDialog();
                                        saveInsulinTotals();
                                    }
                                }
                            }

                            @Override
                            public void onDetailsToggled(@NotNull BolusEventView bolusEventView) {
                                // Opening one bolus panel collapses the event views and closes
                                // every other panel.
                                if (bolusEventView.isDetailsVisible()) {
                                    collapseAllBolusViews();
                                    closeOtherBolusViews(bolusEventView);
                                }
                            }
                        });
                        binding.layoutTwo.addView(bolusEventView);
                        bolusEventViews.add(bolusEventView);
                        eventView = null;
                    }
                    break;
                case 4:
                    eventView = new ActivityEventView(this);
                    break;
                case 1:
                    BloodGlucoseEventView bloodGlucoseEventView = new BloodGlucoseEventView(this);
                    eventView = bloodGlucoseEventView;
                    bloodGlucoseEventView.setShowMentorTips(isLastReadingScreen());
                    bloodGlucoseEventView.setBloodGlucoseEventListener(glucoseEventListener);
                    bloodGlucoseEventView.setGlobalSettingsService(globalSettingsService);
                    bloodGlucoseEventView.setIfReadingSyncFromReflectMeter(isReflectMeter);
                    // For example, with limits 70 and 180, a reading of 65 or 190 keeps its
                    // classified critical value, while 100 stores null. Limits count as critical
                    // because the comparisons are inclusive.
                    float lowLimit = globalSettingsService.getLowLimit();
                    float highLimit = globalSettingsService.getHighLimit();
                    float glucose = event.getGlucose();
                    Measurement.MealTag tag = Measurement.MealTag.fromCode(event.getActivityType());
                    int statusCode =
                            rangeService.getStatusCode(glucose, currentRange, tag);
                    bloodGlucoseEventView.setColorValue(statusCode);

                    GlucoseLevel criticalValue = rangeService.classifyValue(event.getGlucose());

                    if (glucose <= lowLimit || glucose >= highLimit) {
                        bloodGlucoseEventView.setBloodGlucoseCriticalValue(criticalValue);
                    } else {
                        criticalValue = null;
                        bloodGlucoseEventView.setBloodGlucoseCriticalValue(criticalValue);
                    }

                    bloodGlucoseEventView.setRange(lowLimit, highLimit);
                    bloodGlucoseEventView.setValidationLabels(
                            globalSettingsService.formatNumber(lowLimit, true, false),
                            globalSettingsService.formatNumber(highLimit, true, false));
                    bloodGlucoseEventView.setIsMealTaggingSupported(mealTaggingFlag.get());
                    bloodGlucoseEventView.setEventTagsModel(bolusSettings, event.getQuantity());
                    bloodGlucoseEventView.setPattern(findPatternForEvent(event));
                    bloodGlucoseEventView.setBloodGlucoseMentorTipListener(mentorTipListener);
                    break;
                case Integer.MAX_VALUE:
                    LayoutInflater inflater = LayoutInflater.from(this);
                    // The spacer is added to the layout only. It never goes into eventViews.
                    View spaceView = inflater.inflate(R.layout.list_item_spacer, new LinearLayout(this));
                    binding.layoutTwo.addView(spaceView);
                    eventView = null;
                    break;
                default:
                    throw new IllegalStateException("Invalid event received");
            }

            // Shared setup: the font reflects manual entry and the view starts untagged. The view
            // is added to both the layout and eventViews.
            if (eventView != null) {
                eventView.setValueEditTextFont(event.isManualEntry());
                eventView.setEvent(event);
                eventView.setBaseEventListener(baseEventListener);
                eventView.toggleExpanded();
                binding.layoutTwo.addView(eventView);
                eventViews.add(eventView);
                eventView.setTag(false);
            }
        }

        // With a single event, the last built view gets focus. This is null when that event was a
        // bolus entry or a spacer.
        if (events.size() == 1) {
            focusedEventView = eventView;
        }
    }

    private void showEventHints() {
        List<GlucoseEntry> events = this.events;
        // Hints apply only when there is exactly one event: type 1 gets the pending hint and type
        // 3 gets the missing-data hint.
        if (events != null && events.size() == 1) {
            if (this.events.get(0).type == 1) {
                showPendingHint();
            } else if (this.events.get(0).type == 3) {
                showMissingDataHint();
            }
        }
    }

    private void bindClickListeners() {
        // All four fabs share onAddButtonClick, which branches on the view id.
        binding.actionButton.setOnClickListener(v -> onSaveClick(v));
        binding.fabTwo.setOnClickListener(this::onAddButtonClick);
        binding.fabThree.setOnClickListener(this::onAddButtonClick);
        binding.fabFour.setOnClickListener(this::onAddButtonClick);
        binding.fabOne.setOnClickListener(this::onAddButtonClick);
    }

    @NonNull
    private CarbsEventView createFoodView() {
        CarbsEventView eventView = new CarbsEventView(this);
        // Each carbs view is linked to the food database flag, favourite handling and the food
        // selector launcher.
        eventView.setFoodDbEnabled(accountStore.isFoodDatabaseEnabled());
        eventView.setFavoriteFoodChangedListener(this::onFavoriteChanged);
        eventView.setFoodRequestedListener(this::openFoodSelector);
        return eventView;
    }

    private void registerBackHandler() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (hasAnyTaggedEvent()) {
                    confirmDiscard();
                } else if (isOnboarding) {
                    openSummary(SummaryActivity.TabSelection.PATTERNS);
                } else {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private boolean checkInsulinMentorConfig() {
        // Stores the validation result so that saveInsulinTotals can clear only the parts that
        // failed.
        insulinMentorConfig = HcpConfigValidation.validate(hcpConfig);
        if (!insulinMentorConfig.isValid()) {
            Logger.warn("Use of InsulinMentor not allowed: Invalid HCP Configuration.");
            return false;
        }
        return true;
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    protected View getEmptyView() {
        return binding.textOne;
    }

    protected List<Food> getFoodItems() {
        // Also decides which foods saveEvents stores: only those of the focused carbs view, or an
        // empty list.
        return (isFocusedCarbs())
                ? ((CarbsEventView) focusedEventView).getFoodItemList()
                : new ArrayList<>();
    }

    /**
     * Does nothing unless a carbs view has focus. A deleted carbs view, a blank one (isNotesValid:
     * no value typed), or one that already has foods gets its list replaced. One with a typed value
     * and no foods is collapsed, and the foods go into a new carbs view.
     */
    protected void setFoods(List<Food> list) {
        if (isFocusedCarbs()) {
            CarbsEventView eventView = (CarbsEventView) focusedEventView;

            if (eventView.isDeleted() || eventView.isNotesValid() ||
                    eventView.getFoodItemList() != null && !eventView.getFoodItemList().isEmpty()) {
                eventView.setFoodItemList(list);
            } else {
                if (focusedEventView.isExpanded()) {
                    focusedEventView.toggleExpanded();
                }

                eventView = createFoodView();
                eventView.setFoodItemList(list);
                newEventView = eventView;
                // addNewEventView makes the new view the focused one, so a later food selection
                // goes to it.
                addNewEventView();
            }
        }
    }

    private void addNewEventView() {
        // Needs newEventView to be set first. The view is added to eventViews before
        // computeSaveEnabled, so the new view is included in the evaluation. The focus is set
        // before onValidityChanged runs.
        newEventView.setEventDateTime(eventDate);
        newEventView.setValueEditTextFont(true);
        newEventView.setBaseEventListener(baseEventListener);
        binding.layoutTwo.addView(newEventView);
        eventViews.add(newEventView);
        showKeyboard(newEventView);
        binding.actionButton.setEnabled(computeSaveEnabled());
        focusedEventView = newEventView;
        // A new view counts as valid when its value is valid and isNotesValid is false.
        baseEventListener.onValidityChanged(focusedEventView.isValueValid() && !newEventView.isNotesValid());
    }

    public void confirmDiscard() {
        // Only the positive button acts: it reports the discarded events and closes the screen.
        // Cancel leaves everything in place.
        DialogUtils.showAlertWithListeners(
                this,
                R.string.title_log_event_discard,
                R.string.msg_log_event_discard,
                R.string.action_ok,
                R.string.cancel, new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onPositive() {
                        reportEventTypes();
                        finishWithResult();
                    }
                });
    }

    public void confirmDeleteEvent(final GlucoseEntry event, int message) {
        DialogUtils.showAlertWithListeners(
                this,
                R.string.title_expanded_event,
                message,
                R.string.action_remove,
                R.string.cancel,
                new DeleteEventCallback(event));
    }

    public void showSaveError() {
        DialogUtils.showSafeAlert(this, getString(R.string.label_error_saving_events));
    }

    protected void finishWithResult() {
        // RESULT_OK is set only when the screen was opened from PriveRo. Otherwise the activity
        // just finishes.
        if (isFromPriveRo) {
            setResult(RESULT_OK);
        }
        finish();
    }

    protected void finishWithSummary() {
        openSummary(SummaryActivity.TabSelection.NONE);
    }

    protected void loadPatternEvents(ReadingReminder tip) {
        // Loads the events behind the tip's mentor tips, then opens the pattern screen, which
        // finishes this activity.
        readingRepository.loadGroupedEvents(tip.getMentorTips())
                .done(events -> openPatternEvents(tip, events));
    }

    public boolean isMultiEventLogbook() {
        // True only when the screen was opened from the logbook with a TITLE_KEY that differs from
        // the details label and more than one view exists.
        return isFromLogbook()
                && getIntent() != null && getIntent().hasExtra("TITLE_KEY")
                && !getIntent().getStringExtra("TITLE_KEY").equals(getString(R.string.label_details))
                && eventViews != null && eventViews.size() > 1;
    }

    protected void saveEvents(boolean startPriveRo) {
        // The loading dialog covers the food save and is dismissed in onSaveComplete whatever the
        // outcome.
        showLoadingDialog();
        foodService.saveFoodList(getFoodItems())
                .always((state, success, e) -> onSaveComplete(startPriveRo, state, success, e));
    }

    public String getInsulinTypeKey(InsulinType type) {
        // Returns null for a null type or any type without a mapping.
        if (type == null) {
            return null;
        }
        switch (type) {
            case RAPID:
                return InsulinTypeName.RAPID.getValue();
            case LONG:
                return InsulinTypeName.Long.getValue();
            case MIX:
                return InsulinTypeName.Mix.getValue();
            case NPH:
                return InsulinTypeName.NPH.getValue();
            case OTHER:
                return InsulinTypeName.Other.getValue();
            default:
                return null;
        }
    }

    public void showReminderDialog(String text, boolean isCriticalCutOff) {
        DialogUtils.showConsentDialog(this, text,
                isCriticalCutOff,
                ContextCompat.getColor(this, R.color.greystripe),
                new ConsentListener() {
                    @Override
                    public void onAccept() {
                    }

                    @Override
                    public void onConsent(boolean confirm) {
                        // On consent, the registration service is started with the old reminder
                        // id. A new reminder URI is created and its last path segment stored, and
                        // the ChooseReminder action is queued. Declining changes nothing.
                        if (confirm) {
                            AppUtils2.startRegistrationService(BaseEventLogActivity.this, reminderStore.get());
                            reminderStore.clear();
                            Uri uri = AppUtils2.createReminderUri(BaseEventLogActivity.this);
                            reminderStore.set(uri.getLastPathSegment());
                            Intent scheduleReminderIntent = new Intent();
                            scheduleReminderIntent.setAction("com.fenvevik.reveal.ChooseReminder");
                            SchedulerService.enqueue(BaseEventLogActivity.this, scheduleReminderIntent);
                        }
                    }
                });
    }

    /**
     * Both hooks do nothing here. buildEventSaveTask calls them for each glucose view it saves.
     */
    public void onGlucoseReading(Measurement reading, boolean isNew, boolean isEdit) {
    }

    public void onGlucoseReadingChanged(final Measurement reading) {
    }

    private void openPatternEvents(ReadingReminder tip, List events) {
        // Finishes after starting the pattern screen, so this list is not left behind it.
        analyticsTracker.track(BloodSugarMentorEvent.ViewPatternsEvent.INSTANCE);
        startActivity(PatternEventsActivity.createRecurringPatternsIntent(
                tip.getMentorTips(), events, getBaseContext(), isReflectMeter, isOnboarding));
        finish();
    }

    protected void openSummary(SummaryActivity.TabSelection tabToSelect) {
        // Clears the task, so summary becomes the root, and passes the onboarding and sync state
        // along with it. The total event count defaults to 0.
        new SummaryIntentBuilder(this)
                .withClearTask()
                .withTab(tabToSelect)
                .withAccountSync(true)
                .withHref(extractHrefFromIntent(getIntent()))
                .withReflectMeterPaired(isReflectMeter)
                .withOnboarding(isOnboarding)
                .withTotalEvents(getIntent().getIntExtra("TOTAL_EVENTS_KEY", 0))
                .withManualSyncTriggered(isManualSyncTriggered)
                .launch(true);
    }

    protected boolean isFromLogbook() {
        // True only when the IS_FROM_LOGBOOK extra is present and true.
        return getIntent() != null && getIntent().hasExtra("IS_FROM_LOGBOOK") &&
                getIntent().getBooleanExtra("IS_FROM_LOGBOOK", false);
    }

    protected void onEventsLoaded() {
    }

    protected boolean isLastReadingScreen() {
        return this instanceof LastReadingActivity;
    }

    protected void onSubmit() {
        // The order matters. Validity comes first, then the critical glucose dialog, which stops
        // the submit if shown, then the calculator checks. A valid, unblocked configuration saves
        // and then opens PriveRo. A blocked one shows the wait without saving. An invalid one
        // shows an error, strips the invalid settings and saves nothing.
        if (!allEventsValid() || checkCriticalGlucose()) {
            return;
        }
        if (newEventView != null) {
            hideKeyboard(newEventView.getValueEditText());
            newEventView.getValueEditText().clearFocus();
        }
        if (checkInsulinMentorConfig() && isNotBlocked) {
            analyticsTracker.track(InsulinMentorEvent.ViewHistoricalPriveRoEvent.INSTANCE);
            saveEventsWithCallback(this::openPriveRo);
        } else if (!isNotBlocked) {
            showBlockedTimeDialog();
        } else {
            showInvalidSettingsDialog();
            saveInsulinTotals();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything reads the injected fields, and the binding is set as
        // content before any view is used.
        getStartupComponent().injectBaseEventLogActivity(this);
        binding = EventEntryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Intent intent = getIntent();

        // Without DATE_KEY, new views are dated to the current time.
        long date = intent.getLongExtra("DATE_KEY", DateTime.now().getMillis());

        eventDate = new DateTime(date);
        events = (List<GlucoseEntry>) intent.getSerializableExtra("EVENTS_KEY");
        isOnboarding = intent.getBooleanExtra("onboarding_key", false);
        isReflectMeter = intent.getBooleanExtra("IS_REFLECT_METER", false);
        isFromPriveRo = intent.getBooleanExtra("IS_FROM_INSULIN_CALCULATOR", false);
        isManualSyncTriggered = intent.getBooleanExtra("IS_MANUAL_SYNC_TRIGGERED", false);
        TrendCategory addEventExtra = (TrendCategory) intent.getSerializableExtra("ADD_EVENT_KEY");

        // The async load starts before the views are initialised. Its result is applied later in
        // onDataLoaded.
        fetchAddEvent(addEventExtra);
        binding.fabMenu.setClosedOnTouchOutside(true);
        binding.meterControl.setOnSegmentedControlStateChange(segmentedControlListener);
        binding.eventActionBar.setOnActionBarClickListener(actionBarListener);
        initViews();
        initListeners();
        setupViews();
        // Runs after setupViews, so the insulin feature flag wins even when hiddenViewIds made the
        // insulin fab visible.
        binding.fabFour.setVisibility(
                insulinFeatureFlag.get()
                        ? View.VISIBLE
                        : View.GONE);

        // pattern events should not have this.
        if (!(this instanceof PatternEventsActivity) && !isFromPriveRo) {
            binding.keyboardLayout.setKeyboardListener(this::setKeyboardVisible);
        }
        showEventHints();
        bindClickListeners();
        registerBackHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshEventViews();
    }

    protected void onAddButtonClick(View v) {
        // The menu closes before validation. An invalid open view stops the add, and its error is
        // shown.
        binding.fabMenu.close(true);
        if (!validateEvents()) {
            return;
        }
        if (binding.layoutOne.getVisibility() == View.GONE) {
            binding.layoutOne.setVisibility(View.VISIBLE);
        }
        switch (v.getId()) {
            case R.id.fabTwo:
                collapseBolusViews();
                BloodGlucoseEventView bloodGlucoseEventView = new BloodGlucoseEventView(this);
                bloodGlucoseEventView.setBloodGlucoseEventListener(glucoseEventListener);
                bloodGlucoseEventView.setGlobalSettingsService(globalSettingsService);
                float lowLimit = globalSettingsService.getLowLimit();
                float highLimit = globalSettingsService.getHighLimit();
                bloodGlucoseEventView.setRange(lowLimit, highLimit);
                bloodGlucoseEventView.setValidationLabels(
                        globalSettingsService.formatNumber(lowLimit, true, false),
                        globalSettingsService.formatNumber(highLimit, true, false));
                bloodGlucoseEventView.setIsMealTaggingSupported(mealTaggingFlag.get());
                // A new glucose view starts with the NONE tag, because there is no stored entry to
                // read a tag from.
                bloodGlucoseEventView.setEventTagsModel(bolusSettings, EventCategory.NONE.getTag().mRawValue);
                if (isLastReadingScreen()) {
                    analyticsTracker.track(MeterSyncingEvent.AddHealthDataBloodGlucoseLastReading.INSTANCE);
                }
                newEventView = bloodGlucoseEventView;
                break;
            case R.id.fabThree:
                collapseBolusViews();
                newEventView = createFoodView();
                if (isLastReadingScreen()) {
                    analyticsTracker.track(MeterSyncingEvent.AddHealthDataCarbsLastReading.INSTANCE);
                }
                break;
            case R.id.fabFour:
                if (validateEvents()) {
                    collapseBolusViews();
                    newEventView = new InsulinEventView(this);
                    if (isLastReadingScreen()) {
                        analyticsTracker.track(MeterSyncingEvent.AddHealthDataInsulinLastReading.INSTANCE);
                    }
                }
                break;
            case R.id.fabOne:
                collapseBolusViews();
                newEventView = new ActivityEventView(this);
                if (isLastReadingScreen()) {
                    analyticsTracker.track(MeterSyncingEvent.AddHealthDataActivityLastReading.INSTANCE);
                }
                break;
            default:
                throw new IllegalStateException("Invalid view received");
        }

        // Any new view is added and focused, and the scroll is scheduled 500 ms later.
        if (newEventView != null) {
            addNewEventView();
        }
        binding.scrollView.postDelayed(this::scrollToBottom, 500);
    }

    protected void setupViews() {
        // Opened from PriveRo, the menu is always hidden. Otherwise it shows only when subclasses
        // listed views in hiddenViewIds.
        if (isFromPriveRo) {
            binding.fabMenu.setVisibility(View.GONE);
        } else {
            binding.fabMenu.setVisibility(hiddenViewIds.length > 0 ? View.VISIBLE : View.GONE);
            for (int id : hiddenViewIds) {
                findViewById(id).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives true after a successful save or a skipped one, and false after a failed save.
     */
    interface ResultCallback {
        void onResult(boolean isPriveRoTriggered);
    }

    /**
     * Handles the delete confirmation for one event. It shows a loading dialog, reports the
     * deletion and deletes the entry. If the activity is still open, a failure or false result
     * shows the save error, and success removes the event and rebuilds the list.
     */
    class DeleteEventCallback extends DialogUtils.ButtonCallbacks {
        final GlucoseEntry event;

        DeleteEventCallback(final GlucoseEntry event) {
            this.event = event;
        }

        private void onError(Throwable error) {
            if (!isFinishing()) {
                dismissLoginDialog();
                showSaveError();
            }
        }

        @Override
        public void onPositive() {
            showLoadingDialog();
            reportEventType(event);
            readingRepository.deleteEntry(event)
                    .done(new DeleteEventResultCallback())
                    .fail(error -> onError(error));
        }

        class DeleteEventResultCallback implements DoneCallback<Boolean> {
            @Override
            public void onDone(final Boolean success) {
                if (!isFinishing()) {
                    dismissLoginDialog();
                    if (!success) {
                        showSaveError();
                    } else {
                        removeEvent(event, events, eventViews);
                    }
                }
            }
        }
    }
}
