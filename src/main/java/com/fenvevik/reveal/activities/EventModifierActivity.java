/*
 * Base screen for adding, editing and deleting glucose, carbs, insulin and activity events, with
 * one view per event in a scrolling container. onCreate reads the intent extras and loads event
 * tags and insulin calculator settings in the background, then builds a view per event and lets
 * subclasses react through onEventsLoaded and the abstract setup hooks. A shared validation
 * listener keeps each view's tag as an unsaved flag and drives the done button and the calculator
 * button, while the add buttons append new views. Saving turns each view into an optional
 * repository promise in buildSaveTask and waits on all of them in saveAll. Afterwards the screen
 * closes, stays open, or hands over to a callback such as the insulin calculator launch.
 */
package com.fenvevik.reveal.activities;

import static app.analytics.events.AnalyticsAction.ACTION_ADD;
import static app.analytics.events.AnalyticsAction.ACTION_BUTTON_CLICK;
import static app.analytics.events.AnalyticsAction.ACTION_DELETE;
import static app.analytics.events.AnalyticsAction.ACTION_SAVE;
import static app.analytics.events.AnalyticsCategory.CATEGORY_ADD_MULTIPLE_EVENTS;
import static app.analytics.events.AnalyticsCategory.CATEGORY_CARBS;
import static app.analytics.events.AnalyticsCategory.CATEGORY_EXERCISE;
import static app.analytics.events.AnalyticsCategory.CATEGORY_INSULIN;
import static app.analytics.events.AnalyticsCategory.CATEGORY_MENTOR_TIP;
import static app.analytics.events.AnalyticsCategory.CATEGORY_NOTE;
import static app.analytics.events.AnalyticsCategory.CATEGORY_RESULT_MANUAL;
import static app.analytics.events.UiLabel.LABEL_AVERAGES;
import static app.analytics.events.UiLabel.LABEL_EVENT_ADD_COUNT;
import static app.analytics.events.UiLabel.LABEL_EVENT_TYPE;
import static app.analytics.events.UiLabel.LABEL_FOOD_DB;
import static app.analytics.events.UiLabel.LABEL_MANUAL;
import static app.analytics.events.UiLabel.LABEL_PATTERNS;
import static app.analytics.events.UiLabel.LABEL_POSSIBLE_CAUSES;
import static app.analytics.events.UiLabel.LABEL_REMINDERS;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.bolus.PriveRoActivity;
import app.analytics.events.AnalyticsCategory;
import com.fenvevik.reveal.analytics.AnalyticsEvent;
import com.fenvevik.reveal.analytics.AnalyticsKey;
import app.analytics.events.UiLabel;
import com.fenvevik.reveal.analytics.InsulinTypeName;
import com.fenvevik.reveal.dialogs.mentor.PossibleCausesDialog;
import com.fenvevik.reveal.entities.Event;
import com.fenvevik.reveal.entities.GlucoseRanges;
import com.fenvevik.reveal.entities.InsulinCalcSettings;
import com.fenvevik.reveal.enums.CriticalValue;
import com.fenvevik.reveal.enums.EventType;
import com.fenvevik.reveal.enums.GlucoseThreshold;
import com.fenvevik.reveal.enums.InsulinType;
import com.fenvevik.reveal.enums.MealType;
import com.fenvevik.reveal.listeners.AlertListener;
import listeners.BloodGlucoseEventListener;
import com.fenvevik.reveal.listeners.MentorTipListener;
import com.fenvevik.reveal.listeners.ValidationListener;
import com.fenvevik.reveal.mentor.MentorTipType;
import com.fenvevik.reveal.models.BloodGlucoseReading;
import com.fenvevik.reveal.models.EventTagsModel;
import com.fenvevik.reveal.models.InsulinCalcResult;
import com.fenvevik.reveal.models.MentorTip;
import com.fenvevik.reveal.models.PatternReport;
import com.fenvevik.reveal.models.networking.Food;
import com.fenvevik.reveal.patterns.GlucosePattern;
import preferences.BooleanPreference;
import com.fenvevik.reveal.preferences.Clock;
import preferences.StringPreference;
import preferences.IntPreference;
import com.fenvevik.reveal.services.ConfigService;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.FoodService;
import com.fenvevik.reveal.services.GlobalSettingsService;
import com.fenvevik.reveal.services.InsulinMentorService;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.RangeService;
import com.fenvevik.reveal.services.SchedulerService;
import com.fenvevik.reveal.services.SessionService;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.ImageLoader;
import com.fenvevik.reveal.utils.InsulinCalcUtils;
import com.fenvevik.reveal.views.ActivityEventView;
import com.fenvevik.reveal.views.BloodGlucoseEventView;
import com.fenvevik.reveal.views.BolusEventView;
import com.fenvevik.reveal.views.CarbsEventView;
import com.fenvevik.reveal.views.CriticalMeterValueSegmentedControl;
import com.fenvevik.reveal.views.EventActionBar;
import com.fenvevik.reveal.views.EventView;
import com.fenvevik.reveal.views.InsulinEventView;
import com.fenvevik.reveal.views.KeyboardSensitiveRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

/**
 * Subclasses supply the header, action bar and add-button setup through the three abstract hooks,
 * and may react to built views through onEventsLoaded. onCreate calls these hooks in a fixed
 * order.
 */
