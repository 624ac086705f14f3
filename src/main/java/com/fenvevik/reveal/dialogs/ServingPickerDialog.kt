/*
 * Lets the user pick a number of servings and a fraction of a serving, then returns both to a
 * CarbCalculationListener. setupPickers fills three NumberPickers from lists kept in fields and
 * preselects the values passed to the constructor. bindListeners then tracks the picked serving
 * index in numberOfUnit and the fraction index in selectedFractionIndex. Submit turns the shown
 * fraction label back into a number through FoodFraction and reports it with the serving count; it
 * is disabled after a change that leaves both pickers at "--".
 */
package com.fenvevik.reveal.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.content.FoodFraction
import app.databinding.DialogServingPickerBinding
import com.fenvevik.reveal.R
import listeners.CarbCalculationListener

class ServingPickerDialog(
    private var carbCalculationListener: CarbCalculationListener,
    private var numberOfUnit: Int,
    fraction: Float,
) :
    DialogFragment() {
    /**
     * For the framework's re-instantiation (rotation, process restore) only; such a dialog
     * closes in onCreate.
     */
    constructor() : this(CarbCalculationListener { _, _ -> }, 0, 0f)

    private var fraction: Float? = fraction

    private lateinit var mBinding:DialogServingPickerBinding
    private lateinit var mServingNumberPicker: NumberPicker
    private lateinit var mFractionPicker: NumberPicker
    private lateinit var mServingPicker: NumberPicker
    private var selectedFractionIndex = 0
    private var selectedServing: Int? = null
    private val servingValues: MutableList<String> = ArrayList()
    private val fractionValues: MutableList<String> = ArrayList()
    private val servingLabels: MutableList<String> = ArrayList()


    /**
     * Index 0, "--", stands for no fraction; the next entries are the three FoodFraction labels.
     */
    private fun buildFractionDisplayValues(): Array<String> {
            fractionValues.clear()
            fractionValues.add("--")
            fractionValues.add(FoodFraction.FOOD_ONE_FOURTH_FRACTION.fractionType)
            fractionValues.add(FoodFraction.FOOD_ONE_HALF_FRACTION.fractionType)
            fractionValues.add(FoodFraction.FOOD_THIRD_FOURTH_FRACTION.fractionType)
        return fractionValues.toTypedArray()
    }

    /**
     * Produces 11 entries, "--" then "1" to "10", so each picker index equals the serving count it
     * shows. it++ yields the old value, so the first pass sees 0 and adds "--"; the loop stops
     * once it passes 10.
     */
    private fun buildServingDisplayValues(): Array<String> {
        servingValues.clear()
        var it = 0
        do {
            val servings = it++.takeIf { it != 0 }?.toString() ?: "--"
            servingValues.add(servings)
        } while (it <= 10)

        return servingValues.toTypedArray()
    }

    private fun buildServingLabelValues(): Array<String> {
        servingLabels.clear()
        val serving = getString(R.string.label_serving)
        servingLabels.add(serving)
        return servingLabels.toTypedArray()
    }


    /**
     * numberOfUnit holds a picker index, not a value read back from the picker; index 0 maps to 0
     * servings and index 4 to 4.
     */
    private fun getSelectedServing(): Int {
        return if (mServingNumberPicker.displayedValues[numberOfUnit] == "--")
            0
        else
            mServingNumberPicker.displayedValues[numberOfUnit].toInt()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        submitSelection()
    }


    /**
     * Reads the fraction from the label at the tracked index, not from the picker's current value.
     */
    private fun submitSelection() {
        carbCalculationListener.onCarbCalculated(
            FoodFraction.valueForType(mFractionPicker.displayedValues[selectedFractionIndex])
                .toFloat(), getSelectedServing()
        )
        dismiss()
    }

    /**
     * Maps the passed fraction to its label and selects that row; a value with no matching label
     * selects "--" at index 0.
     */
    private fun selectFraction() {
        val selectedFraction =
            fraction?.toDouble()?.let { FoodFraction.typeForValue(it) }
        selectedFractionIndex = fractionValues.indexOf(selectedFraction).takeIf { it != -1 } ?: 0
        mFractionPicker.value = selectedFractionIndex
    }

    /**
     * A count of 0 has no "0" entry and falls back to index 0, which shows "--".
     */
    private fun selectServing() {
        val selectedIndex = servingValues.indexOf(numberOfUnit.toString())
        mServingNumberPicker.value = selectedIndex.takeIf { it != -1 } ?: 0
    }


    /**
     * Only one label exists, so any miss selects that label at index 0.
     */
    private fun selectServingUnit() {
        val selectedIndex = servingLabels.indexOf(selectedServing.toString())
        mServingPicker.value = selectedIndex.takeIf { it != -1 } ?: 0
    }

    private fun disableSubmit() {
        mBinding.positiveText.isEnabled = false
        context?.let { mBinding.positiveText.setTextColor(it.getColor(R.color.list_secondary_row_text)) }
    }

    private fun enableSubmit() {
        mBinding.positiveText.isEnabled = true
        context?.let { mBinding.positiveText.setTextColor(it.getColor(R.color.primary_text)) }
    }

    private fun bindListeners() {
        mBinding.firstPicker.setOnValueChangedListener { numberPicker, oldValue, newValue ->
            onServingNumberChanged(numberPicker, oldValue, newValue)
        }
        mBinding.secondPicker.setOnValueChangedListener { numberPicker, oldValue, newValue ->
            onFractionChanged(numberPicker, oldValue, newValue)
        }
    }

    /**
     * Submit is disabled only when servings are at "--" and the fraction is at "--"; for example,
     * moving servings to 0 with a half selected keeps it enabled.
     */
    private fun onServingNumberChanged(numberPicker: NumberPicker, oldValue: Int, newValue: Int) {
        numberOfUnit = newValue
        if (newValue == 0 && mFractionPicker.displayedValues[selectedFractionIndex] == "--") {
            disableSubmit()
        } else {
            enableSubmit()
        }
    }

    /**
     * Mirrors onServingNumberChanged, reading the serving side through getSelectedServing.
     */
    private fun onFractionChanged(numberPicker: NumberPicker, oldValue: Int, newValue: Int) {
        selectedFractionIndex = newValue
        if (newValue == 0 && getSelectedServing() == 0) {
            disableSubmit()
        } else {
            enableSubmit()
        }
    }

    /**
     * Each selectX call runs after its list is built, because it searches that list to find the
     * row to show.
     */
    private fun setupPickers() {
        mServingNumberPicker = mBinding.firstPicker
        val servingValues = buildServingDisplayValues()
        mServingNumberPicker.minValue = 0
        mServingNumberPicker.maxValue = servingValues.size - 1
        mServingNumberPicker.displayedValues = servingValues
        mServingNumberPicker.wrapSelectorWheel = true
        selectServing()

        mFractionPicker = mBinding.secondPicker
        val values = buildFractionDisplayValues()
        mFractionPicker.displayedValues = values
        mFractionPicker.minValue = 0
        mFractionPicker.maxValue = values.size - 1
        mFractionPicker.wrapSelectorWheel = true
        selectFraction()

        mServingPicker = mBinding.thirdPicker
        val labelValues = buildServingLabelValues()
        mServingPicker.displayedValues = labelValues
        mServingPicker.minValue = 0
        mServingPicker.maxValue = labelValues.size - 1
        mServingPicker.wrapSelectorWheel = true
        selectServingUnit()
    }

    /**
     * Applies the app's dialog style to this fragment's dialog window.
     */
    override fun getTheme(): Int {
        return R.style.Theme_Dialogstyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has no listener and none of the serving the caller
        // passed, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * Pickers are filled before the value-change listeners are attached; the title text acts as
     * the cancel control and positiveText submits.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DialogServingPickerBinding.inflate(inflater, container, false)
        setupPickers()
        bindListeners()

        mBinding.titleText.setOnClickListener { onDismissClicked(it) }
        mBinding.positiveText.setOnClickListener { onSubmitClicked(it) }
        return mBinding.root
    }


}
