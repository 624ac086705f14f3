/*
 * Lets the user edit a list of carb entries, one CarbsEventView per entry, and returns them as
 * GlucoseEntry objects to the caller. createIntent packs the starting entries under "KEY_EVENTS";
 * onCreate puts them into the view model's LiveData, whose observer builds the views through
 * loadEvents. eventViews and the children of eventViewsContainer are kept in the same order,
 * because removal and food requests address views by index. A food search launches
 * SelectFoodActivity, and the view model remembers which view asked so the result can be applied
 * to it. The right button turns the views into entries through buildEvent; back or the left button
 * asks before discarding if any view's tag is true.
 */
package com.fenvevik.reveal.activities.bolus

import app.content.TrendCategory
import listeners.BaseEventListener
import listeners.CarbsEventListener
import listeners.FoodRequestListener
import listeners.SwipeActionListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.activities.SelectFoodActivity
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.services.RecentFoodsStore
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.views.EventView
import com.fenvevik.reveal.views.CarbsEventView
import com.fenvevik.reveal.views.EventActionBar
import java.io.Serializable
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import viewmodel.ViewModelFactory
import org.joda.time.DateTime
import app.privero.AddMultipleCarbsViewModel
import app.privero.PriveRoViewModel

class AddMultipleCarbsActivity : BaseActivity() {
    private lateinit var priveRoViewModel: PriveRoViewModel
    private lateinit var addMultipleCarbsViewModel: AddMultipleCarbsViewModel

    private lateinit var actionBar: EventActionBar
    private lateinit var eventViewsContainer: ViewGroup
    /**
     * Holds the views in the same order as eventViewsContainer's children. removeEventView uses
     * one index for both lists, and requestedEventIndex points into this list.
     */
    private val eventViews = mutableListOf<CarbsEventView>()

    @Inject
    lateinit var localizationService: RemoteConfigService

    @Inject
    lateinit var recentFoodService: RecentFoodsStore

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set once in onCreate. Every view added later by addEventView gets this time, not the moment
     * it is added.
     */
    private lateinit var defaultDate: DateTime

    private val baseEventListener = object : BaseEventListener {
        override fun onEventClick(eventView: EventView) {
            // nothing to do
        }

        // Ignores which view changed and rechecks all of them. When all are valid, it stamps each
        // view's tag, which hasAnyConfirmedEvent reads later: a new view gets the passed flag, and
        // an existing one gets editable-and-flag. loadEvents calls this with true.
        override fun onValidityChanged(isValueValid: Boolean) {
            val areEventsValid = areAllEventsValid()
            // Both calls test the same per-view condition, value valid or notes valid.
            // updateRightButtonState is also called for its side effect of disabling the button.
            if (areEventsValid && updateRightButtonState()) {
                eventViews.forEach {
                    if (it.event == null) {
                        it.tag = isValueValid
                    } else {
                        val eventConfirmed = it.isEventEditable && isValueValid
                        it.tag = eventConfirmed
                    }
                }
                actionBar.setRightButtonState(true)
            } else {
                actionBar.setRightButtonState(false)
            }
        }

        override fun onValidationError(errorMessage: String) {
            actionBar.setRightButtonState(false)
        }

        fun onEventExpanded(eventView: EventView) {
            if (updateRightButtonState()) {
                closeOpenEvents()
                eventView.toggleExpanded()
                showValueEditor(eventView)
            }
        }

        fun onEventCollapsed(eventView: EventView) {
            // nothing to do
        }

    }

    private val carbsEventListener = object : CarbsEventListener {

        override fun onCarbsClicked() {
            addEventView()
        }

    }

