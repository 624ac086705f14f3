/*
 * Backs a food-picking screen. It holds the foods the user has selected, an in-memory list of up
 * to 25 recent foods loaded from RecentFoodsStore, and search results from FatSecretService, and
 * exposes all of them to the UI as LiveData. Observers registered in init react to changes in the
 * recent list, the selection, the search text and the tab. Each reaction recomputes the displayed
 * list and the empty-state flags, and a selection change also recomputes the rounded carbohydrate
 * total and whether saving is allowed. Store calls finish asynchronously, and their callbacks
 * write back into the in-memory lists. Until initViewModel has loaded the recents, nothing can be
 * appended to that list.
 */
package app.privero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvevik.reveal.models.networking.Food
import com.fenvevik.reveal.models.networking.FoodSearchResponse
import com.fenvevik.reveal.models.networking.Serving
import com.fenvevik.reveal.services.FatSecretService
import com.fenvevik.reveal.services.RecentFoodsStore
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NoInternetConnection
import com.fenvevik.reveal.services.retrowrapper.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.math.roundToInt
import viewmodel.SingleEventLiveData

class SelectFoodViewModel @Inject constructor(
    private val mRecentFoodService: RecentFoodsStore,
    private val mFatSecretService: FatSecretService
) : ViewModel()
{
    // Private fields
    private var initialized = false
    /**
     * Stays null until initViewModel finishes loading, so adds and removes before then do nothing.
     * It is used to mark search results as favorites by foodId.
     */
    private var favoriteFoods: MutableSet<Food>? = null
    /**
     * Holds the most recent search so that a new query, or clearing the text, can cancel a search
     * still in flight.
     */
    private var searchJob: Job? = null

    // Public LiveData Fields
    val selectedFoods = MutableLiveData<MutableList<Food>>()
    val displayedFoods = MutableLiveData<List<Food>>()
    val searchText = MutableLiveData<String>()
    val roundedCarbs = MutableLiveData<Int>()
    val searchVisible = MutableLiveData<Boolean>()
    val hasFractionalCarbs = MutableLiveData<Boolean>()
    val errorMessages = SingleEventLiveData<String>()
    val updateEvent = SingleEventLiveData<Unit>()
    val emptyState = MutableLiveData<Boolean>()
    /**
     * In updateDisplayedFoods, 0 shows the selected foods and any other value shows recent foods
     * that are not selected.
     */
    val selectedTab = MutableLiveData<Int>()
    var hasAvailableFoods = MutableLiveData<Boolean>()
        private set
    var showEmptyPrompt = MutableLiveData<Boolean>()
        private set
    var canSave = MutableLiveData<Boolean>()
        private set
    /**
     * Capped at 25 entries by addSelectedFood, which matches the count requested in initViewModel.
     */
    private val recentFoods = MutableLiveData<MutableList<Food>>()


    init
    {
        // A new recent list refreshes the empty state, the displayed foods and the empty prompt.
        recentFoods.observeForever(Observer{ onSelectedFoodsChanged(it) })
        // A selection change refreshes the same three values plus the rounded carbs and canSave.
        // The lists are mutated in place and then reassigned to their LiveData, and the
        // reassignment is what fires these observers.
        selectedFoods.observeForever(Observer{ onRecentFoodsChanged(it) })
        searchText.observeForever(Observer{ onSearchTextChanged(it) })
        selectedTab.observeForever(Observer{ onTabChanged(it) })
    }

    private fun addRecentFoods(foods: MutableList<Food>)
    {
        for (food in foods)
        {
            addRecentFood(food)
        }
    }

    private fun addFavoriteFood(food: Food)
    {
        // The in-memory favorite state changes only after the store reports completion.
        mRecentFoodService.markFavorite(food).done({onFavoriteAdded(food)})
    }
    private fun onFavoriteAdded(food: Food)
    {
        favoriteFoods?.add(food)
        val recents = recentFoods.value
        if(recents != null)
        {
            // Matches on foodId rather than object equality, so a copy of a recent food still
            // counts as present.
            val isInRecents = recents.any { food.foodId == it.foodId}
            if(!isInRecents)
            {
                // Appending to recents fires the recent-list observer, which rebuilds the
                // displayed list before it is sorted.
                addSelectedFood(food)
                sortDisplayedFoods()
            }
            else
            {
                sortDisplayedFoods()
                // Passing true makes the selected-foods tab sort with FoodComparator instead of
                // keeping insertion order.
                updateDisplayedFoods(true)
            }
        }
        else
        {
            sortDisplayedFoods()
            updateDisplayedFoods(true)
        }
    }
    /**
     * Despite the name, this appends to the recent list, not the selection. It does nothing if
     * recents have not loaded yet or if a food with the same foodId is already there.
     */
    private fun addSelectedFood(food: Food)
    {
        val recents = recentFoods.value
        if(recents != null)
        {
            val isInRecents = recents.any { food.foodId == it.foodId}
            if(isInRecents)
                return
            val recentFoods = recentFoods.value
            if(recentFoods != null)
            {
                recentFoods.add(food)
                // Keep at most 25 recent foods, dropping the first non-favorite one (or the first one)
                if(recentFoods.size > 25)
                {
                    // Removing a non-favorite first keeps favorites in the list. For example, with
                    // 26 entries whose first two are favorites, index 2 is removed.
                    var firstNonFavIndex = recentFoods.indexOfFirst { !it.isFavorite }
                    firstNonFavIndex = if(firstNonFavIndex != -1)
                        firstNonFavIndex
                    else
                        0
                    recentFoods.removeAt(firstNonFavIndex)
                }
                this.recentFoods.value = recentFoods
            }
        }
    }

    private fun addRecentFood(food: Food)
    {
        val recents = this.recentFoods.value
        if(recents != null)
        {
            val isInRecents = recents.any { food.foodId == it.foodId}
            if(isInRecents)
                return
            else
            {
                // The store reports a Boolean, and the food is appended in memory only when that
                // value is true.
                mRecentFoodService.save(food).done({ onRecentFoodAdded(food, it)})
            }
        }
        else
        {
            // With no recents loaded the food is still saved, but addSelectedFood will not append
            // it to memory.
            mRecentFoodService.save(food).done({ onRecentFoodAdded(food, it)})
        }

    }

    private fun onRecentFoodAdded(food: Food, It: Boolean)
    {
        if (It)
        {
            addSelectedFood(food)
        }
        val searchText = searchText.value
        if (!searchText.isNullOrEmpty())
        {
            val selectedTab = selectedTab.value
            if (selectedTab != null)
                // While a search is active, the tab switches from the recents tab to the selected
                // tab.
                if (selectedTab == 1)
                    this.selectedTab.value = 0
        }
    }

    private fun updateEmptyPrompt()
    {
        val selectedFoods = selectedFoods.value
        val recentFoods = recentFoods.value
        val displayedFoods = displayedFoods.value
        // The prompt shows only when every list is empty, no search is in progress and no load is
        // running. initViewModel sets initialized to true for the length of the load.
        val value = selectedFoods.isNullOrEmpty()
                && recentFoods.isNullOrEmpty()
                && displayedFoods.isNullOrEmpty()
                && searchVisible.value != true
                && searchText.value.isNullOrEmpty()
                && !initialized

        showEmptyPrompt.value = value
    }

    private fun getUnselectedRecentFoods(): List<Food>?
    {
        val recents = recentFoods.value
        if (recents != null)
        {
            val selectedFoods = selectedFoods.value
            // If the selection is null the condition is false for every item, so the result is an
            // empty list rather than all recents. Membership uses Food equality, not foodId.
            return recents.filter { (selectedFoods != null) && !selectedFoods.contains(it) }
        }
        return null
    }

    private fun getServingQuantity(serving: Serving?): Float?
    {
        if (serving == null)
            return null
        // A serving with no fraction counts as whole units.
        val fraction = serving.fraction ?: 0f
        val unit = serving.numberOfUnits
        if (unit != null)
        {
            // For example, 2 units with a fraction of 0.5 gives 2.5. With no unit count the
            // result is null, and that food adds 0 g.
            return (unit + fraction)
        }
        return null
    }

    private fun updateEmptyState()
    {
        val searchText = this.searchText.value
        // True only with no search text and at least one selected or recent food. It gates
        // updateDisplayedFoods, so search results are never overwritten by the tab lists.
        val value = searchText.isNullOrEmpty() &&
                (!selectedFoods.value.isNullOrEmpty() || !recentFoods.value.isNullOrEmpty())

        emptyState.value = value
    }

    private fun updateCanSave()
    {
        val roundedCarbs = roundedCarbs.value
        val selectedFoods = selectedFoods.value
        // A missing total counts as 0, so any non-empty selection with a total of 999 g or less
        // can be saved.
        canSave.value = !selectedFoods.isNullOrEmpty() && (roundedCarbs ?: 0) <= 999
    }

    fun toggleFavorite(food: Food)
    {
        // The branch follows the flag the food carries at the time of the call: true persists it
        // as a favorite, false removes it.
        if (food.isFavorite)
        {
            addFavoriteFood(food)
        }
        else
        {
            removeFavoriteFood(food)
        }
    }

    private fun removeFavoriteFood(food: Food)
    {
        mRecentFoodService.unmarkFavorite(food).done({onFavoriteRemoved(food)})
    }

    private fun onFavoriteRemoved(food: Food)
    {
        favoriteFoods?.removeAll()
        {
            favorite -> isSameFoodId(food, favorite)
        }
        val displayedFoods = displayedFoods.value
        // The sort is stable and puts favorites first, because true compares greater than false
        // and the comparator compares b to a.
        this.displayedFoods.value = displayedFoods?.sortedWith(Comparator{ a, b -> b.isFavorite.compareTo(a.isFavorite) })
        updateEvent.setValue(Unit)
        updateDisplayedFoods()
    }
    private fun isSameFoodId(food: Food, favorite: Food): Boolean
    {
        return favorite.foodId == food.foodId
    }

    fun removeSelectedFood(food: Food)
    {
        val selectedFoods = selectedFoods.value
        if(selectedFoods != null)
        {
            selectedFoods.remove(food)
            this.selectedFoods.value = selectedFoods
        }

        val updatedSelectedFoods = this.selectedFoods.value
        if (updatedSelectedFoods.isNullOrEmpty())
            // An emptied selection switches to the recents tab.
            selectedTab.value = 1
    }

    fun refreshTotals()
    {
        updateRoundedCarbs()
        updateCanSave()
    }

    fun initViewModel()
    {
        initialized = true
        // The load runs off the main thread, which is why the result is published with postValue.
        // The initialized flag and favoriteFoods are also written from this background coroutine.
        viewModelScope.launch(Dispatchers.Default) {
            val recents = mRecentFoodService.getRecents(25)
            recentFoods.postValue(recents.toMutableList())
            initialized = false
            favoriteFoods = recents.filter { it.isFavorite }.toMutableSet()
        }
    }

    fun setSelectedFoods(foodList: ArrayList<Food>?)
    {
        if (foodList != null)
        {
            // A non-empty incoming list opens the selected tab; an empty one opens the recents
            // tab.
            selectedTab.value = if (foodList.isNotEmpty()) 0 else 1
            selectedFoods.value = foodList
            // Each incoming food is saved to the store unless a food with its foodId is already in
            // recents.
            addRecentFoods(foodList)
        }
    }

    fun selectFood(food: Food)
    {
        val selectedFoods = selectedFoods.value
        if( selectedFoods != null)
        {
            selectedFoods.add(food)
            this.selectedFoods.value = selectedFoods
        }
        // Saving is asynchronous, so the recent list has not changed yet when the unselected
        // recents are counted on the next line.
        addRecentFood(food)

        val unSelectedRecentFoods = getUnselectedRecentFoods()
        if (unSelectedRecentFoods.isNullOrEmpty())
        {
            selectedTab.value = 0
            hasAvailableFoods.value = false
        }
    }

    fun setSelectedTab(tab: Int)
    {
        selectedTab.value = tab
    }

    private fun updateDisplayedFoods(fromFavoriteUpdate: Boolean = false)
    {
        val unSelectedRecentFoods = getUnselectedRecentFoods()
        // Set on every call, even when emptyState is false and the displayed list is left alone.
        hasAvailableFoods.value = !unSelectedRecentFoods.isNullOrEmpty()
        if (emptyState.value == true)
        {
            if (selectedTab.value == 0)
            {
                val selectedFoods = selectedFoods.value
                // Selected foods keep insertion order unless a favorite change asked for sorting.
                displayedFoods.value = if((selectedFoods != null) && fromFavoriteUpdate)
                                    selectedFoods.sortedWith(FoodComparator)
                                else
                                    selectedFoods
            }
            else
            {
                val recentFoods = getUnselectedRecentFoods()
                displayedFoods.value = recentFoods?.sortedWith(FoodComparator)
            }
        }
    }

    private fun updateSearchVisible(visible: Boolean)
    {
        // Visible only when the caller says so and the search text is non-empty.
        searchVisible.value = visible && !searchText.value.isNullOrEmpty()
    }

    private fun searchFood(query: String)
    {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val result = mFatSecretService.foodSearch(query)
            when(result) {
                is Success<*> -> {
                    var duplicates = mutableSetOf<Food>()
                    selectedFoods.value?.forEach {
                        // Search results that are already selected are removed from the response
                        // and kept in duplicates, so each appears once, as the app's own instance.
                        // Matching uses Food equality.
                        if ((result.data as FoodSearchResponse).foods?.results?.food?.contains(it) == true) {
                            duplicates.add(it)
                            (result.data as FoodSearchResponse).foods?.results?.food?.remove(it)
                        }
                    }
                    recentFoods.value?.forEach() {
                        if ((result.data as FoodSearchResponse).foods?.results?.food?.contains(it) == true) {
                            duplicates.add(it)
                            (result.data as FoodSearchResponse).foods?.results?.food?.remove(it)
                        }
                    }
                    (result.data as FoodSearchResponse).foods?.results?.food?.forEach { food ->
                        food.isFavorite = favoriteFoods?.any { it.foodId == food.foodId } == true
                        // Remaining results get their favorite flag from favoriteFoods by foodId
                        // and are added after the selected and recent matches.
                        duplicates.add(food)
                    }
                    // Uses postValue, so the list is applied later, while searchVisible on the
                    // next line is set at once.
                    displayedFoods.postValue(duplicates.sortedWith(FoodComparator))
                    // The search-visible flag is set only when the search produced nothing at all.
                    updateSearchVisible(duplicates.isEmpty())
                }
                is Failure<*> -> {
                    when(result.errorException.errorType)
                    {
                        is NoInternetConnection ->
                        {
                            // Only a lost connection produces a user-facing message. Other
                            // failures just update the visibility flag.
                            errorMessages.postValue(result.errorException.errorMessage)
                        }
                        else ->
                        {
                            // Other failures mark the search visible if nothing is currently
                            // displayed.
                            updateSearchVisible((displayedFoods.value.isNullOrEmpty()))
                        }
                    }
                }
            }
        }
    }

    private fun updateRoundedCarbs()
    {
        // Each food contributes carbohydrate times (units plus fraction) of its default serving.
        // For example, 12.5 g × 2 units = 25.0 and 3.3 g × 1 = 3.3, which sum to 28.3.
        val carbTotal: Float? = selectedFoods.value?.sumOf { food ->
            val servingQuantity = getServingQuantity(food.defaultServing)
            val servingCarbTotal = if (servingQuantity != null)
                                        (food.defaultServing?.carbohydrate?.times(servingQuantity))?.toDouble() ?: 0.0
                                    else 0.0

            servingCarbTotal
        }?.toFloat()

        if (carbTotal != null)
            // With 28.3 the remainder is 0.3, so hasFractionalCarbs becomes true. The flag keeps
            // its old value when there is no selection.
            hasFractionalCarbs.value = ((carbTotal % 1) != 0f)

        val selectedFoods = selectedFoods.value
        // 28.3 rounds to 28. An empty or null selection sets the value to null instead of 0.
        roundedCarbs.value = (if ((selectedFoods != null) && (selectedFoods.isNotEmpty()))
                            (carbTotal ?: 0f).roundToInt()
                        else
                            null)
    }

    // Event handlers
    private fun onSelectedFoodsChanged(it: List<Food>?)
    {
        updateEmptyState()
        updateDisplayedFoods()
        updateEmptyPrompt()
    }
    private fun onRecentFoodsChanged(it: List<Food>?)
    {
        updateEmptyState()
        updateDisplayedFoods()
        updateEmptyPrompt()
        updateRoundedCarbs()
        updateCanSave()
    }
    private fun onSearchTextChanged(it: String?)
    {
        if (it != null && it.isNotEmpty())
        {
            // The old list is cleared so stale results do not show while the new search runs.
            displayedFoods.value = null
            viewModelScope.launch {
                // searchFood launches its own job and stores it in searchJob, so the outer
                // coroutine only starts it.
                searchFood(it)
            }
        }
        else
        {
            searchJob?.cancel()
            displayedFoods.value = null
            updateSearchVisible(false)
        }
        // With non-empty text emptyState becomes false, so the refresh below leaves the search
        // results untouched.
        updateEmptyState()
        updateDisplayedFoods()
        updateEmptyPrompt()
    }
    private fun onTabChanged(it: Int?)
    {
        updateEmptyState()
        updateDisplayedFoods()
    }

    // Orders favorite and selected foods first, then selected, then favorite, then the rest; ties by updated date
    object FoodComparator : Comparator<Food>
    {
        /**
         * For example, a selected non-favorite food1 against a favorite unselected food2 takes the
         * food2.isFavorite branch and returns -1, so food1 comes first. Date ties use
         * compareValues, which orders a null date before any date, and older dates come first.
         */
        override fun compare(food1: Food, food2: Food): Int =
            if (food2.isFavorite && food2.isSelected)
            {
                (if (food1.isFavorite && food1.isSelected)
                    compareValues(food1.updatedDate, food2.updatedDate)
                else
                    1)
            }
            else if (food2.isSelected)
            {
                (if (food1.isFavorite && food1.isSelected)
                    -1
                else
                    (if (food1.isSelected)
                        compareValues(food1.updatedDate, food2.updatedDate)
                    else 1))
            }
            else if (food2.isFavorite)
            {
                (if (food1.isFavorite && food1.isSelected)
                    -1
                else
                    (if (food1.isSelected)
                        -1
                    else
                        (if (food1.isFavorite)
                            compareValues(food1.updatedDate, food2.updatedDate)
                        else 1)))
            }
            else
                if (food1.isFavorite && food1.isSelected)
                    -1
                else if (food1.isSelected)
                    -1
                else if (food1.isFavorite)
                    -1
                else
                    compareValues(food1.updatedDate, food2.updatedDate)
    }
    /**
     * This is the favorites-first stable sort also used in onFavoriteRemoved. updateEvent then
     * tells observers that the list order changed.
     */
    private fun sortDisplayedFoods()
    {
        val displayedFoods = displayedFoods.value
        this.displayedFoods.value = displayedFoods?.sortedWith(Comparator{ a, b -> b.isFavorite.compareTo(a.isFavorite) })
        updateEvent.setValue(Unit)
    }
    companion object
    {
        const val pageSize = 8
    }
}
