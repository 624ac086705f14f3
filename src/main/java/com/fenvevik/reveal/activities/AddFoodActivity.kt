/*
 * Displays one food's details with an adjustable serving size, then hands off to a food-selection
 * screen once the user confirms or cancels. Startup runs in a fixed order: injection, view-model
 * lookup, layout binding, loading food and serving data from the launching intent, opening the
 * serving picker, then subscribing to view-model data. Choices made in the picker flow through a
 * listener into the view model, and its observed values update the text fields. Its action events
 * launch the selection screen, whose result is passed back to this activity's caller before this
 * activity finishes.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.icu.text.NumberFormat
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.FoodDatabaseEvent
import app.analytics.events.FoodScreen
import app.analytics.events.TrackableEvent
import app.databinding.FoodDetailBinding
import com.fenvevik.reveal.R
import com.fenvevik.reveal.dialogs.ServingPickerDialog
import com.fenvevik.reveal.models.FoodDetails
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.utils.AppConstants
import javax.inject.Inject
import listeners.CarbCalculationListener
import viewmodel.FoodServingViewModel
import viewmodel.ViewModelFactory

class AddFoodActivity : SyncBaseActivity() {
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    private lateinit var mBinding: FoodDetailBinding
    private lateinit var mAddFoodViewModel: FoodServingViewModel

    /**
     * One listener instance is reused by every serving picker dialog this activity opens.
     */
    private val servingChangeHandler = ServingChangeHandler()

    private inner class ServingChangeHandler : CarbCalculationListener {
        // Fraction and whole units are both stored before refreshDisplay, so the redraw sees the
        // complete new serving.
        override fun onCarbCalculated(fractionValue: Float, serving: Int) {
            mAddFoodViewModel.setFraction(fractionValue)
            mAddFoodViewModel.setWholeUnits(serving)
            mAddFoodViewModel.refreshDisplay()
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches the started state.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult -> onSelectFoodResult(this, result) }

    override fun currentAnalyticsEvent(): TrackableEvent = FoodScreen.AddFoodScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view-model lookup below, which reads the injected factory; the
        // lateinit field would throw if read before injection.
        startupComponent.injectAddFoodActivity(this)

        mAddFoodViewModel = ViewModelProvider(this, mViewModelFactory).get(FoodServingViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(this, R.layout.food_detail)
        mBinding.setViewModel(mAddFoodViewModel)

        bindIntentData()
        // Runs after bindIntentData, so it opens on the servings loadServing took from the intent.
        showServingPicker()
        observeViewModel()
        observeCommands()
    }

    private fun bindIntentData() {
        intent?.let { safeIntent ->
            mAddFoodViewModel.loadFromIntent(safeIntent)
            // Read only after loadFromIntent, so the binding gets the food details taken from this
            // intent.
            mBinding.setFoodDetails(mAddFoodViewModel.foodDetails)
            mAddFoodViewModel.loadServing()
        }
    }

    private fun openSelectFood(foodList: List<Food>) {
        analyticsTracker.trackEvent(FoodDatabaseEvent.AddFoodItemFromBarcodeScan)
        val name = getString(R.string.title_search_results)
        val intent = SelectFoodActivity.createIntent(this, name, foodList)
        resultLauncher.launch(intent)
    }

    /**
     * The dialog is built only when both the fraction and the whole units are non-null; otherwise
     * nothing is shown.
     */
    private fun showServingPicker() {
        (mAddFoodViewModel.getFraction()?.toFloat()?.let { fraction ->
            mAddFoodViewModel.getWholeUnits()?.let {
                ServingPickerDialog(servingChangeHandler, it.toInt(), fraction)
            }
        })?.show(supportFragmentManager, "dialog_serving_picker")
    }

    private fun observeViewModel() {
        mAddFoodViewModel.apply {
            // These observers are tied to this activity's lifecycle, so they stop when it is
            // destroyed.
            carbohydrates.observe(this@AddFoodActivity) { fraction ->
                setFractionText(this@AddFoodActivity, fraction)
            }
            servingUnits.observe(this@AddFoodActivity) { servingUnits ->
                setServingLabel(this@AddFoodActivity, servingUnits)
            }
            servingText.observe(this@AddFoodActivity) { servingText ->
                setSubtitle(this@AddFoodActivity, servingText)
            }
        }

        // Tapping this field reopens the serving picker; the clicked view passed to the handler is
        // not used.
        mBinding.foodNameEdit.setOnClickListener { onServingClick(this@AddFoodActivity, it) }
    }

    private fun observeCommands() {
        mAddFoodViewModel.events.observe(this) { servingAction ->
            handleCommand(this@AddFoodActivity, servingAction)
        }
    }

    companion object Launcher {
        /**
         * The food list is copied into an ArrayList because putParcelableArrayListExtra accepts
         * only that type.
         */
        fun createIntent(context: Context, food: FoodDetails?, selectedFoodItemList: List<Food?>): Intent {
            return Intent(context, AddFoodActivity::class.java).apply {
                putExtra("food_data", food)
                putParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY", ArrayList(selectedFoodItemList))
            }
        }

        private fun onSelectFoodResult(activity: AddFoodActivity, result: ActivityResult) {
            // On success the selection screen's result code and data are forwarded unchanged. On
            // any other code, including cancel, the caller still gets RESULT_OK but without data.
            // Either way this activity finishes.
            if (result.resultCode == RESULT_OK) {
                activity.setResult(result.resultCode, result.data)
                activity.finish()
                return
            }

            activity.setResult(RESULT_OK)
            activity.finish()
        }

        private fun setFractionText(activity: AddFoodActivity, carbohydrates: Float) {
            // Uses the Float's string form rather than locale formatting, so 12.0f shows as
            // "12.0".
            activity.mBinding.foodNameEdit.setText("$carbohydrates")
        }

        private fun setServingLabel(activity: AddFoodActivity, servingUnit: Float) {
            val servingTextView = activity.mBinding.label2
            val servingLabel: String = when {
                (servingUnit <= AppConstants.defaultRatio) -> {
                    String.format(activity.getString(R.string.serving_fmt), NumberFormat.getInstance().format(servingUnit))
                }
                else -> {
                    String.format(activity.getString(R.string.servings_fmt), NumberFormat.getInstance().format(servingUnit))
                }
            }
            servingTextView.text = servingLabel
        }

        private fun setSubtitle(activity: AddFoodActivity, servingText: String) {
            val servingTextView = activity.mBinding.label3
            val foodType = activity.mAddFoodViewModel.foodDetails.foodType
            // Brand foods show no serving suffix
            val servingTextLabel = when {
                // A null foodType makes contains yield null, which is not true, so such foods get
                // the suffix; the match is case-sensitive.
                foodType?.contains("Brand") == true -> {
                    ""
                }
                else -> {
                    " : $servingText"
                }
            }
            servingTextView.text = servingTextLabel
        }

        private fun onServingClick(activity: AddFoodActivity, view: View) {
            activity.showServingPicker()
        }

        private fun handleCommand(activity: AddFoodActivity, servingAction: FoodServingViewModel.ServingAction) {
            when (servingAction) {
                // Cancel and done both lead to the selection screen with the view model's current
                // food list.
                FoodServingViewModel.ServingAction.CANCEL_CLICK,
                FoodServingViewModel.ServingAction.DONE_CLICK -> activity.openSelectFood(activity.mAddFoodViewModel.foods)
            }
        }
    }
}
