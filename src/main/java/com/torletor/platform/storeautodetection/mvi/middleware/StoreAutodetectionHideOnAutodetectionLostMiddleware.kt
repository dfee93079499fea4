/*
 * Watches the cached delivery-mode data and reacts only when autodetection goes from on to off. On
 * each such drop it replays the add-to-cart held in the current state, if any, and then emits a
 * Hide effect; the actions flow is never read.
 */
package com.torletor.platform.storeautodetection.mvi.middleware

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold

internal class StoreAutodetectionHideOnAutodetectionLostMiddleware(
    private val addressesService: AddressesService,
    private val cartRepository: CartRepository
) : (Flow<Any>, Flow<StoreAutodetectionState>) -> Flow<StoreAutodetectionEffect> {

    override operator fun invoke(
        actions: Flow<Any>,
        states: Flow<StoreAutodetectionState>
    ): Flow<StoreAutodetectionEffect> {
        // Null data counts as off. With the seed (false, false), values true then false fold to
        // (false, true) and (true, false); only the second passes the filter, so starting out as
        // off never fires.
        return addressesService.cachedDeliveryModeDataFlow
            .map { it?.autodetection == true }
            .distinctUntilChanged()
            // Pairs the previous autodetection flag with the current one.
            .runningFold(Pair(false, false)) { previousPair, currentAutodetection ->
                Pair(previousPair.second, currentAutodetection)
            }
            .filter { (previous, current) -> previous && !current }
            .flatMapConcat {
                // flatMapConcat finishes one drop's add and Hide before it handles the next drop.
                flow {
                    // Only one snapshot of state is taken; without a pending add, Hide is still
                    // emitted.
                    states.first().pendingAdd?.let { pendingAdd ->
                        cartRepository.add(
                            pendingAdd.goodsId,
                            pendingAdd.appliedStampsPerItem,
                            pendingAdd.newQuantity,
                            pendingAdd.cartReturn,
                            pendingAdd.cartItemAnalyticsData,
                            pendingAdd.healthInfo,
                            pendingAdd.source,
                            pendingAdd.pageView
                        )
                    }

                    emit(StoreAutodetectionEffect.Hide)
                }
            }
    }
}
