/*
 * Reports a cart-shown analytics event each time a successful cart lookup effect passes through
 * the action stream. It pairs that effect with a state snapshot and the current delivery type,
 * then emits nothing back into the stream.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Acts as a plain function over the action and state flows, so it can be invoked directly as
 * middleware.
 */
class ViewCartAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    private val addressesService: AddressesService,
) : (Flow<*>, Flow<CartFinishState>) -> Flow<Any?> {

    /**
     * flatMapLatest cancels work for an earlier Success that is still waiting on states.first()
     * when a newer one arrives, so only the latest is reported.
     */
    override operator fun invoke(actions: Flow<*>, states: Flow<CartFinishState>): Flow<Any?> = actions
        .filterIsInstance<CartFinishEffect.Cart.CartLookupLoad.Success>()
        .flatMapLatest { action ->
            val state = states.first()
            // The delivery type name is read fresh on each Success, not cached, so the event
            // reflects the type at that moment.
            sendCartShownAnalytics(
                firebaseAnalyticsService = cartAnalytics,
                state = state,
                navigateSourceToCartRepository = navigateSourceToCartRepository,
                cartCache = cartCache,
                addressesService = addressesService,
                nameOfCurrentDeliveryType = addressesService.currentDeliveryType().name,
            )
            // Only reports analytics; nothing is emitted downstream.
            emptyFlow<Any?>()
        }
}
