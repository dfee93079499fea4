/*
 * Sends an analytics view event on each ScreenShown effect, built from the screen state, the
 * cached cart and the current delivery type, all read when the effect arrives.
 */
package com.torletor.platform.cart.start.collect.order.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderEffect
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class ShownAnalyticsMiddleware(
    private val cartCache: CartCache,
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService
) : (Flow<StartCollectOrderEffect>, Flow<StartCollectOrderState>) -> Flow<StartCollectOrderEffect> {

    override fun invoke(
        effects: Flow<StartCollectOrderEffect>,
        states: Flow<StartCollectOrderState>
    ): Flow<StartCollectOrderEffect> =
        effects.filterIsInstance<StartCollectOrderEffect.ScreenShown>()
            .onEach {
                // first() waits until the state flow emits, takes that one value and stops
                // collecting.
                val state = states.first()
                // With no cached cart, both ids are null and the event is still sent; getCart is
                // called twice, so the two ids come from separate reads.
                cartAnalytics.viewSorryPopUpAssembleIncomplete(
                    state.orderId,
                    cartCache.getCart()?.userId?.toString(),
                    cartCache.getCart()?.id,
                    addressesService.currentDeliveryType().name,
                    state.orderType
                )
            }
            .emptyFlatMap()
}
