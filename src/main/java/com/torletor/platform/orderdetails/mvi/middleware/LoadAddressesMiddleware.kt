/*
 * Loads the user's receiving addresses and, when the brand's order history config asks for it,
 * pickup stores, emitting each as an effect. Collecting the returned flow runs the whole sequence
 * once, and neither actions nor states are read. Addresses come from the service cache, else a
 * network search, else the local saved copy on error.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderdetails.mvi.OrderDetailsAction
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Middleware that loads pickup stores and user addresses.
 */
class LoadAddressesMiddleware(
    private val savedAddressDataSource: SavedAddressDataSource,
    private val addressesService: AddressesService,
    private val brandConfigProvider: BrandConfigProvider
) : (Flow<OrderDetailsAction>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    override operator fun invoke(
        actions: Flow<OrderDetailsAction>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> = flow {

        var addresses = addressesService.cachedReceivingAddresses

        if (addresses.isEmpty()) {
            addresses = addressesService.searchUserAddresses().let {
                when (it) {
                    is NetworkResult.Success -> it.data
                    // Fall back to the locally saved addresses when the request fails
                    is NetworkResult.Error -> savedAddressDataSource.getAddresses()
                }
            }
        }
        // Saves whichever source won, so the local copy matches what is emitted next.
        savedAddressDataSource.saveAddresses(addresses)

        emit(OrderDetailsEffect.Address.AddressesLoaded(addresses))

        if (brandConfigProvider.orderHistory().loadsPickupStoresForIntervalFormatting) {
            // Must finish first, because the emit below reads the service caches.
            loadPickupStoresIfNeeded()
            // User pickup addresses come first, then all stores, and duplicates are kept.
            emit(
                OrderDetailsEffect.Address.PickupStoresLoaded(
                    ArrayList(
                        addressesService.cachedUserPickupAddresses
                            .plus(addressesService.cachedAllStores)
                    )
                )
            )
        }

    }

    private suspend fun loadPickupStoresIfNeeded() {
        // Each cache is checked on its own, so only empty ones trigger a request.
        if (addressesService.cachedUserPickupAddresses.isEmpty()) {
            addressesService.searchUserStores()
        }
        if (addressesService.cachedAllStores.isEmpty()) {
            addressesService.searchAllStores(null)
        }
    }
}
