/*
 * Emits one SavedAddresses effect telling whether the user has any saved address. It ignores both
 * the incoming effects and the states.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SavedAddressMiddleware(
    private val addressesService: AddressesService
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return flow {
            // The service's cached lists are read each time the flow is collected. The flag is
            // false only when both the receiving and the pickup lists are empty.
            val savedAddressWasFound = addressesService.cachedReceivingAddresses.isNotEmpty()
                    || addressesService.cachedUserPickupAddresses.isNotEmpty()
            emit(SelectOnMapEffect.Initialized.SavedAddresses(savedAddressWasFound))
        }
    }
}
