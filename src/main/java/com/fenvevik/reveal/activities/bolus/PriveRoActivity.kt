/*
 * Runs an insulin dose calculator screen. It reads an access type and optional events from its
 * intent, hands them to PriveRoViewModel, and draws the resulting glucose and carbs entries as a
 * stack of EventEntryView rows, with the glucose row first and carbs rows after it. Edits in those
 * rows come back through the listener objects declared as fields and end in recalculateInsulin,
 * which pushes totals into the view model and calls calculate(). The view model answers through
 * LiveData observers, which update the dose text, the hi/lo message panel and the arrow alphas. A
 * per-event expiry map, polled by delayed Handler posts, warns when entries near thirty minutes
 * old and removes them once the user acknowledges. Saving, removing and back navigation all
 * consult the same validity checks over eventViews.
 */
package com.fenvevik.reveal.activities.bolus

import app.ui.adapters.OverviewPagerAdapter
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.UiLabel
import app.analytics.events.InsulinMentorScreen
import app.analytics.events.InsulinMentorEvent
import app.analytics.events.TrackableEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.privero.PriveRoViewModel
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.AddAnEventActivity
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.activities.BolusTutorialActivity
import com.fenvevik.reveal.activities.SummaryActivity
import com.fenvevik.reveal.dialogs.AddBloodSugarDialog
import com.fenvevik.reveal.dialogs.OnboardingTourDialog
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.entities.InsulinCalculation
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.views.EventView
import com.fenvevik.reveal.views.BloodGlucoseEventEntryView
import com.fenvevik.reveal.views.CarbsEventEntryView
import com.fenvevik.reveal.views.CriticalMeterValueSegmentedControl
import com.fenvevik.reveal.views.CustomTextView
import com.fenvevik.reveal.views.EventActionBar
import com.fenvevik.reveal.views.EventEntryView
import com.fenvevik.reveal.views.LockableScrollView
import app.content.GlucoseLevel
import app.content.TrendCategory
import viewmodel.ViewModelFactory
import listeners.BaseEventListener
import listeners.BloodGlucoseEventListener
import listeners.CarbsEventListener
import listeners.HiLoListener
import listeners.SwipeActionListener
import app.model.Measurement
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import preferences.BooleanPreference
import preferences.IntPreference
import timber.log.Timber
import java.util.Collections
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Also implements AddBloodSugarDialogListener, so the bottom sheet opened from onAddBgStateChanged
 * reports back through onBloodSugarAdded and onCancel.
 */
class PriveRoActivity : BaseActivity(), AddBloodSugarDialog.AddBloodSugarDialogListener {
    /**
     * Holds the pager page index. onCreate assigns it from the view model and uses it to restore
     * the page, and the save action writes the current page back into it.
     */
    lateinit var mDefaultPriveRoView: IntPreference

