package com.torletor.platform.cart.findpickuplocation.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore

/**
 * State for finding a pickup location
 *
 * @param isStoreInfoLoading - is loading of the store information
 * @param store - actual store
 * @param storeLegend - actual store's legend
 * @param storeRequestError - error of the store request
 * @param isPickupPlaceLoading - is loading of the pickup place information
 * @param pickupPlaceInfo - pickup place information
 * @param pickupPlaceInfoRequestError - error of the pickup place information request
 */
data class FindPickupLocationState(
    val isStoreInfoLoading: Boolean,
    val store: UserStore?,
    val storeLegend: List<StoreLegend>,
    val storeRequestError: BaseNetworkError?,
    val isPickupPlaceLoading: Boolean,
    val pickupPlaceInfo: String?,
    val pickupPlaceInfoRequestError: BaseNetworkError?
)
