/*
 * Turns each AddressesChanged effect into one AddressesUpdated effect that carries the current
 * address list, and drops every other effect type. The state flow is accepted but never read.
 * Building the list runs on the default dispatcher through flowOn, which affects only the upstream
 * filter and map steps.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class AddressesChangedMiddleware(
    private val dispatchers: AppDispatchers,
    private val selectedAddressDataSource: SelectedAddressesDataSource,
    private val addressesService: AddressesService
) : (Flow<MyAddressesEffect>, Flow<MyAddressesViewState>) -> Flow<MyAddressesEffect> {

    override fun invoke(
        effectFlow: Flow<MyAddressesEffect>,
        stateFlow: Flow<MyAddressesViewState>
    ): Flow<MyAddressesEffect> {
        // Whatever the incoming effect carries is ignored. The list always comes fresh from the
        // data source or the service at the moment each effect arrives.
        return effectFlow
            .filterIsInstance<MyAddressesEffect.AddressesChanged>()
            .map {
                // Falls back to the cached addresses when no selected addresses are loaded
                val addresses = selectedAddressDataSource.userAddressResponse.value?.takeIf {
                    // takeIf turns an empty list into null, so an empty selection also falls back
                    // to the service's cached addresses, just as a null one does.
                    it.isNotEmpty()
                } ?: addressesService.cachedReceivingAddresses
                // For example, if the data source holds an empty list and the cache holds two
                // addresses, the effect carries those two.
                MyAddressesEffect.AddressesUpdated(addresses)
            }
            .flowOn(dispatchers.default)
    }
}
