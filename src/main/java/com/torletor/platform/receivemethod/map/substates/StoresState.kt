/*
 * Holds the map screen's store-picker state and decides whether one store passes the chosen
 * filters. StoresState carries cities, stores, legend images, the selected store and filters, a
 * load status and optional stock-search data. filterStore reads only its arguments, not these
 * fields.
 */
package com.torletor.platform.receivemethod.map.substates

import com.torletor.platform.receivemethod.StoresLocalFilter
import com.torletor.platform.receivemethod.entity.CheckAddressWrapper
import com.torletor.platform.useraddress.data.City
import com.torletor.platform.useraddress.data.LegendImageWrapper
import com.torletor.platform.useraddress.data.TypedStoreWrapper
import com.torletor.platform.useraddress.data.UserStore

data class StoresState(
    val cities: List<City>,
    val stores: List<TypedStoreWrapper>,
    val storesLegend: List<LegendImageWrapper>,
    val selectedStore: UserStore?,
    val selectedFilters: List<String>,
    val addressAttachedStore: CheckAddressWrapper? = null,
    val needInitialAnimation: Boolean,
    val status: Status,
    val searchStockState: SearchStockState? = null,
) {
    enum class Status { Loading, ErrorLoading, Error, Success }

    /**
     * isSuccess is computed once at construction and isError on each read; both depend only on the
     * immutable status.
     */
    val isSuccess = status == Status.Success
    val isError: Boolean
        get() = status == Status.ErrorLoading || status == Status.Error

    data class SearchStockState(
        val initialStore: UserStore,
        val initialStockShown: Boolean,
        val goodsId: Int,
        val isWeightGoods: Boolean,
        val status: Status,
        val currentStock: Long,
        val needToHideStock: Boolean,
    )

    fun filterStore(store: UserStore, filters: List<String>, useSimplifiedMapStoreFilters: Boolean): Boolean {
        val pickupEnable = store.pickupEnable
        /**
         * In simplified mode only the pickup key matters, so format and 24-hour filters are
         * ignored.
         */
        return if (!useSimplifiedMapStoreFilters) {
            // Local filters are not store formats, so they are left out of the format match
            val actualFilters = filters
                .filterNot { it in StoresLocalFilter.entries.map { fil -> fil.filter } }
            // If every selected filter is a local one, actualFilters is empty and any store type
            // matches.
            val setByFormatsEnable = actualFilters.isEmpty() || store.type in actualFilters
            // Each of these checks narrows the result only when its key is in the full filter
            // list; otherwise it passes.
            val set24hEnable = if ("filter_24" !in filters) true else store.is24hStore
            val setByPickupEnabled = if ("filter_pickup" !in filters) true else pickupEnable
            setByFormatsEnable && set24hEnable && setByPickupEnabled
        } else {
            ("filter_pickup" !in filters) || pickupEnable
        }
    }
}
