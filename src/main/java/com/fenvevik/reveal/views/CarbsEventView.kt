/*
 * Drives one carbs-event row: an editable carb value, date, notes footer and a food list whose
 * default servings add up to the carb total. bindEvent loads the saved event, fills the value and
 * then assigns foodItemList; that setter recalculates the total and refreshes the adapter. Adapter
 * callbacks then remove or re-sort foods and recalculate again. Edits to the value field run
 * notesWatcher, which recolours the field and reports validity to the listener. currentValue,
 * foodDbEnabled, deleteVisible and the expanded state together decide the header controls through
 * updateHeaderVisibility.
 */
package com.fenvevik.reveal.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapters.FoodSelectAdapter
import com.fenvevik.reveal.R
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.models.networking.Serving
import com.fenvevik.reveal.utils.AppUtils2.getDataSourceName
import com.fenvevik.reveal.utils.InputValidator.isBlank
import com.fenvevik.reveal.utils.AppUtils.isViewVisible
import com.fenvevik.reveal.views.swipereveal.SwipeRevealLayout
import app.content.TrendCategory
import app.databinding.ListEventBinding
import listeners.CarbsEventListener
import listeners.FoodRequestListener
import listeners.SwipeActionListener
import kotlin.math.roundToInt

class CarbsEventView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EventView(context, attrs) {

    /**
     * Created in setupViews during init; the foodItemList setter and the selection callbacks rely
     * on it being ready.
     */
    private lateinit var mFoodAdapter: FoodSelectAdapter
    private lateinit var mBinding: ListEventBinding

    private var swipeRevealLayout: SwipeRevealLayout? = null
    private var collapseLayout: LinearLayout? = null
    private var titleTextView: CustomTextView? = null

    private var deleteVisible: Boolean = true

    private var layoutRes: Int = R.layout.list_event
    /**
     * Last rounded total passed to setValue; it can exceed 999 while the field shows only "999",
     * so range checks read this as well as the text.
     */
    private var currentValue: Int = 0
    var foodItemList: MutableList<Food>? = ArrayList()
        /**
         * Assigning a list recalculates the total, shows the food toggle only when the list has
         * items and the row is not expanded, and pushes the list to the adapter; a null list only
         * recalculates.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            recalculateTotal()

            value?.also { list ->
                setFoodDbToggleVisible(list.isEmpty().not() && expanded.not())
                mFoodAdapter.foods = list
                mFoodAdapter.notifyDataSetChanged()
                updateHeaderVisibility()
            }
        }

    private var foodDbEnabled: Boolean = false

    private var swipeActionListener: SwipeActionListener? = null
    var favoriteFoodChangedListener: ((food: Food) -> Unit)? = null

    constructor(context: Context, layout: Int, attrs: AttributeSet? = null) : this(context, attrs) {
        layoutRes = layout
    }


    /**
     *  Gets the default serving for the food
     */
    private fun Food.getDefaultServing(): Serving? {
        // Picks the first serving whose isDefault is "1"; gives null when there are no servings or
        // none is marked.
        return this.servings?.serving?.firstOrNull { it.isDefault == "1" }
    }

    /**
     * Calculates the total units of the serving, i.e. whole units plus the fraction
     * @param serving
     */
    private fun getUnits(serving: Serving?): Float? {
        // Returns whole units plus the fraction, e.g. 2 units and fraction 0.5 give 2.5. A missing
        // fraction counts as none. It is null if the serving or numberOfUnits is null.
        return (serving?.fraction?.toFloat() ?: 0f).let { fraction ->
            serving?.numberOfUnits?.plus(fraction)
        }
    }

    override fun updateValueEnabled() {
        super.updateValueEnabled()
        // This can only disable the field: once the base class enables it, any associated food
        // keeps it disabled, because the value then comes from the foods.
        if (valueEditText.isEnabled) {
            // if carb event has associated foods then disable
            valueEditText.isEnabled = foodItemList == null || foodItemList?.size == 0
        }
    }

