/*
 * Shows a breakdown of an insulin dose recommendation: one row each for blood sugar,
 * carbohydrates, active insulin and manual adjustment, plus a calculated dose and a final dose. In
 * onCreate the fragment takes the activity-scoped PriveRoViewModel and observes its
 * recommendation. Each InsulinCalculation goes through the companion's applyResults, which writes
 * the texts, picks the dose label and adjustment icon, sets row and empty-state visibility and
 * shows or hides the limit indicator. onCreateView binds the views and fills them with zero values
 * until the first result arrives. The limit indicator and applyResults can both open an info
 * popup.
 */
package com.fenvevik.reveal.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.InsulinCalculation
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.views.ArrowPopup
import com.fenvevik.reveal.views.CustomTextView
import app.privero.PriveRoViewModel
import javax.inject.Inject
import viewmodel.ViewModelFactory

/**
 * Instances are made through the companion's create(), which passes no arguments.
 */
class InsulinCalculationFragment : BaseFragment() {

    /**
     * Set by appComponent.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * These view references are bound in onCreateView. Any code that touches them, applyResults
     * included, needs the view to have been created first, or the lateinit access throws.
     */
    private lateinit var mBloodSugarImageView: ImageView
    private lateinit var mBloodSugarLabel: CustomTextView
    private lateinit var mBloodSugarTextView: CustomTextView
    private lateinit var mCarbohydratesImageView: ImageView
    private lateinit var mCarbohydratesLabel: CustomTextView
    private lateinit var mCarbohydratesTextView: CustomTextView
    private lateinit var mActiveInsulinImageView: ImageView
    private lateinit var mActiveInsulinLabel: CustomTextView
    private lateinit var mActiveInsulinTextView: CustomTextView
    private lateinit var mManualAdjustmentImageView: ImageView
    private lateinit var mManualAdjustmentLabel: CustomTextView
    private lateinit var mManualAdjustmentTextView: CustomTextView
    private lateinit var mCalculatedInsulinDoseTextView: CustomTextView
    private lateinit var mInsulinDoseLabel: CustomTextView
    private lateinit var mInsulinDoseTextView: CustomTextView
    private lateinit var mEmptyMessageTextView: CustomTextView
    private lateinit var mMaxLimitIndicator: ImageView
    private lateinit var mCalculationContainer: ConstraintLayout
    private lateinit var mPriveRoViewModel: PriveRoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // Scoping the provider to requireActivity() gives every fragment of this activity the same
        // view model instance; requireActivity() throws if the fragment is not attached.
        mPriveRoViewModel = ViewModelProviders.of(requireActivity(), mViewModelFactory)[PriveRoViewModel::class.java]
        // Observed with the fragment as lifecycle owner, so values arrive only while the fragment
        // is at least started. applyResults ignores null values and leaves the previous texts in
        // place.
        mPriveRoViewModel.recommendationLiveData.observe(this) { calculation ->
            applyResults(this, calculation)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it to container, because the fragment manager
        // attaches the returned root.
        val result = inflater.inflate(R.layout.fragment_insulin_calculation, container, false)
        mBloodSugarImageView = result.requireViewById(R.id.bloodSugarImageView)
        mBloodSugarLabel = result.requireViewById(R.id.bloodSugarLabel)
        mBloodSugarTextView = result.requireViewById(R.id.bloodSugarTextView)
        mCarbohydratesImageView = result.requireViewById(R.id.carbohydratesImageView)
        mCarbohydratesLabel = result.requireViewById(R.id.carbohydratesLabel)
        mCarbohydratesTextView = result.requireViewById(R.id.carbohydratesTextView)
        mActiveInsulinImageView = result.requireViewById(R.id.activeInsulinImageView)
        mActiveInsulinLabel = result.requireViewById(R.id.activeInsulinLabel)
        mActiveInsulinTextView = result.requireViewById(R.id.activeInsulinTextView)
        mManualAdjustmentImageView = result.requireViewById(R.id.manualAdjustmentImageView)
        mManualAdjustmentLabel = result.requireViewById(R.id.manualAdjustmentLabel)
        mManualAdjustmentTextView = result.requireViewById(R.id.manualAdjustmentTextView)
        mCalculatedInsulinDoseTextView = result.requireViewById(R.id.calculatedInsulinDoseTextView)
        mInsulinDoseLabel = result.requireViewById(R.id.insulinDoseLabel)
        mInsulinDoseTextView = result.requireViewById(R.id.insulinDoseTextView)
        mEmptyMessageTextView = result.requireViewById(R.id.emptyMessageTextView)
        mCalculationContainer = result.requireViewById(R.id.calculationContainer)
        mMaxLimitIndicator = result.requireViewById(R.id.maxLimitIndicator)
        // A tap on the limit indicator opens the same popup that applyResults can show.
        mMaxLimitIndicator.setOnClickListener { showMaxLimitTooltip() }
        // Only texts are reset here. Visibility of the rows, the empty message and the indicator
        // stays as the layout defines it until applyResults runs.
        resetValues()
        return result
    }

