/*
 * Contract for fetching the cart lookup: cartLookup returns a NetworkResult typed over CartLookup
 * and BaseNetworkError, and isLoadingFlow exposes a loading flag.
 */
package com.torletor.platform.cart

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.StateFlow

interface CartLookupRepository {

    val isLoadingFlow: StateFlow<Boolean>

    /**
     * Only healthInfo is required; the other parameters default to false or null.
     */
    suspend fun cartLookup(
        healthInfo: HealthInfo,
        calculationDelivery: Boolean = false,
        screen: Screens? = null,
        cartPageView: CartPageView? = null,
        useCaching: Boolean = false
    ): NetworkResult<CartLookup, BaseNetworkError>
}
