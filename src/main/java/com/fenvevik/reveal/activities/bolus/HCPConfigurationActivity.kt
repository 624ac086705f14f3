/*
 * Edits a bolus-calculator configuration made of a few single-value fields and three lists of
 * time-segmented rows: target glucose ranges, correction factors and insulin-to-carb ratios. The
 * view model loads a BolusSettings object, and configurationObserver tears down and rebuilds every
 * row from it. Each row reports edits back through one shared SegmentListener, which re-validates
 * and refreshes the menu's save action. Saving reads every field and row back into a fresh
 * BolusSettings, where each range ends at the next row's time, and hands it to the view model;
 * resultObserver shows a loading dialog and can close the screen. The mode, from, saveEnabled and
 * allowEditing fields decide which inputs are enabled, which title the menu action shows and which
 * exit dialog appears. Injection must run before the view model is built, and the views must be
 * found before loadConfiguration, because the observer writes to them.
 */
package com.fenvevik.reveal.activities.bolus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.dialogs.TimeSlotPickerDialog
import com.fenvevik.reveal.entities.BolusSettings
import com.fenvevik.reveal.entities.CarbRatio
import com.fenvevik.reveal.entities.CorrectionFactor
import com.fenvevik.reveal.entities.TargetBgRange
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.HcpConfigurationService
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.utils.AppConstants
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.HcpConfigValidation
import com.fenvevik.reveal.views.CorrectionFactorView
import com.fenvevik.reveal.views.CustomTextView
import com.fenvevik.reveal.views.EventValueEditText
import com.fenvevik.reveal.views.CarbRatioView
import com.fenvevik.reveal.views.BloodGlucoseRangeView
import com.fenvevik.reveal.views.TimeValueRowView
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.InsulinMentorEvent
import app.analytics.events.UiLabel
import app.content.InsulinConcentration
import logging.Logger
import app.privero.HcpConfigurationViewModel
import viewmodel.ViewModelFactory
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

/**
 * Acts as the click listener for the concentration, active insulin duration, dosage increment and
 * max bolus label views wired in setupListeners. Row views report through SegmentListener instead.
 */
class HCPConfigurationActivity : SyncBaseActivity(), View.OnClickListener {

    private lateinit var mToolbar: Toolbar
    private lateinit var mToolbarTitle: TextView
    private lateinit var mTargetBGContainer: LinearLayout
    private lateinit var mCorrectionFactorContainer: LinearLayout
    private lateinit var mCarbRatioContainer: LinearLayout
    private lateinit var mInsulinConcentration: CustomTextView
    private lateinit var mActiveInsulinDuration: CustomTextView
    private lateinit var mActiveInsulinDurationLabel: CustomTextView
    private lateinit var mDosageIncrement: CustomTextView
    private lateinit var mDosageIncrementLabel: CustomTextView
    private lateinit var mMaxBolusLimit: EventValueEditText
    private lateinit var mMaxBolusLimitLabel: CustomTextView
    private lateinit var mAllowEditingContainer: ConstraintLayout
    private lateinit var mAllowEditingDescription: CustomTextView
    private lateinit var mAllowEditingSwitch: SwitchCompat

    /**
     * One list per row type; type code 1 is target glucose, 2 is correction factor and 3 is carb
     * ratio throughout. Each row is inserted into its list and its container at the same index, so
     * a list index is the row's on-screen position. getViewPosition, the neighbour searches and
     * buildConfiguration all rely on that.
     */
    private val targetBGViews: MutableList<TimeValueRowView> = ArrayList()
    private val correctionFactorViews: MutableList<TimeValueRowView> = ArrayList()
    private val carbRatioViews: MutableList<TimeValueRowView> = ArrayList()

    /**
     * Last 12/24-hour setting seen; onResume compares against it to decide whether row time labels
     * need redrawing.
     */
    private var is24HourFormat = false

    @Inject
    lateinit var mGlobalSettingsService: GlucoseUnitFormatter

    @Inject
    lateinit var eventService: ReadingRangeManager

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    @Inject
    lateinit var mLocalizationService: RemoteConfigService

    @Inject
    lateinit var mHCPConfigurationService: HcpConfigurationService

    private lateinit var mHCPConfigurationViewModel: HcpConfigurationViewModel

    /**
     * When this is 65539, updateViewsEnabled disables every input, onClick opens no dialogs, and
     * the menu action reads Edit and launches HCPActivationActivity instead of saving. onCreate
     * takes the value from the KEY_MODE extra, and both the configuration observer and the
     * activation result can overwrite it.
     */
    private var mode = 65540
    /**
     * Read from KEY_FROM in onCreate. With 65537 the screen requires an HCP_ID extra, skips
     * repairing invalid loaded settings and always titles the menu action Save.
     */
    private var from = 65537
    /**
     * Read only by onPrepareOptionsMenu, so every writer follows up with invalidateOptionsMenu for
     * the action to reflect the new value.
     */
    private var saveEnabled = false
    /**
     * Stays false until the first configuration has been rendered; until then hasUnsavedChanges
     * skips its row-count comparison.
     */
    private var hasLoaded = false
    private var hcpId: String? = null
    /**
     * Mirrors the patient-editing switch, but is cleared while the disable warning is pending.
     * That way the programmatic switch changes made around that dialog do not open it a second
     * time.
     */
    private var allowEditing = false

    companion object Launcher {

        /**
         * Always puts KEY_FROM, and adds HCP_ID only when it is non-null. KEY_MODE is never set
         * here, so onCreate falls back to mode 65540.
         */
        fun createIntent(
            context: Context,
            from: Int = 65537,
            hcpId: String? = null
        ): Intent {
            val i = Intent(context, HCPConfigurationActivity::class.java)
            i.putExtra("KEY_FROM", from)
            if (hcpId != null) {
                i.putExtra("HCP_ID", hcpId)
            }
            return i
        }

        @JvmStatic
        fun launch(context: Context, from: Int) {
            context.startActivity(
                createIntent(
                    context,
                    from
                )
            )
        }
    }