    private fun resetValues() {
        // Each row starts at zero through the same two formatting steps that applyResults uses, so
        // the placeholder looks like a real value.
        mBloodSugarTextView.text = formatWithUnit(AppUtils.formatWithUnit(0f))
        mCarbohydratesTextView.text = formatWithUnit(AppUtils.formatWithUnit(0f))
        // The active-insulin value passes default_activeinsulin as a second argument to
        // AppUtils.formatWithUnit, both here and in applyResults.
        mActiveInsulinTextView.text = formatWithUnit(AppUtils.formatWithUnit(0f, getString(R.string.default_activeinsulin)))
        mManualAdjustmentTextView.text = formatWithUnit(AppUtils.formatWithUnit(0f))
        // The dose starts as the literal "0.0", not through AppUtils2.decimalFormat, which formats
        // the doses later.
        mInsulinDoseTextView.text = formatWithUnit("0.0")
    }

    /**
     * Appends the Unit_of_insulin string to value: for "2.5" the result is "2.5" followed by that
     * text. A null value prints as "null", as String.format does for %s.
     */
    private fun formatWithUnit(value: String?): String {
        return String.format("%s" + getString(R.string.Unit_of_insulin), value)
    }

    private fun updateBloodSugarVisibility(value: Float) {
        // A row is hidden only at exactly 0f, and GONE lets the remaining rows close up. Any other
        // value, negatives included, shows the row. The three other row helpers follow the same
        // rule.
        val visibility = if (0f == value) View.GONE else View.VISIBLE
        mBloodSugarImageView.visibility = visibility
        mBloodSugarLabel.visibility = visibility
        mBloodSugarTextView.visibility = visibility
    }

    private fun updateCarbohydratesVisibility(value: Float) {
        val visibility = if (0f == value) View.GONE else View.VISIBLE
        mCarbohydratesImageView.visibility = visibility
        mCarbohydratesLabel.visibility = visibility
        mCarbohydratesTextView.visibility = visibility
    }

    private fun updateActiveInsulinVisibility(value: Float) {
        val visibility = if (0f == value) View.GONE else View.VISIBLE
        mActiveInsulinImageView.visibility = visibility
        mActiveInsulinLabel.visibility = visibility
        mActiveInsulinTextView.visibility = visibility
    }

    private fun updateManualAdjustmentVisibility(value: Float) {
        val visibility = if (0f == value) View.GONE else View.VISIBLE
        mManualAdjustmentImageView.visibility = visibility
        mManualAdjustmentLabel.visibility = visibility
        mManualAdjustmentTextView.visibility = visibility
    }