public abstract class EventModifierActivity extends BaseActivity {
  /**
   * Event views, one for each displayed entry.
   */
  protected final List<EventView> eventViews = new ArrayList<>();
  /**
   * Insulin entries that carry bolus details. They live only in this list and not in eventViews,
   * so validation, unsaved tags and saving skip them, and only collapseOtherBolusEvents acts on
   * them.
   */
  protected final List<BolusEventView> bolusEventViews = new ArrayList<>();
  /**
   * Receivers for selections on the shared critical value control. Glucose views register here
   * through the listener's addCriticalValueCallback, and criticalValueListener notifies every
   * entry.
   */
  protected final List<BloodGlucoseEventListener.CriticalValueCallback> criticalValueCallbacks
      = new ArrayList<>();
  /**
   * Injected by getStartupComponent().inject in onCreate, after ButterKnife binding, so none of
   * these may be used before that call.
   */
  @Inject GlobalSettingsService globalSettingsService;
  @Inject EventRepository eventRepository;
  @Inject RangeService rangeService;
  @Inject BooleanPreference insulinFeaturePreference;
  @Inject BooleanPreference mealTaggingPreference;
  @Inject IntPreference insulinTypePreferences;
  @Inject StringPreference devicePreferences;
  @Inject IntPreference secondaryInsulinTypePreferences;
  @Inject BooleanPreference plusPreference;
  @Inject Clock clock;
  @Inject StringPreference insulinCalcPreferences;
  @Inject StringPreference reminderPreferences;
  @Inject SessionService sessionService;
  @Inject ConfigService configService;
  @Inject MentorTipService mentorTipService;
  @Inject LocalizationService localizationService;
  @Inject InsulinMentorService insulinMentorService;
  @Inject ExecutorService executorService;
  @Inject FoodService foodService;
  @BindView(R.id.add_event_button_fab) FloatingActionMenu mAddEventButtonsMenu;
  /**
   * Calculator launch button. Its visibility comes from updateInsulinCalcButton and its enabled
   * state from canUsePriveRo, refreshed after loading, on each event change and whenever a view is
   * added.
   */
  @BindView(R.id.use_calculator) Button mUsePriveRo;
  // fabs
  @BindView(R.id.fab_add_carbs) FloatingActionButton mCarbsEventTypeFabButton;
  @BindView(R.id.fab_add_insulin) FloatingActionButton mInsulinEventTypeFabButton;
  @BindView(R.id.fab_add_bg) FloatingActionButton mBGEventTypeFabButton;
  @BindView(R.id.fab_add_activity) FloatingActionButton mActivityEventTypeFabButton;
  /**
   * Layout that wraps each record and views.
   */
  @BindView(R.id.event_views_container) ViewGroup mEventViewsContainer;
  @BindView(R.id.add_event_message_container) View mAddEventMessageContainer;
  @BindView(R.id.record_detail_scrollView) ScrollView mEventViewContainerScrollView;
  @BindView(R.id.blood_glucose_sc) CriticalMeterValueSegmentedControl mCriticalMeterValueSegmentedControl;
  @BindView(R.id.keyboard_sensitive_relative_layout) KeyboardSensitiveRelativeLayout mKeyboardSensitiveRelativeLayout;
  @BindView(R.id.log_blood_glucose_disclosure) TextView mBloodGlucoseDisclosureTextView;
  @BindView(R.id.event_action_bar) EventActionBar mEventActionBar;
  @BindView(R.id.subHeader) View mAddEventSubMessageTextView;
  // ids of the add buttons to show
  protected int[] addEventButtonIds = new int[0];
  /**
   * Set in the startup load callback before any view is built, because findGlucosePattern reads it
   * for each loaded glucose event.
   */
  private PatternReport patternReport;
  /**
   * Date and time that set the default start datetime for all
   * events.
   */
  protected DateTime eventDateTime;
  /**
   * Collection of events used to populate this activity.
   */
  List<Event> events;
  /**
   * Result of sessionService.loadEventTags, set in the load callback and handed to each glucose
   * view for meal tagging.
   */
  private EventTagsModel eventTags;
  /**
   * Calculator settings from insulinMentorService. updateInsulinCalcButton and the bolus
   * recalculation handler both call isEnabled on it, so they rely on the load callback having run.
   */
  private InsulinCalcSettings insulinCalcSettings;
  /**
   * Per-type counts of views passed through buildSaveTask. They are only ever incremented, so a
   * second save on the same screen adds to the earlier totals before logAddEventCount reports
   * them.
   */
  private int bgCount = 0;
  private int carbsCount = 0;
  private int exerciseCount = 0;
  private int insulinCount = 0;
  /**
   * True when the intent came from the insulin calculator. It hides the add buttons and the
   * calculator button, and makes exitScreen report RESULT_OK.
   */
  protected boolean fromPriveRo;
  /**
   * View made current by the last click, add or single loaded event. Food selection and the
   * validation error display read it, and it stays null until one of those has happened.
   */
  private EventView focusedEventView;
  /**
   * Most recently created view from the add buttons or food selection. It keeps this value after
   * being added, which lets usePriveRo clear focus from its input.
   */
  private EventView newEventView = null;
  /**
   * All flags are false until the first canUsePriveRo call replaces this.
   */
  private InsulinCalcResult insulinCalcResult = new InsulinCalcResult(false, false, false, false);
  /**
   * From the onboarding_key extra. It makes back open the patterns summary and is forwarded to the
   * summary and pattern screens.
   */
  protected boolean onboarding;
  /**
   * From the IS_REFLECT_METER extra. It is passed to each loaded glucose view and forwarded to the
   * next screens.
   */
  protected boolean reflectMeter;
  /**
   * The left button leaves directly unless every view is filled and at least one carries a true
   * unsaved tag, in which case the user confirms first. The right button saves with no callback,
   * so a successful save ends in exitIfNotSaved(false) and the screen closes.
   */
  private final EventActionBar.OnActionBarClickListener actionBarListener = new EventActionBar.OnActionBarClickListener() {

    @Override public void onLeftButtonClick(TextView button) {
      if (allEventsFilled() && hasUnsavedEntries()) {
        showUnsavedEntryDialog();
      }
      else {
        exitScreen();
      }
    }

    @Override public void onRightButtonClick(TextView button) {
      saveEvents(null);
    }
  };
  private MentorTipListener mentorTipListener = new MentorTipListener() {

    // Dispatches actions from glucose mentor tips. For a pattern recurrence, pending edits are
    // saved first, and the pattern screen opens only when no view can be collapsed. Each branch
    // records a button click under its own label.
    @Override public void onMentorTipAction(MentorTipType callType, MentorTip tip, Event event) {
      switch (callType) {
        case PATTERN_RECURRENCE:
          if (hasCollapsibleEvents()) {
            List<org.jdeferred.Promise> taskList = new ArrayList<>();
            // Every view that yields a save task is saved here.
            // exitApp true keeps the screen open after the save.
            for (EventView view : eventViews) {
              org.jdeferred.Promise task = buildSaveTask(view);
              if (task != null) {
                taskList.add(task);
              }
            }
            saveAll(taskList, true, null);
          }
          else {
            openPatternEvents(tip);
          }
          analyticsTracker.trackEvent(CATEGORY_MENTOR_TIP, ACTION_BUTTON_CLICK, LABEL_PATTERNS);
          break;
        case POSSIBLE_CAUSES:
          // The dialog receives the tapped event, the range service and whether the insulin
          // feature is on.
          PossibleCausesDialog.newInstance(event, rangeService, insulinFeaturePreference.get()).show(getSupportFragmentManager(), PossibleCausesDialog.TAG);
          analyticsTracker.trackEvent(CATEGORY_MENTOR_TIP, ACTION_BUTTON_CLICK, LABEL_POSSIBLE_CAUSES);
          break;
        case AVERAGES:
          // Opens the summary on its averages tab.
          SummaryActivity.IntentBuilder builder = new SummaryActivity.IntentBuilder(EventModifierActivity.this);
          builder.setTab(SummaryActivity.Tab.AVERAGES);
          builder.setClearTop(true);
          builder.start();
          analyticsTracker.trackEvent(CATEGORY_MENTOR_TIP, ACTION_BUTTON_CLICK, LABEL_AVERAGES);
          break;
        case REMINDERS:
          RemindersActivity.start(EventModifierActivity.this);
          analyticsTracker.trackEvent(CATEGORY_MENTOR_TIP, ACTION_BUTTON_CLICK, LABEL_REMINDERS);
          break;
        default:
          break;
      }
    }
  };
  /**
   * Bridges glucose views to the screen-level critical value control, which all glucose views
   * share.
   */
  private final BloodGlucoseEventListener bloodGlucoseEventListener = new BloodGlucoseEventListener() {

    @Override
    public void onCriticalValueVisibilityChanged(int visibility, CriticalValue value) {
      // Visibility is applied first. The control shows the given value only when it is both
      // visible and non-null, and is reset in every other case, including when it is being hidden.
      mCriticalMeterValueSegmentedControl.setVisibility(visibility);
      if (value != null && visibility == View.VISIBLE) {
        mCriticalMeterValueSegmentedControl.setValue(value);
      }
      else {
        mCriticalMeterValueSegmentedControl.reset();
      }
    }

    // Clearing resets the control's value without changing its visibility.
    @Override
    public void onCriticalValueCleared() {
      mCriticalMeterValueSegmentedControl.reset();
    }

    // Each glucose view built here registers its callback through this method.
    @Override
    public void addCriticalValueCallback(BloodGlucoseEventListener.CriticalValueCallback callback) {
      criticalValueCallbacks.add(callback);
    }

    @Override
    public void onStateChanged(boolean b) {

    }

    @Override
    public int getRangeColor(float value, BloodGlucoseReading.MealTiming mealTiming) {
      // Colours are computed against the current ranges and the reading's meal timing.
      return rangeService.getRangeColor(value, rangeService.getRanges(), mealTiming);
    }
  };
  /**
   * Shared by every event view. It recomputes unsaved tags, the done button and the calculator
   * button after each change.
   */
  private final ValidationListener baseEventListener = new ValidationListener() {
    @Override
    public void onEventChanged(boolean dateChanged) {
      // If all the events have been filled
      if (allEventsFilled() && validateAllEvents()) {
        // Re-evaluate the tags for all of the events
        for (EventView view : eventViews) {
          // Only views whose isExpanded() returns false are re-tagged; the others keep their
          // current tag.
          if (!view.isExpanded()) {
            // A new event takes the flag as is, an existing one only when it can be collapsed
            if (view.getEvent() == null) {
              view.setTag(dateChanged);
            }
            else {
              view.setTag(view.canCollapse() && dateChanged);
            }
          }
        }
        // Done is enabled only when some tag is true, so a filled screen with no changes keeps it
        // disabled.
        mEventActionBar.setRightButtonState(hasUnsavedEntries());
      }
      else {
        // Disable the done button
        mEventActionBar.setRightButtonState(false);
      }
      // The last reading screen always keeps done enabled, overriding both branches above.
      if (isLastReadingScreen()) {
        mEventActionBar.setRightButtonState(true);
      }
      // canUsePriveRo also refreshes insulinCalcResult as a side effect.
      mUsePriveRo.setEnabled(canUsePriveRo());
    }

    @Override
    public void onEventClicked(EventView view) {
      // Clicks are ignored while any view is invalid, because validateAllEvents has then already
      // shown its error.
      if (validateAllEvents()) {
        // Collapse any other items
        resetEventsExpansion();
        // Open the selected item
        view.toggleExpanded();

        // Reset the focused view
        focusedEventView = view;
        // A carbs view that already lists foods skips setupFocusedValue. Any other view, or a
        // carbs view with an empty food list, goes through it.
        if (!isCarbsEventFocused() || ((CarbsEventView) focusedEventView).getFoodItemList().size() <= 0) {
          setupFocusedValue(view);
        }
      }
    }

    @Override
    public void onValidationError(String message) {
      // Show the error for the item
      if (focusedEventView.getEventType() != EventType.CARBS) {
        // Carbs views get no error dialog from this path, but done is still disabled below.
        showError(message);
      }
      // Disable the done button
      mEventActionBar.setRightButtonState(false);
      if (isLastReadingScreen()) {
        mEventActionBar.setRightButtonState(true);
      }
    }

    @Override public void onDeleteRequested(EventView view) {
      // Only stored events can be deleted, so a view without an event does nothing. The numeric
      // type maps 1 to glucose, 2 to carbs, 3 to insulin and 4 to activity, matching
      // addEventViews. Other types skip analytics but still ask for confirmation.
      Event event = view.getEvent();
      if (event != null) {
        AnalyticsCategory category = null;
        switch(event.getType()) {
          case 1:
            category = CATEGORY_RESULT_MANUAL;
            break;
          case 2:
            category = CATEGORY_CARBS;
            break;
          case 3:
            category = CATEGORY_INSULIN;
            break;
          case 4:
            category = CATEGORY_EXERCISE;
            break;
          default:
            break;
        }
        if (category != null) {
          analyticsTracker.trackAction(category, ACTION_DELETE);
        }
        int messageId = R.string.results_detail_delete_alert_message;
        // Plus users get a different warning text in the confirmation.
        if (plusPreference.get()) {
          messageId = R.string.logbook_popup_plus_deleted_record_warning;
        }
        confirmDelete(event, messageId);
      }
    }
  };
  private final CriticalMeterValueSegmentedControl.OnStateChangeListener criticalValueListener = new CriticalMeterValueSegmentedControl.OnStateChangeListener() {
    @Override
    public void onValueChanged(CriticalValue value) {
      // Fans a selection on the shared control out to every registered glucose view callback, in
      // registration order.
      for (BloodGlucoseEventListener.CriticalValueCallback callback : criticalValueCallbacks) {
        callback.onCriticalValueSelected(value);
      }
    }
  };

