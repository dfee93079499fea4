/*
 * Turns each non-null selected receiving address from the addresses service's cached flow into two
 * checkout effects: first the address load result, then a request to check the interval count for
 * step 2.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@OptIn(ExperimentalCoroutinesApi::class)
class DeliveryAddressChangedMiddleware(
    private val addressesService: AddressesService
) : (Flow<CheckoutEffect?>, Flow<CheckoutState>) -> Flow<CheckoutEffect?> {

    override fun invoke(
        actions: Flow<CheckoutEffect?>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect?> {
        // filterNotNull drops a cleared selection, so no effect is sent for it, and flatMapLatest
        // restarts the two-effect sequence for each new address.
        return addressesService.cachedSelectedReceivingAddressFlow.filterNotNull().flatMapLatest {
            flow {
                emit(CheckoutEffect.LoadResult.Address(it))
                emit(CheckoutEffect.LoadResult.CheckCountOfIntervalsByStep2)
            }
        }
    }
}