    /**
     * A single instance, viewListener, serves every row. Each callback finds the row's list from
     * its hcpConfigurationViewType, so a row must have that type set before it raises events.
     */
    inner class SegmentListener : TimeValueRowView.HcpConfigurationListener {

        /**
         * A row that reports no invalid input yet fails isValid(false, false) blocks saving at
         * once, without running the full form check. Otherwise canSave decides, through
         * updateSaveState.
         */
        override fun onValueChanged(view: TimeValueRowView) {
            if (!view.hasInvalidInput() && !view.isValid(false, false)) {
                saveEnabled = false
                invalidateOptionsMenu()
            } else {
                updateSaveState()
            }
        }

        /**
         * Inserts an empty row directly below the tapped one and opens the time picker for it
         * right away, so the new segment gets a start time between its neighbours. A position of
         * -1 means the row is in no list, and the tap is ignored. Button visibility for that list
         * is recomputed afterwards.
         */
        override fun onAddClicked(view: TimeValueRowView) {
            val (position, type) = getViewPosition(view)
            if (position > -1) {
                var minDispatcher: TimeValueRowView? = null
                when (type) {
                    1 ->
                        minDispatcher = addTargetBGView(position + 1, false, null)

                    2 ->
                        minDispatcher = addCorrectionFactorView(position + 1, false, null)

                    3 ->
                        minDispatcher = addInsulinToCarbRatioView(position + 1, false, null)
                }

                if (minDispatcher != null) {
                    onTimeClicked(minDispatcher)
                }

                updateSegmentButtons(type)
            }
        }

        override fun onDeleteClicked(view: TimeValueRowView) {
            removeSegment(view)
            updateSaveState()
        }

        /**
         * The picker range comes from the nearest earlier and later rows whose time is non-zero,
         * skipping unset rows, and each bound is kept 30 minutes away; the picker steps in
         * 30-minute increments. Example: rows at 480, a new row, and 720 minutes give a range of
         * 510 to 690. A row whose time is 0 opens with no preselected value.
         */
        override fun onTimeClicked(view: TimeValueRowView) {
            val (position, type) = getViewPosition(view)

            // For the first row, position - 1 is -1, so the downward search loop is empty,
            // leftView is null and the lower bound becomes 30.
            val leftView = findViewOfType(position - 1, type)
            val rightView = findNextViewOfType(position + 1, type)

            val segmentBounds = computeSegmentBounds(
                leftView?.getTimeInMinutes(),
                rightView?.getTimeInMinutes()
            )

            val minDispatcher = segmentBounds.first
            val maxDispatcher = segmentBounds.second

            val currentValue =
                if (view.getTimeInMinutes() != 0) view.getTimeInMinutes() else null

            DialogUtils.showRangedTimePicker(
                this@HCPConfigurationActivity,
                minDispatcher,
                maxDispatcher,
                30,
                currentValue,
                TimeSelectionListener(view, type)
            )
        }

        /**
         * index receives the row type from onTimeClicked and is passed on to updateSegmentButtons
         * after a pick.
         */
        inner class TimeSelectionListener(
            private val view: TimeValueRowView,
            private val index: Int
        ) : TimeSlotPickerDialog.TimePickerDialogListener {

            override fun onTimeSelected(selectedTimeInMinutes: Int) {
                view.setTimeInMinutes(selectedTimeInMinutes)
                updateSaveState()
                updateSegmentButtons(index)
            }

            /**
             * Cancelling keeps the row only if it does not report invalid input; otherwise it is
             * deleted exactly as if its delete button were tapped.
             */
            override fun onCancel() {
                if (view.hasInvalidInput()) {
                    onDeleteClicked(view)
                }
            }
        }
    }

    /**
     * The view model emits pairs of an operation code and a loading flag. A true flag shows the
     * loading dialog. False hides it and, for operation 65537 only, closes the screen.
     */
    private val resultObserver = Observer<Pair<Int, Boolean>> {
        val operation = it.first
        if (it.second) {
            showLoadingDialog()
        } else {
            // hide global loading indicator
            dismissLoginDialog()

            if (operation == 65537) {
                finish()
            }
        }
    }

    /**
     * Runs for every emission of the configuration LiveData and rebuilds the whole form, so it may
     * run more than once. When from is not 65537 and HcpConfigValidation rejects the
     * configuration, each invalid list is emptied. The result is saved back asynchronously with a
     * fresh lastUpdatedDate, and an alert is shown before rendering.
     */
    private val configurationObserver = Observer<BolusSettings> {

            val validationResult = HcpConfigValidation.validate(it)

            if (from != 65537) {
                if (!validationResult.isValid()) {
                    if (!validationResult.correctionFactor) {
                        it.correctionFactors.clear()
                    }

                    if (!validationResult.insulinToCarbRatio) {
                        it.insulinToCarbRatio.clear()
                    }

                    if (!validationResult.targetBg) {
                        it.targetBg.clear()
                    }

                    // update sync info
                    it.lastUpdatedDate = System.currentTimeMillis()
                    mHCPConfigurationService.saveConfigurationAsync(it)

                    showInvalidSettingsError()
                }
            }

            // Existing rows are removed from both containers and lists first, so a repeated
            // emission does not stack rows.
            for (view in targetBGViews) {
                mTargetBGContainer.removeView(view)
            }
            targetBGViews.clear()

            for (view in correctionFactorViews) {
                mCorrectionFactorContainer.removeView(view)
            }
            correctionFactorViews.clear()

            for (view in carbRatioViews) {
                mCarbRatioContainer.removeView(view)
            }
            carbRatioViews.clear()


            allowEditing = it.editableByPatient

            // An inactive configuration with no id gets two blank rows per list; the mode, the
            // single-value fields and the switch are left untouched.
            if (!it.active && TextUtils.isEmpty(it.id)) {
                for (i in 0 until 2) {
                    addTargetBGView(i, true, null)
                    addCorrectionFactorView(i, true, null)
                    addInsulinToCarbRatioView(i, true, null)
                }
            } else {
                // Mode becomes 65540 when the configuration is inactive but has an id, or is
                // editable by the patient; otherwise it becomes 65539. A disabled remote edit flag
                // forces 65539 in either case.
                mode =
                    if ((!it.active && !TextUtils.isEmpty(it.id)) || it.editableByPatient) 65540 else 65539
                if (!mLocalizationService.isEditBolusEnabled) {
                    mode = 65539
                }

                mAllowEditingSwitch.isChecked = it.editableByPatient

                // The watcher is detached while the limit text is set programmatically, so loading
                // does not run afterTextChanged and change the save state. It is attached again
                // once all rows are built.
                mMaxBolusLimit.removeTextChangedListener(maxBolusWatcher)

                // A zero duration, increment or limit is shown as an empty field, which the form
                // validators then treat as missing unless relaxed.
                mActiveInsulinDuration.text =
                    if (it.activeBolusDurationHrs == 0.0f) "" else it.activeBolusDurationHrs.toString()
                mDosageIncrement.text =
                    if (it.bolusDosageIncrement == 0.0f) "" else it.bolusDosageIncrement.toString()
                mMaxBolusLimit.setText(if (it.maxSingleBolusDosage != 0) it.maxSingleBolusDosage.toString() else "")
                // An unknown key leaves the concentration text and tag as they were.
                val concentration = InsulinConcentration.fromKey(it.bolusConcentrationKey)
                concentration?.let { enum ->
                    mInsulinConcentration.tag = enum.key
                    mInsulinConcentration.text = enum.getLabel(this)
                    updateConcentrationColor()
                }

                val targetBGRanges = it.targetBg
                if (targetBGRanges.isNotEmpty()) {
                    val count = targetBGRanges.size
                    for (i in 0 until count) {
                        addTargetBGView(i, false, targetBGRanges[i])
                    }

                    // Each saved range gets a row in stored order, then one trailing row with zero
                    // times and values is appended. buildConfiguration emits one range per row
                    // except the last, so N loaded ranges plus this trailer rebuild to N ranges.
                    val index = targetBGRanges.size
                    addTargetBGView(index, true, TargetBgRange().apply {
                        timeRangeStart = 0
                        timeRangeEnd = 0
                        bgTarget = 0.0f
                        bgRange = 0.0f
                    })
                    // Recomputes add and delete buttons now that every row of this list exists.
                    updateSegmentButtons(1)
                } else {
                    // An empty list gets the same two blank rows as a new configuration.
                    for (i in 0 until 2) {
                        addTargetBGView(i, true, null)
                    }
                }

                val correctionFactorRanges = it.correctionFactors
                if (correctionFactorRanges.isNotEmpty()) {
                    val count = correctionFactorRanges.size
                    for (i in 0 until count) {
                        addCorrectionFactorView(i, false, correctionFactorRanges[i])
                    }

                    val index = correctionFactorRanges.size
                    addCorrectionFactorView(
                        index,
                        true,
                        CorrectionFactor().apply {
                            timeRangeStart = 0
                            timeRangeEnd = 0
                            bolus = 1.0f
                            bgValue = 0.0f
                        }
                    )
                    updateSegmentButtons(2)
                } else {
                    for (i in 0 until 2) {
                        addCorrectionFactorView(i, true, null)
                    }
                }

                val carbRatios = it.insulinToCarbRatio
                if (carbRatios.isNotEmpty()) {
                    val count = carbRatios.size
                    for (i in 0 until count) {
                        addInsulinToCarbRatioView(i, false, carbRatios[i])
                    }
                    val size = carbRatios.size
                    addInsulinToCarbRatioView(
                        size,
                        true,
                        CarbRatio().apply {
                            timeRangeStart = 0
                            timeRangeEnd = 0
                            bolus = 1.0f
                            carb = 0.0f
                        }
                    )
                    updateSegmentButtons(3)
                } else {
                    for (i in 0 until 2) {
                        addInsulinToCarbRatioView(i, true, null)
                    }
                }

                mMaxBolusLimit.addTextChangedListener(maxBolusWatcher)
                // Applies the mode chosen above to every field and row, including the ones just
                // created.
                updateViewsEnabled()
            }

            // Set only after the rows exist, which turns on the row-count comparison in
            // hasUnsavedChanges. The menu is then refreshed to pick up the new state.
            hasLoaded = true
            invalidateOptionsMenu()
    }

