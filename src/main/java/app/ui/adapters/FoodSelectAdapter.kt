package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.icu.text.NumberFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenvevik.reveal.R
import com.fenvevik.reveal.dialogs.ServingPickerDialog
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.models.networking.Serving
import com.fenvevik.reveal.utils.AppConstants
import com.fenvevik.reveal.utils.AppUtils2
import androidx.core.content.res.ResourcesCompat
import listeners.CarbCalculationListener

class FoodSelectAdapter(private val context: Context) :
    RecyclerView.Adapter<FoodSelectAdapter.FoodViewHolder>() {

    /**
     * Chooses what unselecting does: in ADD_AN_EVENT the food is also removed from foods, while in
     * SELECT_A_FOOD it stays in the list with an unselected icon.
     */
    enum class SelectionMode {
        SELECT_A_FOOD,
        ADD_AN_EVENT
    }

    var listener: SelectionListener? = null
    var mode: SelectionMode = SelectionMode.SELECT_A_FOOD
    var foods: MutableList<Food> = mutableListOf()
    /**
     * Index of the one expanded row, or -1 (the same value as RecyclerView.NO_POSITION) when none
     * is expanded; because only one index is stored, expanding a row collapses any other on the
     * next rebind.
     */
    var selectedPosition: Int = -1  // single expansion
    /**
     * Filled and emptied by the select icon: a food is added when it becomes selected and removed
     * when unselected.
     */
    val selectedFoods: ArrayList<Food> = ArrayList()
    private val selectTag = "select_food"

    interface SelectionListener {
        fun onFoodSelected(food: Food)
        fun onFavoriteToggled(food: Food)
        fun onSelectionChanged()
    }

    /**
     * requireViewById throws if any of these ids is absent from the inflated row layout, so the
     * layout and these lookups must change together.
     */
    inner class FoodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowBackground: RelativeLayout = view.requireViewById(R.id.layOfSelectRow)
        val nameView: TextView = view.requireViewById(R.id.foodTitle)
        val selectedIcon: ImageView = view.requireViewById(R.id.image_selectUnselect)
        val detailsView: TextView = view.requireViewById(R.id.text_accordionContent)
        val servingView: TextView = view.requireViewById(R.id.txtCarbServingQty)
        val amountView: TextView = view.requireViewById(R.id.txtServing)
        val expandedLayout: RelativeLayout = view.requireViewById(R.id.layoutMain)
        val progressBar: ProgressBar = view.requireViewById(R.id.barServingData)
        val favoriteIcon: ImageView = view.requireViewById(R.id.imgInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_event_track_carb_servings, parent, false)
        return FoodViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: FoodViewHolder, position: Int) {
        val food = foods[position]
        // The row's look is derived from selectedPosition on every bind rather than kept in the
        // holder, which is why expand clicks rebind the whole list.
        val isExpanded = position == selectedPosition

        // Only an exact "Brand" type gets the brand name in parentheses after the food name,
        // whereas bindFoodItem tests with contains.
        val baseName = if (food.foodType == "Brand") {
            "${food.foodName} (${food.brandName})"
        } else {
            food.foodName
        }

        holder.nameView.text = baseName

        updateExpandedState(holder, isExpanded)
        // Hidden on each bind, so a spinner shown by tapping a row without servings stays only
        // until the next rebind.
        holder.progressBar.visibility = View.GONE

        bindFoodItem(food, holder)
        bindServingAmount(holder, food)

        // Restore selection icon
        if (food.isSelected) {
            holder.selectedIcon.setImageResource(R.drawable.icon_selected_trackfood)
        } else {
            holder.selectedIcon.setImageResource(R.drawable.icon_unselected_trackfood)
        }

        // Favorite icon state
        if (food.isFavorite) {
            holder.favoriteIcon.setImageResource(R.drawable.icon_selectfavorite)
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.icon_unselectedfavorite)
        }

        bindExpandClick(holder, food, isExpanded)
        bindSelectClick(holder, food)

        // Favorite changes the model and icon in place and notifies the listener without a list
        // refresh.
        holder.favoriteIcon.setOnClickListener {
            toggleFavorite(holder, food)
        }
    }

    override fun getItemCount(): Int = foods.size

    private fun bindExpandClick(
        holder: FoodViewHolder,
        foodItem: Food,
        isExpanded: Boolean
    ) {
        // isExpanded is the value captured at bind time: tapping the expanded row sets NO_POSITION
        // to collapse it, tapping any other row makes it the expanded one. A food with no servings
        // never expands; only its progress bar is shown.
        holder.itemView.setOnClickListener {
            if (foodItem.servings != null) {
                selectedPosition = if (isExpanded) RecyclerView.NO_POSITION else holder.adapterPosition
                notifyDataSetChanged()  }
            else {
                holder.progressBar.visibility = View.VISIBLE
            }
        }
    }

    private fun toggleFavorite(holder: FoodViewHolder, foodItem: Food) {
        foodItem.isFavorite = !foodItem.isFavorite

        if (foodItem.isFavorite) {
            holder.favoriteIcon.setImageResource(R.drawable.icon_selectfavorite)
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.icon_unselectedfavorite)
        }

        listener?.onFavoriteToggled(foodItem)
    }

    /* ---------------------------------------------------
       SELECT ITEM
    --------------------------------------------------- */
    private fun bindSelectClick(holder: FoodViewHolder, foodItem: Food) {
        holder.selectedIcon.setOnClickListener {
            // A food without servings cannot be selected; the tap is routed to the row click,
            // which shows the progress bar instead.
            if (foodItem.servings == null) {
                holder.itemView.tag = selectTag
                holder.itemView.performClick()
                return@setOnClickListener
            }

            foodItem.isSelected = !foodItem.isSelected

            if (foodItem.isSelected) {
                holder.selectedIcon.setImageResource(R.drawable.icon_selected_trackfood)
                // Ensures a freshly selected food counts at least one serving.
                if (foodItem.totalServing == 0)
                    foodItem.totalServing = 1
                selectedFoods.add(foodItem)
            } else {
                holder.selectedIcon.setImageResource(R.drawable.icon_unselected_trackfood)
                selectedFoods.remove(foodItem)
                // Keeps selectedPosition pointing at the same food after removal. For example,
                // with row 4 expanded, removing index 2 shifts it to 3; removing index 4 itself
                // collapses it; removing index 6 leaves it at 4.
                if (mode == SelectionMode.ADD_AN_EVENT) {
                    val removedIndex = foods.indexOf(foodItem)
                    if (removedIndex in 0 until selectedPosition) selectedPosition--
                    else if (removedIndex == selectedPosition) selectedPosition = RecyclerView.NO_POSITION
                    foods.remove(foodItem)   // REMOVE FROM LIST
                }
            }

            listener?.onFoodSelected(foodItem)
            // Full refresh is needed because a removal in ADD_AN_EVENT mode shifts every later
            // row.
            notifyDataSetChanged()
        }
    }

    private fun bindFoodItem(foodItem: Food, holder: FoodViewHolder) {
        val defaultServing = foodItem.defaultServing

        // Total carbs for the default serving, or null when units or carbohydrate are missing.
        val carbs = computeCarbs(defaultServing)

        // ---- TOP LABEL ----
        var description = if (foodItem.foodType?.contains("Brand") == true) {
            ""
        } else {
            defaultServing?.let { formatServingLabel(it) } ?: ""
        }

        description += context.getString(
            R.string.carb_per_unit,
            AppUtils2.formatDecimal(carbs)
        )
        
        // ---- DETAILS BELOW (SERVING + CARB) ----
        val servingDetails = if (foodItem.foodType?.contains("Brand") == true) {
            val units = computeTotalUnits(defaultServing)
            val amountText  = units?.let { formatServingAmount(it) + ", " } ?: ""
            val carbText = String.format(context.getString(R.string.carb_per_unit, AppUtils2.formatDecimal(carbs)))

            amountText + carbText

        } else {
            val servingLabel = defaultServing?.let { formatServingLabel(it) } ?: ""
            val carbText = String.format(context.getString(R.string.carb_per_unit, AppUtils2.formatDecimal(carbs)))
            servingLabel + carbText
        }
        holder.detailsView.text = servingDetails

        holder.servingView.text = description

        bindServingClicks(holder, foodItem)
    }



    private fun bindServingAmount(holder: FoodViewHolder, foodItem: Food) {
        val servingAmount = computeTotalUnits(foodItem.defaultServing)
        // Left null, so the text is empty, when the default serving has no numberOfUnits.
        holder.amountView.text = servingAmount?.let { formatServingAmount(it) }
    }

    private fun bindServingClicks(holder: FoodViewHolder, foodItem: Food) {
        holder.servingView.setOnClickListener {
            openServingPicker(foodItem, holder)
        }

        holder.amountView.setOnClickListener {
            openServingPicker(foodItem, holder)
        }

    }

    private fun openServingPicker(foodItem: Food?, holder: FoodViewHolder) {
        // Records which food and row the dialog edits; servingCallback reads these fields when the
        // picker reports back, so they must be set before the dialog is shown.
        selectedFood = foodItem
        selectedHolder = holder
        val defaultServing = foodItem?.defaultServing
        // The picker opens only when the default serving has numberOfUnits; a missing fraction is
        // none.
        val fractionPart = defaultServing
            ?.fraction
            ?.toFloat() ?: 0f

        val wholeUnits = defaultServing
            ?.numberOfUnits
            ?.toInt()
            ?: return
        val dialog: DialogFragment = ServingPickerDialog(
            carbCalculationListener = servingCallback,
            numberOfUnit = wholeUnits,
            fraction = fractionPart
        )
        dialog.show(
            (context as AppCompatActivity).supportFragmentManager,
            "dialog_serving_picker"
        )
    }

    private fun updateExpandedState(
        holder: FoodViewHolder,
        isExpanded: Boolean
    ) {
        // Expanded rows show the full layout on a light grey background and hide the one-line
        // details; collapsed rows do the reverse on the transparent color.
        if (isExpanded) {
            holder.expandedLayout.visibility = View.VISIBLE
            holder.detailsView.visibility = View.GONE
            ResourcesCompat.getColor(context.resources, R.color.lightgrey, null).let {
                holder.rowBackground.setBackgroundColor(it)
            }
        } else {
            holder.expandedLayout.visibility = View.GONE
            holder.detailsView.visibility = View.VISIBLE
            ResourcesCompat.getColor(context.resources, R.color.trans, null).let {
                holder.rowBackground.setBackgroundColor(it)
            }
        }
    }

    /**
     * Shared between openServingPicker, servingCallback and the two setters; they hold only the
     * most recently opened picker's target.
     */
    private var selectedFood: Food? = null
    private var selectedHolder: FoodViewHolder? = null

    private fun computeCarbs(serving: Serving?): Float? {
        // Returns null when carbohydrate or numberOfUnits is missing. For example, 2.5
        // units × 12 carbs per unit = 30.
        val carbPerUnit = serving?.carbohydrate?.toFloat() ?: return null
        val totalUnits = computeTotalUnits(serving) ?: return null
        return totalUnits * carbPerUnit
    }

    private fun computeTotalUnits(serving: Serving?): Float? {
        // numberOfUnits plus fraction, e.g. 2 + 0.5 = 2.5. A missing fraction counts as none;
        // returns null if numberOfUnits is missing.
        val fraction = serving?.fraction?.toFloat() ?: 0f
        val units = serving?.numberOfUnits ?: return null
        return units + fraction
    }

    private fun formatServingLabel(serving: Serving): String {
        val totalUnits = computeTotalUnits(serving) ?: return ""
        // Formats with the default locale, e.g. 2.5 units of "cup" gives "2.5 cup, "; the trailing
        // comma joins it to the carb text.
        return NumberFormat.getInstance()
            .format(totalUnits) + " " + serving.measurementDescription + ", "
    }

    private fun formatServingAmount(totalUnits: Float): String {
        // Amounts at or below AppConstants.defaultRatio use the singular serving string, larger
        // ones the plural servings string.
        return if (totalUnits <= AppConstants.defaultRatio) {
            String.format(
                context.getString(R.string.serving),
                NumberFormat.getInstance().format(totalUnits)
            )
        } else {
            String.format(
                context.getString(R.string.servings),
                NumberFormat.getInstance().format(totalUnits)
            )
        }
    }

    /**
     * Receives the picker result and applies it to selectedFood: whole units first, then fraction,
     * then rebinds that row's labels and amount without notifying the adapter. For example, a
     * result of 3 and 0.5 yields 3.5 total units and 3.5 × carbohydrate carbs.
     */
    private val servingCallback = object : CarbCalculationListener {
        override fun onCarbCalculated(fractionValue: Float, serving: Int) {
            // Update stored values
            setDefaultUnits(serving)
            // The fraction is stored separately from the whole units, so computeTotalUnits sums
            // them on every later bind.
            setDefaultFraction(fractionValue)

            // Replace updated food item in the main list
            val index = foods.indexOf(selectedFood)
            selectedFood?.let { foods[index] = it }

            // Rebind only the affected view
            selectedFood?.let { food ->
                selectedHolder?.let { h -> bindFoodItem(food, h)
                }
                }
            // Rebind only the serving amount text
            selectedHolder?.let { holder ->
                selectedFood?.let { food ->
                    bindServingAmount(holder, food)
                } }

            // Notify listener
            listener?.onSelectionChanged()
        } }

    /**
     * Mutates the default serving in place, then writes that same object back at its index in the
     * food's servings list so both references agree.
     */
    private fun setDefaultUnits(value: Int) {
        val serving = selectedFood?.defaultServing
        serving?.numberOfUnits = value.toFloat()

        val pos = selectedFood?.servings?.serving?.indexOf(serving)
        if (pos != null && serving != null) {
            selectedFood?.servings?.serving?.set(pos, serving)
        }
    }

    /**
     * Same write-back as setDefaultUnits, for the fractional part chosen in the picker.
     */
    private fun setDefaultFraction(value: Float) {
        val serving = selectedFood?.defaultServing
        serving?.fraction = value

        val pos = selectedFood?.servings?.serving?.indexOf(serving)
        if (pos != null && serving != null) {
            selectedFood?.servings?.serving?.set(pos, serving)
        }
    }
}
