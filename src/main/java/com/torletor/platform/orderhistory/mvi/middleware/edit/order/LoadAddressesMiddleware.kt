/*
 * Produces the receiving addresses for order editing as one effect. A non-empty cached list from
 * AddressesService is used when there is one. Otherwise the result of a user address search
 * becomes AddressesLoaded or AddressesLoadError.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class LoadAddressesMiddleware(
    private val addressesService: AddressesService,
) : Middleware<OrderEditingEffect, OrdersHistoryState> {

    /**
     * Neither the incoming effects nor the state are read. Each collection of the returned flow
     * runs the lookup once and emits at most one effect.
     */
    override fun invoke(
        action: Flow<OrderEditingEffect>,
        state: Flow<OrdersHistoryState>,
    ): Flow<OrderEditingEffect> =
        flow {
            // Cached addresses take priority over a network request
            val cachedReceivingAddresses = addressesService.cachedReceivingAddresses
            // An empty cache counts as no cache, so an empty list falls through to the network
            // search instead of being emitted.
            if (cachedReceivingAddresses.isNotEmpty()) {
                emit(OrderEditingEffect.Address.AddressesLoaded(cachedReceivingAddresses))
                return@flow
            }

            // The search result is emitted but is not written back to cachedReceivingAddresses
            // here.
            when (val loadResult =
                addressesService.searchUserAddresses()
            ) {
                is NetworkResult.Success -> {
                    emit(
                        OrderEditingEffect.Address.AddressesLoaded(
                            loadResult.data,
                        ),
                    )
                }

                is NetworkResult.Error -> {
                    emit(
                        OrderEditingEffect.Address.AddressesLoadError(
                            loadResult.error,
                        ),
                    )
                }
            }
        }
}