    /**
     * Registered as a property so that registration happens while the activity is being created,
     * as the Activity Result API requires. It handles the return from HCPActivationActivity: an OK
     * result carrying a non-empty HCP_ID stores the id and switches to mode 65540. It then
     * re-enables the inputs and disables the save action until something changes.
     */
    private var activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val data = result.data
                    hcpId = data?.getStringExtra("HCP_ID")
                    if (!TextUtils.isEmpty(hcpId)) {
                        saveEnabled = false
                        mode = 65540

                        updateViewsEnabled()
                        invalidateOptionsMenu()
                    }
                }
            }
        }

    private val viewListener = SegmentListener()

    /**
     * Records a non-fatal exception with Crashlytics for the stored settings that failed
     * validation, then shows the validation alert.
     */
    private fun showInvalidSettingsError() {
        val error =
            Throwable("Insulin mentor: Tried to accesses invalid bolus settings.")
        FirebaseCrashlytics.getInstance().recordException(error)

        DialogUtils.showAlertResource(
            this,
            R.string.validation_alert_title,
            R.string.validation_alert_body_exit,
            false
        )
    }

    /**
     * Parses the max bolus field as a whole number; empty text and text that is not an integer
     * both give 0. Example: "12.5" fails toInt, yields 0, and isMaxBolusValid then rejects it.
     */
    private fun getMaxBolusLimit(): Int {
        var maximumLimit = 0
        val valueLimit = mMaxBolusLimit.text.toString()

        if (TextUtils.isEmpty(valueLimit)) {
            return maximumLimit
        }

        maximumLimit = try {
            valueLimit.toInt()
        } catch (e: NumberFormatException) {
            Logger.warn("Unable to parse maximum bolus limit units.")
            0
        }

        return maximumLimit
    }

    /**
     * exitAttempt lets an empty field pass; otherwise the field must contain text.
     */
    private fun isActiveInsulinDurationValid(exitAttempt: Boolean): Boolean {
        return !TextUtils.isEmpty(mActiveInsulinDuration.text.toString()) || exitAttempt
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure. The order is active insulin
     * duration, dosage increment, max bolus, concentration, the three row lists, and finally the
     * full HcpConfigValidation. forDate relaxes the empty-field checks. onClick passes true for
     * all three flags, while canSave and onPrepareOptionsMenu pass false for all of them.
     */
    private fun validateForm(isExit: Boolean, forDate: Boolean, isSave: Boolean): Boolean {
        var isValid = isActiveInsulinDurationValid(forDate)
        if (isValid) {
            isValid = isDosageIncrementValid(forDate)
        }

        if (isValid) {
            isValid = isMaxBolusFieldValid(forDate)
        }

        if (isValid) {
            // The concentration counts as unset while its label still shows the select text.
            isValid = isInsulinConcentrationSet() || forDate
        }

        if (isValid) {
            isValid = validateTargetBGs(forDate, isExit, isSave, isValid)
        }
        if (isValid) {
            isValid = validateCorrectionFactors(forDate, isExit, isSave, isValid)
        }
        if (isValid) {
            isValid = validateCarbRatios(forDate, isExit, isSave, isValid)
        }

        // the whole configuration is only checked when time fields are not ignored
        if (isValid && !isSave) {
            isValid = isSettingsValid()
        }

        return isValid
    }

    /**
     * Scans forward from position for the first row whose time is non-zero. An unknown type, or no
     * such row, gives null; a position at or past the end gives null without indexing.
     */
    private fun findNextViewOfType(position: Int, type: Int): TimeValueRowView? {
        val views = when (type) {
            1 -> targetBGViews
            2 -> correctionFactorViews
            3 -> carbRatioViews
            else -> return null
        }
        for (i in position until views.size) {
            if (views[i].getTime() != 0) {
                return views[i]
            }
        }
        return null
    }

    /**
     * Dispatches to the backward search for the row type; an unknown type gives null.
     */
    private fun findViewOfType(position: Int, type: Int): TimeValueRowView? =
        when (type) {
            1 -> findPreviousTargetBGView(position)
            2 -> findPreviousCorrectionFactorView(position)
            3 -> findPreviousCarbRatioView(position)
            else -> null
        }

    /**
     * Scans backward from position down to index 0 for the first row with a non-zero time. A
     * negative position makes the range empty and returns null. The position must be below the
     * list size.
     */
    private fun findPreviousCarbRatioView(position: Int): TimeValueRowView? {
        for (i in position downTo 0) {
            val view = carbRatioViews[i]

            if (view.getTime() != 0) {
                return view
            }
        }

        return null
    }

    /**
     * Same backward search as findPreviousCarbRatioView, over the correction factor rows.
     */
    private fun findPreviousCorrectionFactorView(position: Int): TimeValueRowView? {
        for (i in position downTo 0) {
            val view = correctionFactorViews[i]

            if (view.getTime() != 0) {
                return view
            }
        }

        return null
    }

    /**
     * Same backward search as findPreviousCarbRatioView, over the target glucose rows.
     */
    private fun findPreviousTargetBGView(position: Int): TimeValueRowView? {
        for (i in position downTo 0) {
            val view = targetBGViews[i]

            if (view.getTime() != 0) {
                return view
            }
        }

        return null
    }

    /**
     * Same rule as isActiveInsulinDurationValid, applied to the dosage increment text.
     */
    private fun isDosageIncrementValid(exitAttempt: Boolean): Boolean =
        !TextUtils.isEmpty(mDosageIncrement.text.toString()) || exitAttempt

    private fun isInsulinConcentrationSet(): Boolean =
        mInsulinConcentration.text.toString() != getString(R.string.select)

    /**
     * Builds a full configuration from the current fields only to validate it; nothing is saved
     * here.
     */
    private fun isSettingsValid(): Boolean =
        HcpConfigValidation.validate(buildConfiguration()).isValid()

    /**
     * Asks for confirmation before patient editing is turned off. Confirming unchecks the switch
     * and swaps the description. Either way allowEditing ends up true again, and dismissing the
     * dialog refreshes the save state.
     */
    private fun showAllowEditingWarning() {
        DialogUtils.showAlertWithListeners(
            this,
            R.string.hcp_editable_title,
            R.string.hcp_disable_body,
            R.string.gbl_confirm,
            R.string.gbl_cancel,
            object : DialogUtils.ButtonCallbacks() {
                override fun onPositive() {
                    // Unchecking here re-enters onAllowEditingChanged while allowEditing is still
                    // false, so the warning is not shown a second time.
                    mAllowEditingSwitch.isChecked = false
                    allowEditing = true
                    mAllowEditingDescription.setText(R.string.hcp_disable)
                }

                override fun onNegative() {
                    allowEditing = true
                }
            }
        )
            .setOnDismissListener {
                allowEditing = true
                updateSaveState()
            }
    }

    /**
     * Shows each row's add button only while its list holds fewer than 13 rows.
     * updatePreviousSegment then hides the buttons where segments are too close together. An
     * unknown type does nothing.
     */
    private fun updateSegmentButtons(type: Int) {
        when (type) {
            1 -> {
                for (view in targetBGViews) {
                    view.setAddViewVisible(targetBGViews.size < 13)
                    updatePreviousSegment(view)
                }
            }
            2 -> {
                for (view in correctionFactorViews) {
                    view.setAddViewVisible(correctionFactorViews.size < 13)
                    updatePreviousSegment(view)
                }
            }
            3 -> {
                for (view in carbRatioViews) {
                    view.setAddViewVisible(carbRatioViews.size < 13)
                    updatePreviousSegment(view)
                }
            }
        }
    }

    /**
     * Hides the add button of the row above when the two start times are 30 minutes or less apart,
     * since no half-hour slot fits between them. Example: rows at 480 and 510 minutes differ by
     * 30, so the row at 480 loses its add button. A position of 0 or less takes the else branch
     * and hides the row's own delete button instead.
     */
    private fun updatePreviousSegment(actualView: TimeValueRowView) {
        val (actualViewPosition, actualViewType) = getViewPosition(
            actualView
        )

        if (actualViewPosition > 0) {
            val previousView =
                getViewAt(actualViewPosition - 1, actualViewType)

            if (previousView != null) {
                val diff = actualView.getTimeInMinutes() - previousView.getTimeInMinutes()

                if (diff <= 30) {
                    previousView.setAddViewVisible(false)
                }
            }
        } else {
            actualView.setDeleteViewVisible(false)
        }
    }

    /**
     * Direct index lookup; the position must be within the list for that type.
     */
    private fun getViewAt(position: Int, type: Int): TimeValueRowView? =
        when (type) {
            1 -> targetBGViews[position]
            2 -> correctionFactorViews[position]
            3 -> carbRatioViews[position]
            else -> null
        }

    // keeps the segment times half an hour away from the neighbouring segments
    private fun computeSegmentBounds(
        aboveTimeInMinutes: Int?,
        belowTimeInMinutes: Int?
    ): Pair<Int, Int> {
        // Example: neighbours at 480 and 720 minutes give 510 to 690. With no neighbours the range
        // is 30 to 1410, the whole 1440-minute day less half an hour at each end.
        val min = (aboveTimeInMinutes ?: 0) + 30
        val max = (belowTimeInMinutes ?: 1440) - 30
        return Pair(min, max)
    }

    /**
     * The only path that recomputes saveEnabled from full validation plus the change check, then
     * redraws the menu.
     */
    private fun updateSaveState() {
        saveEnabled = canSave()
        invalidateOptionsMenu()
    }

    /**
     * Does nothing until a configuration has loaded. Turning the switch on takes effect at once.
     * Turning it off while editing is allowed puts the switch back on and asks for confirmation
     * first.
     */
    private fun onAllowEditingChanged(isChecked: Boolean) {
        val configuration = mHCPConfigurationViewModel.getConfiguration()

        if (configuration != null) {
            updateSaveState()

            if (isChecked) {
                allowEditing = true
                mAllowEditingDescription.setText(R.string.hcp_allow_editing_description)
            } else if (allowEditing) {
                // Setting the switch back on re-enters this method with isChecked true, which sets
                // allowEditing again. Clearing it right after means the later uncheck from the
                // dialog's confirm button does not loop back into the warning.
                mAllowEditingSwitch.isChecked = true
                allowEditing = false
                showAllowEditingWarning()
            }
        }
    }

    /**
     * On losing focus with a non-empty limit outside 1 to 150, focus is handed back after the
     * current focus change finishes. The field gets the error background, and an alert states the
     * range. Losing focus with an empty field leaves the background unchanged.
     */
    private fun onMaxBolusFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus && !isMaxBolusLimitEmpty() && !isMaxBolusValid()) {
            mMaxBolusLimit.post { mMaxBolusLimit.requestFocus() }
            mMaxBolusLimit.background = ContextCompat.getDrawable(
                applicationContext,
                R.drawable.bg_event_editor_error
            )

            val errorMsg =
                getString(R.string.direct_max_bolus_popover_body, "1", "150")
            showErrorMessage(errorMsg)

        } else if (isMaxBolusValid()) {
            mMaxBolusLimit.background = ContextCompat.getDrawable(
                applicationContext,
                android.R.color.transparent
            )
        }
    }

    /**
     * Builds a carb ratio row tagged with type 3 and wired to the shared listener. It starts with
     * the middle-row divider, which the add method corrects for the first and last rows.
     */
    private fun createCarbRatioView(
        setInitialTime: Boolean,
        insulinToCarbRatio: CarbRatio?
    ): CarbRatioView {
        val view = CarbRatioView(this)
        view.setTimeSegmentDividerType(2)
        view.hcpConfigurationViewType = 3
        view.setHCPConfigurationListener(viewListener)
        view.setGlobalSettingsService(mGlobalSettingsService)

        if (setInitialTime) {
            view.setTime(0)
        }

        if (insulinToCarbRatio != null) {
            view.data = insulinToCarbRatio
        }

        return view
    }

    /**
     * Inserts a correction factor row at position into both the container and the list, then fixes
     * the dividers. The first row gets type 1 and shows a delete button only when more than two
     * rows exist; the last row gets type 3. When more than two rows exist, the second-to-last row
     * is reset to a middle divider with both buttons visible and checked against its predecessor.
     * Example: after two inserts, the first row has no delete button.
     */
    internal fun addCorrectionFactorView(
        position: Int,
        setInitialTime: Boolean,
        correctionFactor: CorrectionFactor?
    ): CorrectionFactorView {
        val view = createCorrectionFactorView(setInitialTime, correctionFactor)

        val timeLabel = getString(R.string.hcp_time)
        val unitLabel = mGlobalSettingsService.unitLabel
        view.setHeaders(timeLabel, unitLabel)

        mCorrectionFactorContainer.addView(view, position)
        correctionFactorViews.add(position, view)
        val total = correctionFactorViews.size
        correctionFactorViews.firstOrNull()?.run {
            setTimeSegmentDividerType(1)
            setDeleteViewVisible(total > 2)
        }

        if (total > 1) {
            correctionFactorViews.lastOrNull()
                ?.setTimeSegmentDividerType(3)
        }

        if (total > 2) {
            val previous = correctionFactorViews[total - 2]
            previous.setTimeSegmentDividerType(2)
            previous.setDeleteViewVisible(true)
            previous.setAddViewVisible(true)

            updatePreviousSegment(
                previous
            )
        }

        return view
    }

    /**
     * Same insertion and divider bookkeeping as addCorrectionFactorView, for target glucose rows.
     */
    internal fun addTargetBGView(
        position: Int,
        setInitialTime: Boolean,
        targetBG: TargetBgRange?,
    ): BloodGlucoseRangeView {
        val view = createTargetBGView(setInitialTime, targetBG)

        val unitLabel = mGlobalSettingsService.unitLabel
        val timeLabel = getString(R.string.hcp_target_time)
        view.setHeaders(unitLabel, timeLabel)

        mTargetBGContainer.addView(view, position)
        targetBGViews.add(position, view)
        val total = targetBGViews.size
        targetBGViews.firstOrNull()?.run {
            setTimeSegmentDividerType(1)
            setDeleteViewVisible(total > 2)
        }
        if (total > 1) {
            targetBGViews.lastOrNull()
                ?.setTimeSegmentDividerType(3)
        }

        if (total > 2) {
            val previous = targetBGViews[total - 2]
            previous.setTimeSegmentDividerType(2)
            previous.setDeleteViewVisible(true)
            previous.setAddViewVisible(true)

            updatePreviousSegment(
                previous
            )
        }

        return view
    }

    /**
     * Same insertion and divider bookkeeping as addCorrectionFactorView, for carb ratio rows.
     */
    internal fun addInsulinToCarbRatioView(
        position: Int,
        setInitialTime: Boolean,
        insulinToCarbRatio: CarbRatio?,
    ): CarbRatioView {
        val view = createCarbRatioView(setInitialTime, insulinToCarbRatio)

        val timeLabel = getString(R.string.hcp_time)
        val insulinToCarbLabel = getString(R.string.insulin_carb_ratio)
        view.setHeaders(timeLabel, insulinToCarbLabel)

        mCarbRatioContainer.addView(view, position)
        carbRatioViews.add(position, view)
        val total = carbRatioViews.size

        carbRatioViews.firstOrNull()?.run {
            setTimeSegmentDividerType(1)
            setDeleteViewVisible(total > 2)
        }
        if (total > 1) {
            carbRatioViews.lastOrNull()
                ?.setTimeSegmentDividerType(3)
        }

        if (total > 2) {
            val previous = carbRatioViews[total - 2]
            previous.setTimeSegmentDividerType(2)
            previous.setDeleteViewVisible(true)
            previous.setAddViewVisible(true)

            updatePreviousSegment(
                previous
            )
        }

        return view
    }

    private fun isMaxBolusLimitEmpty(): Boolean =
        TextUtils.isEmpty(mMaxBolusLimit.text.toString())

    /**
     * Accepts whole units from 1 to 150 inclusive; an empty or unparsable field gives 0 and fails.
     */
    private fun isMaxBolusValid(): Boolean {
        val maximumLimit = getMaxBolusLimit()
        return maximumLimit in 1..150
    }

    /**
     * Since && binds tighter than ||, the field passes when it is empty and exitAttempt is true,
     * or when it is non-empty and in range. Example: "0" fails in both cases, and an empty field
     * fails when exitAttempt is false.
     */
    private fun isMaxBolusFieldValid(exitAttempt: Boolean): Boolean =
        isMaxBolusLimitEmpty() && exitAttempt || !isMaxBolusLimitEmpty() && isMaxBolusValid()

    /**
     * Returns false at the first row that is not valid, unless isExit is set and that row reports
     * invalid input; with isSave, that row also shows its own dialog. An empty list returns
     * isValid unchanged.
     */
    private fun validateCarbRatios(
        isExit: Boolean,
        isSave: Boolean,
        forDate: Boolean,
        isValid: Boolean
    ): Boolean {
        var isValid1 = isValid
        for (carbRatioView in carbRatioViews) {
            if ((carbRatioView.hasInvalidInput() && isExit)
                || carbRatioView.isValid(isSave, forDate)
            ) {
                continue
            }

            if (isSave) {
                carbRatioView.checkAndShowDialog(isSave)
            }

            isValid1 = false
            break
        }

        return isValid1
    }

    /**
     * Same stop-at-first-failure loop as validateCarbRatios, over the correction factor rows.
     */
    private fun validateCorrectionFactors(
        isExit: Boolean,
        isSave: Boolean,
        forDate: Boolean,
        isValid: Boolean
    ): Boolean {
        var isValid1 = isValid
        for (correctionFactorView in correctionFactorViews) {
            if ((correctionFactorView.hasInvalidInput() && isExit)
                || correctionFactorView.isValid(
                    isSave,
                    forDate
                )
            ) {
                continue
            }

            if (isSave) {
                correctionFactorView.checkAndShowDialog(isSave)
            }

            isValid1 = false
            break
        }

        return isValid1
    }

    /**
     * Same stop-at-first-failure loop as validateCarbRatios, over the target glucose rows.
     */
    private fun validateTargetBGs(
        isExit: Boolean,
        isSave: Boolean,
        forDate: Boolean,
        isValid: Boolean
    ): Boolean {
        var isValid1 = isValid
        for (targetBGView in targetBGViews) {
            if ((targetBGView.hasInvalidInput() && isExit)
                || targetBGView.isValid(isSave, forDate)
            ) {
                continue
            }

            if (isSave) {
                targetBGView.checkAndShowDialog(isSave)
            }

            isValid1 = false
            break
        }

        return isValid1
    }

    /**
     * Keeps the save action in step while the limit is typed. An in-range value re-runs the full
     * save check; anything else, including an empty field, disables saving at once.
     */
    private val maxBolusWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (isMaxBolusValid()) {
                updateSaveState()
            } else {
                saveEnabled = false
                invalidateOptionsMenu()
            }
        }
    }

    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        onMaxBolusFocusChanged(v, hasFocus)
    }

    /**
     * Wires the single-value fields to onClick, and the limit field to its watcher, focus handler
     * and editor-action handler. The switch is wired to onAllowEditingChanged. Must run after
     * findViews.
     */
    private fun setupListeners() {
        mInsulinConcentration.setOnClickListener(this)
        mActiveInsulinDuration.setOnClickListener(this)
        mActiveInsulinDurationLabel.setOnClickListener(this)
        mDosageIncrement.setOnClickListener(this)
        mDosageIncrementLabel.setOnClickListener(this)
        mMaxBolusLimitLabel.setOnClickListener(this)
        // update value when typing
        mMaxBolusLimit.addTextChangedListener(maxBolusWatcher)
        mMaxBolusLimit.onFocusChangeListener = focusListener
        mMaxBolusLimit.setOnEditorActionListener(createEditorActionListener())

        mAllowEditingSwitch.setOnCheckedChangeListener { _, isChecked -> onAllowEditingChanged(isChecked) }
    }

    /**
     * Consumes only the Done action. A valid limit clears focus and hides the keyboard. An invalid
     * or empty one keeps focus, shows the error background and the range alert. Other actions
     * return false, so default handling continues.
     */
    private fun createEditorActionListener(): TextView.OnEditorActionListener {
        return TextView.OnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isMaxBolusValid()) {
                    mMaxBolusLimit.background = ContextCompat.getDrawable(
                        applicationContext,
                        android.R.color.transparent
                    )
                    v.clearFocus()
                    hideKeyboard(v)
                } else {
                    mMaxBolusLimit.post { mMaxBolusLimit.requestFocus() }
                    mMaxBolusLimit.background = ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.bg_event_editor_error
                    )

                    val errorMsg =
                        getString(R.string.direct_max_bolus_popover_body, "1", "150")
                    showErrorMessage(errorMsg)
                }
                return@OnEditorActionListener true
            }
            false
        }
    }

    /**
     * Removes the row from its list and container, then re-marks the new first and last rows. When
     * the removed row was first, the row that moves up has its time set to 0, so the list still
     * starts at 0. Button visibility for the type is recomputed at the end.
     */
    private fun removeSegment(view: TimeValueRowView) {
        val viewType = view.hcpConfigurationViewType
        when (viewType) {
            1 -> {
                val currentPosition = targetBGViews.indexOf(view)

                targetBGViews.remove(view)
                mTargetBGContainer.removeView(view)

                val total = targetBGViews.size
                targetBGViews.firstOrNull()?.run {
                    setTimeSegmentDividerType(1)
                    setDeleteViewVisible(total > 2)

                    if (currentPosition == 0) {
                        setTime(0)
                    }
                }

                if (total > 1) {
                    targetBGViews.lastOrNull()
                        ?.setTimeSegmentDividerType(3)
                }
            }

            2 -> {
                val currentPosition = correctionFactorViews.indexOf(view)

                correctionFactorViews.remove(view)
                mCorrectionFactorContainer.removeView(view)

                val total = correctionFactorViews.size
                val first = correctionFactorViews.firstOrNull()
                first?.setTimeSegmentDividerType(1)
                first?.setDeleteViewVisible(total > 2)
                first?.run {
                    setTimeSegmentDividerType(1)
                    setDeleteViewVisible(total > 2)

                    if (currentPosition == 0) {
                        setTime(0)
                    }
                }

                if (total > 1) {
                    correctionFactorViews.lastOrNull()
                        ?.setTimeSegmentDividerType(3)
                }
            }

            3 -> {
                val currentPosition = carbRatioViews.indexOf(view)

                carbRatioViews.remove(view)
                mCarbRatioContainer.removeView(view)

                val total = carbRatioViews.size
                val first = carbRatioViews.firstOrNull()
                first?.setTimeSegmentDividerType(1)
                first?.setDeleteViewVisible(total > 2)
                first?.run {
                    setTimeSegmentDividerType(1)
                    setDeleteViewVisible(total > 2)

                    if (currentPosition == 0) {
                        setTime(0)
                    }
                }

                if (total > 1) {
                    carbRatioViews.lastOrNull()
                        ?.setTimeSegmentDividerType(3)
                }
            }
        }

        updateSegmentButtons(viewType)
    }

    /**
     * Saving needs both a form that passes the strict checks and at least one difference from the
     * loaded configuration.
     */
    private fun canSave(): Boolean {
        return validateForm(isExit = false, forDate = false, isSave = false) && hasUnsavedChanges()
    }

    /**
     * A configuration with no id, or one that is not active, asks before discarding. An active one
     * warns only when there are unsaved changes in mode 65540; otherwise the screen closes
     * directly.
     */
    private fun confirmExit() {
        val configuration = mHCPConfigurationViewModel.getConfiguration()
        val isActive = configuration?.active ?: false
        val id = configuration?.id

        if (TextUtils.isEmpty(id) || !isActive) {
            DialogUtils.showAlertWithListeners(
                this,
                R.string.hcp_exit_alert_title,
                R.string.hcp_exit_alert_body_cancel,
                R.string.gbl_confirm,
                R.string.gbl_cancel,
                object : DialogUtils.ButtonCallbacks() {
                    override fun onPositive() {
                        finish()
                    }
                }
            )
        } else {
            if (hasUnsavedChanges() && mode == 65540) {
                DialogUtils.showAlertWithListeners(
                    this,
                    R.string.hcp_exit_alert_title,
                    R.string.hcp_exit_alert_body_unsaved_changes,
                    R.string.validation_alert_body_exit,
                    R.string.gbl_cancel,
                    object : DialogUtils.ButtonCallbacks() {
                        override fun onPositive() {
                            finish()
                        }
                    }
                )
            } else {
                finish()
            }
        }
    }

    /**
     * Also hides the patient-editing container when the remote edit flag is off, and installs the
     * toolbar as the action bar with a fixed title. Must run after injection, since it reads
     * mLocalizationService.
     */
    private fun findViews() {
        mToolbar = findViewById(R.id.toolbar)
        mToolbarTitle = findViewById(R.id.titletxtview)
        mTargetBGContainer =
            findViewById(R.id.targetBgContainer)
        mCorrectionFactorContainer =
            findViewById(R.id.correctionFactorContainer)
        mCarbRatioContainer =
            findViewById(R.id.carbRatioContainer)
        mInsulinConcentration =
            findViewById(R.id.insulinConcentration)
        mActiveInsulinDuration =
            findViewById(R.id.activeInsulinDuration)
        mActiveInsulinDurationLabel =
            findViewById(R.id.activeInsulinDurationLabel)
        mDosageIncrement =
            findViewById(R.id.dosageIncrement)
        mDosageIncrementLabel = findViewById(R.id.dosageIncrementLabel)
        mMaxBolusLimit = findViewById(R.id.maxBolusLimit)
        mMaxBolusLimitLabel = findViewById(R.id.maxBolusLimitLabel)
        mAllowEditingContainer =
            findViewById(R.id.allowEditingContainer)
        if (!mLocalizationService.isEditBolusEnabled) {
            mAllowEditingContainer.visibility = View.GONE
        }
        mAllowEditingDescription =
            findViewById(R.id.allowEditingDescription)
        mAllowEditingSwitch = findViewById(R.id.allowEditingSwitch)

        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mToolbarTitle.setText(R.string.hcp_edit_title)
    }

    /**
     * Mode 65539 disables every single-value field, the switch and all rows. The editing container
     * is shown only when inputs are enabled and the remote flag is on.
     */
    private fun updateViewsEnabled() {
        val isEnabled = mode != 65539
        mAllowEditingSwitch.isEnabled = isEnabled
        mAllowEditingContainer.visibility = if (!isEnabled || !mLocalizationService.isEditBolusEnabled) {
            View.GONE
        } else {
            View.VISIBLE
        }

        mActiveInsulinDuration.isEnabled = isEnabled
        mDosageIncrement.isEnabled = isEnabled
        mMaxBolusLimit.isEnabled = isEnabled
        mInsulinConcentration.isEnabled = isEnabled

        for (targetBgView in targetBGViews) {
            targetBgView.setFieldsEnabled(isEnabled)
        }

        for (correctionFactorView in correctionFactorViews) {
            correctionFactorView.setFieldsEnabled(isEnabled)
        }

        for (carbRatioView in carbRatioViews) {
            carbRatioView.setFieldsEnabled(isEnabled)
        }
    }

    /**
     * Stops at the first difference found. It first compares the switch and the single-value
     * fields with the loaded configuration. Once loaded, it compares each saved list size with the
     * number of rows not reporting invalid input. Last, it checks whether any such row reports
     * unsaved data. With no loaded configuration, only that last row check runs.
     */
    private fun hasUnsavedChanges(): Boolean {
        var hasDiff = false
        val configuration = mHCPConfigurationViewModel.getConfiguration()

        if (configuration != null) {
            hasDiff = mAllowEditingSwitch.isChecked != configuration.editableByPatient
            if (!hasDiff) {
                hasDiff =
                    getActiveInsulinDurationValue() != configuration.activeBolusDurationHrs
            }
            if (!hasDiff) {
                hasDiff = getDosageIncrementValue() != configuration.bolusDosageIncrement
            }
            if (!hasDiff) {
                hasDiff = getMaxBolusLimit() != configuration.maxSingleBolusDosage
            }
            if (!hasDiff) {
                hasDiff = getInsulinConcentrationTag() != configuration.bolusConcentrationKey
            }

            if (hasLoaded) {
                if (!hasDiff) {
                    hasDiff =
                        configuration.targetBg.size != targetBGViews.filter { view -> !view.hasInvalidInput() }.size
                }

                if (!hasDiff) {
                    hasDiff =
                        configuration.correctionFactors.size != correctionFactorViews.filter { view -> !view.hasInvalidInput() }.size
                }

                if (!hasDiff) {
                    hasDiff =
                        configuration.insulinToCarbRatio.size != carbRatioViews.filter { view -> !view.hasInvalidInput() }.size
                }
            }
        }

        if (!hasDiff) {
            hasDiff =
                targetBGViews.filter { view -> !view.hasInvalidInput() }.any { view -> view.hasUnsavedData() }
        }

        if (!hasDiff) {
            hasDiff =
                correctionFactorViews.filter { view -> !view.hasInvalidInput() }
                    .any { view -> view.hasUnsavedData() }
        }

        if (!hasDiff) {
            hasDiff =
                carbRatioViews.filter { view -> !view.hasInvalidInput() }.any { view -> view.hasUnsavedData() }
        }

        return hasDiff
    }

    /**
     * Returns the row's index in the list for its type, paired with the type; the index is -1 for
     * an unknown type or a row not in the list.
     */
    private fun getViewPosition(view: TimeValueRowView): Pair<Int, Int> {
        val type = view.hcpConfigurationViewType
        val position = when (type) {
            1 -> targetBGViews.indexOf(view)
            2 -> correctionFactorViews.indexOf(view)
            3 -> carbRatioViews.indexOf(view)
            else -> -1
        }

        return Pair(position, type)
    }

    /**
     * The tag holds the concentration key set by the observer or by the dialog; the cast requires
     * that a tag has been set.
     */
    private fun getInsulinConcentrationTag(): String {
        return mInsulinConcentration.tag as String
    }

    /**
     * Empty text yields 0; otherwise the text is parsed with 0 passed as the fallback.
     */
    private fun getActiveInsulinDurationValue(): Float {
        var value = 0.0f
        val text = mActiveInsulinDuration.text.toString()

        if (!TextUtils.isEmpty(text)) {
            value = AppUtils2.parseFloatOrDefault(text, value)
        }

        return value
    }

    private fun getDosageIncrementValue(): Float {
        var value = 0.0f
        val text = mDosageIncrement.text.toString()

        if (!TextUtils.isEmpty(text)) {
            value = AppUtils2.parseFloatOrDefault(text, value)
        }

        return value
    }

    private fun updateConcentrationColor() {
        mInsulinConcentration.setTextColor(resources.getColorStateList(R.color.c_text_line_black, theme))
    }

    /**
     * Builds a new BolusSettings from the screen rather than editing the loaded one. Each list
     * yields one range per row except the last, and each range ends at the following row's time.
     * Example: rows at 0, 360 and 720 give two ranges, ending at 360 and 720.
     */
    private fun buildConfiguration(): BolusSettings {
        val configuration = BolusSettings()

        // When the fresh object has no id, one is derived from the user id and the creation fields
        // are filled in; every range below then points at that id.
        if (TextUtils.isEmpty(configuration.id)) {
            configuration.id = AppUtils2.appendUuid(mHCPConfigurationViewModel.getUserId())
            configuration.createdBy = "1a0096c6c7e511e8a8d5f2801f1b9fd1"
            configuration.createdDate = Calendar.getInstance().timeInMillis
        }

        // Always marked active and accepted by the patient, whatever the loaded state was.
        configuration.active = true
        configuration.acceptedByPatient = true
        configuration.editableByPatient = mAllowEditingSwitch.isChecked
        configuration.activeBolusDurationHrs = getActiveInsulinDurationValue()
        configuration.bolusDosageIncrement = getDosageIncrementValue()
        configuration.maxSingleBolusDosage = getMaxBolusLimit()
        configuration.bolusConcentrationKey = getInsulinConcentrationTag()

        // configure target bgs
        val targetBgList: ArrayList<TargetBgRange> = ArrayList()
        // One less than the row count, so the loop can read each row's successor without running
        // past the end.
        val targetBGCount = targetBGViews.size - 1
        for (i in 0 until targetBGCount) {
            val currentView = targetBGViews[i] as BloodGlucoseRangeView
            val previousView = targetBGViews[i + 1] as BloodGlucoseRangeView
            val targetBg = currentView.data
            targetBg.bolusCalculatorSettingId = configuration.id
            targetBg.timeRangeEnd = previousView.getTime()
            targetBgList.add(targetBg)
        }
        configuration.targetBg = targetBgList

        val correctionFactorList: ArrayList<CorrectionFactor> = ArrayList()
        val correctionFactorCount = correctionFactorViews.size - 1
        for (i in 0 until correctionFactorCount) {
            val currentView =
                correctionFactorViews[i] as CorrectionFactorView
            val previousView =
                correctionFactorViews[i + 1] as CorrectionFactorView
            // a range ends where the next one starts
            val correctionFactor = currentView.getData()
            correctionFactor.bolusCalculatorSettingId = configuration.id
            correctionFactor.timeRangeEnd = previousView.getTime()
            correctionFactorList.add(correctionFactor)
        }
        configuration.correctionFactors = correctionFactorList

        val carbRatioList: ArrayList<CarbRatio> = ArrayList()
        val carbRatiosCount = carbRatioViews.size - 1
        for (i in 0 until carbRatiosCount) {
            val currentView = carbRatioViews[i] as CarbRatioView
            val previousView = carbRatioViews[i + 1] as CarbRatioView
            val carbRatio = currentView.data
            carbRatio.bolusCalculatorSettingId = configuration.id
            carbRatio.timeRangeEnd = previousView.getTime()
            carbRatioList.add(carbRatio)
        }
        configuration.insulinToCarbRatio = carbRatioList

        return configuration
    }

    /**
     * Builds a correction factor row tagged with type 2, set up the same way as
     * createCarbRatioView.
     */
    private fun createCorrectionFactorView(
        setInitialTime: Boolean,
        correctionFactor: CorrectionFactor?
    ): CorrectionFactorView {
        val view = CorrectionFactorView(this)
        view.setTimeSegmentDividerType(2)
        view.hcpConfigurationViewType = 2
        view.setHCPConfigurationListener(viewListener)
        view.setGlobalSettingsService(mGlobalSettingsService)

        if (setInitialTime) {
            view.setTime(0)
        }

        if (correctionFactor != null) {
            view.setData(correctionFactor)
        }

        return view
    }

    /**
     * Builds a target glucose row tagged with type 1, set up the same way as createCarbRatioView.
     */
    private fun createTargetBGView(
        setInitialTime: Boolean,
        targetBG: TargetBgRange?
    ): BloodGlucoseRangeView {
        val view = BloodGlucoseRangeView(this)
        view.setTimeSegmentDividerType(2)
        view.hcpConfigurationViewType = 1
        view.setHCPConfigurationListener(viewListener)
        view.setGlobalSettingsService(mGlobalSettingsService)

        if (setInitialTime) {
            view.setTime(0)
        }

        if (targetBG != null) {
            view.setData(targetBG)
        }

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_insulin_calculator_edit, menu)
        return true
    }

    /**
     * Chooses the title and enabled state on each redraw. When from is 65537 the title is Save,
     * and with an existing id the enabled state is recomputed from the form alone. Mode 65539
     * gives Edit, which is always enabled; otherwise the title is Activate, enabled as saveEnabled
     * was last set.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveAction = menu.findItem(R.id.priveRoActivationSave)
        val configuration = mHCPConfigurationViewModel.getConfiguration()
        val id = configuration?.id

        val actionTitle: String =
            if (from == 65537 && TextUtils.isEmpty(id)) {
                getString(R.string.gbl_save)
            } else if (from == 65537 && !TextUtils.isEmpty(id)) {
                saveEnabled = validateForm(isExit = false, forDate = false, isSave = false)
                getString(R.string.gbl_save)
            } else if (mode == 65539) {
                saveEnabled = true
                getString(R.string.gbl_edit)
            } else {
                getString(R.string.gbl_activate)
            }

        saveAction.isEnabled = saveEnabled

        // The whole title is coloured with a span matching the enabled state.
        val spannableString = SpannableString(actionTitle)
        val color =
            if (saveAction.isEnabled) {
                ContextCompat.getColor(
                    this,
                    R.color.c_button_active_text
                )
            } else {
                ContextCompat.getColor(this, R.color.c_button_disable_text)
            }
        spannableString.setSpan(
            ForegroundColorSpan(color),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        saveAction.title = (spannableString)

        return true
    }

    /**
     * Home behaves like Back. In mode 65539 the save action opens HCPActivationActivity through
     * activityLauncher. Otherwise the keyboard is hidden and a configuration is built from the
     * screen, tracked, and saved through the view model, whose result stream drives
     * resultObserver.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.itemId) {
            android.R.id.home -> setupWindow()
            R.id.priveRoActivationSave -> {
                if (mode == 65539) {
                    activityLauncher.launch(
                        HCPActivationActivity.createIntent(
                            this,
                            65538
                        )
                    )
                } else {
                    // hide keyboard when tapping on save
                    window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    )
                    hideKeyboard(mToolbar)

                    val configuration =
                        buildConfiguration()
                    // track activation
                    trackActivation(configuration)
                    // save settings
                    mHCPConfigurationViewModel.saveConfiguration(configuration)

                    trackSaveAnalytics()
                }
            }
            else -> result = super.onOptionsItemSelected(item)
        }

        return result
    }

    private fun showErrorMessage(errorMsg: String) {
        DialogUtils.showSafeAlert(this, errorMsg)
    }

    /**
     * A non-empty, out-of-range limit blocks every other field with the range alert. Otherwise the
     * form is checked with all relaxations on, and dialogs open only if it passes and the mode is
     * not 65539.
     */
    override fun onClick(v: View) {
        if (!isMaxBolusLimitEmpty() && !isMaxBolusValid()) {
            val errorMsg = getString(R.string.direct_max_bolus_popover_body, "1", "150")
            showErrorMessage(errorMsg)
        } else {
            val isValid: Boolean = validateForm(true, true, true)
            if (isValid && mode != 65539) {
                when (v.id) {
                    R.id.insulinConcentration -> showInsulinConcentrationDialog()
                    R.id.activeInsulinDuration, R.id.activeInsulinDurationLabel -> showActiveInsulinDurationDialog()
                    R.id.dosageIncrement, R.id.dosageIncrementLabel -> showDosageIncrementDialog()
                    // Posted so that focus and the keyboard are requested after the click has
                    // finished.
                    R.id.maxBolusLimitLabel -> mMaxBolusLimit.post {
                        mMaxBolusLimit.requestFocus()
                        showKeyboard(mMaxBolusLimit)
                    }
                }
            }
        }
    }

    /**
     * Clears focus from the limit first, so its focus handler runs before the list appears.
     */
    private fun showActiveInsulinDurationDialog() {
        mMaxBolusLimit.clearFocus()
        hideKeyboard(mMaxBolusLimit)

        // The items come from AppConstants.versionNumbers; the chosen string is written as-is and
        // later parsed as a float by getActiveInsulinDurationValue.
        val durations = AppConstants.versionNumbers
        DialogUtils.showItemsDialog(
            this,
            R.string.hcp_active_insulin_duration_title,
            durations
        ) { _, which ->
            mActiveInsulinDuration.text = durations[which]
            updateSaveState()
        }
    }

    /**
     * Display labels and raw keys come from two arrays indexed alike. The label goes to the text
     * and the key goes to the tag, which buildConfiguration and hasUnsavedChanges read.
     */
    private fun showInsulinConcentrationDialog() {
        mMaxBolusLimit.clearFocus()
        hideKeyboard(mMaxBolusLimit)

        val concentrations = InsulinConcentration.toStringArray(this)
        val tags = InsulinConcentration.toRawArray()
        DialogUtils.showItemsDialog(
            this,
            R.string.hcp_insulin_concentration_title,
            concentrations
        ) { _, selected ->
            mInsulinConcentration.text = concentrations[selected]
            mInsulinConcentration.tag = tags[selected]
            updateConcentrationColor()
            updateSaveState()
        }
    }

    /**
     * Same flow as the duration dialog, using AppConstants.ratioSteps. The chosen text is later
     * parsed by getDosageIncrementValue.
     */
    private fun showDosageIncrementDialog() {
        mMaxBolusLimit.clearFocus()
        hideKeyboard(mMaxBolusLimit)

        val ratioSteps = AppConstants.ratioSteps
        DialogUtils.showItemsDialog(
            this,
            R.string.hcp_dosage_increment_title,
            ratioSteps
        ) { _, which ->
            mDosageIncrement.text = ratioSteps[which]
            updateSaveState()
        }
    }

    /**
     * Chooses between activation and edit from the configuration being saved. An empty id or an
     * inactive state counts as activation, which logs the activation event plus an edit event
     * labelled on activation; otherwise only the labelled edit event is logged.
     */
    private fun trackActivation(configuration: BolusSettings) {
        val action =
            if (configuration.id.isEmpty() || !configuration.active) AnalyticsAction.ACTION_ACTIVATE
            else AnalyticsAction.ACTION_EDIT

        if (action == AnalyticsAction.ACTION_EDIT) {
            analyticsTracker.trackEventWithLabel(
                AnalyticsCategory.CATEGORY_INSULIN_MENTOR,
                AnalyticsAction.ACTION_EDIT,
                UiLabel.LABEL_EDIT
            )
        } else {
            analyticsTracker.trackEvent(
                AnalyticsCategory.CATEGORY_INSULIN_MENTOR,
                action
            )
            analyticsTracker.trackEventWithLabel(
                AnalyticsCategory.CATEGORY_INSULIN_MENTOR,
                AnalyticsAction.ACTION_EDIT,
                UiLabel.LABEL_ON_ACTIVATION
            )
        }
    }

    private fun trackSaveAnalytics() {
        analyticsTracker.trackAnalyticEvent(
            InsulinMentorEvent.SaveEditPriveRoSettingsEvent
        )
    }

    /**
     * The system 12/24-hour setting can change while the screen is in the background; row time
     * labels are redrawn only when it did.
     */
    override fun onResume() {
        super.onResume()
        val is24HourFormat = DateFormat.is24HourFormat(this)
        if (this.is24HourFormat != is24HourFormat) {
            this.is24HourFormat = is24HourFormat
            refreshSegmentViews()
        }
    }

    private fun refreshSegmentViews() {
        for (view in carbRatioViews) {
            view.refreshTimeText()
        }

        for (view in correctionFactorViews) {
            view.refreshTimeText()
        }

        for (view in targetBGViews) {
            view.refreshTimeText()
        }
    }

    /**
     * Injection runs before the view model is built, because the factory is injected. Observers
     * attach before the load, and the extras are read before the early exit. Views and listeners
     * are set up before loadConfiguration, since the observer writes to them. With no HCP_ID and
     * from equal to 65537, the activity finishes before any view is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_edit_hcp)

        startupComponent.injectHCPConfigurationActivity(this)

        is24HourFormat = DateFormat.is24HourFormat(this)
        mHCPConfigurationViewModel =
            ViewModelProvider(
                this,
                mViewModelFactory
            ).get(HcpConfigurationViewModel::class.java)

        mHCPConfigurationViewModel.getResultData().observe(this, resultObserver)
        mHCPConfigurationViewModel.getConfigurationData().observe(this, configurationObserver)

        val intent = intent
        if (intent != null) {
            from = intent.getIntExtra(
                "KEY_FROM",
                65537
            )
            hcpId = intent.getStringExtra("HCP_ID")
            mode = intent.getIntExtra("KEY_MODE", 65540)
        }

        if (TextUtils.isEmpty(hcpId) && from == 65537) {
            finish()
            return
        }

        findViews()
        setupListeners()
        mHCPConfigurationViewModel.loadConfiguration()

        // Back is routed through setupWindow, so it gets the same exit confirmation as the toolbar
        // Home button.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setupWindow()
                }
            }
        )
    }

    /**
     * Hides the keyboard, then lets confirmExit decide whether to close at once or ask first.
     */
    private fun setupWindow() {
        // hide keyboard when exiting this screen to avoid navigation bar overlapping
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        hideKeyboard(mToolbar)
        confirmExit()
    }
}
