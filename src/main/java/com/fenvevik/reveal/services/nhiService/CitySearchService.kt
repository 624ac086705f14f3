/*
 * Loads pages of cities that match a search string by calling getCities and blocking on its result
 * with get(). Each load starts from the paging key, or from the constructor page on the first
 * load, and passes the response's nextPage on as the next key. Because prevKey is always null,
 * paging only moves forward.
 */
package com.fenvevik.reveal.services.nhiService

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenvevik.reveal.entities.City
import com.fenvevik.reveal.entities.SupportedCitiesEnvelope

class CitySearchService(
    private val nhiMoreInfoNeededService: NHIMoreInfoNeededService,
    private var search: String,
    private var page: Int) : PagingSource<Int, City>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, City> {
        return try {
            // params.key is null on the first load, so that load uses the page given to the
            // constructor.
            val pageNumber = params.key ?: page
            var data: List<City>? = null
            var nextPage: Int? = null

            if (search.isNotEmpty()) {
                val result = nhiMoreInfoNeededService.getCities(search, pageNumber).get()
                // A null result or response leaves data null, which becomes an empty page.
                val response = (result as SupportedCitiesEnvelope?)?.response
                data = response?.supportedCities
                nextPage = response?.nextPage
            }

            if (search.isEmpty())
                data = null

            LoadResult.Page(
                data = data ?: emptyList(),
                prevKey = null,
                nextKey = nextPage)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh always restarts at the constructor page and ignores the scroll position in state.
     */
    override fun getRefreshKey(state: PagingState<Int, City>): Int {
        return page
    }
}