  /**
   * A view counts as filled when it has a value or notes, and an empty list counts as filled. For
   * example, one view with neither value nor notes makes the whole result false, even if every
   * other view is complete.
   */
  private boolean allEventsFilled() {
    boolean valid = true;
    // sanity check all events are filled
    for (EventView view : eventViews) {
      if (!view.hasValue() && !view.hasNotes()) {
        valid = false;
      }
    }
    return valid;
  }

  /**
   * Shows the low glucose warning when it applies.
   *
   * @return True if the warning was shown
   */
  private boolean validateGlucoseWarning() {
    // isValid starts from ImageLoader.isTimeElapsed for the current time with the LO threshold. If
    // it stays false, the warning is shown.
    boolean isValid = ImageLoader.isTimeElapsed(clock.now(), GlucoseThreshold.LO);
    boolean hasReminder = reminderPreferences.isSet();
    // isStored is later passed to showLowGlucoseAlert as its hasReminder argument.
    boolean isStored = true;
    boolean showWarning = true;
    String reminderValue = "";

    List<EventView> bgViews = new ArrayList<>();
    for (EventView view : eventViews) {
      if (view.getEventType() == EventType.GLUCOSE) {
        bgViews.add(view);
      }
    }
    // Sorts newest first: a later timestamp compares as -1, so index 0 holds the latest glucose
    // view.
    Collections.sort(bgViews,
        (bgViewA, bgViewB) -> {
          BaseDateTime aDateTime = bgViewA.getDateTime();
          BaseDateTime bDateTime = bgViewB.getDateTime();
          if (aDateTime.getMillis() == bDateTime.getMillis()) {
            return 0;
          }
          return aDateTime.getMillis() > bDateTime.getMillis() ? -1 : 1;
        });

    if (!bgViews.isEmpty()) {
      // The cast relies on GLUCOSE views being BloodGlucoseEventView instances, as every glucose
      // view this class creates is.
      BloodGlucoseEventView firstBgEntry = (BloodGlucoseEventView) bgViews.get(0);
      CriticalValue lowCriticalValue = firstBgEntry.getBloodGlucoseCriticalValue();
      // If the last item saved is a low value
      long firstDateTime = firstBgEntry.getDateTime().getMillis();
      // A low value in the future, or at the current time on the last reading screen
      if (lowCriticalValue == CriticalValue.LOW && firstDateTime > clock.now()
          || lowCriticalValue == CriticalValue.LOW && firstDateTime >= clock.now() && isLastReadingScreen()) {
        // In that case the check is redone from the entry's own time with the LOW threshold,
        // replacing the initial result.
        isValid = ImageLoader.isTimeElapsed(firstBgEntry.getDateTime().getMillis(), GlucoseThreshold.LOW);
        isStored = false;
      }
    }

    // The return value is true exactly when the alert was shown. usePriveRo continues
    // only on false.
    if (!isValid) {
      if (!hasReminder) {
        // Without a stored reminder, the alert text comes from global settings and isStored
        // becomes false. With one, reminderValue keeps its initial value.
        reminderValue = globalSettingsService.getReminderMessage();
        isStored = false;
      }
    }
    else {
      showWarning = false;
    }

    if (showWarning) {
      showLowGlucoseAlert(reminderValue, isStored);
    }
    return showWarning;
  }

