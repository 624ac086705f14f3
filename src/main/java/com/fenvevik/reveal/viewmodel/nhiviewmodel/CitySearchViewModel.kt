/*
 * Backs a paged city search screen and sends one-off UI events through SingleEventLiveData.
 * getAllCities starts a coroutine that swaps pagingData for the repository's result, cached in
 * viewModelScope. If the search throws, SHOW_ERROR_MESSAGE is sent instead. The back and clear
 * buttons only post BACK or CLEAR_SEARCH to searchActions.
 */
package com.fenvevik.reveal.viewmodel.nhiviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.nhi.search.NhiSearchRepository
import com.fenvevik.reveal.entities.City
import viewmodel.SingleEventLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CitySearchViewModel(private val cityRepository: NhiSearchRepository) : ViewModel() {
    /**
     * Stays null until the first getAllCities coroutine assigns it, and each later call replaces
     * the flow, so the view must collect it again after every search.
     */
    var pagingData: Flow<PagingData<City>>? = null
        private set

    val searchActions = SingleEventLiveData<SearchAction>()

    enum class SearchAction {
        BACK,
        CLEAR_SEARCH
    }

    val dialogEvents = SingleEventLiveData<CitySearchDialogEvent>()

    enum class CitySearchDialogEvent {
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        SHOW_ERROR_MESSAGE
    }

    fun getAllCities(search: String, page: Int) {
        viewModelScope.launch {
            try {
                // cachedIn keeps loaded pages in viewModelScope, so a collector that re-subscribes
                // after a configuration change reuses them instead of reloading.
                pagingData = cityRepository.search(search, page)
                        .cachedIn(viewModelScope)
            } catch (e: Exception) {
                dialogEvents.value = CitySearchDialogEvent.SHOW_ERROR_MESSAGE
            }
        }
    }

    fun onBackClicked() {
        searchActions.value = SearchAction.BACK
    }

    fun onClearSearchClicked() {
        searchActions.value = SearchAction.CLEAR_SEARCH
    }
}