    private val eventsObserver = Observer<MutableList<GlucoseEntry>> { events ->
        loadEvents(events)
    }
    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val foodRegisterForActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val foodList: MutableList<Food>? = data.getParcelableArrayListExtra("SELECTED_FOOD_LIST_KEY")
                        foodList?.let { selectedFoodList ->
                            addMultipleCarbsViewModel.requestedEventIndex?.let { eventIndex ->
                                val carbsEventView = eventViews[eventIndex]
                                applyFoodList(carbsEventView, selectedFoodList)
                            }
                        }
                    }
                }
            }


    private val swipeActionListener = object : SwipeActionListener {
        override fun onDelete(eventView: EventView) {
            // After the user confirms one deletion, the flag is set and later swipes delete
            // without asking.
            val deleteDialogVisited = priveRoViewModel.removeCarbsDialogVisited
            if (deleteDialogVisited.get()) {
                removeEventView(eventView)
            } else {
                DialogUtils.showAlertWithResourceMessage(this@AddMultipleCarbsActivity, R.string.delete_entry,
                        R.string.remove_carb_entry_text, R.string.no_dont_delete,
                        object : DialogUtils.ButtonCallbacks() {
                            override fun onPositive() {
                                deleteDialogVisited.set(true)
                                removeEventView(eventView)
                            }
                        })
            }
        }
    }

    private fun areAllEventsValid(): Boolean {
        // Every view must have either a valid value or valid notes. An empty list yields true.
        return eventViews.fold(true) { acc, carbsEventView ->
            val checkValid = carbsEventView.isValueValid || carbsEventView.isNotesValid
            acc && checkValid
        }
    }

    private fun removeEventView(eventView: EventView) {
        val indexOfEvent = eventViews.indexOf(eventView)
        // Removes the view at the same index from the container and from eventViews, which only
        // works while both lists share one order.
        eventViewsContainer.removeViewAt(indexOfEvent)
        eventViews.removeAt(indexOfEvent)

        val currentEventList = addMultipleCarbsViewModel.eventsLiveData.value
        var indexOfLiveData = -1
        currentEventList?.let {
            for (i in it.indices) {
                // Entries are matched by their guid (sourceId), which buildEvent fills with a
                // random UUID for a new entry, as the calculator does for its own.
                if (it[i].sourceId == eventView.event?.sourceId) {
                    indexOfLiveData = i
                    break
                }
            }
        }

        if (indexOfLiveData > -1) {
            // Changing the list in place does not notify LiveData observers, so loadEvents is not
            // run again here.
            addMultipleCarbsViewModel.eventsLiveData.value?.removeAt(indexOfLiveData)
        }

        // The new last view becomes focused with swipe disabled.
        if (eventViews.isNotEmpty()) {
            eventViews.last().apply {
                setFocused(true)
                setSwipeEnabled(false)
            }
        } else {
            // Assigning a new empty list does notify the observer. loadEvents then sees an empty
            // list and adds a blank view, so the screen always keeps one entry.
            addMultipleCarbsViewModel.eventsLiveData.value = mutableListOf()
        }
    }

    private fun closeOpenEvents() {
        // Toggles each view whose isExpanded is false and hides that view's keyboard.
        eventViews.forEach {
            if (!it.isExpanded) {
                it.toggleExpanded()
                hideKeyboard(it.valueEditText)
            }
        }
    }

    private val actionBarListener = object : EventActionBar.ActionBarClickListener {
        override fun onRightButtonClick(clickedView: TextView?) {
            if (areAllEventsValid()) {
                val selectedList = ArrayList<GlucoseEntry>()
                // A single now is taken so that every view is compared against the same instant.
                val now = DateTime.now()
                eventViews.forEach {
                    val eventNotValid = it.isNotesValid
                    val date = it.dateTime
                    // Only views with a typed value (isNotesValid false) are returned. A new view must
                    // also lie within 30 minutes of the single now captured above.
                    if (!eventNotValid && (it.event != null || AppUtils2.isWithinLast30Minutes(date, now))) {
                        selectedList.add(buildEvent(it))
                    }
                }

                // The list is empty when every view holds notes only, or when every new view is
                // dated more than 30 minutes back. The alert shows and the activity stays open.
                if (selectedList.isEmpty()) {
                    DialogUtils.showSafeAlert(this@AddMultipleCarbsActivity, getString(R.string.add_entry_error_message))
                } else {
                    val data = Intent()
                    // Returned under the same key as the input, but as an ArrayList rather than an
                    // array.
                    data.putExtra("KEY_EVENTS", selectedList)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }

        override fun onLeftButtonClick(clickedView: TextView?) {
            requestClose()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_multiple_carbs)
        // Injection must come before the lookup below, because viewModelFactory is an injected
        // field.
        startupComponent.injectAddMultipleCarbsActivity(this)

        priveRoViewModel = ViewModelProvider(this, viewModelFactory).get(PriveRoViewModel::class.java)
        addMultipleCarbsViewModel = ViewModelProvider(this).get(AddMultipleCarbsViewModel::class.java)
        // Observing starts before the value is set below. LiveData delivers it once the activity
        // reaches STARTED, so loadEvents runs after onCreate has found the container.
        addMultipleCarbsViewModel.eventsLiveData.observe(this, eventsObserver)

        if (intent == null) {
            finish()
            return
        }

        // Callers must pass an array of GlucoseEntry under this key, as createIntent does. A missing or
        // differently typed extra makes this cast throw.
        val existingList = (intent.getSerializableExtra("KEY_EVENTS") as Array<*>).map { it as GlucoseEntry }.toMutableList()
        addMultipleCarbsViewModel.eventsLiveData.value = existingList
        defaultDate = DateTime.now()
        actionBar = findViewById(R.id.event_action_bar)
        actionBar.setTitle(getString(R.string.add_carbs_entry_title))
        actionBar.setOnActionBarClickListener(actionBarListener)
        eventViewsContainer = findViewById(R.id.container_add_multiple_carbs)
        // Back is routed to requestClose, like the left button, so a confirmed entry is never
        // dropped without the dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requestClose()
            }

        })
    }

    /**
     * Returns false and disables the button if any view has neither a valid value nor valid notes.
     * On true, the button is left as it was. return@forEach only ends the current iteration, and
     * the result is the same either way.
     */
    private fun updateRightButtonState(): Boolean {
        var isAllValid = true
        eventViews.forEach {
            if (!(!it.isValueValid && !it.isNotesValid)) {

            } else {
                isAllValid = false
                return@forEach
            }
        }
        if (!isAllValid) {
            actionBar.setRightButtonState(false)
            return false
        }
        return isAllValid
    }

    private fun requestClose() {
        if (hasAnyConfirmedEvent()) {
            confirmDiscard()
        } else {
            finish()
        }
    }

    private fun confirmDiscard() {
        DialogUtils.showAlertWithListeners(this,
                R.string.discard_changes,
                R.string.edit_entry_discard_message,
                R.string.discard,
                R.string.no_dont_delete,
                object : DialogUtils.ButtonCallbacks() {
                    override fun onPositive() {
                        finish()
                    }
                })
    }

    /**
     * True if any view's tag is the Boolean true. A tag of any other type counts as false. Tags
     * start false in createEventView and change only in onValidityChanged.
     */
    private fun hasAnyConfirmedEvent(): Boolean {
        return eventViews.fold(false) { acc, eventView ->
            val tag = eventView.tag
            val isEventTagSet = if (tag is Boolean) tag else false
            acc || isEventTagSet
        }
    }

    /**
     * For example, a new view with value 30 and notes "lunch" yields a fresh entry with a random
     * guid, glucose 30 and source "lunch".
     */
    private fun buildEvent(eventView: CarbsEventView): GlucoseEntry {
        var carbsEntry = eventView.event
        // An existing event is returned as the same object, updated from the view. Guid, type and
        // active flag are set only for a newly created one.
        if (carbsEntry == null) {
            carbsEntry = GlucoseEntry()
            carbsEntry.sourceId = UUID.randomUUID().toString()
            carbsEntry.type = eventView.eventType.code
            carbsEntry.isActive = true
        }
        carbsEntry.timestamp = DateTimeUtils.toUtcMillisOfDate(eventView.dateTime)
        // Once an entry is marked edited it stays edited, even if the view is not editable.
        carbsEntry.isEdited = carbsEntry.isEdited || eventView.isEventEditable
        carbsEntry.glucose = eventView.value
        carbsEntry.source = eventView.notes
        carbsEntry.foods = eventView.foodItemList
        return carbsEntry
    }

    private fun addEventView(initialFoodList: MutableList<Food>? = null) {
        // The previous last view loses focus and is deactivated before the new view takes over.
        if (eventViews.isNotEmpty()) {
            eventViews.last().let {
                it.setFocused(false)
                closeOpenEvents()
                it.deactivate()
            }
        }
        val eventView = createEventView(true, false).apply {
            eventDateTime = defaultDate
            setDeleteVisible(false)
            setFocused(true)
        }
        if (eventViews.isNotEmpty()) {
            // Reattaches the shared listener to the previous last view half a second later, on
            // that view's own message queue.
            eventViews.last().let {
                it.postDelayed({ it.setBaseEventListener(baseEventListener) }, 500)
            }
        }

        eventViewsContainer.addView(eventView)
        eventViews.add(eventView)
        showValueEditor(eventView)

        initialFoodList?.let {
            // Foods are assigned only after the view is in the container and the editor is shown.
            eventView.foodItemList = it
        }
    }

    /**
     * editable sets the value font, and showSecondaryDate keeps the secondary date visible. The
     * tag starts false, so a fresh view does not trigger the discard prompt.
     */
    private fun createEventView(editable: Boolean, showSecondaryDate: Boolean): CarbsEventView {
        return CarbsEventView(this@AddMultipleCarbsActivity, R.layout.event_carbs).apply {
            setFoodDbEnabled(localizationService.isFoodDatabaseEnabled)
            setValueEditTextFont(editable)
            setBaseEventListener(this@AddMultipleCarbsActivity.baseEventListener)
            setCarbsEventListener(this@AddMultipleCarbsActivity.carbsEventListener)
            setKeepSecondaryVisible(showSecondaryDate)
            setSwipeActionListener(this@AddMultipleCarbsActivity.swipeActionListener)
            setSwipeEnabled(false)
            tag = false

            // Toggling a food's favorite flag in the view marks or unmarks it in
            // recentFoodService.
            favoriteFoodChangedListener = { food ->
                if (food.isFavorite) {
                    recentFoodService.markFavorite(food)
                } else {
                    recentFoodService.unmarkFavorite(food)
                }
            }

            setFoodRequestedListener(object : FoodRequestListener {
                override fun onFoodSearchRequested() {
                    foodRegisterForActivityResult.launch(SelectFoodActivity.createIntent(this@AddMultipleCarbsActivity,
                            getString(R.string.food_database_heading),
                            foodItemList))
                    // The index is read at click time, after the launch call, and stored so the
                    // result callback can find this view.
                    addMultipleCarbsViewModel.requestFoodFor(eventViews.indexOf(this@apply))
                }
            })
        }
    }

    private fun applyFoodList(carbsEventView: CarbsEventView, foodList: MutableList<Food>) {
        // If the target view already has a typed value (isNotesValid false) and no foods, the
        // foods go to a new view and the target is left as is. Otherwise the target's food list is
        // replaced.
        if (!carbsEventView.isNotesValid && carbsEventView.foodItemList.isNullOrEmpty()) {
            addEventView(foodList)
        } else {
            carbsEventView.foodItemList = foodList
        }
    }

    private fun loadEvents(carbsEventList: MutableList<GlucoseEntry>) {
        // An empty list yields one blank view. The observer delivers this both at start and after
        // the last view is deleted.
        if (carbsEventList.isEmpty()) {
            addEventView()
        } else {
            for (eventEntry in carbsEventList) {
                // Views already shown for the same guid are skipped, so delivering the list again
                // does not duplicate them.
                val existingAdapterCarb = eventViews.firstOrNull { adapterView ->
                    adapterView.eventType == TrendCategory.CARBS && adapterView.event?.sourceId == eventEntry.sourceId
                }
                if (existingAdapterCarb == null) {
                    // The view is editable only for an active entry. The secondary date is kept
                    // visible when the entry has a non-empty sourceId; a null one counts as empty.
                    createEventView(eventEntry.isActive, !TextUtils.isEmpty(eventEntry.sourceId)).let {
                        it.event = eventEntry
                        it.setDeleteVisible(false)
                        it.toggleExpanded()

                        eventViewsContainer.addView(it)
                        eventViews.add(it)
                    }
                }

            }
            // Runs the validity pass so that tags and the right button reflect the loaded entries.
            baseEventListener.onValidityChanged(true)
            // This is reached only with a non-empty input, and each entry either matched a view or
            // added one, so the list is not empty here.
            eventViews.last().let {
                it.setFocused(true)
                it.toggleExpanded()
            }

        }
    }

    companion object {
        fun createIntent(context: Context, eventsList: List<GlucoseEntry>): Intent {
            val activityIntent = Intent(context, AddMultipleCarbsActivity::class.java)
            // Sent as an array so that onCreate's cast to Array succeeds.
            activityIntent.putExtra("KEY_EVENTS", eventsList.toTypedArray() as Serializable)
            return activityIntent
        }
    }
}
