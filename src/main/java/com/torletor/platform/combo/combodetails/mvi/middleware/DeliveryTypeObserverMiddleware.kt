/*
 * Turns every delivery type emitted by the addresses service into a DeliveryTypeChanged effect.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.deliveryTypeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeliveryTypeObserverMiddleware(
    private val addressesService: AddressesService
) : Function2<Flow<ComboDetailsEffect>, Flow<ComboDetailsState>, Flow<ComboDetailsEffect>> {

    override fun invoke(
        actions: Flow<ComboDetailsEffect>,
        states: Flow<ComboDetailsState>
    ): Flow<ComboDetailsEffect> {
        // Actions and states are not read, so the output depends only on the service flow and runs
        // for as long as it is collected.
        return addressesService.deliveryTypeFlow().map { deliveryType ->
            ComboDetailsEffect.DeliveryTypeChanged(deliveryType)
        }
    }
}