  /**
   * Resets expansion state of all the events.
   */
  private void resetEventsExpansion() {
    // Regular views are handled first. Passing null then collapses every open bolus view, since
    // null matches none of them.
    collapseOpenEvents();
    collapseOtherBolusEvents(null);
  }

  /**
   * Collapse open events.
   */
  private void collapseOpenEvents() {
    // Toggles every view whose isExpanded() returns false and calls setupFocusedValue with its
    // value input. Views already reporting expanded are left alone.
    for (EventView view : eventViews) {
      if (!view.isExpanded()) {
        view.toggleExpanded();
        setupFocusedValue(view.getEventValueEditText());
      }
    }
  }

  /**
   * Create and prepare a Carb events view.
   *
   * @return The carbs event
   */
  private CarbsEventView createCarbsEventView() {
    // Every carbs view is wired the same way, whether it is loaded, added from the button or
    // created for selected foods.
    CarbsEventView carbsEventView = new CarbsEventView(this);
    carbsEventView.setFoodDbEnabled(localizationService.isFoodDatabaseEnabled());
    // Favourite toggles are written to foodService right away, not on save. The lambda returns
    // Unit.INSTANCE because the listener is a Kotlin function type.
    carbsEventView.setFavoriteFoodChangedListener((food) -> {
      if (food.isFavorite()) {
        foodService.addFavorite(food);
      } else {
        foodService.removeFavorite(food);
      }
      return Unit.INSTANCE;
    });
    // Request code 1000 is matched in onActivityResult, which passes the chosen foods to
    // onFoodsSelected. The picker starts with the focused carbs view's foods.
    carbsEventView.setFoodRequestedListener(() -> startActivityForResult(
      SelectFoodActivity
        .createIntent(EventModifierActivity.this,
            getString(R.string.food_database_select_food),
            getSelectedFoods()),
      1000));
    return carbsEventView;
  }

  /**
   * Tells saveEvents and the pattern tip whether any view has an edit to write.
   */
  private boolean hasCollapsibleEvents() {
    for (EventView view : eventViews) {
      if (view.canCollapse()) {
        return true;
      }
    }
    return false;
  }

  /**
   * A view is unsaved only when its tag is a Boolean true. Null tags, as on freshly added views
   * before any change, count as saved. Once the flag is true it stays true for the rest of the
   * loop.
   */
  private boolean hasUnsavedEntries() {
    boolean hasUnsaved = false;
    for (EventView view : eventViews) {
      if (hasUnsaved || view.getTag() != null && (Boolean) view.getTag()) {
        hasUnsaved = true;
      }
    }
    return hasUnsaved;
  }

  private boolean isCarbsEventFocused() {
    // Null-safe check used before every cast of focusedEventView to CarbsEventView.
    return focusedEventView != null && focusedEventView.getEventType().equals(EventType.CARBS);
  }

  private void addNewEventView() {
    // Needs newEventView set. The view joins eventViews before canUsePriveRo runs, so a
    // new empty view disables the calculator button.
    newEventView.setEventDateTime(eventDateTime);
    newEventView.setValueEditTextFont(true);
    newEventView.setBaseEventListener(baseEventListener);
    // The view joins the layout and eventViews in the same step, so both keep the same order.
    mEventViewsContainer.addView(newEventView);
    eventViews.add(newEventView);

    setupFocusedValue(newEventView);
    mUsePriveRo.setEnabled(canUsePriveRo());
    // focusedEventView is updated last, after focus setup and the calculator refresh.
    focusedEventView = newEventView;
  }

  private void logAddEventCount() {
    StringBuilder eventCount = new StringBuilder();
    // Builds a detail such as 1-BG, 2-Carb, 0-Exercise, 1-Insulin for one glucose, two carbs, no
    // activity and one insulin view processed.
    eventCount
        .append(bgCount)
        .append("-")
        .append("BG, ")
        .append(carbsCount)
        .append("-")
        .append("Carb, ")
        .append(exerciseCount)
        .append("-")
        .append("Exercise, ")
        .append(insulinCount)
        .append("-")
        .append("Insulin");
    // setDetail changes the shared label object just before it is tracked.
    LABEL_EVENT_ADD_COUNT.setDetail(eventCount.toString());
    analyticsTracker.trackEvent(CATEGORY_ADD_MULTIPLE_EVENTS, ACTION_SAVE, LABEL_EVENT_ADD_COUNT);
  }

  private void refreshEventViews() {
    // Re-applies the time format on each view. It runs after loading and on every resume.
    for (EventView view : eventViews) {
      if (view != null) {
        view.onTimeFormatChanged();
      }
    }
  }

  private void updateInsulinCalcButton() {
    // The button is hidden when the calculator is off for the locale, the screen came from the
    // calculator, the calculator settings are disabled, or this is the pattern events screen.
    // insulinCalcSettings must already be loaded.
    if (!localizationService.isPriveRoEnabled() ||
        fromPriveRo ||
        !insulinCalcSettings.isEnabled() ||
        this instanceof PatternEventsActivity) {
      mUsePriveRo.setVisibility(View.GONE);
    }
    else {
      mUsePriveRo.setVisibility(View.VISIBLE);
      if (insulinCalcPreferences.isSet()) {
        String str = insulinCalcPreferences.get();
        // The stored preference holds two parts split on @@. Part 1 is read here as a millisecond
        // time, and part 0 is used by canUsePriveRo.
        String[] values = str.split("@@");
        // While that time has not passed the LOW threshold window, the button reads as a revisit.
        if (!ImageLoader.isTimeElapsed(Long.valueOf(values[1]), GlucoseThreshold.LOW)) {
          mUsePriveRo.setText(R.string.insulin_calc_revisit);
        }
      }
    }
  }

  private boolean canUsePriveRo() {
    // An unfilled screen returns before evaluation, so insulinCalcResult keeps its previous
    // result.
    if (!allEventsFilled()) {
      return false;
    }

    String lastReadingDate =
        insulinCalcPreferences.isSet() ? insulinCalcPreferences.get().split("@@")[0]
            : null;
    // Side effect: insulinCalcResult is kept, and usePriveRo later reads hasInsulin()
    // from the latest evaluation.
    insulinCalcResult = InsulinCalcUtils.evaluate(eventViews, lastReadingDate);
    return insulinCalcResult.canCalculate();
  }

  /**
   * Check all tracking views and show the error of the first one that is invalid.
   *
   * @return True if all views are valid
   */
  private boolean validateAllEvents() {
    // Unlike allEventsFilled, views whose isExpanded() is true are skipped. The loop stops at the
    // first empty view, so only one error shows.
    for (EventView view : eventViews) {
      if (!view.hasValue() && !view.isExpanded() && !view.hasNotes()) {
        final String errorMsg = view.getValidationErrorMessage();
        // Show the error for the item
        showError(errorMsg);
        // Disable the done button
        mEventActionBar.setRightButtonState(false);
        return false;
      }
    }
    if (isLastReadingScreen()) {
      mEventActionBar.setRightButtonState(true);
    }
    return true;
  }

  /**
   * Leaves the screen, reporting success when opened from the insulin calculator.
   */
  protected void exitScreen() {
    if (fromPriveRo) {
      EventModifierActivity.this.setResult(RESULT_OK);
    }
    finish();
  }

