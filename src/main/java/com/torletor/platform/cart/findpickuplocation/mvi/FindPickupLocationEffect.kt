/*
 * Lists every event the pickup-location store handles: start, success and error steps for three
 * loads, plus analytics, back navigation and reload.
 */
package com.torletor.platform.cart.findpickuplocation.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore

sealed interface FindPickupLocationEffect {
    /**
     * Only the members implement FindPickupLocationEffect, not this grouping interface, so effects
     * must be matched by member type, such as GetStoreLegend.Start.
     */
    sealed interface GetStoreLegend {
        data object Start : FindPickupLocationEffect
        data class Fetched(val storeLegend: List<StoreLegend>) : FindPickupLocationEffect
    }

    sealed interface GetStoreInfo {
        data object Start : FindPickupLocationEffect
        data class Success(val store: UserStore) : FindPickupLocationEffect
        data class Error(val error: BaseNetworkError?) : FindPickupLocationEffect
    }

    /**
     * This Error always carries an error, while GetStoreInfo.Error may hold null.
     */
    sealed interface GetPickupPlaceInfo {
        data object Start : FindPickupLocationEffect
        data class Success(val info: String?) : FindPickupLocationEffect
        data class Error(val error: BaseNetworkError) : FindPickupLocationEffect
    }

    sealed interface Analytics : FindPickupLocationEffect {
        data object PlaceCncShown : Analytics
    }

    sealed interface Navigation : FindPickupLocationEffect {
        data object Back : Navigation
    }

    data object Reload : FindPickupLocationEffect
}