    /**
     * The message and the calculation container are always set opposite to each other, so exactly
     * one of them is shown.
     */
    private fun updateEmptyStateVisible(visible: Boolean) {
        mEmptyMessageTextView.visibility = if (visible) View.VISIBLE else View.GONE
        mCalculationContainer.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun showMaxLimitTooltip() {
        // The popup opens only while userVisibleHint is true, so a fragment not currently shown to
        // the user opens nothing.
        if (userVisibleHint) {
            // The popup layout is inflated with a null root and handed to ArrowPopup as its
            // content.
            val customView = View.inflate(requireContext(), R.layout.popup_textontop, null)
            // The popup points at mMaxLimitIndicator, uses the Popup_Background bubble colour,
            // closes on touch and is not stretched to full width.
            ArrowPopup(requireContext())
                    .setContentView(customView)
                    .setBubbleColor(ContextCompat.getColor(requireContext(), R.color.Popup_Background))
                    .setAnchorView(mMaxLimitIndicator)
                    .setTouchDismiss(true)
                    .setFullWidth(false)
                    .show()
        }
    }

    companion object Factory {

        fun create(): InsulinCalculationFragment {
            return InsulinCalculationFragment()
        }

        /**
         * Sits in the companion and takes the fragment explicitly, which lets it reach the
         * fragment's private views and helpers. A null calculation leaves every view unchanged.
         */
        private fun applyResults(fragment: InsulinCalculationFragment, calculation: InsulinCalculation?) {
            if (null != calculation) {
                fragment.mBloodSugarTextView.text = fragment.formatWithUnit(AppUtils.formatWithUnit(calculation.bgDose))
                fragment.mCarbohydratesTextView.text = fragment.formatWithUnit(AppUtils.formatWithUnit(calculation.carbDose))
                fragment.mActiveInsulinTextView.text = fragment.formatWithUnit(AppUtils.formatWithUnit(calculation.activeInsulin, fragment.getString(R.string.default_activeinsulin)))
                fragment.mManualAdjustmentTextView.text = fragment.formatWithUnit(AppUtils.formatWithUnit(calculation.manualAdjustment))
                // The calculated and final doses go through AppUtils2.decimalFormat, not through
                // AppUtils.formatWithUnit like the four rows.
                fragment.mCalculatedInsulinDoseTextView.text = fragment.formatWithUnit(AppUtils2.decimalFormat.format(calculation.netDose))
                fragment.mInsulinDoseTextView.text = fragment.formatWithUnit(AppUtils2.decimalFormat.format(calculation.totalDose))
                // The label depends only on manualAdjustment. A value of 0f gives
                // Calculated_insulin_Dose; any other value, such as -1.5f or 2f, gives
                // Adjusted_insulin_Dose.
                if (0f == calculation.manualAdjustment) {
                    fragment.mInsulinDoseLabel.setText(R.string.Calculated_insulin_Dose)
                } else {
                    fragment.mInsulinDoseLabel.setText(R.string.Adjusted_insulin_Dose)
                }
                // Only a negative adjustment gets the decrease icon; zero and positive values both
                // get the increase icon. At zero the row is also hidden by
                // updateManualAdjustmentVisibility, unless bgOverridden skips that call.
                if (0f > calculation.manualAdjustment) {
                    fragment.mManualAdjustmentImageView.setImageResource(R.drawable.ic_wincalculation_decrease)
                } else {
                    fragment.mManualAdjustmentImageView.setImageResource(R.drawable.ic_wincalculation_increase)
                }
                // When bgOverridden is true, the empty message replaces the whole container and
                // the four row visibilities are not recomputed, so they keep their last setting.
                // The texts above are still written.
                if (calculation.bgOverridden) {
                    fragment.updateEmptyStateVisible(true)
                } else {
                    fragment.updateEmptyStateVisible(false)
                    // The blood sugar row is shown or hidden by bloodGlucose and the carbohydrate
                    // row by carbs, while their texts show bgDose and carbDose. The active insulin
                    // and manual adjustment rows use the same value for text and visibility.
                    fragment.updateBloodSugarVisibility(calculation.bloodGlucose)
                    fragment.updateCarbohydratesVisibility(calculation.carbs)
                    fragment.updateActiveInsulinVisibility(calculation.activeInsulin)
                    fragment.updateManualAdjustmentVisibility(calculation.manualAdjustment)
                }
                if (calculation.dosageLimitReached) {
                    fragment.mMaxLimitIndicator.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the indicator's layout space, so the surrounding views do
                    // not shift when the limit flag changes.
                    fragment.mMaxLimitIndicator.visibility = View.INVISIBLE
                }
                // With manuallyEdited true, the popup opens on every such emission, subject to the
                // userVisibleHint check in showMaxLimitTooltip.
                if (calculation.manuallyEdited) {
                    fragment.showMaxLimitTooltip()
                }
            }
        }
    }
}
