/*
 * Drives the bolus calculator screen. The configuration load started in init feeds calculate,
 * which picks the target, correction factor and carb ratio whose time range holds the current
 * second of the day, then posts an InsulinCalculation built from the values the screen pushes in
 * through the setters. Glucose and carbs lists come from entries handed in, from the snapshots of
 * a saved insulin event, or from a repository load for a new calculation, and eventsLoaded lets
 * the first of these win. The progress LiveData reports each background step, and saveCalculation
 * or updateInsulinDose write the result back through EventRepository.
 */
package app.privero

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsTracker
import app.content.GlucoseLevel
import app.content.LogEntryType
import app.content.TrendCategory
import app.model.InsulinCalcEventsResult
import com.fenvevik.reveal.R
import com.fenvevik.reveal.analytics.AppsFlyerService
import com.fenvevik.reveal.entities.BolusSettings
import com.fenvevik.reveal.entities.DoseRecord
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.entities.InsulinCalculation
import com.fenvevik.reveal.services.EventRepository
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.HcpConfigurationService
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.views.EventEntryView
import org.joda.time.DateTime
import preferences.BooleanPreference
import preferences.StringPreference
import preferences.IntPreference
import preferences.LongPreference
import javax.inject.Inject

/**
 * The bolus calculator: holds the glucose, carbs and recent rapid insulin of a calculation, the
 * HCP configuration (targets, correction factors and carb ratios by time of day, max dose,
 * increment, active-insulin time), computes the recommended dose and saves it as an insulin event
 * with its parts as snapshots.
 */
