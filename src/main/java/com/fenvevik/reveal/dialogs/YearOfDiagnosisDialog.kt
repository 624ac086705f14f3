/*
 * Presents a year-of-diagnosis picker that lists the not-specified label and then every year from
 * the current one back to the given birth year, and reports the chosen label to the caller.
 * onCreateView injects the analytics tracker, reads any stored year from the arguments, fills the
 * picker and wires its two buttons. Saving passes the label and a flag that is true only for the
 * two newest years, then logs an analytics event and closes.
 */
package com.fenvevik.reveal.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.events.AnalyticsTracker
import app.analytics.events.MySettingsEvent
import com.fenvevik.reveal.R
import app.databinding.NumberPickerBinding
import com.fenvevik.reveal.application.OneTouchRevealApplication
import javax.inject.Inject
import org.joda.time.LocalDate

class YearOfDiagnosisDialog(
    private val yearOfDiagnosisListeners: YearOfDiagnosisListener, private val mBirthYear: Int
) : DialogFragment() {

    /**
     * For the framework's re-instantiation (rotation, process restore) only; such a dialog
     * closes in onCreate.
     */
    constructor() : this(object : YearOfDiagnosisListener {
        override fun onYearSelected(yearOfDiagnosis: String, isShowMonthOfDiagnosis: Boolean) {}
    }, 0)

    private lateinit var binding: NumberPickerBinding
    private var selectedYear = 0
    private val years = mutableListOf<String>()

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    /**
     * Rebuilds years from scratch, so a second call does not duplicate entries. Index 0 is the
     * not-specified label, index 1 is the current year, and the years then descend to the birth
     * year. With current year Y and birth year Y-2, the list has four entries. If the birth year
     * is after the current year, only the not-specified label remains.
     */
    private fun buildYearOptions(): Array<String> {
        years.clear()
        var currentYear = LocalDate.now().year
        val notSpecifiedValue = getString(R.string.not_specified)
        val bucketHistoryTime = mBirthYear
        years.add(notSpecifiedValue)

        if (bucketHistoryTime <= currentYear) {
            do {
                years.add(currentYear.toString())
                if (currentYear == bucketHistoryTime) break
                currentYear--
            } while (true)
        }

        return years.toTypedArray()
    }

    private fun setupListeners() {
        binding.firstText.setOnClickListener { view -> onCancelClicked(view) }
        binding.secondText.setOnClickListener { view -> onSaveClicked(view) }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSaveClicked(view: View) {
        val selectedPickerYear = years[binding.picker.value]
        val isShowMonthOfDiagnosis =
            binding.picker.value == 1 || binding.picker.value == 2
        yearOfDiagnosisListeners.onYearSelected(selectedPickerYear, isShowMonthOfDiagnosis)
        analyticsService.trackAnalyticEvent(MySettingsEvent.UpdateYearOfDiagnosisEvent)
        dismiss()
    }

    private fun setupPicker() {
        val currentDate = LocalDate.now()
        binding.picker.displayedValues = buildYearOptions()
        // Equals the last index of years when the birth year is not after the current year; for
        // birth year Y-2 it is 3.
        val maxValue = (currentDate.year - mBirthYear) + 1
        binding.picker.wrapSelectorWheel = false
        binding.picker.maxValue = maxValue
        // Preselects the stored year if it is listed, otherwise the not-specified entry.
        binding.picker.value =
            if (years.indexOf(selectedYear.toString()) != -1) years.indexOf(selectedYear.toString()) else 0
        binding.picker.minValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has no listener and none of the birth year the caller
        // passed, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (activity?.application as OneTouchRevealApplication).startupComponent.injectYearOfDiagnosisDialog(
            this
        )
        binding = NumberPickerBinding.inflate(inflater, container, true)
        // If the arguments or the key are missing, the value is 0, which matches no listed year.
        selectedYear = arguments?.getInt(
            "DIABETES_YEAR_OF_DIAGNOSIS"
        ) ?: 0
        setupPicker()
        setupListeners()
        return binding.root
    }

    interface YearOfDiagnosisListener {
        fun onYearSelected(
            yearOfDiagnosis: String,
            isShowMonthOfDiagnosis: Boolean
        )
    }

    companion object
}
