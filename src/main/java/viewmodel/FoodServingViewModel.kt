/*
 * Backs a screen that edits how much of one food is served. loadFromIntent reads the food details
 * and any already-selected foods from an Intent, and loadServing seeds the display. The caller
 * then sets wholeUnits and fraction and calls refreshDisplay, which recomputes the totals into
 * LiveData and observable flags. onDoneClick merges the current food into foods before emitting
 * DONE_CLICK; onCancelClick emits CANCEL_CLICK and leaves the list alone.
 */
package viewmodel

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvevik.reveal.models.FoodDetails
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.models.networking.Serving
import com.fenvevik.reveal.utils.AppConstants

class FoodServingViewModel : ViewModel() {

    var foodDetails: FoodDetails = FoodDetails()
        private set

    val events = SingleEventLiveData<ServingAction>()

    val carbohydrates = MutableLiveData<Float>()
    val servingUnits = MutableLiveData<Float>()
    val servingText = MutableLiveData<String>()
    var foods: MutableList<Food> = mutableListOf()
        private set

    val hasFraction = ObservableBoolean(false)
    val isOutOfRange = ObservableBoolean(false)

    /**
     * wholeUnits plus fraction is the serving count; if either is null, totalUnits and everything
     * derived from it return null.
     */
    private var wholeUnits: Int? = 1
    private var fraction: Float? = AppConstants.minScale

    enum class ServingAction {
        CANCEL_CLICK,
        DONE_CLICK
    }

    /**
     * Whether the food is already present depends on Food's equality. A match is overwritten in
     * place, so a food is never listed twice.
     */
    private fun updateFoodList(): List<Food> {
        val food = buildFood()
        if (foods.indexOf(food) >= 0) {
            foods[foods.indexOf(food)] = food // Replace old food item
        } else {
            foods.add(0, food) // Add food to foodlist if it wasn't added as selected already
        }
        return foods
    }

    /**
     * Carbs per unit of the default serving times total units; for example, 12 per unit with 2
     * whole units and a 0.5 fraction gives 30.
     */
    private fun totalCarbs(): Float? {
        return foodDetails.defaultServing?.carbohydrate?.let { amountPerUnit ->
            totalUnits()?.let { units ->
                amountPerUnit * units
            }
        }
    }

    private fun totalUnits(): Float? {
        return fraction?.let { frac ->
            wholeUnits?.let { units ->
                units + frac
            }
        }
    }

    /**
     * Writes the current unit count, fraction and serving text onto the loaded default serving
     * object itself, then returns a new Food marked selected and not favorite.
     */
    private fun buildFood(): Food {
        val foodItem = Food()

        foodItem.apply {
            foodId = foodDetails.foodId
            foodName = foodDetails.foodName
            foodDescription = foodDetails.foodDescription
            foodType = foodDetails.foodType

            val serving = foodDetails.defaultServing

            serving?.apply {
                carbohydrate = carbohydrate
                numberOfUnits = wholeUnits?.toFloat()
                servingDescription = servingText.value
                fraction = this@FoodServingViewModel.fraction
                foodItem.servings = foodDetails.servings
                val index = foodItem.servings?.serving?.indexOf(serving)
                if (index != null) {
                    foodItem.servings?.serving?.set(index, serving)
                }
            }
            foodUrl = foodDetails.foodUrl
            brandName = foodDetails.brandName
            isFavorite = false
            isSelected = true
            totalServing = foodDetails.totalServing
        }
        return foodItem
    }

    fun setWholeUnits(units: Int?) {
        this.wholeUnits = units
    }

    fun getWholeUnits() = wholeUnits

    /**
     * Returns without any updates when total carbs are null, so every bound value keeps its
     * previous state.
     */
    fun refreshDisplay() {
        val totalCarbs = totalCarbs()
        totalCarbs?.let { carbs ->
            isOutOfRange.set(carbs.toInt() == 0 || carbs >= 999f)
            val serving = foodDetails.defaultServing
            val carbValue = serving?.let {
                calculateCarbs(it)
            }
            carbohydrates.setValue(totalCarbs)
            servingUnits.setValue(totalUnits())
            servingText.setValue("${carbValue} ${serving?.measurementDescription}")
            hasFraction.set(carbs % 1 != 0f)
        }
    }

    fun getFraction() = fraction

    fun setFraction(frac: Float?) {
        this.fraction = frac
    }

    fun calculateCarbs(serving: Serving): Float? {
        return totalUnits()?.let { number ->
            serving.numberOfUnits?.let { unit ->
                unit * number
            }
        }
    }

    fun onCancelClick() {
        events.setValue(ServingAction.CANCEL_CLICK)
    }

    fun onDoneClick() {
        updateFoodList()
        events.setValue(ServingAction.DONE_CLICK)
    }

    /**
     * foods is cleared first, so it stays empty when the Intent carries no selected list.
     */
    fun loadFromIntent(intent: Intent) {
        foods.clear()

        if (intent.hasExtra("food_data")) {
            // Android 13 (TIRAMISU) and later use the typed overload; older versions use a safe
            // cast, so a wrong type leaves foodDetails unchanged.
            val foodDetail: FoodDetails? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("food_data", FoodDetails::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("food_data") as? FoodDetails
            }

            if (foodDetail != null) this.foodDetails = foodDetail
        }

        if (intent.hasExtra("SELECTED_FOOD_LIST_KEY")) {
            val selectedFoodList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY", Food::class.java)
            } else {
                intent.getParcelableArrayListExtra<Food>("SELECTED_FOOD_LIST_KEY")
            }

            foods = selectedFoodList?.toMutableList() ?: mutableListOf()
        }
    }

    /**
     * Does nothing unless servings is present. numberOfUnits is truncated, so 2.5 becomes 2 whole
     * units, and fraction is left unchanged.
     */
    fun loadServing() {
        val selectedServing = foodDetails.defaultServing
        if (foodDetails.servings != null) {
            val wholeUnits = if (selectedServing != null) selectedServing.numberOfUnits?.toInt() else null
            this.wholeUnits = wholeUnits
            carbohydrates.setValue(selectedServing?.carbohydrate ?: 0f)
            servingUnits.setValue(selectedServing?.numberOfUnits ?: 0f)
            servingText.setValue("${selectedServing?.let { calculateCarbs(it) }} ${selectedServing?.measurementDescription}")
        }
    }
}
