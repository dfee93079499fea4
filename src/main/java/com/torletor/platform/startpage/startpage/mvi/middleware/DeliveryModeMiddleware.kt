/*
 * Turns the addresses service's cached delivery mode into start-page effects. Each non-null cached
 * value becomes a DeliveryTypeChanged effect carrying that value's type.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

internal class DeliveryModeMiddleware(
    private val addressesService: AddressesService
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {
    override operator fun invoke(
        eventFlow: Flow<StartPageEffect>,
        stateFlow: Flow<StartPageState>,
    ): Flow<StartPageEffect> {
        // filterNotNull drops null cache values, and mapLatest emits one effect for each value
        // that reaches it.
        return addressesService.cachedDeliveryModeDataFlow
            .filterNotNull()
            .mapLatest {
                StartPageEffect.DeliveryTypeChanged(deliveryType = it.type)
            }
    }
}
