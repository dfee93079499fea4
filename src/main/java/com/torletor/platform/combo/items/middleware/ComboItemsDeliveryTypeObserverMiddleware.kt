/*
 * Turns each delivery type emitted by AddressesService into a DeliveryTypeChanged effect of the
 * host's Effect type.
 */
package com.torletor.platform.combo.items.middleware

import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.deliveryTypeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ComboItemsDeliveryTypeObserverMiddleware<Effect, State>(
    val addressesService: AddressesService,
    val effectWrapper: (ComboItemsEffect) -> Effect
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        state: Flow<State>
    ): Flow<Effect> {
        // The incoming effects and state flows are ignored, and the mapping runs only while the
        // returned flow is being collected.
        val effect = addressesService.deliveryTypeFlow().map {
            effectWrapper(ComboItemsEffect.DeliveryTypeChanged(it))
        }
        return effect
    }
}