    companion object IntentFactory {

        /**
         * Builds an intent that opens the insulin calculator for an existing history event.
         * @param context Context object.
         * @return an insulin calculator activity intent.
         */
        @JvmStatic
        fun buildEventIntent(context: Context, event: GlucoseEntry): Intent {
            // The event travels as a serializable extra, and the history branch of onCreate reads
            // it back with a cast to GlucoseEntry.
            return Intent(context, PriveRoActivity::class.java).apply {
                // 65539: opened from an insulin history event
                putExtra("KEY_ACCESS_TYPE", 65539)
                putExtra("KEY_ASK_FOR_NEW_BG_EVENT", false)
                putExtra("KEY_HISTORY_EVENT", event)
            }
        }

        /**
         * askForNewBgEvent decides whether onAddBgStateChanged may open the AddBloodSugarDialog.
         * This factory puts no events in the intent, so onCreate loads nothing extra for it.
         */
        @JvmStatic
        fun buildAskBgIntent(context: Context, shouldAskForNewBGEvent: Boolean): Intent {
            return Intent(context, PriveRoActivity::class.java).apply {
                // 65537: default access type
                putExtra("KEY_ACCESS_TYPE", 65537)
                putExtra("KEY_ASK_FOR_NEW_BG_EVENT", shouldAskForNewBGEvent)
            }
        }
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    @Inject
    lateinit var mLocalizationService: LocalizationService

    /**
     * Both preferences are fetched again from the view model on each swipe. Each one becomes true
     * once the user confirms a removal dialog, and from then on removals of that kind skip the
     * confirmation.
     */
    private lateinit var mRemoveBGReadingDialogVisitedPreference: BooleanPreference
    private lateinit var mRemoveCarbsDialogVisitedPreference: BooleanPreference

    /**
     * The glucose entry whose expiry is being tracked. It is assigned in updateCalculatorState,
     * and showExpiredEventsAlert queues an expired glucose entry only when it is this one.
     */
    private lateinit var mVisibleBGEvent: GlucoseEntry

    /**
     * True while the critical-value segmented control is shown. While it is true,
     * showIobOverlayIfNeeded opens no overlay.
     */
    private var criticalValueVisible = false
    private var askForNewBgEvent: Boolean = false
    /**
     * Compared by equals against each new calculation, so logCalculationAnalytics fires once per
     * distinct result rather than on every LiveData delivery.
     */
    private var lastInsulinCalculation: InsulinCalculation? = null

    private lateinit var mRangeService: ReadingRangeManager
    private lateinit var mGlobalSettingsService: GlucoseUnitFormatter

    private lateinit var mInsulinIncrease: ImageView
    private lateinit var mInsulinDecrease: ImageView
    private lateinit var mInsulinAdjustment: CustomTextView
    private lateinit var mInsulinCalculationViewPager: ViewPager
    private lateinit var mPageIndicator: TabLayout
    private lateinit var mEventActionBar: EventActionBar
    private lateinit var mEventViewsContainer: ViewGroup
    private lateinit var mBolusViewContainer: ViewGroup
    private lateinit var mMessageScrollView: ScrollView
    private lateinit var mCriticalMeterValueSegmentedControl: CriticalMeterValueSegmentedControl
    private lateinit var mWillDeliverContainer: LinearLayout
    private lateinit var mRecentInsulinContainer: LinearLayout
    private lateinit var mDivider: View
    private lateinit var mScrollView: LockableScrollView
    private lateinit var mAddInsulin: ImageView
    private lateinit var mRecentInsulinMessage: CustomTextView
    private lateinit var mHiLowMessage: CustomTextView
    private lateinit var mHiLowTitle: CustomTextView
    private lateinit var mIDeliver: CustomTextView
    private lateinit var mICInfo: ImageView

    // 65537: default, 65538: opened with new events, 65539: opened from a history event
    private var accessType: Int = 65537
    /**
     * Working copies of the dose and the manual adjustment. Every InsulinCalculation from the view
     * model overwrites them, and the arrow buttons nudge them in between.
     */
    private var calculatedInsulin: Float = 0.0f
    private var manualAdjustment: Float = 0.0f

    private lateinit var mPriveRoViewModel: PriveRoViewModel

    private var expiredEventsDialog: AlertDialog? = null
    private var expiryMessageDialog: AlertDialog? = null
    private var bottomSheetDialog: AddBloodSugarDialog? = null

    /**
     * The four flags record which panel the message area shows. hiLowListener sets them together.
     * The save action reads them to decide whether to call saveAlerts and passes them to
     * saveCalculation. While the low or high warning is up, recalculateInsulin pushes nothing to
     * the view model.
     */
    private var highWarningShown = false
    private var lowWarningShown = false
    private var hiLowMessageShown = false
    private var bgMessageShown = false

    /**
     * Alpha values that updateArrowAlphas applies to the increase and decrease arrows.
     */
    private var activeAlpha: Float = 1.0f
    private var dimmedAlpha: Float = 0.2f
    /**
     * Both start at -1 so that the first time the glucose row loses focus with a real value, the
     * value counts as changed.
     */
    private var previousValue: Float = -1.0f
    private var lastCriticalValue = -1.0f
    /**
     * Collects expired entries across several expiry callbacks while a single expired-events
     * dialog is open. processExpiredEvents empties it after the user confirms.
     */
    private val expiredEvents = ArrayList<GlucoseEntry>()
    /**
     * Follows the event-row children of mEventViewsContainer. The glucose row sits at index 0, and
     * carbs rows are inserted before the container's trailing child, so container index i matches
     * list index i for the rows.
     */
    private val eventViews = ArrayList<EventEntryView>()
    /**
     * Filled by glucose rows through setChangeListener and never pruned. Each critical-level
     * selection is sent to every entry.
     */
    private val helpKeyboardObservers = ArrayList<BloodGlucoseEventListener.BloodGlucoseChangeListener>()
    /**
     * Animators created by animateEventViews. stopAnimations uses them to snap the rows back
     * before any rows are removed.
     */
    private val eventAnimators = ArrayList<ObjectAnimator>()
    /**
     * The expiry window is counted from the start of the minute after the entry's timestamp, not
     * from the timestamp itself.
     */
    private val expiryDurationMillis = TimeUnit.MINUTES.toMillis(30)
    /**
     * Interval between expiry polls for each tracked entry.
     */
    private val refreshDelayMillis = TimeUnit.SECONDS.toMillis(5)
    /**
     * Created with the activity, so it posts to the main looper. Expiry polls and the delayed
     * animation start both go through it, so removeCallbacksAndMessages(null) cancels all of them
     * at once.
     */
    private val uiHandler = Handler()

    /**
     * Keyed by GlucoseEntry, so lookups depend on GlucoseEntry's equals and hashCode. Insertion
     * order is kept. An entry counts as tracked only while it is a key, and removing the key stops
     * its poll chain at the next check.
     */
    private val eventExpiryStates = LinkedHashMap<GlucoseEntry, EventExpiryState>()

    /**
     * ABOUT_TO_START is set on registration, RUNNING while more than five minutes remain,
     * ABOUT_TO_EXPIRE from one to five minutes, and EXPIRE at zero or below.
     */
    private enum class EventExpiryState {
        ABOUT_TO_START, RUNNING, ABOUT_TO_EXPIRE, EXPIRE
    }

    /**
     * Installed on the glucose row. Each method sets the four panel flags as a group and switches
     * between the bolus container and the message scroll view.
     */
    private val hiLowListener = object : HiLoListener {
        override fun showHighLimit(value: String, color: Int) {
            highWarningShown = true
            lowWarningShown = false
            hiLowMessageShown = false
            bgMessageShown = false

            // The text comes from the view model. Clearing the glucose expiry state stops expiry
            // tracking of the reading while the warning replaces the calculator.
            val hiText =
                mPriveRoViewModel.highGlucoseMessage(this@PriveRoActivity, value, color)
            val hiDoseTitle = getString(R.string.high_warning)

            mHiLowTitle.setTextColor(color)
            mHiLowTitle.text = hiDoseTitle
            mHiLowMessage.text = hiText

            mBolusViewContainer.visibility = GONE
            mMessageScrollView.visibility = VISIBLE

            clearGlucoseEntriesState()
        }

        // Restores the calculator and resets all four flags, so the next save treats the
        // calculation as having no warning.
        override fun clear() {
            highWarningShown = false
            lowWarningShown = false
            hiLowMessageShown = false
            bgMessageShown = false
            mMessageScrollView.visibility = GONE
            mBolusViewContainer.visibility = VISIBLE
        }

        override fun onHiLoAlert() {
            DialogUtils.showAlertWithTitle(
                this@PriveRoActivity,
                R.string.invalid_hi_lo,
                R.string.okay
            )
        }

        // Unlike the high case, this re-runs updateCalculatorState(true). That replaces glucose
        // tracking with a new reading stamped now, unless a saved glucose reading exists.
        override fun showLowLimit(value: String, color: Int) {
            highWarningShown = false
            lowWarningShown = true
            hiLowMessageShown = false
            bgMessageShown = false

            val lowText =
                mPriveRoViewModel.lowGlucoseMessage(this@PriveRoActivity, value, color)
            val lowDoseTitle = getString(R.string.low_warning)

            mHiLowTitle.setTextColor(color)
            mHiLowTitle.text = lowDoseTitle
            mHiLowMessage.text = lowText

            mBolusViewContainer.visibility = GONE
            mMessageScrollView.visibility = VISIBLE

            updateCalculatorState(true)
        }

        // Not part of HiLoListener, so only onInsulinCalculationChanged calls it. With postponed
        // true the hilo_low strings are used, otherwise the hilo_hi strings, and either way the
        // title takes the critical-high colour.
        fun onHiLoMessage(postponed: Boolean) {
            bgMessageShown = postponed
            hiLowMessageShown = true
            highWarningShown = false
            lowWarningShown = false

            val description: String =
                if (bgMessageShown) getString(R.string.hilo_low_desc)
                else getString(R.string.hilo_hi_desc)

            val title: String =
                if (bgMessageShown) getString(R.string.hilo_low_title)
                else getString(R.string.hilo_hi_title)

            mHiLowTitle.setTextColor(
                ContextCompat.getColor(
                    this@PriveRoActivity,
                    R.color.bg_critical_high
                )
            )
            mHiLowTitle.text = title
            mHiLowMessage.text = description

            mBolusViewContainer.visibility = GONE
            mMessageScrollView.visibility = VISIBLE
        }
    }

    /**
     * A right click (save) does nothing unless hasUnsavedEvents holds, meaning at least one filled
     * row and no filled row that is invalid. The left click routes through the back dispatcher.
     */
    private val actionBarListener = object : EventActionBar.ActionBarClickListener {
        override fun onRightButtonClick(clickedView: TextView) {
            if (!hasUnsavedEvents()) {
                return
            }

            mPriveRoViewModel.saveEvents(this@PriveRoActivity)

            if (lowWarningShown || highWarningShown || hiLowMessageShown) {
                mPriveRoViewModel.saveAlerts(this@PriveRoActivity)
            }

            // While the hi/lo message is shown, the stored dose is zero whatever the calculator
            // displayed.
            if (hiLowMessageShown) calculatedInsulin = 0f
            // History access (65539) only updates the dose of the existing record. Every other
            // access type saves a full calculation together with its rows and panel flags.
            if (accessType == 65539) {
                analyticsTracker.trackEvent(InsulinMentorEvent.SaveInsulinDoseEvent)
                mPriveRoViewModel.updateInsulinDose(calculatedInsulin)
            } else {
                analyticsTracker.trackEvent(InsulinMentorEvent.SaveInsulinMentorCalculationEvent)
                mPriveRoViewModel.saveCalculation(
                    calculatedInsulin,
                    eventViews,
                    lowWarningShown,
                    highWarningShown,
                    hiLowMessageShown,
                    bgMessageShown
                )
            }

            // onCreate reads this preference to reopen the pager on the same page next time.
            mDefaultPriveRoView.set(mInsulinCalculationViewPager.currentItem)
        }

        override fun onLeftButtonClick(clickedView: TextView) {
            // Goes through the dispatcher so that backButtonHandler's unsaved-changes check also
            // runs for this button.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private val carbsEventListener: CarbsEventListener = object : CarbsEventListener {
        override fun onCarbsClicked() {
            // When the glucose row is filled but invalid, validateEvents shows its error and
            // returns false. Otherwise hasUnsavedEvents(true) also counts empty rows, so it passes
            // whenever a row exists and no filled row is invalid.
            val canOpenCarbs = if (!eventViews[0].isEmpty() && !eventViews[0].isValid()) {
                validateEvents()
            } else {
                hasUnsavedEvents(true)
            }

            if (canOpenCarbs) {
                val carbsEvents = ArrayList<GlucoseEntry>()
                // Cancels pending expiry polls and the delayed animation before leaving for the
                // carbs screen.
                uiHandler.removeCallbacksAndMessages(null)
                // With only the glucose row and one empty carbs row, the carbs screen gets an
                // empty list. Otherwise it gets one entry per carbs row.
                if (eventViews.size == 2 && eventViews.last().isEmpty()) {
                    multipleCarbsLauncher.launch(
                        AddMultipleCarbsActivity.createIntent(this@PriveRoActivity, carbsEvents)
                    )
                } else {
                    for (eventView in eventViews) {
                        if (eventView.getEventType() == TrendCategory.CARBS) {
                            var event = eventView.getEvent()
                            // A row with a saved entry only gets its current value written back.
                            // An unsaved row gets a new active, edited entry with a random
                            // sourceId, its notes as source and its date converted to UTC millis.
                            if (event != null) {
                                event.glucose = eventView.getValue()
                            } else {
                                event = GlucoseEntry()
                                event.sourceId = UUID.randomUUID().toString()
                                event.type = TrendCategory.CARBS.code
                                event.active = true
                                event.isEdited = true
                                event.glucose = eventView.getValue()
                                event.source = eventView.getNotes()
                                event.timestamp = DateTimeUtils.toUtcMillisOfDate(eventView.getDateTime())
                            }
                            carbsEvents.add(event)
                        }
                    }
                    multipleCarbsLauncher.launch(
                        AddMultipleCarbsActivity.createIntent(this@PriveRoActivity, carbsEvents)
                    )
                }
            }

            // Tracked even when validation stopped the carbs screen from opening.
            analyticsTracker.trackEvent(InsulinMentorEvent.AddInsulinCarbInsulinMentorEvent)
        }
    }

    /**
     * Kept as fields so that onCreate registers exactly these instances with the activity as
     * lifecycle owner.
     */
    private val addBgStateObserver = Observer<Boolean> { saved -> onAddBgStateChanged(saved) }
    private val addBgEventObserver = Observer<GlucoseEntry> { bgEvent -> onRecentInsulinChanged(bgEvent) }
    private val insulinCalculationObserver =
        Observer<InsulinCalculation> { insulinCalculation ->
            onInsulinCalculationChanged(insulinCalculation)
        }
    private val glucoseEventsObserver =
        Observer<List<GlucoseEntry>> { glucoseEvents -> onGlucoseEventsLoaded(glucoseEvents) }
    private val carbsEventsObserver =
        Observer<List<GlucoseEntry>> { carbsEvents -> onCarbsEventsLoaded(carbsEvents) }
    /**
     * The Triple carries state, in-progress flag and message resource id, which
     * handleCalculationResult takes apart.
     */
    private val criticalStateObserver =
        Observer<Triple<Int, Boolean, Int>> { result -> handleCalculationResult(result) }

    /**
     * One instance is shared by every row, glucose and carbs.
     */
    private val baseEventListener: BaseEventListener = object : BaseEventListener {
        fun onEventViewOpened(eventView: EventView) {
        }

        override fun onValidityChanged(isValueValid: Boolean) {
            // Recalculates first, resetting the manual adjustment except in history mode, so the
            // dose follows the edited values before the save button is updated.
            recalculateInsulin(true)
            if (hasUnsavedEvents() && validateEvents()) {
                // A row with no saved entry takes the reported validity as its tag. A row with a
                // saved entry must also pass isEventValid.
                for (view in eventViews) {
                    if (view.getEvent() == null) {
                        view.setTag(isValueValid)
                    } else {
                        view.setTag(view.isEventValid() && isValueValid)
                    }
                }
                // In history mode the save button is enabled only when the manual adjustment
                // differs from the saved one, because row values there cannot change.
                if (accessType == 65539) {
                    mEventActionBar.setRightButtonState(
                        mPriveRoViewModel.savedManualAdjustment() != manualAdjustment
                    )
                } else {
                    mEventActionBar.setRightButtonState(true)
                }
            } else {
                mEventActionBar.setRightButtonState(false)
            }
        }

        // Any validation error also disables saving until a later validity change enables it
        // again.
        override fun onValidationError(errorMessage: String) {
            showMessage(errorMessage)
            mEventActionBar.setRightButtonState(false)
        }

        fun onEventViewSelected(eventView: EventView) {
            // Focus moves to the row only when no filled row is invalid.
            if (validateEvents()) {
                eventView.requestFocus()
            }
        }

        fun onEventViewClosed(eventView: EventView) {
        }
    }

    private val bgEventListener = object : BloodGlucoseEventListener {

        // Acts only on focus loss and only when child 0 is the glucose row. Example: previousValue
        // is -1 and the user leaves with 120, so 120 differs, expiry restarts for a new reading,
        // and previousValue becomes 120. Leaving again with 120 does nothing.
        override fun onValueChanged(hasFocus: Boolean) {
            if (!hasFocus) {
                val view: View = mEventViewsContainer.getChildAt(0)
                if (view is BloodGlucoseEventEntryView) {
                    lastCriticalValue = view.getValue()
                    if (previousValue != lastCriticalValue) {
                        previousValue = lastCriticalValue
                        updateCalculatorState(true)
                    }
                }
            }
        }

        override fun setCriticalVisibility(visibility: Int, bloodGlucoseCriticalValue: GlucoseLevel?) {
            // The control shows a value only when it is visible and a level was given, and it is
            // cleared in every other case. The flag update can then let a pending IOB overlay
            // open.
            mCriticalMeterValueSegmentedControl.visibility = visibility
            if (bloodGlucoseCriticalValue != null && visibility == VISIBLE) {
                mCriticalMeterValueSegmentedControl.setValue(bloodGlucoseCriticalValue)
            } else {
                mCriticalMeterValueSegmentedControl.clear()
            }

            criticalValueVisible = visibility == VISIBLE
            showIobOverlayIfNeeded()
        }

        override fun clear() {
            mCriticalMeterValueSegmentedControl.clear()
            criticalValueVisible = false
            showIobOverlayIfNeeded()
        }

        override fun setChangeListener(
            helpKeyboardStateObserver: BloodGlucoseEventListener.BloodGlucoseChangeListener
        ) {
            // Each call adds another observer, and onCriticalValueSelected notifies all of them.
            helpKeyboardObservers.add(helpKeyboardStateObserver)
        }

        override fun calculateColor(value: Float, mealTag: Measurement.MealTag): Int {
            // The status code is worked out against the range service's current range and the
            // reading's meal tag.
            return mRangeService.getStatusCode(value, mRangeService.currentRange, mealTag)
        }
    }

    private val swipeActionListener = object : SwipeActionListener {
        // The swipe state is reset before any dialog appears. A glucose swipe removes or replaces
        // just the reading. A carbs swipe clears every carbs row, not only the swiped one.
        override fun onSwipeAction(eventView: EventEntryView) {
            eventView.resetSwipe()
            mRemoveBGReadingDialogVisitedPreference =
                mPriveRoViewModel.removeBgDialogVisitedPreference()
            mRemoveCarbsDialogVisitedPreference =
                mPriveRoViewModel.removeCarbsDialogVisitedPreference()
            val event = eventView.getEvent()

            if (eventView.getEventType() == TrendCategory.GLUCOSE) {
                onRemoveRequested(event, eventView)
            } else if (eventView.getEventType() == TrendCategory.CARBS) {
                if (!mRemoveCarbsDialogVisitedPreference.get()) {
                    showRemoveCarbsDialog()
                } else {
                    clearAllEvents()
                }
            }
        }
    }

    private val viewClickListener: View.OnClickListener = View.OnClickListener { v: View? ->
        onInsulinAdjustClicked(v)
    }

    /**
     * Both launchers are registered while the activity is being constructed, because the Activity
     * Result API requires registration before the activity reaches STARTED.
     */
    private val addInsulinLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onAddInsulinResult(result) }

    private val multipleCarbsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onMultipleCarbsResult(result) }

