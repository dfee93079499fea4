/*
 * Turns address lookup into an order-status effect. The middleware ignores the incoming actions
 * and states and, when collected, emits at most one address result: either the loaded addresses or
 * a load error.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect.Address
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadAddressesMiddleware(
    private val addressesService: AddressesService
) : (Flow<Any>, Flow<Any>) -> Flow<OrderStatusEffect> {

    /**
     * The flow is cold, so the cache check and any network search run again on each collection,
     * not when invoke is called.
     */
    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<OrderStatusEffect> = flow {
        // Cached addresses are used when present; otherwise they are loaded from the network.
        val cachedAddresses = addressesService.cachedReceivingAddresses
        // An empty cache counts as missing, so a user with no saved addresses triggers a network
        // search every time.
        if (cachedAddresses.isNotEmpty()) {
            emit(Address.AddressesLoaded(cachedAddresses))
        } else {
            when (val result = addressesService.searchUserAddresses()) {
                is NetworkResult.Success -> emit(Address.AddressesLoaded(result.data.orEmpty()))
                is NetworkResult.Error -> emit(Address.AddressesLoadError(result.error))
            }
        }
    }
}
