/*
 * Shows one insulin dose entry as a row: setData fills the header from a GlucoseEntry, hides the
 * optional sections again, then walks the entry's annotations and reveals a glucose, carbs or
 * total-insulin section for each matching kind. If any annotation is glucose, the range and
 * settings services must be set before setData, since bindGlucose reads both lateinit fields.
 * Clicking the header toggles the details section with a transition and reports it through
 * onDetailsToggled. Clicking the row reports the entry through onEventClicked.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.graphics.Color
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.content.InsulinType
import app.content.LogEntryType
import app.content.TrendCategory
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.DoseRecord
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.utils.DateTimeUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class BolusEventView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * onEventClicked receives the entry last passed to setData, and onDetailsToggled receives this
     * view after its details have changed state.
     */
    interface BolusEventListener {
        fun onEventClicked(event: GlucoseEntry)
        fun onDetailsToggled(eventView: BolusEventView)
    }

    private var listener: BolusEventListener? = null

    /**
     * The layout is inflated with this view as its parent, so its children are attached here and
     * every lookup below searches them.
     */
    private var rootView = LayoutInflater.from(context).inflate(R.layout.view_bolus_event, this)

    private var eventIcon = rootView.findViewById<ImageView>(R.id.eventIcon)
    private var titleView = rootView.findViewById<CustomTextView>(R.id.txtTitle)
    private var subtitleView = rootView.findViewById<CustomTextView>(R.id.txtSubtitle)
    private var valueView = rootView.findViewById<CustomTextView>(R.id.txtValue)
    private var timeView = rootView.findViewById<CustomTextView>(R.id.txtTime)
    private var insulinView = rootView.findViewById<CustomTextView>(R.id.txtInsulin)

    // Details widgets
    private val headerLayout = rootView.findViewById<LinearLayout>(R.id.headerLayout)
    private val expandIcon = rootView.findViewById<ImageView>(R.id.arrowIcon)

    private val detailsLayout = rootView.findViewById<LinearLayout>(R.id.detailsLayout)
    private val glucoseLayout = rootView.findViewById<RelativeLayout>(R.id.glucoseSnapshoLayout)
    private val carbsLayout = rootView.findViewById<RelativeLayout>(R.id.carbsSnapshotLayout)

    private val glucoseValue = rootView.findViewById<CustomTextView>(R.id.glucoseSnapshotValue)
    private val glucoseTime = rootView.findViewById<CustomTextView>(R.id.glucoseSnapshotTime)
    private val carbsValue = rootView.findViewById<CustomTextView>(R.id.carbsSnapshotValue)
    private val carbsTime = rootView.findViewById<CustomTextView>(R.id.carbsSnapshotTime)

    /**
     * Only setData sets this and onClick reads it, so setData must run before any click is
     * reported.
     */
    private lateinit var mEvent: GlucoseEntry

    private lateinit var mGlobalSettingsService: GlucoseUnitFormatter
    private lateinit var mRangeService: ReadingRangeManager

    // True while the details section is collapsed
    val isDetailsVisible: Boolean
        get() = detailsLayout.visibility == View.GONE

    /**
     * The transition starts before the visibility change so the change is animated; the arrow then
     * shows its expanded image.
     */
    private fun showDetails() {
        TransitionManager.beginDelayedTransition(detailsLayout)
        detailsLayout.visibility = View.VISIBLE
        expandIcon.setImageResource(com.fenvevik.reveal.R.drawable.ic_arrow_expanded)
    }

    fun hideDetails() {
        TransitionManager.beginDelayedTransition(detailsLayout)
        detailsLayout.visibility = View.GONE
        expandIcon.setImageResource(com.fenvevik.reveal.R.drawable.ic_arrow_collapsed)
    }

    /**
     * The row click listener is attached only for a non-null listener. Passing null later leaves
     * it attached, and onClick then reports nothing.
     */
    fun setBolusEventListener(listener: BolusEventListener?) {
        this.listener = listener
        if (listener != null) {
            rootView.setOnClickListener(this)
        }
    }

    fun setData(event: GlucoseEntry) {
        this.mEvent = event

        val bolusType = TrendCategory.fromCode(event.type)

        eventIcon.setImageResource(bolusType.iconRes)
        // The stored timestamp is wrapped as a Joda DateTime in the UTC zone, then formatted with
        // the default pattern.
        timeView.text = DateTimeUtils.formatDateWithDefaultPattern(context, DateTime(event.timestamp, DateTimeZone.UTC))
        titleView.text = event.formatGlucose()
        titleView.setTextColor(Color.BLACK)
        titleView.setTypeface(GlucoseUnitFormatter.getFontStyle(event.isActive).getIndex())

        subtitleView.setText(R.string.units)

        val activity = InsulinType.fromCode(event.activityType)
        // 0 means no label, and valueView is then cleared.
        val activityText = activity?.labelRes ?: 0

        if (activityText != 0) {
            valueView.setText(activityText)
        } else {
            valueView.text = ""
        }

        // Every optional part is hidden before binding, so a reused view keeps no insulin line or
        // snapshot section from a previous entry; bindSnapshots reveals only the ones the
        // annotations call for.
        insulinView.visibility = View.INVISIBLE
        glucoseLayout.visibility = View.GONE
        carbsLayout.visibility = View.GONE

        // This listener is replaced on each setData. Because isDetailsVisible is true while
        // collapsed, a tap on a collapsed row expands it and a tap on an expanded one collapses
        // it, and the listener is told after the change.
        headerLayout.setOnClickListener({
            if (isDetailsVisible) {
                showDetails()
            } else {
                hideDetails()
            }

            listener?.onDetailsToggled(this)
        })

        // Bind all data snapshots
        bindSnapshots(event)
    }

    fun setRangeService(rangeService: ReadingRangeManager) {
        this.mRangeService = rangeService
    }

    fun setGlobalSettingsService(globalSettingsService: GlucoseUnitFormatter) {
        this.mGlobalSettingsService = globalSettingsService
    }

    override fun onClick(v: View) {
        listener?.onEventClicked(this.mEvent)
    }

    private fun bindSnapshots(event: GlucoseEntry) {
        // Annotations of any other type are skipped. If two annotations share a type, the later
        // one overwrites the earlier one's texts.
        for (snapShot in event.annotations) {
            when (LogEntryType.fromCode(snapShot.type)) {
                LogEntryType.GLUCOSE -> bindGlucose(snapShot)
                LogEntryType.CARBS -> bindCarbs(snapShot)
                LogEntryType.INSULIN -> bindInsulin(event, snapShot)
                else -> {}
            }
        }
    }

    private fun bindGlucose(snapShotEvent: DoseRecord) {
        glucoseLayout.visibility = View.VISIBLE
        // A value that falls in a known range shows that range's title; otherwise the number
        // itself is formatted. Either way the text is that label, the dash delimiter, then the
        // unit label from settings.
        val level = mRangeService.classifyValue(snapShotEvent.value)
        val formattedLevel = if (level != null) {
            context.getString(level.titleRes)
        } else {
            mGlobalSettingsService.formatNumber(snapShotEvent.value, true, false)
        }

        val levelString = formattedLevel + resources.getString(R.string.dash_delimiter) + mGlobalSettingsService.getUnitLabel()
        glucoseValue.text = levelString
        glucoseTime.text = DateTimeUtils.formatDateWithDefaultPattern(context, DateTime(snapShotEvent.dateRecorded, DateTimeZone.UTC))
    }

    private fun bindCarbs(snapShotEvent: DoseRecord) {
        carbsLayout.visibility = View.VISIBLE
        val valueString = (snapShotEvent.getFormattedValue()
                + resources.getString(R.string.dash_delimiter)
                + context.getString(R.string.global_carbs_unit))

        carbsValue.text = valueString
        carbsTime.text = DateTimeUtils.formatDateWithDefaultPattern(context, DateTime(snapShotEvent.dateRecorded, DateTimeZone.UTC))
    }

    private fun bindInsulin(event: GlucoseEntry, snapShotEvent: DoseRecord) {
        // The total line appears only when the annotation's value differs from the entry's glucose
        // value. For example, two equal values of 4 leave it invisible, although its text is still
        // updated.
        if (event.glucose != snapShotEvent.value) {
            insulinView.visibility = View.VISIBLE
        }

        insulinView.text = context.getString(R.string.bolus_total_insulin, snapShotEvent.getFormattedValue() + context.getString(R.string.units))
    }
}