    private val criticalValueListener =
        CriticalMeterValueSegmentedControl.SegmentedControlListener { criticalValue: GlucoseLevel ->
            onCriticalValueSelected(
                criticalValue
            )
        }


    override fun currentAnalyticsEvent(): TrackableEvent {
        return InsulinMentorScreen.Instance
    }

    /**
     * Observers are registered before the intent loads events. LiveData delivers only once the
     * activity is at least STARTED, so all the findViewById assignments below are done before any
     * observer callback touches the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insulin_calculator)
        // Injection must come before mViewModelFactory and mLocalizationService are used on the
        // following lines.
        startupComponent.injectPriveRoActivity(this)
        val vm =
            ViewModelProvider(
                this,
                mViewModelFactory
            ).get(PriveRoViewModel::class.java)

        mPriveRoViewModel = vm

        vm.progressState().observe(this, criticalStateObserver)
        vm.insulinCalculation().observe(this, insulinCalculationObserver)
        vm.glucoseEvents().observe(this, glucoseEventsObserver)
        vm.carbsEvents().observe(this, carbsEventsObserver)
        vm.recentInsulin().observe(this, addBgEventObserver)
        vm.addBgState().observe(this, addBgStateObserver)

        mRangeService = vm.rangeService()
        mGlobalSettingsService = vm.globalSettingsService()

        // Without an intent the screen opens the summary and returns before any view setup.
        if (intent == null) {
            openSummary()
            return
        } else {
            intent.let {
                // A missing extra falls back to the default access type, and askForNewBgEvent
                // falls back to false.
                accessType = it.getIntExtra(
                    "KEY_ACCESS_TYPE",
                    65537
                )
                askForNewBgEvent = it.getBooleanExtra(
                    "KEY_ASK_FOR_NEW_BG_EVENT",
                    false
                )

                // Only access types 65538 and 65539 feed data into the view model here. The
                // default type relies on whatever the view model already holds.
                when (accessType) {
                    65538 -> {
                        @Suppress("UNCHECKED_CAST")
                        val events =
                            it.getSerializableExtra("KEY_EVENTS") as Array<GlucoseEntry>
                        vm.loadEvents(events)
                    }

                    65539 -> {
                        val insulinEvent =
                            it.getSerializableExtra("KEY_HISTORY_EVENT") as GlucoseEntry
                        vm.loadHistoryEvent(insulinEvent)
                    }
                }
            }
        }

        mInsulinIncrease = findViewById(R.id.iv_add_carbs_bolue_increase)
        mInsulinIncrease.setOnClickListener(viewClickListener)

        mInsulinDecrease = findViewById(R.id.iv_add_carbs_bolue_decrease)
        mInsulinDecrease.setOnClickListener(viewClickListener)

        mInsulinAdjustment = findViewById(R.id.tv_add_carbs_bolue_number)
        // manualAdjustment is still 0.0 here, so the first text is "0.0" followed by the units
        // string until a calculation arrives.
        mInsulinAdjustment.text = formatInsulinText(manualAdjustment.toString())

        mInsulinCalculationViewPager = findViewById(R.id.vp_bolus)
        mPageIndicator = findViewById(R.id.ki_bolus)
        mEventActionBar = findViewById(R.id.action_bar)
        mEventActionBar.setTitle(getString(R.string.insulin_calculator_title))
        mEventActionBar.setOnActionBarClickListener(actionBarListener)
        mWillDeliverContainer = findViewById(R.id.ll_bolus_calculated_result)
        mRecentInsulinContainer = findViewById(R.id.ll_recent_insulin)
        mDivider = findViewById(R.id.divider)
        mAddInsulin = findViewById(R.id.add_carbs_button)
        mRecentInsulinMessage = findViewById(R.id.tv_recent_insulin)
        mHiLowMessage = findViewById(R.id.tv_hi_low_dose_desc)
        mHiLowTitle = findViewById(R.id.tv_hi_lo_dose_value)
        mIDeliver = findViewById(R.id.bolus_calculated_value_label)
        mEventViewsContainer = findViewById(R.id.ll_bolus_event_list)
        mBolusViewContainer = findViewById(R.id.bolus_container)
        mMessageScrollView = findViewById(R.id.sv_hi_lo_message)
        mCriticalMeterValueSegmentedControl = findViewById(R.id.bgs_segmented_control)
        mCriticalMeterValueSegmentedControl.setOnSegmentedControlStateChange(criticalValueListener)

        mScrollView = findViewById(R.id.insulin_calculator_scroll_view)
        // The outer scroll view is locked, and setupCriticalMeterLayout sizes the message panel
        // and the pager to fit the space that remains.
        mScrollView.setScrollingEnabled(false)

        mICInfo = findViewById(R.id.ic_info_button)
        mICInfo.visibility = if (mLocalizationService.isIobSupported()) VISIBLE else GONE

        // The adapter is created and bound to the tab indicator only when the pager has none yet.
        if (mInsulinCalculationViewPager.adapter == null) {
            mInsulinCalculationViewPager.adapter =
                OverviewPagerAdapter(this.supportFragmentManager)
            mPageIndicator.setupWithViewPager(mInsulinCalculationViewPager)
        }

        // Every page change re-checks the IOB overlay, which can appear only on page 0.
        mInsulinCalculationViewPager.addOnPageChangeListener(object : PageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIobOverlayIfNeeded()
            }
        })

        mAddInsulin.setOnClickListener { view: View -> onAddInsulinClicked(view) }


        if (accessType == 65539) {
            mIDeliver.text = getString(R.string.insulin_history_delivered)
        }

        // History mode edits an existing dose, so the view model is told this is not a new
        // calculation.
        vm.setNewCalculation(accessType != 65539)

        setupCriticalMeterLayout()

        mDefaultPriveRoView = vm.calculatorViewPreference()
        // Restores the page saved by the last successful save.
        mInsulinCalculationViewPager.currentItem = mDefaultPriveRoView.get()

        val showTutorial = vm.tutorialPreference()
        // The tour is offered only while the tutorial preference is false and IOB is supported.
        // The dialog gets the preference and showIobOverlayIfNeeded as its callback.
        if (!showTutorial.get() && mLocalizationService.isIobSupported()) {
            OnboardingTourDialog.newInstance(mGlobalSettingsService, showTutorial) { showIobOverlayIfNeeded() }
                .show(
                    supportFragmentManager, ""
                )
        }

        mICInfo.setOnClickListener {
                view -> onInfoClicked(view)
        }

        val backButtonHandler = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With pending changes, navigation waits for the dialog. Otherwise swipes are
                // reset and the user goes to the summary, except when the screen was opened with
                // new events (65538), where finish() returns to the caller.
                if (hasPendingChanges()) {
                    showUnsavedChangesDialog()
                } else {
                    resetEventViews()
                    if (accessType != 65538) {
                        openSummary()
                    } else {
                        finish()
                    }
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, backButtonHandler)
    }

    override fun onResume() {
        super.onResume()
        if (eventViews.isNotEmpty()) {
            // Puts focus back on the glucose row each time the screen resumes.
            eventViews[0].requestFocus()
        }
    }

    override fun onDestroy() {
        // Cancels pending expiry polls and animation starts so they cannot touch views after the
        // activity is gone.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Called by the bottom sheet and also by handleCalculationResult for state 3 without a
     * message.
     */
    override fun onCancel() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }

    fun resetEventViews() {
        // Only undoes swipe offsets. Row contents are left unchanged.
        for (v in eventViews) {
            v.resetSwipe()
        }
    }

    override fun onBloodSugarAdded(event: GlucoseEntry, criticalValue: GlucoseLevel?) {
        // The view model handles the reading, and the changes come back through the glucose-events
        // and add-BG observers.
        mPriveRoViewModel.addBloodSugarEvent(event, criticalValue)
    }

    private fun openSummary() {
        val intent = Intent(this, SummaryActivity::class.java)
        // With CLEAR_TOP, an existing SummaryActivity in the task is brought forward and the
        // activities above it, this one included, are finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun clearEventViews() {
        // Removes every row except the glucose row at index 0, walking backwards so the remaining
        // indices stay valid. Example: four rows remove indices 3, 2, then 1.
        for (i in eventViews.size - 1 downTo 1) {
            eventViews.removeAt(i)
            mEventViewsContainer.removeViewAt(i)
        }

    }

    private fun clearAllEvents() {
        // Animations are snapped back before rows go away. Setting an empty carbs list then
        // reaches populateCarbsEvents, which, with only the glucose row left, adds one fresh empty
        // carbs row.
        stopAnimations()
        clearEventViews()
        clearCarbsEntries()

        mPriveRoViewModel.carbsEvents().setValue(ArrayList())

        analyticsTracker.trackEvent(InsulinMentorEvent.RemoveInsulinCarbInsulinMentorEvent)
    }

    private fun stopAnimations() {
        for (anim in eventAnimators) {
            // A zero duration followed by reverse() jumps each view straight back to the
            // animator's start value, translationY 0.
            anim.duration = 0
            anim.reverse()
        }
        eventAnimators.clear()
    }

    private fun clearCarbsEntries() {
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // being walked.
        val iterator = eventExpiryStates.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().key.type == TrendCategory.CARBS.code) {
                iterator.remove()
            }
        }
    }

    private fun clearGlucoseEntriesState() {
        val iterator = eventExpiryStates.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().key.type == TrendCategory.GLUCOSE.code) {
                iterator.remove()
            }
        }
    }

    private fun formatInsulinText(value: String): String {
        // The value is placed in front of the general_units string, for example "1.5" followed by
        // that string.
        return String.format(
            "%s" + getString(R.string.general_units),
            value
        )
    }

    private fun validateEvents(): Boolean {
        // Empty rows pass. The first filled invalid row shows its own error, disables saving and
        // ends the check, and later rows are not looked at. With no rows the result is true.
        for (v in eventViews) {
            if (v.isValid() || v.isEmpty()) continue
            showMessage(v.getValidationErrorMessage())
            mEventActionBar.setRightButtonState(false)
            return false
        }
        return true
    }

    private fun hasUnsavedEvents(includeEmptyEvents: Boolean = false): Boolean {
        // Returns false for an empty list and as soon as a filled invalid row is found. By default
        // only filled rows count. With includeEmptyEvents true, empty rows count as present too.
        // Example: an empty glucose row with valid carbs gives true, and an invalid glucose value
        // gives false whatever follows.
        var unsavedEventPresent = false

        for (v in eventViews) {
            if (!includeEmptyEvents && v.isEmpty()) continue
            if (!v.isEmpty() && !v.isValid()) {
                return false
            }
            unsavedEventPresent = true
        }

        return unsavedEventPresent
    }

    private fun hasPendingChanges(): Boolean {
        val hasFilledEvent = eventViews.any { !it.isEmpty() }
        // In history mode the rows are read-only, so only a changed manual adjustment counts as a
        // pending change.
        if (accessType == 65539) {
            return mPriveRoViewModel.savedManualAdjustment() != manualAdjustment
        }
        return hasFilledEvent
    }

    private fun showMessage(message: String) {
        DialogUtils.showSafeAlert(this, message)
    }

    private fun updateCalculatorState(standAloneBGEvent: Boolean) {
        // Does nothing for history access or when the view model reports expiry turned off.
        val eventsBusy = mPriveRoViewModel.hasSavedGlucose()
        if (accessType != 65539 &&
            mPriveRoViewModel.isExpiryEnabled()) {
            // A typed standalone reading gets a new entry stamped now and replaces any glucose
            // tracking. When a saved glucose reading exists, tracking is only cleared.
            if (standAloneBGEvent) {
                clearGlucoseEntriesState()
                if (eventsBusy) {
                    return
                }
                val now = DateTime.now()
                val m = GlucoseEntry()
                m.type = TrendCategory.GLUCOSE.code
                m.timestamp = now.millis

                mVisibleBGEvent = m
                registerEventExpiry(m)
            } else {
                // Otherwise each row with an entry is considered. A saved-row glucose entry
                // replaces glucose tracking unless saved glucose exists, and a carbs entry is
                // added when it has a non-empty sourceId.
                for (eventView in eventViews) {
                    val event = eventView.getEvent() ?: continue
                    if (event.type == TrendCategory.GLUCOSE.code && !eventsBusy) {
                        clearGlucoseEntriesState()
                        mVisibleBGEvent = event
                        registerEventExpiry(event)
                    } else if (event.type == TrendCategory.CARBS.code &&
                        !event.sourceId.isNullOrEmpty()
                    ) {
                        registerEventExpiry(event)
                    }
                }
            }
        }
    }

    private fun registerEventExpiry(event: GlucoseEntry) {
        // An entry is added in ABOUT_TO_START only when no tracked entry shares its sourceId. The
        // check is scheduled either way, and it proceeds only if the map has a key equal to this
        // event. Each call starts its own chain of polls.
        if (eventExpiryStates.keys.none { it.sourceId == event.sourceId }) {
            eventExpiryStates.put(event, EventExpiryState.ABOUT_TO_START)
        }
        scheduleExpiryCheck(event)
    }

    private fun postExpiryCheck(event: GlucoseEntry) {
        // Each poll re-posts the next one, so a chain continues until its entry reaches EXPIRE or
        // is no longer a key.
        uiHandler.postDelayed({ scheduleExpiryCheck(event) }, refreshDelayMillis)
    }

    private fun scheduleExpiryCheck(event: GlucoseEntry) {
        if (eventExpiryStates.containsKey(event)) {
            val now = Date().time

            // Example: a timestamp of 10:07:40 gives 10:08:00, so expiry is at 10:38:00. At
            // 10:30:30 minutesRemaining is 7 (RUNNING). At 10:33:00 it is 5 (ABOUT_TO_EXPIRE). At
            // 10:37:30 the whole-minute count truncates to 0, so the entry expires.
            val nextMinute = DateTime(event.timestamp)
                .plusMinutes(1).withSecondOfMinute(0)
                .millis

            val expiryTime =
                nextMinute + expiryDurationMillis

            val minutesRemaining = Minutes.minutesBetween(
                LocalDateTime(now), LocalDateTime(expiryTime)
            ).minutes

            if (minutesRemaining <= 0) {
                // EXPIRE is terminal: the alert is shown once and no further poll is posted.
                if (eventExpiryStates[event] != EventExpiryState.EXPIRE) {
                    eventExpiryStates[event] = EventExpiryState.EXPIRE
                    showExpiredEventsAlert(event)
                }
            } else if (minutesRemaining in 1..5) {
                // The warning appears only on the change into ABOUT_TO_EXPIRE, but polling goes on
                // so the later change to EXPIRE is caught.
                if (eventExpiryStates[event] != EventExpiryState.ABOUT_TO_EXPIRE) {
                    eventExpiryStates[event] = EventExpiryState.ABOUT_TO_EXPIRE
                    showExpiryMessage()
                }

                postExpiryCheck(event)
            } else {
                eventExpiryStates[event] = EventExpiryState.RUNNING
                postExpiryCheck(event)
            }
        }
    }

    private fun showExpiredEventsAlert(event: GlucoseEntry) {
        // A glucose entry is queued only if it is the tracked visible reading. A carbs entry is
        // queued together with any other carbs entries already past expiry, so the same entry can
        // be queued twice. processExpiredEvents tolerates that, because a second removal finds no
        // match.
        dismissTipDialog()
        if (event.type == TrendCategory.GLUCOSE.code && event == mVisibleBGEvent) {
            expiredEvents.add(event)
        } else if (event.type == TrendCategory.CARBS.code) {
            expiredEvents.add(event)
            val carbsEvents = mPriveRoViewModel.carbsEvents().value
            if (carbsEvents != null && carbsEvents.size > 1) {
                expiredEvents.addAll(getExpiredCarbsEvents(event))
            }
        }

        val dialog = expiredEventsDialog
        // Only one expired-events dialog is shown at a time. Entries that expire while it is open
        // wait in expiredEvents, and all of them are handled on OK.
        if ((dialog == null || !dialog.isShowing) && expiredEvents.size > 0) {
            expiredEventsDialog =
                DialogUtils.showStringAlert(
                    this,
                    getString(R.string.history_expired),
                    R.string.okay,
                    object : DialogUtils.ButtonCallbacks() {
                        override fun onPositive() {
                            if (expiredEvents.size > 0) {
                                processExpiredEvents(expiredEvents.toTypedArray())
                            }
                        }
                    })

            // The dialog cannot be cancelled, so expired entries are removed only through the OK
            // button.
            expiredEventsDialog?.setCancelable(false)
        }
    }

    private fun showExpiryMessage() {
        // bgCount and carbsCount count tracked entries now in ABOUT_TO_EXPIRE. carbsViewCount
        // counts carbs rows that hold a saved entry.
        val carbsAboutToExpire = eventExpiryStates.filter {
            it.value == EventExpiryState.ABOUT_TO_EXPIRE && it.key.type == TrendCategory.CARBS.code
        }
        val bgAboutToExpire = eventExpiryStates.filter {
            it.value == EventExpiryState.ABOUT_TO_EXPIRE && it.key.type == TrendCategory.GLUCOSE.code
        }
        val savedCarbsViews = eventViews.filter {
            it.getEvent() != null && it.getEventType() == TrendCategory.CARBS
        }

        val carbsViewCount = savedCarbsViews.size
        val bgCount = bgAboutToExpire.size
        val carbsCount = carbsAboutToExpire.size

        // The branches are tested in order. Example: one reading and two carbs entries give
        // expire_bg_and_carbs. No reading and one carbs entry with three saved carbs rows give
        // expire_one_of_carbs. Three expiring out of four saved rows give expire_some_carbs.
        val message = if (bgCount > 0 && carbsCount > 1) {
            R.string.expire_bg_and_carbs
        } else if (bgCount > 0 && carbsCount == 1) {
            R.string.expire_bg_and_carb
        } else if (bgCount > 0 && carbsCount == 0) {
            R.string.expire_bg
        } else if (bgCount == 0 && carbsCount == 1 && carbsViewCount == 1) {
            R.string.expire_carb
        } else if (bgCount == 0 && carbsCount == 1 && carbsViewCount > 1) {
            R.string.expire_one_of_carbs
        } else if (bgCount == 0 && carbsCount == carbsViewCount) {
            R.string.expire_all_carbs
        } else if (bgCount == 0 && carbsCount > 1 && carbsCount != carbsViewCount) {
            R.string.expire_some_carbs
        } else {
            -1
        }

        // Any previous tip is dismissed first, so only the newest expiry message stays on screen.
        dismissTipDialog()
        if (message != -1) {
            expiryMessageDialog = DialogUtils.showStringAlert(
                this, getString(message),
                R.string.okay, null)
        }
    }

    private fun processExpiredEvents(expiredEventList: Array<GlucoseEntry>) {
        // Each entry is untracked first, so its poll chain stops, and then its row data is
        // removed.
        for (m in expiredEventList) {
            eventExpiryStates.remove(m)

            if (TrendCategory.fromCode(m.type) == TrendCategory.CARBS) {
                removeCarbsEntry(m)
            } else if (TrendCategory.fromCode(m.type) == TrendCategory.GLUCOSE) {
                removeGlucoseEntry()
            }
        }

        // The caller passes a copy made by toTypedArray, so clearing the list here does not
        // disturb the loop above.
        if (expiredEvents.size > 0) expiredEvents.clear()
    }

    private fun removeCarbsEntry(m: GlucoseEntry) {
        // The entry is matched by sourceId. The carbs rows are torn down, the shared list is
        // changed in place and then set again so that the carbs observer rebuilds the rows from
        // it.
        val carbsEvents = mPriveRoViewModel.carbsEvents().value ?: return
        val index = carbsEvents.indexOfFirst { it.sourceId == m.sourceId }
        if (index != -1) {
            stopAnimations()
            clearEventViews()
            carbsEvents.removeAt(index)
            analyticsTracker.trackEvent(InsulinMentorEvent.RemoveInsulinCarbInsulinMentorEvent)
            mPriveRoViewModel.carbsEvents().setValue(carbsEvents)
        }
    }

    private fun removeGlucoseEntry() {
        // Acts only when container child 0 is the glucose row. Its entry is removed from the view
        // model list when present, and the row is cleared even if no list exists.
        val eventView: View = mEventViewsContainer.getChildAt(0)
        if (eventView is BloodGlucoseEventEntryView) {
            val glucoseEvents = mPriveRoViewModel.glucoseEvents().value
            if (glucoseEvents != null) {
                if (eventView.getEvent() != null && glucoseEvents.isNotEmpty()) {
                    glucoseEvents.remove(eventView.getEvent()!!)
                    mPriveRoViewModel.glucoseEvents().setValue(glucoseEvents)
                }
            }
            eventView.clearEvent()
            analyticsTracker.trackEvent(InsulinMentorEvent.RemoveInsulinCarbInsulinMentorEvent)
        }
    }

    private fun onRemoveRequested(event: GlucoseEntry?, eventView: EventEntryView) {
        // An unsaved reading goes straight to the confirm path. A saved reading with other
        // readings available offers a list to pick a replacement, and otherwise it also goes to
        // the confirm path.
        val isRemoveBGReadingDialogVisited = mRemoveBGReadingDialogVisitedPreference.get()
        if (event == null) {
            confirmGlucoseRemoval(isRemoveBGReadingDialogVisited, eventView)
        } else {
            val items = buildBgReadingItems(event)
            if (items.isNotEmpty()) {
                showRemoveBgChoiceDialog(isRemoveBGReadingDialogVisited, items, event, eventView)
            } else {
                confirmGlucoseRemoval(isRemoveBGReadingDialogVisited, eventView)
            }
        }
    }

    private fun confirmGlucoseRemoval(isRemoveBGReadingDialogVisited: Boolean, eventView: EventEntryView) {
        // Once the confirmation has been seen, removal happens without asking.
        if (isRemoveBGReadingDialogVisited) {
            removeGlucoseEvent(eventView)
        } else {
            showRemoveBgDialog(eventView)
        }
    }

    private fun removeGlucoseEvent(eventView: EventEntryView) {
        // Unlike keepSelectedReading, this empties the whole glucose list, so no fallback reading
        // stays.
        clearGlucoseEntriesState()
        eventView.clearEvent()
        mPriveRoViewModel.glucoseEvents().setValue(ArrayList())
        analyticsTracker.trackEvent(
            AnalyticsCategory.CATEGORY_INSULIN_MENTOR,
            AnalyticsAction.ACTION_REMOVE,
            UiLabel.LABEL_INSULIN
        )
    }

    private fun showRemoveBgDialog(eventView: EventEntryView) {
        DialogUtils.showAlertWithResourceMessage(this,
            R.string.remove_bg_body, R.string.remove_bg_event,
            R.string.keep, object : DialogUtils.ButtonCallbacks() {
                // Confirming marks the dialog as seen, so later glucose removals skip it.
                override fun onPositive() {
                    mRemoveBGReadingDialogVisitedPreference.set(true)
                    removeGlucoseEvent(eventView)
                }
            })
    }

    private fun showRemoveCarbsDialog() {
        DialogUtils.showAlertWithResourceMessage(this,
            R.string.remove_bg_body, R.string.remove_carb_event,
            R.string.general_cancel, object : DialogUtils.ButtonCallbacks() {
                // Confirming marks the carbs dialog as seen and clears every carbs row.
                override fun onPositive() {
                    mRemoveCarbsDialogVisitedPreference.set(true)
                    clearAllEvents()
                }
            })
    }

    private fun showRemoveBgChoiceDialog(
        isRemoveBGReadingDialogVisited: Boolean,
        items: List<String>,
        event: GlucoseEntry,
        eventView: EventEntryView
    ) {
        // Users who have already seen the removal dialog get the remove_bg_event_multiple text.
        showRemoveBgListDialog(
            if (isRemoveBGReadingDialogVisited) R.string.remove_bg_event_multiple else R.string.remove_bg_event,
            items,
            event,
            eventView
        )
    }

    private fun showRemoveBgListDialog(
        dialogText: Int,
        items: List<String>,
        event: GlucoseEntry,
        eventView: EventEntryView
    ) {
        // Picking an item keeps that reading. The other button removes all readings and marks the
        // dialog as seen.
        DialogUtils.showListDialog(
            this,
            dialogText,
            R.string.remove_bg_body,
            R.string.general_cancel,
            items.toTypedArray(),
            DialogInterface.OnClickListener { _, which -> keepSelectedReading(event, which) },
            DialogInterface.OnClickListener { _, _ ->
                clearGlucoseEntriesState()
                mRemoveBGReadingDialogVisitedPreference.set(true)
                removeGlucoseEvent(eventView)
            }
        )
    }

    // Drops the current reading and moves the chosen one to the top of the list.
    private fun keepSelectedReading(event: GlucoseEntry, which: Int) {
        // which indexes the items from buildBgReadingItems, which skipped the current entry.
        // Example: [A(current), B, C] with C picked (which = 1) becomes [B, C] after removeAll,
        // then [C, B] after the swap, so C shows in the row.
        val glucoseEvents = mPriveRoViewModel.glucoseEvents().value
        if (glucoseEvents != null && glucoseEvents.isNotEmpty()) {
            glucoseEvents.removeAll { it.sourceId == event.sourceId }
            Collections.swap(glucoseEvents, 0, which)
            clearGlucoseEntriesState()
            mPriveRoViewModel.glucoseEvents().setValue(glucoseEvents)
        }
        mRemoveBGReadingDialogVisitedPreference.set(true)
    }

    /**
     * Each remaining reading becomes one label. The value text is the critical level's title when
     * classifyValue returns one, otherwise the formatted number, followed by the unit label and a
     * date. The date format depends on whether the sourceId is empty.
     */
    private fun buildBgReadingItems(currentEvent: GlucoseEntry): List<String> {
        val items = ArrayList<String>()
        val glucoseEvents = mPriveRoViewModel.glucoseEvents().value
        if (glucoseEvents != null) {
            // Sorting happens on the view model's own list before the labels are built, and
            // keepSelectedReading relies on that order when it maps the clicked index back.
            AppUtils.sortEntries(glucoseEvents)
            for (m in glucoseEvents) {
                if (m.sourceId != currentEvent.sourceId) {
                    val pair = m.dateTimeAndGlucose
                    val dateText = DateTimeUtils.formatDate(
                        pair.first.millis,
                        this,
                        TextUtils.isEmpty(m.sourceId)
                    )
                    val criticalValue = mRangeService.classifyValue(pair.second)
                    val valueText = criticalValue?.let { getString(it.titleRes) }
                        ?: mGlobalSettingsService.formatNumber(pair.second, true, false).toString()
                    items.add(
                        getString(
                            R.string.bg_reading_item,
                            valueText + " " + mGlobalSettingsService.unitLabel,
                            dateText
                        )
                    )
                }
            }
        }
        return items
    }

    /**
     * Uses the same expiry formula as scheduleExpiryCheck, applied to every other carbs entry, so
     * entries already past their time are removed in the same pass.
     */
    private fun getExpiredCarbsEvents(event: GlucoseEntry): Collection<GlucoseEntry> {
        val expired = ArrayList<GlucoseEntry>()
        val carbsEvents = mPriveRoViewModel.carbsEvents().value
        if (carbsEvents != null) {
            val otherEvents = carbsEvents.filter { it.sourceId != event.sourceId }
            for (m in otherEvents) {
                val now = Date().time
                val expiryTime = DateTime(m.timestamp).plusMinutes(1).withSecondOfMinute(0).millis +
                        expiryDurationMillis
                if (Minutes.minutesBetween(LocalDateTime(now), LocalDateTime(expiryTime)).minutes <= 0) {
                    expired.add(m)
                }
            }
        }
        return expired
    }

    private fun showUnsavedChangesDialog() {
        DialogUtils.showAlertWithListeners(
            this,
            R.string.unsaved_changes_title,
            R.string.unsaved_changes_message,
            R.string.okay,
            R.string.general_cancel,
            object : DialogUtils.ButtonCallbacks() {
                // Discarding cancels pending polls and animation, then navigates the same way as a
                // back press without changes.
                override fun onPositive() {
                    resetEventViews()
                    uiHandler.removeCallbacksAndMessages(null)
                    if (accessType == 65538) {
                        finish()
                    } else {
                        openSummary()
                    }
                }
            })
    }

    private fun onInsulinAdjustClicked(view: View?) {
        // Arrows do nothing until at least one valid filled row exists.
        if (!hasUnsavedEvents()) return
        if (view == null) return

        val maxLimitExceeds: Boolean
        when (view.id) {
            // Example with an increment of 0.5: a dose of 2.0 becomes 1.5 with the adjustment at
            // -0.5. A dose of 0 with an adjustment of 1.0 leaves the dose at 0 and lowers the
            // adjustment to 0.5. A dose of 0 with an adjustment of 0 changes nothing.
            R.id.iv_add_carbs_bolue_decrease -> {
                var step = if (calculatedInsulin > 0f) mPriveRoViewModel.insulinIncrement() else 0f
                calculatedInsulin -= step
                if (step == 0f && manualAdjustment > 0f) {
                    step = mPriveRoViewModel.insulinIncrement()
                }
                manualAdjustment -= step
                analyticsTracker.trackEvent(InsulinMentorEvent.AdjustBolusHistoricalInsulinEvent)
                maxLimitExceeds = false
            }

            R.id.iv_add_carbs_bolue_increase -> {
                var step: Float
                // Below maxInsulin both values rise by one increment. At the maximum the dose
                // stays, a negative adjustment still rises, and maxLimitExceeds is true only when
                // the adjustment was already zero or above. Example: maximum 25, dose 25,
                // adjustment -1.0 gives an adjustment of -0.5 and no exceed flag.
                if (calculatedInsulin < mPriveRoViewModel.maxInsulin()) {
                    step = mPriveRoViewModel.insulinIncrement()
                    maxLimitExceeds = false
                } else {
                    maxLimitExceeds = manualAdjustment >= 0f
                    step = 0f
                }
                calculatedInsulin += step
                if (step == 0f && manualAdjustment < 0f) {
                    step = mPriveRoViewModel.insulinIncrement()
                }
                manualAdjustment += step
                analyticsTracker.trackEvent(InsulinMentorEvent.AdjustBolusHistoricalInsulinEvent)
            }

            else -> maxLimitExceeds = false
        }

        // The adjustment is stored in the view model before recalculating, and recalculateInsulin
        // reads it back from currentManualAdjustment.
        mPriveRoViewModel.setManualAdjustment(manualAdjustment)

        if (accessType == 65539) {
            mEventActionBar.setRightButtonState(
                mPriveRoViewModel.savedManualAdjustment() != manualAdjustment
            )
        }

        // Passes false, so the adjustment just made is not reset. The new dose comes back through
        // insulinCalculationObserver.
        recalculateInsulin(false, maxLimitExceeds)
    }

    private fun onAddInsulinClicked(view: View) {
        // Leaving for the insulin screen is blocked while any filled row is invalid.
        if (!validateEvents()) return

        val intent =
            AddAnEventActivity.createIntentWithListener(
                this,
                getString(R.string.add_insulin),
                TrendCategory.INSULIN,
                true
            )
        // The !! means a null intent from createIntentWithListener throws here.
        addInsulinLauncher.launch(intent!!)
        analyticsTracker.trackEvent(InsulinMentorEvent.AddInsulinCarbInsulinMentorEvent)
    }

    private fun onInfoClicked(view: View) {
        if (!validateEvents()) return

        startActivity(BolusTutorialActivity.createIntent(this))
    }

    private fun onAddBgStateChanged(saved: Boolean) {
        // Every state change updates the bg-required flag and recalculates. The blood sugar sheet
        // opens only when saved is true, the intent asked for it and no glucose reading exists.
        mPriveRoViewModel.setBgRequired(!saved)
        mPriveRoViewModel.calculate()
        if (!saved || !askForNewBgEvent) return

        if (!mPriveRoViewModel.hasGlucoseReading()) {
            val addBloodSugarDialog = AddBloodSugarDialog.newInstance()
            // Kept in a field so that onCancel can dismiss the same sheet.
            bottomSheetDialog = addBloodSugarDialog
            addBloodSugarDialog?.show(
                supportFragmentManager,
                "AddBloodSugarDialog"
            )
        }
    }

    private fun onRecentInsulinChanged(m: GlucoseEntry?) {
        // Only history access reacts. The add-insulin button is hidden and the time of the recent
        // insulin is shown, with the timestamp read as UTC.
        if (m !== null && accessType == 65539) {
            mAddInsulin.visibility = GONE
            val dateTime = DateTime(m.timestamp, DateTimeZone.UTC)
            val insulinHistoryTime = DateTimeUtils.formatRelativeDateAndTime(this, dateTime, "")
            mRecentInsulinMessage.text = getString(R.string.recent_insulin_history, insulinHistoryTime)
        }
    }

    private fun onGlucoseEventsLoaded(list: List<GlucoseEntry>) {
        addGlucoseEventViews(list)
    }

    private fun onCarbsEventsLoaded(list: List<GlucoseEntry>) {
        populateCarbsEvents(list)
    }

    private fun onCriticalValueSelected(criticalValue: GlucoseLevel) {
        // Sends the chosen level to every registered glucose-row observer.
        for (observer in helpKeyboardObservers) {
            observer.onLevelChanged(criticalValue)
        }
    }

    private fun onInsulinCalculationChanged(insulinCalculation: InsulinCalculation) {
        // Adopts the view model's dose and adjustment, so values nudged locally by the arrows are
        // replaced by the calculated result.
        calculatedInsulin = insulinCalculation.totalDose
        manualAdjustment = insulinCalculation.manualAdjustment
        mInsulinAdjustment.text =
            formatInsulinText(AppUtils2.decimalFormat.format(calculatedInsulin))

        // firstOrNull gives null when there are no rows yet, and then the hi/lo panel is left as
        // it is.
        val glucoseEventEntryView = eventViews.firstOrNull() as BloodGlucoseEventEntryView?
        if (glucoseEventEntryView != null) {
            if (!glucoseEventEntryView.isEmpty() && glucoseEventEntryView.isValid()) {
                val bloodGlucoseCriticalValue: GlucoseLevel? = glucoseEventEntryView.mBloodGlucoseCriticalValue
                // The panel logic runs only for a filled, valid reading with no critical level.
                // With a critical level set, the panel is not touched here.
                if (bloodGlucoseCriticalValue == null) {
                    val glucoseValue = glucoseEventEntryView.getValue()
                    // Example with a low value of 70 and a range high of 180: a reading of 150
                    // with a dose of 1.5 is in range and gives showHighDose true. A reading of 200
                    // is out of range and clears the panel.
                    val withinHighLowRange =
                        (glucoseValue >= mGlobalSettingsService.getLowValue(true)
                                && glucoseValue < mRangeService.currentRange.rangeHigh)

                    var showHighDose = false
                    if (withinHighLowRange && calculatedInsulin > 0) {
                        showHighDose = true
                    }

                    if (!mPriveRoViewModel.isMessageDismissed() && withinHighLowRange) {
                        // In history mode an acknowledged message clears the panel instead of
                        // showing it again.
                        if (accessType == 65539) {
                            if (mPriveRoViewModel.isMessageAcknowledged()) {
                                hiLowListener.clear()
                            } else {
                                hiLowListener.onHiLoMessage(showHighDose)
                            }
                        } else {
                            hiLowListener.onHiLoMessage(showHighDose)
                        }
                    } else {
                        hiLowListener.clear()
                    }
                }
            } else {
                hiLowListener.clear()
            }
        }

        // Tells the view model whether the result is on screen. The IOB overlay is checked only
        // when the calculator is visible.
        if (mBolusViewContainer.visibility == VISIBLE) {
            mPriveRoViewModel.onCalculationVisible()
            showIobOverlayIfNeeded()
        } else {
            mPriveRoViewModel.onCalculationHidden()
        }

        // Arrows are dimmed unless a valid filled row exists. Analytics fire only when the
        // calculation differs from the previous one.
        updateArrowAlphas(hasUnsavedEvents())
        if (insulinCalculation != lastInsulinCalculation) {
            lastInsulinCalculation = insulinCalculation
            logCalculationAnalytics()
        }
    }

    private fun handleCalculationResult(t: Triple<Int, Boolean, Int>) {
        val state = t.first
        val inProgress = t.second
        val messageResId = t.third

        // The in-progress flag outranks state. States 2 and 3 use -1 as "no message": 2 then opens
        // the summary and 3 closes the bottom sheet, while any other id is shown as an alert.
        // Other state values are ignored.
        if (inProgress) {
            showLoadingDialog()
        } else if (state == 1) {
            dismissLoginDialog()
        } else if (state == 2) {
            dismissLoginDialog()
            if (messageResId == -1) {
                openSummary()
            } else {
                DialogUtils.showSafeAlert(this, getString(messageResId))
            }
        } else if (state == 3) {
            dismissLoginDialog()
            if (messageResId == -1) {
                onCancel()
            } else {
                DialogUtils.showSafeAlert(this, getString(messageResId))
            }
        }
    }

    private fun showIobOverlayIfNeeded() {
        // Runs only once the tutorial preference is true and page 0 is showing. The plain IOB
        // overlay is checked before the adjusted-dose one, and both wait while the critical
        // control is visible.
        if (mPriveRoViewModel.tutorialPreference().get() &&
            mInsulinCalculationViewPager.currentItem == 0
        ) {
            if (mPriveRoViewModel.shouldShowIobOverlay() && !criticalValueVisible &&
                mLocalizationService.isIobSupported()
            ) {
                val insulinCalculation = mPriveRoViewModel.insulinCalculation().value
                if (insulinCalculation != null) {
                    startActivity(IOBOverlayActivity.createActiveInsulinIntent(this, insulinCalculation.activeInsulin))
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    // Marking the overlay as shown after starting it lets the view model stop it
                    // from reopening on later checks.
                    mPriveRoViewModel.markIobOverlayShown()
                }
            } else if (mPriveRoViewModel.shouldShowAdjustedIobOverlay() && !criticalValueVisible &&
                mLocalizationService.isIobSupported()
            ) {
                val insulinCalculation = mPriveRoViewModel.insulinCalculation().value
                if (insulinCalculation != null) {
                    startActivity(
                        IOBOverlayActivity.createDoseIntent(
                            this,
                            insulinCalculation.netDose,
                            insulinCalculation.totalDose
                        )
                    )
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    mPriveRoViewModel.markAdjustedIobOverlayShown()
                }
            }
        }
    }

    private fun dismissTipDialog() {
        val dialog = expiryMessageDialog
        // dismiss() can throw IllegalArgumentException when the dialog's window is no longer
        // attached. The exception is recorded and logged instead of crashing.
        if (dialog != null && dialog.isShowing) {
            try {
                expiryMessageDialog?.dismiss()
            } catch (e: IllegalArgumentException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.d(e)
            }
        }
    }

    private fun setupCriticalMeterLayout() {
        mCriticalMeterValueSegmentedControl.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, because the size changes below cause
                    // another layout pass that would otherwise call it again.
                    mCriticalMeterValueSegmentedControl.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val globalVisibleRect = Rect()
                    val toolbarVisibleRect = Rect()

                    mCriticalMeterValueSegmentedControl.getGlobalVisibleRect(globalVisibleRect)
                    mEventActionBar.getGlobalVisibleRect(toolbarVisibleRect)

                    // Example: with the bar top at 0, the control bottom at 1600, a bar height of
                    // 160 and a margin of 24, the space is 1600 - 160 - 48 = 1392. With a
                    // recent-insulin row of 100 the message panel gets 1292, and with an indicator
                    // of 40, a result row of 120 and a divider of 2 the pager gets 1130.
                    val contentHeight = globalVisibleRect.bottom - toolbarVisibleRect.top
                    val spaceHeight =
                        (contentHeight - mEventActionBar.height - resources
                            .getDimensionPixelSize(R.dimen.first_event_vertical_margin) *
                                2)

                    val paramsMessageContainer = mMessageScrollView.layoutParams
                    paramsMessageContainer.height = spaceHeight - mRecentInsulinContainer.height
                    mMessageScrollView.layoutParams = paramsMessageContainer

                    val paddingHeight =
                        spaceHeight - mRecentInsulinContainer.height - mPageIndicator.height -
                                mWillDeliverContainer.height - mDivider.height

                    val params = mInsulinCalculationViewPager.layoutParams
                    params.height = paddingHeight
                    mInsulinCalculationViewPager.layoutParams = params
                }
            })

        // Requests a layout pass so the one-shot listener fires.
        mCriticalMeterValueSegmentedControl.requestLayout()
    }

    private fun onAddInsulinResult(result: ActivityResult) {
        // Only a successful insulin entry reloads the recent-insulin value, which reaches
        // onRecentInsulinChanged through its observer.
        if (result.resultCode != RESULT_OK) return
        mPriveRoViewModel.reloadRecentInsulin()
        analyticsTracker.trackEvent(
            AnalyticsCategory.CATEGORY_INSULIN_MENTOR,
            AnalyticsAction.ACTION_ADD,
            UiLabel.LABEL_INSULIN
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun onMultipleCarbsResult(result: ActivityResult) {
        // On API 33 and above the type-checked getSerializableExtra is used, and older versions
        // use the deprecated form. A missing extra becomes an empty list, which clears every carbs
        // row.
        if (result.resultCode != RESULT_OK || result.data == null) return

        result.data?.let { data ->
            val carbEntries: ArrayList<GlucoseEntry>

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                carbEntries =
                    data.getSerializableExtra(
                        "KEY_EVENTS",
                        ArrayList::class.java
                    ) as ArrayList<GlucoseEntry>? ?:
                            ArrayList()
            } else {
                @Suppress("DEPRECATION")
                carbEntries = data.getSerializableExtra("KEY_EVENTS") as? ArrayList<GlucoseEntry> ?:
                        ArrayList()
            }

            // Rows are torn down before the sorted list is set, so the carbs observer rebuilds
            // them in date order.
            stopAnimations()
            clearEventViews()

            AppUtils.sortEntries(carbEntries)

            analyticsTracker.trackEvent(InsulinMentorEvent.RemoveInsulinCarbInsulinMentorEvent)
            mPriveRoViewModel.carbsEvents().setValue(carbEntries)
        }
    }

    private fun recalculateInsulin(
        shouldResetManualAdjustment: Boolean,
        maxLimitExceeds: Boolean = false
    ) {
        var totalBgGrams = 0.0f
        var totalCarbsGrams = 0.0f

        // The dose starts at 0 and is replaced by the view model's result. The adjustment is
        // reloaded from the view model and reset to 0 when asked, except in history mode.
        calculatedInsulin = 0f
        manualAdjustment = mPriveRoViewModel.currentManualAdjustment()

        if (shouldResetManualAdjustment &&
            accessType != 65539) {
            manualAdjustment = 0f
        }
        // Only filled rows count, and only when no filled row is invalid. Example: glucose 140
        // with carbs 30 and 15 gives totalBgGrams 140 and totalCarbsGrams 45.
        if (hasUnsavedEvents()) {
            for (eventView in eventViews) {
                when (eventView.getEventType()) {
                    TrendCategory.GLUCOSE -> {
                        if (!eventView.isEmpty()) {
                            totalBgGrams += eventView.getValue()
                        }
                    }
                    TrendCategory.CARBS -> {
                        if (!eventView.isEmpty()) {
                            totalCarbsGrams += eventView.getValue()
                        }
                    }

                    else -> {}
                }
            }
        }

        if (eventViews.isNotEmpty()) {
            mPriveRoViewModel.setGlucoseEmpty(eventViews[0].isEmpty())
            // hasVisibleCarbs is true when no carbs row has a value, and that is what
            // setCarbsEmpty receives.
            val hasVisibleCarbs = eventViews.none { eventView ->
                eventView.getEventType() == TrendCategory.CARBS &&
                        !eventView.isEmpty()
            }
            mPriveRoViewModel.setCarbsEmpty(hasVisibleCarbs)
        }

        // While a low or high warning is up the view model gets no new inputs and does not
        // recalculate, so the dose keeps its last value.
        if (!lowWarningShown && !highWarningShown) {
            mPriveRoViewModel.setManualAdjustment(manualAdjustment)
            mPriveRoViewModel.setGlucoseValue(totalBgGrams)
            mPriveRoViewModel.setCarbsValue(totalCarbsGrams)
            mPriveRoViewModel.setMaxLimitExceeded(maxLimitExceeds)
            mPriveRoViewModel.calculate()
        }
    }

    private fun logCalculationAnalytics() {
        if (lastInsulinCalculation == null) return

        // The action records whether any meter is connected.
        val action = if (connectedDevices.isNotEmpty()) {
            AnalyticsAction.ACTION_CALCULATION
        } else {
            AnalyticsAction.ACTION_CALCULATION_NO_METER
        }
        // Only rows with a saved entry count. Carbs without foods count as manual and carbs with
        // foods as food-based. Example: a reading with one manual and one food carbs entry gives
        // LABEL_INSULIN_CARBS. With no saved entries no label is chosen and nothing is tracked.
        val events = eventViews.map { it.getEvent() }
        val hasGlucose = events.any { it != null && it.type == TrendCategory.GLUCOSE.code }
        val hasManualCarbs = events.any {
            it != null && it.type == TrendCategory.CARBS.code && it.foods.isNullOrEmpty()
        }
        val hasFoodCarbs = events.any {
            it != null && it.type == TrendCategory.CARBS.code && !it.foods.isNullOrEmpty()
        }

        val label = if (hasGlucose && hasManualCarbs && hasFoodCarbs) {
            UiLabel.LABEL_INSULIN_CARBS
        } else if (hasGlucose && hasFoodCarbs) {
            UiLabel.LABEL_INSULIN_FDB_CARBS
        } else if (hasGlucose && hasManualCarbs) {
            UiLabel.LABEL_INSULIN_MANUAL_CARBS
        } else if (hasGlucose) {
            UiLabel.LABEL_INSULIN
        } else if (hasFoodCarbs && hasManualCarbs) {
            UiLabel.LABEL_CARBS
        } else if (hasFoodCarbs) {
            UiLabel.LABEL_FDB_CARBS
        } else if (hasManualCarbs) {
            UiLabel.LABEL_MANUAL_CARBS
        } else {
            null
        }

        if (label != null) {
            analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_INSULIN_MENTOR, action, label)
        }
    }

    private fun addGlucoseEventViews(glucoseEventList: List<GlucoseEntry>) {
        // Only the first reading in the list is shown. An existing glucose row is reused, and a
        // new one is created only when there is none.
        val event = glucoseEventList.firstOrNull()
        val hasGlucoseView = eventViews.any { it.getEventType() == TrendCategory.GLUCOSE }

        val bloodGlucoseEventView: BloodGlucoseEventEntryView = if (hasGlucoseView) {
            eventViews.first { it.getEventType() == TrendCategory.GLUCOSE } as BloodGlucoseEventEntryView
        } else {
            BloodGlucoseEventEntryView(this)
        }

        val shouldAddView = !hasGlucoseView

        bloodGlucoseEventView.setBaseEventListener(baseEventListener)
        bloodGlucoseEventView.setSwipeActionListener(swipeActionListener)
        bloodGlucoseEventView.setBloodGlucoseEventListener(bgEventListener)
        bloodGlucoseEventView.setGlobalSettingsService(mGlobalSettingsService)
        bloodGlucoseEventView.setHiLowBloodGlucoseListener(hiLowListener)
        bloodGlucoseEventView.setDisabled(false)

        val lowHigh = mGlobalSettingsService.lowLimit
        val highHigh = mGlobalSettingsService.highLimit
        bloodGlucoseEventView.setValueRange(lowHigh, highHigh)

        // The limits are shown formatted, while setValueRange gets the raw values.
        val hi1 = mGlobalSettingsService.formatNumber(lowHigh, true, false)
        val hi2 = mGlobalSettingsService.formatNumber(highHigh, true, false)
        bloodGlucoseEventView.setConvertedRange(hi1, hi2)
        bloodGlucoseEventView.setValueEditTextFont(true)
        bloodGlucoseEventView.setTag(false)

        if (event != null) {
            val reading = event.glucose

            val rangeConfiguration =
                mRangeService.currentRange
            val showHiLow =
                mPriveRoViewModel.hasSavedGlucose()

            // Editing is disabled whenever the view model already holds a saved reading.
            bloodGlucoseEventView.setDisabled(showHiLow)
            bloodGlucoseEventView.setColorValue(mRangeService.getStatusCode(
                reading, rangeConfiguration, Measurement.MealTag.fromCode(event.activityType)))
            bloodGlucoseEventView.setValueEditTextFont(event.active)
            val criticalValue = mRangeService.classifyValue(event.glucose)
            // A critical level is set only for readings outside the open interval between the
            // limits. Example with limits 40 and 500: 30 gets classifyValue's level, 100 gets
            // null, and exactly 40 is also classified.
            bloodGlucoseEventView.setBloodGlucoseCriticalValue(
                if (reading > lowHigh && reading < highHigh) null else criticalValue
            )
            bloodGlucoseEventView.setEvent(event)

        }

        if (accessType == 65539) {
            bloodGlucoseEventView.setReadOnly()
        }

        if (shouldAddView) {
            // A new glucose row goes to container index 0 so it sits above the carbs rows and the
            // trailing child.
            mEventViewsContainer.addView(bloodGlucoseEventView, 0)
            eventViews.add(bloodGlucoseEventView)
        }

        // Recalculates, refreshes the save button and re-registers expiry, in that order, so
        // tracking sees the newly bound entry.
        recalculateInsulin(true)

        mEventActionBar.setRightButtonState(
            hasUnsavedEvents() && validateEvents()
        )

        updateCalculatorState(false)
    }

    private fun addCarbsEventViews(carbsEventList: List<GlucoseEntry>) {
        // Rows are matched to entries by sourceId. When only the glucose row and one carbs row
        // exist, an empty unsaved carbs row is reused. Example: an empty row and two entries give
        // the first entry in row 1 and the second in a new row 2.
        for (m in carbsEventList) {
            var emptyCarbsView = findCarbsEventView(m)
            if (emptyCarbsView == null && eventViews.size == 2) {
                emptyCarbsView = getEmptyCarbsView()
            }

            bindCarbsEventView(emptyCarbsView, m)
        }
    }

    private fun populateCarbsEvents(carbsEventList: List<GlucoseEntry>) {
        // With no carbs entries and fewer than two rows, one empty carbs row dated now is added.
        // With two or more rows an empty list changes no rows.
        if (carbsEventList.isEmpty() && eventViews.size < 2) {
            val flavor =
                CarbsEventEntryView(this)

            flavor.setSwipeActionListener(swipeActionListener)
            flavor.setBaseEventListener(baseEventListener)
            flavor.setCarbsEventListener(carbsEventListener)
            flavor.setValueEditTextFont(true)
            flavor.setEventDateTime(DateTime.now())
            flavor.setTag(false)

            mEventViewsContainer.addView(flavor, mEventViewsContainer.childCount - 1)
            eventViews.add(flavor)
        } else {
            addCarbsEventViews(carbsEventList)
        }

        recalculateInsulin(true)
        mEventActionBar.setRightButtonState(hasUnsavedEvents()
                    && validateEvents())

        // bindCarbsEventView hides every add button, so only the last carbs row shows one. In
        // history mode that row is also read-only.
        if (eventViews.isNotEmpty() &&
            eventViews.last() is CarbsEventEntryView
        ) {
            val lastEventView = eventViews.last() as CarbsEventEntryView
            lastEventView.setAddButtonVisible(true)

            if (accessType == 65539) {
                lastEventView.setReadOnly()
            }
        }

        // The rows are stacked by animation only when there are more than two of them, and expiry
        // tracking then picks up any carbs entries that carry a sourceId.
        animateEventViews()
        updateCalculatorState(false)
    }

    private fun bindCarbsEventView(eventViewMini: EventEntryView?,
                                   carbsEvent: GlucoseEntry) {
        val eventView: CarbsEventEntryView
        var shouldAddView = false

        // A reused row keeps its listeners. A new row is wired and inserted before the container's
        // trailing child.
        if (eventViewMini != null) {
            eventView = eventViewMini as CarbsEventEntryView
        } else {
            eventView = CarbsEventEntryView(this)
            eventView.setSwipeActionListener(swipeActionListener)
            eventView.setBaseEventListener(baseEventListener)
            eventView.setCarbsEventListener(carbsEventListener)
            eventView.setValueEditTextFont(true)
            shouldAddView = true
        }
        eventView.setValueEditTextFont(carbsEvent.active)
        eventView.setEvent(carbsEvent)
        eventView.setAddButtonVisible(false)
        eventView.setTag(false)

        if (shouldAddView) {
            mEventViewsContainer.addView(eventView, mEventViewsContainer.childCount - 1)
            eventViews.add(eventView)
        }
    }

    private fun getEmptyCarbsView(): EventEntryView? {
        // Assumes at least two rows exist, which the caller checks. Row 1 is returned only when it
        // has neither a saved entry nor a typed value.
        val eventView: EventEntryView = eventViews.get(1)
        if (eventView.getEvent() == null && eventView.isEmpty()) {
            return eventView
        }

        return null
    }

    private fun findCarbsEventView(carbsEvent: GlucoseEntry): EventEntryView? {
        for (carbsView in eventViews) {
            if (carbsView.getEventType() != TrendCategory.CARBS) continue
            val event = carbsView.getEvent()
            // The safe call gives null for a row without an entry, so an entry whose sourceId is
            // null matches the first unsaved carbs row.
            if (event?.sourceId == carbsEvent.sourceId) {
                return carbsView
            }
        }

        return null
    }

    private fun animateEventViews() {
        // Needs three or more rows. The start is delayed by one second and happens only if that
        // many rows still exist, and the set runs for 300 ms.
        if (eventViews.size <= 2) return
        val marginEvent1 =
            resources.getDimensionPixelSize(R.dimen.first_event_vertical_margin)
        val marginEvent2 =
            resources.getDimensionPixelSize(R.dimen.second_event_bottom_margin)

        val deltaInPixels = marginEvent1 + marginEvent2

        val endAt = mEventViewsContainer.childCount - 1
        var multiplier = 0f

        // GlucoseEntry views from index 2 up slide up by a growing multiple of the two margins. The
        // container's last child is not an event view and takes the final offset. With margins 16
        // and 8 (delta 24) and four event views, index 2 moves -24, index 3 moves -48, and the
        // last child moves -48.
        for (i in 2..<endAt) {
            --multiplier

            val anim = ObjectAnimator.ofFloat(
                mEventViewsContainer.getChildAt(i),
                "translationY",
                0f,
                deltaInPixels * multiplier
            )
            // Every animator is kept, including the trailing child's, so stopAnimations can snap
            // them all back later.
            eventAnimators.add(anim)
        }

        val animState2 = ObjectAnimator.ofFloat(
            mEventViewsContainer.getChildAt(mEventViewsContainer.childCount - 1),
            "translationY",
            0f,
            multiplier * deltaInPixels
        )

        eventAnimators.add(animState2)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(eventAnimators.toList())
        animatorSet.duration = 300

        animatorSet.addListener(object : AnimatorListenerAdapter() {
             override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Once the rows are stacked, the last carbs row switches to view type 4097 and
                // shows the count returned by AppUtils.countCards.
                if (eventViews.size > 2) {
                    val summedValue: Int =
                        AppUtils.countCards(eventViews)
                    val lastEventView =
                        eventViews.last() as CarbsEventEntryView
                    lastEventView.setEventViewType(4097)
                    lastEventView.setSummedValue(summedValue)
                }
            }
        })

        // Posted on uiHandler so that onDestroy and the carbs click can cancel it, and rows
        // removed in the meantime prevent the start.
        uiHandler.postDelayed({
            if (eventViews.size > 2) {
                animatorSet.start()
            }
        }, 1000)
    }

    private fun updateArrowAlphas(allEventViewsValid: Boolean) {
        if (!allEventViewsValid) {
            mInsulinIncrease.alpha = dimmedAlpha
            mInsulinDecrease.alpha = dimmedAlpha
        } else {
            // Decrease is active when the dose or the adjustment is above zero, which follows the
            // step rules in onInsulinAdjustClicked. Example: a dose of 0 with an adjustment of 0
            // dims it.
            mInsulinDecrease.alpha =
                if (calculatedInsulin > 0 || manualAdjustment > 0) {
                    activeAlpha
                } else {
                    dimmedAlpha
                }

            // Increase dims only when the dose equals maxInsulin exactly and the adjustment is not
            // negative, the same case that sets maxLimitExceeds.
            mInsulinIncrease.alpha =
                if (calculatedInsulin ==
                    mPriveRoViewModel.maxInsulin()
                    && manualAdjustment >= 0
                ) {
                    dimmedAlpha
                } else {
                    activeAlpha
                }
        }
    }

    /**
     * Gives empty scroll callbacks so the anonymous subclass in onCreate needs to override only
     * onPageSelected.
     */
    private abstract inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
