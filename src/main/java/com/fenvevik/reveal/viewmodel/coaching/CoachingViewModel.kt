package com.fenvevik.reveal.viewmodel.coaching

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvevik.reveal.entities.StoreContent
import com.fenvevik.reveal.entities.StoreOrderList
import com.fenvevik.reveal.services.LocalizationService

/**
 * The web store screens' data. The store page is the store URL of the country configuration;
 * the store itself is an outside service that is not part of this app, so the order list it
 * would return is empty here (nothing bought).
 */
class CoachingViewModel(private val localizationService: LocalizationService) : ViewModel() {

    /**
     * The store page for the given page type (such as MANAGE_ORDERS); no URL when the country
     * configures no valid store.
     */
    fun getStoreContent(urlType: String): LiveData<StoreContent?> {
        val store = localizationService.ecommerceSettings
        val url = if (store != null && store.isStoreUrlValid() == true) store.storeUrl else null
        return MutableLiveData(StoreContent(StoreContent.Params(url)))
    }

    fun getStoreOrders(): LiveData<StoreOrderList?> = MutableLiveData(StoreOrderList(emptyList()))
}