class PriveRoViewModel @Inject constructor(
    private val hcpConfigurationService: HcpConfigurationService,
    private val eventService: EventRepository,
    private val appsflyerService: AppsFlyerService,
    private val analyticsService: AnalyticsTracker,
    private val rangeService: ReadingRangeManager,
    private val globalSettingsService: GlucoseUnitFormatter,
    private val priveRoReminderId: StringPreference,
    private val lastLOBloodGlucoseTimeStamp: LongPreference,
    private val lastLowBloodGlucoseEventIdAndTime: StringPreference,
    private val bcTutorialVisitedPreference: BooleanPreference,
    private val removeBGReadingDialogVisited: BooleanPreference,
    val removeCarbsDialogVisited: BooleanPreference,
    private val defaultPriveRoView: IntPreference,
    private val activeInsulinOverlayShown: BooleanPreference,
    private val adjustedDoseOverlayShown: BooleanPreference
) : ViewModel() {

    /**
     * Posted by calculate. The overlay checks and saveCalculation read its current value, so they
     * see the last posted calculation, or null before the first one.
     */
    val recommendationLiveData = MutableLiveData<InsulinCalculation>()
    /**
     * A triple of step, running flag and error. Step 1 is the event load, 2 is saving or updating
     * the dose, and 3 is adding a reading; the third value is a string resource for a failure
     * message, or -1 when there is none.
     */
    private val progress = MutableLiveData<Triple<Int, Boolean, Int>>()
    private val glucoseEvents = MutableLiveData<MutableList<GlucoseEntry>>()
    private val carbsEvents = MutableLiveData<MutableList<GlucoseEntry>>()
    private val recentInsulin = MutableLiveData<GlucoseEntry>()
    private val addBgState = MutableLiveData<Boolean>()

    private var configuration: BolusSettings? = null
    private var insulinEvents: List<GlucoseEntry> = emptyList()
    private var lastLowGlucoseEvent: GlucoseEntry? = null
    private var historyEvent: GlucoseEntry? = null
    /**
     * Set by whichever source fills glucose and carbs first; a repository load that finishes
     * afterwards leaves those lists untouched.
     */
    private var eventsLoaded = false
    private var newCalculation = true
    private var bgRequired = false
    private var glucoseEmpty = true
    private var carbsEmpty = true
    private var glucoseValue = 0f
    private var carbsValue = 0f
    private var manualAdjustment = 0f
    private var savedManualAdjustment = 0f
    private var savedActiveInsulin = 0f
    private var maxLimitExceeded = false
    private var calculationVisible = false

    /**
     * Calls to calculate made before this load finishes post nothing; the calculation run here
     * afterwards uses whatever inputs were set in the meantime.
     */
    init {
        withConfiguration { calculate() }
    }

    /** Runs the action once the HCP configuration is loaded (in the user's glucose unit). */
    private fun withConfiguration(action: () -> Unit) {
        // With a configuration already loaded the action runs at once; otherwise it runs when the
        // load resolves, and a failed load never runs it and leaves configuration null.
        if (configuration != null) {
            action()
            return
        }
        hcpConfigurationService.loadConfigurationAsync(0L, true).done {
            configuration = it
            action()
        }
    }

    fun progressState(): LiveData<Triple<Int, Boolean, Int>> = progress
    fun insulinCalculation(): LiveData<InsulinCalculation> = recommendationLiveData
    fun glucoseEvents(): MutableLiveData<MutableList<GlucoseEntry>> = glucoseEvents
    fun carbsEvents(): MutableLiveData<MutableList<GlucoseEntry>> = carbsEvents
    fun recentInsulin(): LiveData<GlucoseEntry> = recentInsulin
    fun addBgState(): LiveData<Boolean> = addBgState
    fun rangeService(): ReadingRangeManager = rangeService
    fun globalSettingsService(): GlucoseUnitFormatter = globalSettingsService
    fun calculatorViewPreference(): IntPreference = defaultPriveRoView
    fun tutorialPreference(): BooleanPreference = bcTutorialVisitedPreference
    fun removeBgDialogVisitedPreference(): BooleanPreference = removeBGReadingDialogVisited
    fun removeCarbsDialogVisitedPreference(): BooleanPreference = removeCarbsDialogVisited

    /** Events handed in by the caller (65538): glucose and carbs go to their lists. */
    fun loadEvents(events: Array<GlucoseEntry>) {
        eventsLoaded = true
        // Entries of any other type in the array are dropped.
        glucoseEvents.value = events.filter { it.type == TrendCategory.GLUCOSE.code }.toMutableList()
        carbsEvents.value = events.filter { it.type == TrendCategory.CARBS.code }.toMutableList()
    }

    /** A saved insulin event (65539): its snapshots give back the inputs and the adjustment. */
    fun loadHistoryEvent(event: GlucoseEntry) {
        eventsLoaded = true
        historyEvent = event
        val glucose = ArrayList<GlucoseEntry>()
        val carbs = ArrayList<GlucoseEntry>()
        // Null annotations count as none, and snapshot types other than the four below, such as
        // the calculated dose, are skipped.
        for (snapshot in event.annotations.orEmpty()) {
            when (snapshot.type) {
                LogEntryType.GLUCOSE.code -> glucose.add(snapshotEntry(snapshot, TrendCategory.GLUCOSE))
                LogEntryType.CARBS.code -> carbs.add(snapshotEntry(snapshot, TrendCategory.CARBS))
                LogEntryType.MANUAL_ADJUSTMENT.code -> savedManualAdjustment = snapshot.value
                LogEntryType.INSULIN_ON_BOARD.code -> savedActiveInsulin = snapshot.value
            }
        }
        // The adjustment used by calculate starts as the saved one until the user changes it.
        manualAdjustment = savedManualAdjustment
        glucoseEvents.value = glucose
        carbsEvents.value = carbs
        recentInsulin.value = event
        addBgState.value = true
    }

    private fun snapshotEntry(snapshot: DoseRecord, category: TrendCategory): GlucoseEntry {
        val entry = GlucoseEntry()
        // The sourceId joins label and measurement id with an underscore, so it is never empty and
        // saveEvents never saves these entries again. The snapshot value goes into glucose for
        // carbs entries too.
        entry.sourceId = snapshot.label + "_" + snapshot.measurementId
        entry.type = category.code
        entry.glucose = snapshot.value
        entry.timestamp = snapshot.dateRecorded
        entry.active = snapshot.manual
        return entry
    }

    /**
     * A new calculation loads the last 30 minutes of glucose and carbs unless events were handed
     * in, and always the rapid insulin still active, for the active insulin.
     */
    fun setNewCalculation(isNew: Boolean) {
        newCalculation = isNew
        if (!isNew) return
        // The preference holds the id and time written by saveAlerts. Only the part before the
        // first comma is passed, so "abc,123" gives "abc", and a value without a comma is passed
        // whole.
        val lowEventId = lastLowBloodGlucoseEventIdAndTime.get()?.substringBefore(',')
        progress.value = Triple(1, true, -1)
        withConfiguration {
            // Runs after the configuration because the insulin window comes from
            // activeInsulinMinutes, so 4 hours gives a 240-minute window.
            eventService.loadPriveRoEvents(30, activeInsulinMinutes(), lowEventId)
                .done { onEventsLoaded(it) }
                .always { _, _, _ -> progress.postValue(Triple(1, false, -1)) }
        }
    }

    private fun onEventsLoaded(result: InsulinCalcEventsResult) {
        insulinEvents = result.insulinEvents
        lastLowGlucoseEvent = result.lastLowBloodGlucoseEvent
        // recentInsulin takes the first insulin event returned, if any, while the whole list is
        // kept for activeInsulin.
        result.insulinEvents.firstOrNull()?.let { recentInsulin.postValue(it) }
        // Skipped when loadEvents or loadHistoryEvent already filled the lists, so entries handed
        // in are not replaced.
        if (!eventsLoaded) {
            eventsLoaded = true
            glucoseEvents.postValue(result.glucoseEvents)
            carbsEvents.postValue(result.carbsEvents)
        }
        addBgState.postValue(true)
    }

    /**
     * Before the configuration loads, this window is 0 minutes; calculate then recomputes active
     * insulin from the new list.
     */
    fun reloadRecentInsulin() {
        eventService.loadRapidInsulinEvents(activeInsulinMinutes()).done {
            insulinEvents = it
            it.firstOrNull()?.let { latest -> recentInsulin.postValue(latest) }
            calculate()
        }
    }

    fun addBloodSugarEvent(event: GlucoseEntry, criticalValue: GlucoseLevel?) {
        progress.value = Triple(3, true, -1)
        eventService.addReading(event, criticalValue)
            .done { saved ->
                if (saved == true) {
                    // A reading taken for this calculation counts as new, so its view takes it in.
                    event.isEdited = true
                    // The saved reading goes first, ahead of entries already in the list, and a
                    // missing list starts a new one.
                    val list = glucoseEvents.value ?: ArrayList()
                    list.add(0, event)
                    glucoseEvents.postValue(list)
                    addBgState.postValue(true)
                }
                // A save that resolves false ends step 3 with the failure message, the same as a
                // failed promise.
                progress.postValue(Triple(3, false, if (saved == true) -1 else R.string.alerts_save_event_fail_message))
            }
            .fail { progress.postValue(Triple(3, false, R.string.alerts_save_event_fail_message)) }
    }

    fun hasSavedGlucose(): Boolean = !glucoseEvents.value.isNullOrEmpty()
    /**
     * True with a stored entry, or with a value typed but not yet saved.
     */
    fun hasGlucoseReading(): Boolean = hasSavedGlucose() || !glucoseEmpty
    fun isExpiryEnabled(): Boolean = newCalculation

    /**
     * A missing, zero or negative increment falls back to 0.5.
     */
    fun insulinIncrement(): Float =
        configuration?.bolusDosageIncrement?.takeIf { it > 0f } ?: DEFAULT_INCREMENT

    fun maxInsulin(): Float = configuration?.maxSingleBolusDosage?.toFloat() ?: 0f

    fun setManualAdjustment(value: Float) {
        manualAdjustment = value
    }

    fun currentManualAdjustment(): Float = manualAdjustment
    fun savedManualAdjustment(): Float = savedManualAdjustment

    fun setBgRequired(required: Boolean) {
        bgRequired = required
    }

    fun setGlucoseEmpty(empty: Boolean) {
        glucoseEmpty = empty
    }

    fun setCarbsEmpty(empty: Boolean) {
        carbsEmpty = empty
    }

    fun setGlucoseValue(value: Float) {
        glucoseValue = value
    }

    fun setCarbsValue(value: Float) {
        carbsValue = value
    }

    fun setMaxLimitExceeded(exceeded: Boolean) {
        maxLimitExceeded = exceeded
    }

    /**
     * Computes the dose from the inputs and the configuration entries for the time of day. Without
     * a configuration for now, only the manual adjustment counts.
     */
    fun calculate() {
        // Nothing is posted until a configuration exists; init calls this again once the load
        // finishes.
        val settings = configuration ?: return
        // Configuration ranges are in seconds of the day (the last one closes at 86400).
        val second = DateTime.now().secondOfDay
        val calculation = InsulinCalculation(
            maxInsulin(), glucoseValue, carbsValue, manualAdjustment, activeInsulin(settings)
        )
        calculation.roundingIncrement = insulinIncrement()
        // Example: no glucose typed, carbs entered and glucose not required gives false; with no
        // carbs either, or with glucose required, it gives true.
        calculation.bgOverridden = glucoseEmpty && (bgRequired || carbsEmpty)
        calculation.manuallyEdited = maxLimitExceeded
        // When ranges overlap, the first entry whose range holds the current second wins. If any
        // one of the three is missing, calculate(false) runs instead.
        val target = settings.targetBg.firstOrNull { covers(it.timeRangeStart, it.timeRangeEnd, second) }
        val factor = settings.correctionFactors.firstOrNull { covers(it.timeRangeStart, it.timeRangeEnd, second) }
        val ratio = settings.insulinToCarbRatio.firstOrNull { covers(it.timeRangeStart, it.timeRangeEnd, second) }
        if (target != null && factor != null && ratio != null) {
            calculation.hcpTargetBG = target
            calculation.hcpBGCorrectionFactor = factor
            calculation.hcpCarbCorrectionRatio = ratio
            calculation.calculate(true)
        } else {
            calculation.calculate(false)
        }
        recommendationLiveData.postValue(calculation)
    }

    /**
     * Start is inclusive and end exclusive. An end at or before the start runs the range only to
     * the end of the day, so start 79200 and end 21600 cover second 82800 but not 3600, while 0
     * and 0 cover the whole day.
     */
    private fun covers(start: Int, end: Int, second: Int): Boolean =
        second >= start && (second < end || end <= start)

    /**
     * Fractional minutes are cut off: 1.25 hours gives 75, and no configuration gives 0.
     */
    private fun activeInsulinMinutes(): Int =
        ((configuration?.activeBolusDurationHrs ?: 0f) * 60).toInt()

    /**
     * Rapid insulin still acting, each dose falling linearly to 0 over the active-insulin time; a
     * saved calculation keeps the active insulin it was made with.
     */
    private fun activeInsulin(settings: BolusSettings): Float {
        // A history event returns savedActiveInsulin without looking at the loaded doses.
        if (historyEvent != null) return savedActiveInsulin
        // The dose amount is read from each entry's glucose field. Example: 4 hours is 14,400,000
        // ms, and a 4-unit dose taken one hour ago has 1 - 0.25 = 0.75 left, adding 3 units. Doses
        // past the window, or timestamped in the future (left above 1), add nothing.
        val duration = settings.activeBolusDurationHrs * 3_600_000f
        if (duration <= 0f) return 0f
        val now = System.currentTimeMillis()
        return insulinEvents.sumOf { event ->
            val left = 1f - (now - event.timestamp) / duration
            if (left > 0f && left <= 1f) (event.glucose * left).toDouble() else 0.0
        }.toFloat()
    }

    /** A recent low that was warned about leaves the hi/lo message in force. */
    fun isMessageDismissed(): Boolean {
        // Dismissed when the last load found no low event, or when the stored low time is older
        // than the active-insulin time; 240 minutes is 14,400,000 ms, and with no configuration
        // any past time qualifies.
        val lowTime = lastLOBloodGlucoseTimeStamp.get()
        return lastLowGlucoseEvent == null ||
            System.currentTimeMillis() - lowTime > activeInsulinMinutes() * 60_000L
    }

    /**
     * True only for a history event saved while a warning was shown, because saveCalculation then
     * stores showRecommendation false on each snapshot.
     */
    fun isMessageAcknowledged(): Boolean =
        historyEvent?.annotations?.any { !it.showRecommendation } == true

    fun onCalculationVisible() {
        calculationVisible = true
    }

    fun onCalculationHidden() {
        calculationVisible = false
    }

    /**
     * Each overlay shows once. It needs the calculation on screen, its preference still false, and
     * a positive active insulin or a nonzero adjustment in the last posted result.
     */
    fun shouldShowIobOverlay(): Boolean = calculationVisible && !activeInsulinOverlayShown.get() &&
        (recommendationLiveData.value?.activeInsulin ?: 0f) > 0f

    fun shouldShowAdjustedIobOverlay(): Boolean = calculationVisible && !adjustedDoseOverlayShown.get() &&
        (recommendationLiveData.value?.manualAdjustment ?: 0f) != 0f

    fun markIobOverlayShown() = activeInsulinOverlayShown.set(true)

    fun markAdjustedIobOverlayShown() = adjustedDoseOverlayShown.set(true)

    fun highGlucoseMessage(context: Context, value: String, color: Int): CharSequence =
        coloredMessage(context.getString(R.string.bolus_high_glucose_message, value), value, color)

    fun lowGlucoseMessage(context: Context, value: String, color: Int): CharSequence =
        coloredMessage(context.getString(R.string.bolus_low_glucose_message, value), value, color)

    private fun coloredMessage(text: String, value: String, color: Int): CharSequence {
        val message = SpannableString(text)
        // Only the first occurrence of value is colored; if the formatted text does not contain
        // it, the message stays plain.
        val start = text.indexOf(value)
        if (start >= 0) {
            message.setSpan(ForegroundColorSpan(color), start, start + value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return message
    }

    /** Glucose and carbs entries that came in unsaved (from the carbs screen or the sheet). */
    fun saveEvents(context: Context) {
        val unsaved = glucoseEvents.value.orEmpty() + carbsEvents.value.orEmpty()
        // Only entries without a sourceId are saved. Each save is started, and its result is not
        // observed.
        for (event in unsaved.filter { it.sourceId.isNullOrEmpty() }) {
            eventService.addEventWithSnapshots(
                TrendCategory.fromCode(event.type), event.glucose, event.source, 0, event.dateTime,
                event.deviceSource, "", event.active, null, true
            )
        }
    }

    /** Remembers a low reading, so the next calculations carry the hi/lo message. */
    fun saveAlerts(context: Context) {
        // Only a typed glucose value below the formatter's low limit is remembered.
        if (glucoseEmpty || glucoseValue >= globalSettingsService.getLowLimit()) return
        val now = System.currentTimeMillis()
        // An empty id is stored when no glucose entry exists; setNewCalculation splits the
        // "id,time" pair again.
        val glucoseId = glucoseEvents.value?.firstOrNull()?.sourceId ?: ""
        lastLOBloodGlucoseTimeStamp.set(now)
        lastLowBloodGlucoseEventIdAndTime.set("$glucoseId,$now")
    }

    /**
     * Saves the dose as a rapid insulin event, with the glucose, carbs, active insulin, manual
     * adjustment and calculated dose as its snapshots.
     */
    fun saveCalculation(
        dose: Float,
        eventViews: List<EventEntryView>,
        lowWarningShown: Boolean,
        highWarningShown: Boolean,
        hiLowMessageShown: Boolean,
        bgMessageShown: Boolean
    ) {
        val calculation = recommendationLiveData.value
        val now = DateTime.now()
        // Any warning shown turns showRecommendation off on every snapshot, and
        // isMessageAcknowledged reads this back later.
        val showRecommendation = !(lowWarningShown || highWarningShown || hiLowMessageShown || bgMessageShown)
        val snapshots = ArrayList<DoseRecord>()
        for (view in eventViews) {
            // Views with no positive value are skipped. Every type other than glucose is recorded
            // as carbs, with the carb part of the dose.
            if (view.getValue() <= 0f) continue
            val category = view.getEventType()
            snapshots.add(snapshot(
                if (category == TrendCategory.GLUCOSE) LogEntryType.GLUCOSE else LogEntryType.CARBS,
                view.getValue(),
                if (category == TrendCategory.GLUCOSE) calculation?.bgDose ?: 0f else calculation?.carbDose ?: 0f,
                now, showRecommendation
            ))
        }
        // These three snapshots are always added. The calculated-dose one keeps the net dose as
        // its value and the dose the user saves as its dose.
        snapshots.add(snapshot(LogEntryType.INSULIN_ON_BOARD, calculation?.activeInsulin ?: 0f, 0f, now, showRecommendation))
        snapshots.add(snapshot(LogEntryType.MANUAL_ADJUSTMENT, manualAdjustment, 0f, now, showRecommendation))
        snapshots.add(snapshot(LogEntryType.CALCULATED_DOSE, calculation?.netDose ?: 0f, dose, now, showRecommendation))
        progress.value = Triple(2, true, -1)
        eventService.addEventWithSnapshots(
            TrendCategory.INSULIN, dose, "", app.content.InsulinType.RAPID.code, now,
            "", "", true, snapshots, true
        ).done { saved ->
            progress.postValue(Triple(2, false, if (saved == true) -1 else R.string.alerts_save_event_fail_message))
        }.fail { progress.postValue(Triple(2, false, R.string.alerts_save_event_fail_message)) }
    }

    private fun snapshot(type: LogEntryType, value: Float, dose: Float, time: DateTime, show: Boolean): DoseRecord {
        val record = DoseRecord()
        record.type = type.code
        record.value = value
        record.dose = dose
        record.dateRecorded = time.millis
        record.showRecommendation = show
        return record
    }

    /** History mode: the saved insulin event takes the new dose and adjustment. */
    fun updateInsulinDose(dose: Float) {
        val event = historyEvent ?: return
        event.glucose = dose
        // Each manual-adjustment snapshot is updated by its own call, and that result is not
        // awaited; only the event update reports through progress step 2.
        event.annotations.orEmpty().filter { it.type == LogEntryType.MANUAL_ADJUSTMENT.code }.forEach {
            it.value = manualAdjustment
            eventService.updateEventSnapshot(it)
        }
        progress.value = Triple(2, true, -1)
        eventService.updateEvent(event).done { saved ->
            progress.postValue(Triple(2, false, if (saved == true) -1 else R.string.alerts_save_event_fail_message))
        }.fail { progress.postValue(Triple(2, false, R.string.alerts_save_event_fail_message)) }
    }

    companion object {
        private const val DEFAULT_INCREMENT = 0.5f
    }
}