  /**
   * Returns the focused carbs view's list itself, or a new empty list when no carbs view is
   * focused.
   */
  protected List<Food> getSelectedFoods() {
    if (isCarbsEventFocused()) {
      return ((CarbsEventView) focusedEventView).getFoodItemList();
    }
    return new ArrayList<>();
  }

  protected boolean isLastReadingScreen() {
    // True only for LastReadingActivity and its subclasses. Saving, validation and the done button
    // all branch on it.
    return this instanceof LastReadingActivity;
  }

  /**
   * onCreate calls setupFabMenu just before this, so any button ids assigned there take effect
   * here.
   */
  protected void setupAddButtons() {
    // Hide add buttons if came from manual insulin calculator
    if (fromPriveRo) {
      mAddEventButtonsMenu.setVisibility(View.GONE);
      return;
    }

    // hide FAB if no event type is specified
    mAddEventButtonsMenu.setVisibility(addEventButtonIds.length > 0 ? View.VISIBLE : View.GONE);

    for (int id : addEventButtonIds) {
      // findViewById assumes every listed id names a view in this layout.
      findViewById(id).setVisibility(View.VISIBLE);
    }
  }

  protected abstract void setupHeader();

  protected abstract void setupActionBar();

  protected abstract void setupFabMenu();

  public void showSaveFailedMessage() {
    DialogUtils.showMessage(this, getString(R.string.alerts_save_event_fail_message));
  }

  /**
   * Cancelling keeps the user on the screen. Confirming leaves through exitScreen without saving.
   */
  public void showUnsavedEntryDialog() {
    DialogUtils.showConfirmDialog(com.fenvevik.reveal.activities.EventModifierActivity.this, R.string.add_event_unsaved_entry_title,
        R.string.add_event_unsaved_entry_message, R.string.app_common_ok, R.string.app_common_cancel,
        new DialogUtils.DialogListener() {

      @Override
      public void onConfirm() {
        exitScreen();
      }
    });
  }

  protected void openDefaultSummary() {
    openSummary(SummaryActivity.Tab.NONE);
  }

  /**
   * Receives true after all saves succeed or when there was nothing to save, and false when a save
   * fails.
   */
  interface SaveCallback {

    void onResult(boolean success);
  }

  /**
   * Adds a new event view for the tapped add button.
   */
  protected void chooseEventType(View v) {
    // The menu closes even when validation then stops the add.
    mAddEventButtonsMenu.close(true);
    // check if all the events are valid
    if (!validateAllEvents()) {
      return;
    }
    // collapse other events
    resetEventsExpansion();
    // Shows the add-event message area once any view is added.
    if (mAddEventMessageContainer.getVisibility() == View.GONE) {
      mAddEventMessageContainer.setVisibility(View.VISIBLE);
    }
    switch (v.getId()) {
      case R.id.fab_add_carbs:
        newEventView = createCarbsEventView();
        break;
      case R.id.fab_add_insulin:
        newEventView = new com.fenvevik.reveal.views.InsulinEventView(com.fenvevik.reveal.activities.EventModifierActivity.this);
        break;
      case R.id.fab_add_bg:
        BloodGlucoseEventView bloodGlucoseEventView = new BloodGlucoseEventView(
            com.fenvevik.reveal.activities.EventModifierActivity.this);
        // Added glucose views get the same listener, limits and labels as loaded ones, but start
        // with the NONE meal tag and no critical value.
        bloodGlucoseEventView.setBloodGlucoseEventListener(bloodGlucoseEventListener);
        bloodGlucoseEventView.setGlobalSettingsService(globalSettingsService);

        float min = globalSettingsService.getLowLimit();
        float max = globalSettingsService.getHighLimit();
        bloodGlucoseEventView.setValueRange(min, max);
        bloodGlucoseEventView.setValueRangeLabels(globalSettingsService.formatValue(min, true, false),
            globalSettingsService.formatValue(max, true, false));
        bloodGlucoseEventView.setIsMealTaggingSupported(mealTaggingPreference.get());
        bloodGlucoseEventView.setEventTags(eventTags, MealType.NONE.getEventTag().id);
        newEventView = bloodGlucoseEventView;
        break;
      case R.id.fab_add_activity:
        newEventView = new ActivityEventView(com.fenvevik.reveal.activities.EventModifierActivity.this);
        break;
      default:
        break;
    }
    if (newEventView != null) {
      addNewEventView();
    }
    // After 500 ms, scrolls to the bottom and focuses the new view's input so the newest view is
    // in sight.
    mEventViewContainerScrollView.postDelayed(new Runnable() {
      @Override public void run() {
        mEventViewContainerScrollView.fullScroll(View.FOCUS_DOWN);
        newEventView.focusValueEdit();
      }
    }, 500);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only successful results for food picker request 1000 are handled, and the foods come from
    // the SELECTED_FOOD_LIST_KEY extra.
    if (resultCode == RESULT_OK) {
      if (requestCode == 1000) {
        List<Food> foodList = data.getParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY");
        onFoodsSelected(foodList);
      }
    }
  }

  @Override public void onBackPressed() {
    // Back checks only unsaved tags. The left action button also requires every view to be filled
    // before it asks.
    if (hasUnsavedEntries()) {
      showUnsavedEntryDialog();
    }
    else if (onboarding) {
      openSummary(SummaryActivity.Tab.PATTERNS);
    }
    else {
      super.onBackPressed();
    }
  }

