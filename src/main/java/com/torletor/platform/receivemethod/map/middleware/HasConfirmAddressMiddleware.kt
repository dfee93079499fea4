/*
 * Emits one effect when collected, telling whether a confirmed address already exists: either a
 * selected address or a cached pickup address. The incoming effects and states are never read.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.Initialized
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

internal class HasConfirmAddressMiddleware(
    private val selectedAddressDataSource: SelectedAddressDataSource,
    private val addressesService: AddressesService,
) : Middleware {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> = flow {
            // firstOrNull suspends until the first value is emitted and gives null only if the
            // flow ends empty, so this is true when that first value is non-null.
            val selectedAddress = selectedAddressDataSource.selectedAddresses.firstOrNull() != null
            val pickupAddress = addressesService.cachedSelectedPickupAddress != null
            emit(Initialized.HasConfirmAddresses(selectedAddress || pickupAddress))
        }
}