    fun updateValueState() {
        // Example: foods totalling 1200 make setValue show "999", but currentValue stays 1200, so
        // the field still turns red and selectAll appears.
        if (value > 999f || currentValue > 999) {
            valueEditText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red_top_nav
                )
            )
            mBinding.selectAll.visibility = VISIBLE
        } else {
            mBinding.selectAll.visibility = GONE
            valueEditText.setTextColor(ContextCompat.getColor(context, R.color.gauge_gray))
        }

        updateHeaderVisibility()
    }

    private fun updateRoundedMessage(result: Float?) {
        if (result != null) {
            // A fraction means the shown value was rounded; 37.5 shows the message and displays
            // 38. A null result leaves the message as it is.
            if (result % 1 == 0f) {
                roundedMessageTextView.visibility = GONE
            } else {
                roundedMessageTextView.visibility = VISIBLE
            }
        }
    }

    private fun setupViews() {
        // The binding is added to this view, and the getters below return its children, so the
        // base class fields used here resolve to this layout.
        mBinding = ListEventBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root)

        dateTimeTextView.setOnClickListener { showDatePicker() }

        valueEditText.addTextChangedListener(notesWatcher)
        valueEditText.onFocusChangeListener = focusChangeListener
        valueEditText.setOnKeyboardPressListener(keyPressListener)

        setupHeaderTouch()
        mBinding.header.dateTimeSecondaryTextView.text = formattedDateTime
        footerEventView.setNotesTextWatcher(notesWatcher)

        swipeRevealLayout = findViewById(R.id.row_front)
        collapseLayout = findViewById(R.id.collapse_layout)
        titleTextView = findViewById(R.id.event_val_txt)
        // Tapping the title forwards a swipe action only while the swipe layout is open.
        titleTextView?.setOnClickListener {
            if (swipeActionListener != null && swipeRevealLayout?.isOpen == true) {
                swipeActionListener?.onSwipeAction(this)
            }
        }

        collapseLayout?.setOnClickListener {
            setSwipeOpen(true)
            performClick()
        }

        updateHeaderVisibility()

        mFoodAdapter = FoodSelectAdapter(context).apply {
            mode = FoodSelectAdapter.SelectionMode.ADD_AN_EVENT
            listener = foodSelectionListener
        }

        LinearLayoutManager(context).let {
            mBinding.list.layoutManager = it
            mBinding.list.adapter = mFoodAdapter
            val dividerItemDecoration = DividerItemDecoration(context, it.orientation)
            mBinding.list.addItemDecoration(dividerItemDecoration)
        }
        mBinding.list.visibility = GONE
        // Flips the food list from its current visibility after closing the swipe row.
        headerView.toggleFdbImageView?.setOnClickListener {
            setSwipeOpen(true)
            setFoodDbOpen(!isViewVisible(mBinding.list))
        }
    }

    private fun setFoodDbOpen(open: Boolean) {
        if (open) {
            mBinding.list.visibility = VISIBLE
            headerView.toggleFdbImageView?.setImageResource(R.drawable.ic_query_type_carbs_exp)
        } else {
            mBinding.list.visibility = GONE
            headerView.toggleFdbImageView?.setImageResource(R.drawable.ic_query_type_carbs_col)
        }
    }

    private fun setFoodDbToggleVisible(visible: Boolean) {
        headerView.toggleFdbImageView?.visibility = if (visible) VISIBLE else GONE
    }

    private fun setValue(value: Int) {
        currentValue = value
        // The text is capped at "999", but currentValue keeps the full total for validation.
        valueEditText.setText(if (value > 999) "999" else "$value")
    }

    private fun notifyValueChanged() {
        listener?.onValidityChanged(isValueValid)
    }

    override fun setDeleteVisible(visible: Boolean) {
        this.deleteVisible = visible
        super.setDeleteVisible(visible)
    }

    override fun getCollapsingView(): View = footerEventView

    override fun getEventTypeTextView(): TextView = headerView.eventTypeTextView

    override fun getEventIconImageView(): ImageView = headerView.eventIconImageView

    override fun getDateTimeTextView(): TextView = mBinding.smallTitle

    override fun getDateTimeSecondaryTextView(): TextView = mBinding.header.dateTimeSecondaryTextView

    override fun getFooterEventView(): FooterEventView = mBinding.footer

    override fun getHeaderView(): HeaderEventViewHolder = mBinding.header

    override fun getValueEditText(): EventValueEditText = mBinding.header.valueEditText

    override fun getNotesEditText(): EditText = footerEventView.notesEditText

    override fun getRoundedMessageTextView(): TextView = mBinding.title

    /**
     * Returns true when the value field is blank; other methods here use it as an "empty value"
     * test.
     */
    override fun isNotesValid(): Boolean {
        return isBlank(valueEditText.text.toString())
    }

    /**
     * Valid means non-blank and both the stored and the typed value fall within 0..999.
     */
    override fun isValueValid(): Boolean = !isNotesValid() && mIsValidValue

    override fun getEventType(): TrendCategory = TrendCategory.CARBS

    override fun getNotesViewContainer(): View = mBinding.header.notesContainer

    override fun getValidationErrorMessage(): String = context.getString(R.string.carb_text_invalid_error)

    override fun isEventEditable(): Boolean {
        // without an event there is nothing to compare against, so it is editable
        val event = event ?: return true
        val isValueValid = mIsValidValue
        val areEventFieldsEqual =
            (valueEditText.text?.toString() == event.formatGlucose()) &&
                    (eventDateTime == event.localTime) &&
                    ((footerEventView.notes == event.source) || (footerEventView.notes.isEmpty() && event.source == null))

        return isValueValid && !areEventFieldsEqual
    }

    // toggle collapsed mode
    override fun toggleExpanded(): Boolean {
        val isExpandedModePossible = super.toggleExpanded()
        if (isExpandedModePossible) {
            updateHeaderVisibility()

            val foodSelectAdapter = mFoodAdapter
            val lastPos = foodSelectAdapter.selectedPosition
            // On expanding, any selected food row is cleared and redrawn so it no longer shows as
            // selected.
            if (isExpanded && lastPos >= 0) {
                foodSelectAdapter.selectedPosition = -1
                foodSelectAdapter.notifyItemChanged(lastPos)
            }

            // Expanded rows hide the food list and its toggle; collapsing brings the toggle back
            // only when foods exist.
            if (isExpanded) {
                mBinding.list.visibility = GONE
                setFoodDbOpen(false) // collapse any foods
                setFoodDbToggleVisible(false)
            } else {
                if (foodItemList?.isNotEmpty() == true) {
                    setFoodDbToggleVisible(true)
                }
            }
        }
        return isExpandedModePossible
    }

    override fun bindEvent() {
        // The watchers are removed while binding so setting the text does not trigger validation
        // callbacks; they are re-added below.
        valueEditText.removeTextChangedListener(notesWatcher)
        footerEventView.removeNotesTextWatcher(notesWatcher)

        super.bindEvent()
        val event = this.event
        val manual = event?.hasDeviceSource()
        val foods = event?.foods
        // A saved event with an empty food list shows its formatted value. Otherwise glucose is
        // truncated to an Int, so 45.7 becomes 45, or 0 with no event.
        if (event != null && (foods != null) && foods.isEmpty()) {
            // loading a saved carbs event without food items associated
            valueEditText.setText(event.formatGlucose())
        } else {
            setValue(event?.glucose?.toInt() ?: 0)
        }

        mBinding.header.dateTimeSecondaryTextView.visibility =
            if (event?.isActive == true) GONE else VISIBLE
        mBinding.header.dateTimeSecondaryTextView.text = formattedDateTime
        mBinding.header.annotationTextView?.visibility = if (manual == true) VISIBLE else GONE
        mBinding.header.annotationTextView?.text = getDataSourceName(context, this.event)

        updateHeaderVisibility()

        valueEditText.addTextChangedListener(notesWatcher)
        footerEventView.setNotesTextWatcher(notesWatcher)

        // Foods are assigned last; a non-empty list makes the setter replace the value set above
        // with the recalculated total.
        event?.foods?.also { foodItemList = it }
    }

    override fun refreshLayout() {
        mBinding.header.smallIconImageView.visibility = GONE
        mBinding.header.unitOfMeasureTextView.setText(R.string.carbs_unit)
    }

    private val mIsValidValue: Boolean
        get() {
            // Both the stored total and the number parsed from the field must be in 0..999.
            return currentValue in 0..999 && value.toInt() in 0..999
        }

    private fun updateHeaderVisibility() {
        // Food search shows only when enabled and collapsed, and when there is no event, the value
        // is blank, foods exist, or delete is hidden.
        val showFdb = foodDbEnabled && !isExpanded
        mBinding.header.setFoodSearchVisible(
            showFdb && (
                    (event == null || isNotesValid()) || ((foodItemList?.isNotEmpty() == true) || !deleteVisible)
                    )
        )
    }

    private val keyPressListener = EventValueEditText.KeyboardPressListener { event ->
        if (valueEditText.hasFocus()) {
            // A back key-down drops focus from the value field.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                valueEditText.clearFocus()
            }
        }
    }

    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (listener != null) {
            // A blank field losing focus raises no error; only a non-blank invalid value does.
            if (!hasFocus && isNotesValid()) {
                return@OnFocusChangeListener
            }
            if (!hasFocus && !isValueValid) {
                // focus left the field with an invalid value
                listener?.onValidationError(validationErrorMessage)
            }
        }
    }

    private val notesWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(csq: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(editable: Editable) {
            updateValueState()
            notifyValueChanged()
        }
    }

    private val foodSelectionListener = object : FoodSelectAdapter.SelectionListener {
        override fun onSelectionChanged() {
            recalculateTotal()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onFavoriteToggled(item: Food) {
            favoriteFoodChangedListener?.invoke(item)
            val sortedFood = mFoodAdapter.foods
            // Sorts the adapter's list in place so favorites lead, then scrolls to the top to show
            // them.
            if (sortedFood.size > 1)
                sortedFood.sortWith(FavoriteComparator())
            mFoodAdapter.notifyDataSetChanged()
            mBinding.list.scrollToPosition(0)
        }

        override fun onFoodSelected(item: Food) {
            // Selecting a food removes it from the list and recalculates the total.
            foodItemList?.remove(item)
            recalculateTotal()

            // recalculateTotal skips empty lists, so the last removal must clear the value and
            // hide the toggle here.
            if (foodItemList?.isEmpty() == true) {
                currentValue = 0
                valueEditText.setText("")
                setFoodDbToggleVisible(false)
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order. This block comes after the listener
     * properties so setupViews receives them already assigned.
     */
    init {
        setupViews()
    }

    fun recalculateTotal() {
        foodItemList?.also { foods ->
            if (foods.isNotEmpty()) {
                // Each food adds carbohydrate × units of its default serving, and foods without a
                // serving or units add nothing. Example: 12 × 2.5 + 7.5 × 1 = 37.5, which shows
                // the rounded message and sets 38.
                var result = 0.0
                foods.forEach {
                    getUnits(it.getDefaultServing())
                        ?.let { units ->
                            result += it.getDefaultServing()?.carbohydrate?.times(units)?.toDouble()
                                ?: 0.0
                        }
                }
                updateRoundedMessage(result.toFloat())
                setValue(result.toFloat().roundToInt())
            }
        }

        // Runs even for a null or empty list, so the field is re-enabled once the last food is
        // removed.
        updateValueEnabled()
    }

    fun setFocused(show: Boolean) {
        mBinding.header.setCarbsButtonVisible(show)
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeRevealLayout?.setLockDrag(!enabled)
    }

    /**
     * Closes the swipe layout; the flag only chooses whether the close is animated.
     */
    fun setSwipeOpen(animation: Boolean) {
        swipeRevealLayout?.close(animation)
    }

    fun setFoodDbEnabled(enabled: Boolean) {
        foodDbEnabled = enabled
        updateHeaderVisibility()
    }

    fun setSwipeActionListener(swipeActionListener: SwipeActionListener) {
        this.swipeActionListener = swipeActionListener
    }

    fun setFoodRequestedListener(onFoodRequested: FoodRequestListener) {
        mBinding.header.setOnFoodSearchRequestListener(object : FoodRequestListener {
            override fun onFoodSearchRequested() {
                // Closes the swipe row before passing the search request on.
                setSwipeOpen(false)
                onFoodRequested.onFoodSearchRequested()
            }
        })
    }

    fun setCarbsEventListener(carbsEventListener: CarbsEventListener) {
        mBinding.header.setCarbsEventListener(carbsEventListener)
    }
}