  /**
   * Called when the activity is created or recreated.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must be bound and services injected before the rest of onCreate uses them.
    setContentView(R.layout.activity_event_modifier);
    ButterKnife.bind(this);
    getStartupComponent().inject(this);

    Intent intent = getIntent();
    // Default start time for new views, falling back to now when DATE_KEY is absent.
    eventDateTime = new DateTime(
        intent.getLongExtra("DATE_KEY", DateTime.now().getMillis()));
    events = (List<Event>) intent.getSerializableExtra("EVENTS_KEY");
    onboarding = intent.getBooleanExtra("onboarding_key", false);
    reflectMeter = intent.getBooleanExtra("IS_REFLECT_METER", false);
    fromPriveRo = intent.getBooleanExtra("IS_FROM_INSULIN_CALCULATOR", false);
    // Optional event type to add on open, acted on in the load callback.
    EventType addType = (EventType) intent.getSerializableExtra("ADD_EVENT_KEY");

    // Both loads run on executorService. done receives their results in argument order: index 0
    // holds the tags and index 1 the calculator settings.
    new org.jdeferred.impl.DefaultDeferredManager(executorService)
        .when(sessionService.loadEventTags(),
            insulinMentorService.loadSettings(0L, false))
        .done(results -> {
          // The pattern report is fetched before views are built, because each loaded glucose view
          // looks up its pattern in it.
          patternReport = configService.getPatternReport(14);
          eventTags = (EventTagsModel) results.get(0).getResult();
          insulinCalcSettings = (InsulinCalcSettings) results.get(1).getResult();
          // Views are created only once tags and settings exist. The time format, the subclass
          // hook and the calculator state are then applied in that order.
          addEventViews(events);
          refreshEventViews();
          onEventsLoaded();
          mUsePriveRo.setEnabled(canUsePriveRo());
          // An ADD_EVENT_KEY type simulates a tap on the matching add button. With no type and no
          // events, the add menu opens after 400 ms.
          if (addType != null) {
            switch (addType) {
              case ACTIVITY:
                mActivityEventTypeFabButton.performClick();
                break;
              case CARBS:
                mCarbsEventTypeFabButton.performClick();
                break;
              case INSULIN:
                mInsulinEventTypeFabButton.performClick();
                break;
              case GLUCOSE:
                mBGEventTypeFabButton.performClick();
                break;
              default:
                break;
            }
          }
          else if (events.isEmpty()) {
            new Handler().postDelayed(() -> mAddEventButtonsMenu.open(true), 400);
          }
        });
    mAddEventButtonsMenu.setClosedOnTouchOutside(true);

    // listener
    mCriticalMeterValueSegmentedControl.setOnSegmentedControlStateChange(criticalValueListener);
    mEventActionBar.setOnActionBarClickListener(actionBarListener);
    // setup ui
    setupActionBar();
    // Order matters here: setupFabMenu runs before setupAddButtons, and the insulin button's
    // visibility is set after both, so the preference decides that button.
    setupFabMenu();
    setupAddButtons();
    mInsulinEventTypeFabButton.setVisibility(insulinFeaturePreference.get() ? View.VISIBLE : View.GONE);
    setupHeader();
    // Hides the add menu while the keyboard is open, except on the pattern events screen and in
    // the calculator flow, where setupAddButtons has already hidden it.
    if (!(this instanceof PatternEventsActivity) && !fromPriveRo) {
      mKeyboardSensitiveRelativeLayout.setKeyboardListener(
          isOpen -> mAddEventButtonsMenu.setVisibility(isOpen ? View.GONE : View.VISIBLE));
    }
    // A single glucose event (type 1) shows a disclosure, with one text for manual entries and
    // another for meter readings.
    if (events != null && events.size() == 1 && events.get(0).type == 1) {
      mBloodGlucoseDisclosureTextView.setVisibility(View.VISIBLE);
      if (events.get(0).isManual()) {
        mBloodGlucoseDisclosureTextView.setText(getString(R.string.summary_new_entry_manual_warning_message));
      }
      else {
        mBloodGlucoseDisclosureTextView.setText(getString(R.string.log_meter_glucose_delete_instruction));
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes the views on each resume so a time format changed meanwhile shows.
    refreshEventViews();
  }

  /**
   * Launches the calculator after saving. For example, with all views filled and no low warning,
   * the edits are saved and, on success, the calculator opens with a flag that is true when the
   * last evaluation found no insulin.
   */
  protected void usePriveRo() {
    if (!allEventsFilled()) {
      return;
    }
    // Continue only when no low glucose warning was shown
    if (!validateGlucoseWarning()) {
      if (newEventView != null) {
        setupFocusedValue(newEventView.getEventValueEditText());
        newEventView.getEventValueEditText().clearFocus();
      }
      saveEvents(isSuccess -> {
        if (isSuccess) {
          startActivity(PriveRoActivity
              .createIntent(EventModifierActivity.this, !insulinCalcResult.hasInsulin()));
        }
      });
    }
  }

  /**
   * Does nothing unless a carbs view is focused. The list comes from the food picker result.
   */
  protected void onFoodsSelected(List<Food> selectedFoodList) {
    if (isCarbsEventFocused()) {
      CarbsEventView carbsView = (CarbsEventView) focusedEventView;
      if (carbsView.getEvent() != null && !carbsView.hasNotes() && (carbsView.getFoodItemList() == null || carbsView.getFoodItemList().isEmpty())) {
        // A stored focused carbs view, with no notes and no foods, is left as is. The foods go
        // into a new carbs view appended to the list. Otherwise the focused view's foods are
        // replaced.
        CarbsEventView view = createCarbsEventView();
        view.setFoodItemList(selectedFoodList);
        if (!focusedEventView.isExpanded()) {
          focusedEventView.toggleExpanded();
        }
        newEventView = view;
        addNewEventView();
      }
      else {
        carbsView.setFoodItemList(selectedFoodList);
      }
    }
  }

  protected void onEventsLoaded() {
    // To be overridden by the specific activities
  }

  /**
   * Add event views based on the given events.
   */
  private void addEventViews(List<Event> events) {
    // Settles the calculator button's visibility before any view is added.
    updateInsulinCalcButton();
    EventView lastView = null;
    // Ranges are read once and reused for every glucose view's colour.
    GlucoseRanges ranges = rangeService.getRanges();
    // Add entries for each event
    for (Event event : events) {
      EventView view = null;
      switch (event.getType()) {
        case 1:
          // Loaded glucose views show mentor tips only on the last reading screen.
          BloodGlucoseEventView bloodGlucoseEventView = new BloodGlucoseEventView(this);
          view = bloodGlucoseEventView;
          bloodGlucoseEventView.setShowMentorTips(isLastReadingScreen());
          bloodGlucoseEventView.setBloodGlucoseEventListener(bloodGlucoseEventListener);
          bloodGlucoseEventView.setGlobalSettingsService(globalSettingsService);
          bloodGlucoseEventView.setIfReadingSyncFromReflectMeter(reflectMeter);
          final float min = globalSettingsService.getLowLimit();
          final float max = globalSettingsService.getHighLimit();
          float value = event.getGlucoseValue();
          CriticalValue critical = rangeService.getCriticalValue(event.getGlucoseValue());

          bloodGlucoseEventView.setColorValue(rangeService.getRangeColor(value,
              ranges,
              BloodGlucoseReading.MealTiming.fromId(event.getMealTimingId())));
          // A critical value is attached only at or beyond the limits. With limits of 20 and 600,
          // for example, a value of 600 gets rangeService's critical value and 120 gets null.
          bloodGlucoseEventView.setBloodGlucoseCriticalValue((value <= min || value >= max) ? critical : null);
          bloodGlucoseEventView.setValueRange(min, max);
          bloodGlucoseEventView.setValueRangeLabels(globalSettingsService.formatValue(min, true, false),
              globalSettingsService.formatValue(max, true, false));

          bloodGlucoseEventView.setIsMealTaggingSupported(mealTaggingPreference.get());
          bloodGlucoseEventView.setEventTags(eventTags, event.getEventTagId());
          bloodGlucoseEventView.setPattern(findGlucosePattern(event));
          bloodGlucoseEventView.setBloodGlucoseMentorTipListener(mentorTipListener);
          break;
        case 2:
          CarbsEventView carbsEventView = createCarbsEventView();
          view = carbsEventView;
          break;

        case 3:
          // Bolus event has details and able to launch PriveRo
          if (!event.getBolusDetails().isEmpty()) {
            final BolusEventView bolusEventView = new BolusEventView(this);
            bolusEventView.setRangeService(rangeService);
            bolusEventView.setGlobalSettingsService(globalSettingsService);
            bolusEventView.setData(event);
            bolusEventView.setBolusEventListener(new BolusEventView.BolusEventListener() {
              @Override
              public void onRecalculateRequested(Event event) {
                // Recalculation opens the calculator in edit mode only while calculator settings
                // are enabled.
                if (insulinCalcSettings.isEnabled()) {
                  collapseOpenEvents();
                  startActivity(PriveRoActivity.createEditIntent(
                      EventModifierActivity.this, event));
                }
              }

              @Override
              public void onToggled(BolusEventView view) {
                // Opening one bolus view collapses the regular views and every other bolus view.
                if (!view.isCollapsed()) {
                  collapseOpenEvents();
                  collapseOtherBolusEvents(view);
                }
              }
            });
            mEventViewsContainer.addView(bolusEventView);
            bolusEventViews.add(bolusEventView);
            break;
          }
          view = new InsulinEventView(this);
          break;

        case 4:
          view = new ActivityEventView(this);
          break;

        // Integer.MAX_VALUE marks a separator row, which gets only a divider and no event view.
        case Integer.MAX_VALUE:
          View divider = LayoutInflater.from(this)
              .inflate(R.layout.layout_divider_dark_medium, new LinearLayout(this));
          mEventViewsContainer.addView(divider);
          break;
        default:
          break;
      }
      if (view != null) {
        lastView = view;

        // The event's manual flag chooses the value font.
        view.setValueEditTextFont(event.isManual());
        view.setEvent(event);
        view.setBaseEventListener(baseEventListener);
        // Collapse the view
        view.toggleExpanded();
        mEventViewsContainer.addView(view);
        eventViews.add(view);

        // Put a false flag on the view initially, will be checked
        // when all the views are valid
        view.setTag(false);
      }
    }
    // A single event becomes the focused one
    if (events.size() == 1) {
      // lastView is null when that single event was a bolus or a divider, leaving no view focused.
      focusedEventView = lastView;
    }
  }

