/*
 * Turns a search string and page number into a paged flow of City results served by
 * CitySearchService.
 */
package app.nhi.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.fenvevik.reveal.entities.City
import com.fenvevik.reveal.services.nhiService.CitySearchService
import com.fenvevik.reveal.services.nhiService.NHIMoreInfoNeededService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class NhiSearchRepository @Inject constructor(private val nhiMoreInfoNeededService: NHIMoreInfoNeededService) {

    private fun createPagingSource(search: String, page: Int) =
            CitySearchService(nhiMoreInfoNeededService, search, page)

    /**
     * Each call builds a new Pager that loads 50 items per page and fetches ahead when within 2
     * items of the loaded edge. Every source the factory makes, even after invalidation, gets the
     * same search and page values.
     */
    fun search(search: String, page: Int): Flow<PagingData<City>> {
        return Pager(
                config = PagingConfig(
                        pageSize = 50,
                        prefetchDistance = 2
                ),
                pagingSourceFactory = { createPagingSource(search, page) }
        ).flow
    }

}
