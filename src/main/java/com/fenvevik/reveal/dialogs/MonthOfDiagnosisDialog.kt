/*
 * Shows a one-column picker of month names for choosing the month of diabetes diagnosis and hands
 * the choice to the caller's listener. onCreateView injects the analytics tracker, reads the
 * diagnosis year and stored month from the arguments, then fills the picker. The list starts at
 * the birth month when the diagnosis year is the birth year, and ends at the current month when it
 * is the current year. Confirm maps the picked name back to a number, reports both to the
 * listener, logs an analytics event and closes.
 */
package com.fenvevik.reveal.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.events.AnalyticsTracker
import app.analytics.events.MySettingsEvent
import app.databinding.NumberPickerBinding
import com.fenvevik.reveal.R
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.utils.MonthUtils
import javax.inject.Inject
import org.joda.time.LocalDate

class MonthOfDiagnosisDialog(
    private val monthOfDiagnosisListeners: MonthOfDiagnosisListener,
    private val mBirthDate: LocalDate,
) : DialogFragment() {

    /**
     * For the framework's re-instantiation (rotation, process restore) only; such a dialog
     * closes in onCreate.
     */
    constructor() : this(object : MonthOfDiagnosisListener {
        override fun onMonthOfDiagnosisSelected(monthOfDiagnosis: String, monthOfDiagnosisInInt: Int) {}
    }, LocalDate.now())

    private lateinit var mBinding: NumberPickerBinding

    private var yearOfDiagnosis: Int = 0
    private var monthOfDiagnosis: Int = 1
    private var months: MutableList<String> = ArrayList()

    @Inject
    lateinit var mAnalyticsService: AnalyticsTracker

    /**
     * Month indexes here are zero-based: with the diagnosis year equal to the current year in May
     * and an earlier birth year, startMonth is 0 and finalMonth is 4, giving five names.
     */
    private fun populateMonths() {
        val currentDate = LocalDate.now()
        months.clear()
        val finalMonth =
            if (yearOfDiagnosis == currentDate.year) currentDate.monthOfYear - 1 else 11
        val startMonth =
            if (yearOfDiagnosis == mBirthDate.year) mBirthDate.monthOfYear - 1 else 0

        if (startMonth <= finalMonth)
            for (i in startMonth..finalMonth) {
                MonthUtils.getMonthName(i)?.let {
                    months.add(it)
                }
            }

        mBinding.picker.wrapSelectorWheel = false
        mBinding.picker.maxValue = (months.size - 1)

        // if user yet to select the diagnosis month, select month at the zeroth index by default
        val defaultIndex: Int = if (monthOfDiagnosis == 0) 0 else
            months.indexOf(MonthUtils.getMonthName(monthOfDiagnosis - 1))
        // Stored months are one-based, so month 3 is looked up as name index 2 and selected at
        // that name's position in the trimmed list.
        mBinding.picker.value = defaultIndex
        mBinding.picker.displayedValues = months.toTypedArray()
        mBinding.picker.minValue = 0
    }

    private fun bindButtons() {
        mBinding.firstText.setOnClickListener { onCancelClicked(it) }
        mBinding.secondText.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The picker value is an index into months, the same list whose entries the picker shows.
        val monthName = months[mBinding.picker.value]
        val monthNumber = MonthUtils.getMonthNumber(monthName)
        monthOfDiagnosisListeners.onMonthOfDiagnosisSelected(monthName, monthNumber)
        mAnalyticsService.trackAnalyticEvent(MySettingsEvent.UpdateMonthOfDiagnosisEvent)
        dismiss()
    }

    interface MonthOfDiagnosisListener {
        fun onMonthOfDiagnosisSelected(monthOfDiagnosis: String, monthOfDiagnosisInInt: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has no listener and none of the birth date the caller
        // passed, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity?.application as OneTouchRevealApplication).startupComponent.injectMonthOfDiagnosisDialog(this)
        mBinding = NumberPickerBinding.inflate(inflater, container, false)
        // Without arguments the year falls to 0 and the month to 1; with arguments but no key,
        // getInt gives 0, which selects the first listed month.
        yearOfDiagnosis = arguments?.getInt("DIABETES_YEAR_OF_DIAGNOSIS") ?: 0
        monthOfDiagnosis = arguments?.getInt("DIABETES_MONTH_OF_DIAGNOSIS") ?: 1
        mBinding.thirdText.text = getString(R.string.settings_choose_month_text)

        populateMonths()
        bindButtons()
        return mBinding.root
    }

    companion object

}