  /**
   * saveAll passes its exitApp flag here: false closes the screen and true keeps it open. The
   * action bar save passes false and the pattern tip passes true.
   */
  protected void exitIfNotSaved(boolean isSuccess) {
    if (!isSuccess) {
      exitScreen();
    }
  }

  private void showError(final String errorMsg) {
    DialogUtils.showMessage(this, errorMsg);
  }

  /**
   * Returns the repository promise for one view, or null when nothing needs writing, which is an
   * existing event whose view cannot collapse. Counters and analytics are updated on every call,
   * even when null is returned.
   */
  private org.jdeferred.Promise buildSaveTask(EventView eventView) {
    org.jdeferred.Promise task = null;
    int insulinType = -1;
    AnalyticsCategory category = null;
    UiLabel categorySub = null;
    switch (eventView.getEventType()) {
      case ACTIVITY:
        exerciseCount++;
        ActivityEventView activityEventView = (ActivityEventView) eventView;
        // For activities, the activity type id is kept in insulinType and later stored as the
        // event's subtype.
        if (activityEventView.getSelectedActivityType() != null) {
          insulinType = activityEventView.getSelectedActivityType().getId();
        }
        category = CATEGORY_EXERCISE;
        if (activityEventView.getSelectedActivityType() != null) {
          categorySub = activityEventView.getSelectedActivityType().getAnalyticsLabel();
        }
        break;
      case CARBS:
        carbsCount++;

        // Serving updates come from the saved carbs view's foods. They are
        // sent only for foods whose total serving differs from the original.
        List<Food> foodList = ((CarbsEventView) eventView).getFoodItemList();
        if (foodList != null && !foodList.isEmpty()) {
          for (Food food : foodList) {
            if (food.getOrigTotalServing() != food.getTotalServing()) {
              // These serving updates are sent immediately and are not part of the returned
              // promise.
              foodService.updateServing(food);
            }
          }
        }

        category = CATEGORY_CARBS;
        CarbsEventView carbsEventView = (CarbsEventView) eventView;
        // Tracks the food database label when foods are listed, and the manual label otherwise.
        categorySub = carbsEventView.getFoodItemList() != null
            && !carbsEventView.getFoodItemList().isEmpty() ? LABEL_FOOD_DB : LABEL_MANUAL;
        break;
      case INSULIN:
        insulinCount++;
        InsulinEventView insulinEventView = (InsulinEventView) eventView;
        if (insulinEventView.getSelectedInsulinType() != null) {
          insulinType = insulinEventView.getSelectedInsulinType().getId();
        }
        // The insulin type name is null when no type is selected.
        dataRepository.logEvent(AnalyticsEvent.INSULIN_EVENT,
            AnalyticsKey.INSULIN_TYPE,
            insulinTypeName(insulinEventView.getSelectedInsulinType()));
        category = CATEGORY_INSULIN;
        if (insulinEventView.getSelectedInsulinType() != null) {
          categorySub = insulinEventView.getSelectedInsulinType().getAnalyticsLabel();
        }
        break;
      default:
        break;
    }
    if (category != null) {
      analyticsTracker.trackEvent(category, ACTION_ADD, categorySub);
    }

    Event event = eventView.getEvent();
    // Add new event
    boolean newEvent = false;
    // A view without an event is new, so it gets a manual, unsynced event of the view's type.
    if (event == null) {
      event = new Event();
      event.setType(eventView.getEventType().getId());
      event.setManual(true);
      event.setSynced(false);
      newEvent = true;
    }
    boolean canCollapse = eventView.canCollapse();
    // Edited events get a fresh update time from the device clock.
    if (canCollapse) {
      event.setUpdatedAt(Calendar.getInstance().getTimeInMillis());
    }
    // Glucose events are filled from the view's reading, not from its plain value and notes.
    if (event.getType() == EventType.GLUCOSE.getId()) {
      bgCount++;
      BloodGlucoseEventView bloodGlucoseEventView = (BloodGlucoseEventView) eventView;
      BloodGlucoseReading bloodGlucoseReading = bloodGlucoseEventView.getBloodGlucoseReading();
      event.setGlucoseValue(bloodGlucoseReading.getGlucoseValue());
      event.setTimestamp(bloodGlucoseReading.getDateTime().getMillis());
      event.setSubType(bloodGlucoseEventView.getSelectedMealType().getId());
      event.setValue(bloodGlucoseReading.getValue());
      event.setFlags(bloodGlucoseReading.getFlags());
      bloodGlucoseEventView.getSelectedMealType().getId();
      // New readings are inserted and edited ones updated. An existing unchanged reading yields no
      // task but is still counted and tracked.
      if (newEvent) {
        task = eventRepository.insertGlucoseEvent(event, bloodGlucoseEventView.getBloodGlucoseCriticalValue());
      }
      else if (canCollapse) {
        task = eventRepository.updateGlucoseEvent(event, bloodGlucoseEventView.getBloodGlucoseCriticalValue());
      }
      // refreshHeader runs for each glucose view processed.
      refreshHeader();
      analyticsTracker.trackEvent(CATEGORY_RESULT_MANUAL, ACTION_ADD, bloodGlucoseReading.getMealType().getAnalyticsLabel());
    }
    else {
      event.setValue(eventView.getValue());
      event.setNotes(eventView.getNotes());
      event.setTimestamp(eventView.getDateTime().getMillis());
      // The subtype is overwritten only when an activity or insulin type was picked.
      if (insulinType != -1) {
        event.setSubType(insulinType);
      }

      if (newEvent) {
        if (eventView.getEventType() == EventType.INSULIN) {
          // The chosen insulin type is remembered as the default on both insert and update.
          insulinTypePreferences.set(insulinType);
        }
        // Insert takes separate fields with seconds and milliseconds cut to zero. A view time of
        // 10:15:42.500, for example, is stored as 10:15:00.000.
        task = eventRepository.insertEvent(eventView.getEventType(), eventView.getValue(),
            eventView.getNotes(), insulinType,
            eventView.getDateTime().withSecondOfMinute(0).withMillisOfSecond(0), "", event.isManual(),
            event.isSynced());
      }
      else if (canCollapse) {
        if (eventView.getEventType() == EventType.INSULIN) {
          insulinTypePreferences.set(insulinType);
        }
        task = eventRepository.updateEvent(event);
      }
    }

    // Notes get their own tracked event naming the event type, whether or not a task was built.
    if (!TextUtils.isEmpty(eventView.getNotes())) {
      LABEL_EVENT_TYPE.setDetail(EventType.fromId(event.getType()).name());
      analyticsTracker.trackEvent(CATEGORY_NOTE, ACTION_ADD, LABEL_EVENT_TYPE);
    }

    return task;
  }

