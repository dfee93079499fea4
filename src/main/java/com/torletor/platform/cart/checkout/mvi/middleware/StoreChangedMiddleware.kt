/*
 * Turns each non-null selected pickup address from the addresses service into checkout effects,
 * ignoring the incoming actions and state flows; transformLatest drops any unfinished emission
 * when a newer address arrives.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/** Обрабатывает изменение выбранного магазина */
class StoreChangedMiddleware(
    private val addressesService: AddressesService
) : CheckoutMiddleware {

    /**
     * The opt-in is required because transformLatest is marked experimental in kotlinx.coroutines.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        state: Flow<CheckoutState>
    ): Flow<CheckoutEffect> = addressesService
        .cachedSelectedPickupAddressFlow
        .filterNotNull()
        .transformLatest { store ->
            emitAll(
                flow {
                    // The pickup store is mapped to a user store before being dispatched as a load
                    // result.
                    emit(CheckoutEffect.LoadResult.Store(StoreMapper.mapPickupStoreToUserStore(store)))
                    // This is emitted after the store result, so collectors always receive the new
                    // store first.
                    emit(CheckoutEffect.LoadResult.CheckCountOfIntervalsByStep2)
                }
            )
        }

}