  private void saveEvents(final SaveCallback callback) {
    // on the last reading screen without collapsible events just leave
    if (isLastReadingScreen() && !hasCollapsibleEvents()) {
      // With no callback the screen simply exits; otherwise the callback reports success.
      if (callback == null) {
        exitScreen();
      }
      else {
        callback.onResult(true);
      }
      return;
    }
    // check if all the events are valid
    if (!allEventsFilled()) {
      // An unfilled screen returns silently, and the callback is never called.
      return;
    }
    // collect the save tasks of the events
    List<org.jdeferred.Promise> saveTaskList = new ArrayList<>();
    org.jdeferred.Promise task;
    for (EventView eventView : eventViews) {
      task = buildSaveTask(eventView);
      if (task != null) {
        saveTaskList.add(task);
      }
    }

    // save all events
    saveAll(saveTaskList, false, callback);
  }

  /**
   * hasReminder receives isStored from validateGlucoseWarning rather than the preference state
   * itself.
   */
  public void showLowGlucoseAlert(final String reminderValue, final boolean hasReminder) {
    DialogUtils.showAlertDialog(this, reminderValue, hasReminder,
        ContextCompat.getColor(this, R.color.low), new AlertListener() {

          @Override
          public void onResult(boolean isOk) {
            if (isOk) {
              // On OK, the stored reminder is cancelled and deleted before a new one is scheduled,
              // so reminderPreferences holds only the newest one.
              ImageLoader.cancelReminder(com.fenvevik.reveal.activities.EventModifierActivity.this, reminderPreferences.get());
              reminderPreferences.delete();

              Uri sound = ImageLoader.scheduleReminder(com.fenvevik.reveal.activities.EventModifierActivity.this);
              // The preference stores the last path segment of the returned Uri, which the next
              // cancel reads back.
              String name = sound.getLastPathSegment();
              reminderPreferences.set(name);
              Intent intent = new Intent();
              intent.setAction("com.fenvevik.reveal.ChooseReminder");
              // The scheduler service receives the ChooseReminder action as queued background
              // work.
              SchedulerService.enqueueWork(EventModifierActivity.this, intent);
            }
          }

          @Override
          public void onDismiss() {

          }
        });
  }

  /**
   * Compares by identity, so passing a view keeps it open and passing null collapses every open
   * bolus view.
   */
  private void collapseOtherBolusEvents(BolusEventView bolusEventView) {
    for (BolusEventView v : bolusEventViews) {
      if (bolusEventView != v && !v.isCollapsed()) {
        v.collapse();
      }
    }
  }

  /**
   * The loading dialog covers the delete. Success closes the screen, while failure or a false
   * result keeps it open with an error. The isFinishing checks keep the callbacks from touching
   * dialogs once the activity is finishing.
   */
  public void confirmDelete(final Event event, int message) {
    DialogUtils.showConfirmDialog(this, R.string.results_detail_delete_alert_title, message,
        R.string.app_common_delete, R.string.app_common_cancel, new DialogUtils.DialogListener() {
      @Override
      public void onConfirm() {
        showLoadingDialog();

        eventRepository.deleteEvent(event)
            .done(new org.jdeferred.DoneCallback<Boolean>() {
              @Override public void onDone(Boolean isSuccess) {
                if (!isFinishing()) {
                  dismissLoginDialog();

                  if (!isSuccess) {
                    showSaveFailedMessage();
                  }
                  else {
                    finish();
                  }
                }
              }
            })
            .fail(new org.jdeferred.FailCallback<Throwable>() {
              @Override public void onFail(Throwable error) {
                if (!isFinishing()) {
                  dismissLoginDialog();
                  showSaveFailedMessage();
                }
              }
            });
      }
    });
  }

  /**
   * Returns the first pattern whose event ids include this event's id, or null when none does.
   */
  private GlucosePattern findGlucosePattern(Event bloodGlucoseEvent) {
    for (GlucosePattern pattern : patternReport.getPatterns()) {
      if (pattern.getEventIds().contains(bloodGlucoseEvent.id)) {
        return pattern;
      }
    }
    return null;
  }

  /**
   * Maps the insulin type to its analytics name. Null input or an unmapped type gives null.
   */
  public String insulinTypeName(InsulinType insulinType) {
    if (insulinType == null) {
      return null;
    }
    switch (insulinType) {
      case LONG:
        return InsulinTypeName.Long.getValue();
      case MIX:
        return InsulinTypeName.Mix.getValue();
      case NPH:
        return InsulinTypeName.NPH.getValue();
      case RAPID:
        return InsulinTypeName.RAPID.getValue();
      case OTHER:
        return InsulinTypeName.Other.getValue();
      default:
        return null;
    }
  }

  /**
   * Counts are logged on every call, including an empty save. With tasks, a loading dialog stays
   * up until all promises settle. One rejection triggers fail, which shows the save error and,
   * with no callback, leaves the screen open.
   */
  private void saveAll(List<org.jdeferred.Promise> saveTaskList, final boolean exitApp, final SaveCallback callback) {
    logAddEventCount();
    if (saveTaskList.size() == 0) {
      if (callback == null) {
        exitIfNotSaved(exitApp);
      }
      else {
        callback.onResult(true); // nothing new was saved
      }
      return;
    }
    showLoadingDialog();
    // This manager is built without the injected executor, unlike the one in onCreate.
    new org.jdeferred.impl.DefaultDeferredManager()
        .when(saveTaskList.toArray(new org.jdeferred.Promise[0]))
        .done(results -> {
          if (!isFinishing()) {
            dismissLoginDialog();
            if (callback == null) {
              exitIfNotSaved(exitApp);
            }
            else {
              callback.onResult(true);
            }
          }
        })
        .fail((org.jdeferred.FailCallback<org.jdeferred.multiple.OneReject>) reject -> {
          if (!isFinishing()) {
            dismissLoginDialog();
            DialogUtils.showMessage(EventModifierActivity.this, getString(R.string.alerts_save_event_fail_message));
            if (callback != null) {
              callback.onResult(false);
            }
          }
        });
  }

  /**
   * The summary opens with clear-top set and carries the launch source, the meter flag and the
   * onboarding flag.
   */
  protected void openSummary(SummaryActivity.Tab resumeExperience) {
    SummaryActivity.IntentBuilder intentBuilder = new SummaryActivity.IntentBuilder(this);
    intentBuilder.setClearTop(true);
    intentBuilder.setTab(resumeExperience);
    intentBuilder.setFromEvents(true);
    intentBuilder.setLaunchSource(getLaunchSource(getIntent()));
    intentBuilder.setReflectMeter(reflectMeter);
    intentBuilder.setOnboarding(onboarding);
    intentBuilder.start();
  }

  /**
   * Loads the pattern's events, then opens the pattern screen with them and closes this one.
   * Nothing happens until the load is done.
   */
  protected void openPatternEvents(MentorTip mentorTip) {
    eventRepository.getPatternEvents(mentorTip.getPattern())
        .done(events -> {
          startActivity(PatternEventsActivity
              .createIntent(mentorTip.getPattern(), events, getBaseContext(),
                  reflectMeter, onboarding));
          finish();
        });
  }
}
