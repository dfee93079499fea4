/*
 * Extension helpers for the cart finish middleware that wrap a flow in a custom Flow, whose
 * collector decides for each value whether to pass it on. filterNotEditOrderForceFinished only
 * accepts the edit-order flow, so it must be chained after filterInEditOrderMode.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.fromValue
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Suspends until a state with a non-null mode arrives, and returns null only if the flow completes
 * without one.
 */
internal suspend fun Flow<CartFinishState>.cartMode(): CartMode? =
    firstOrNull { it.cartMode != null }?.cartMode

/**
 * Returns the [DeliveryType] stored on the edited order, or null when it is missing or blank.
 */
fun CartFinishState.resolveEditOrderDeliveryType(): DeliveryType? =
    (cartMode as? CartMode.EditOrder)?.deliveryType
        ?.takeIf { it.isNotBlank() }
        ?.let { DeliveryType.fromValue(it) }

fun <T> Flow<T>.filterInEditOrderMode(states: Flow<CartFinishState>): FilterInEditOrderModeFlow<T> =
    FilterInEditOrderModeFlow(this, states)

fun <T> Flow<T>.filterInCartMode(cartModeRepository: CartModeRepository): Flow<T> =
    FilterInCartModeFlow(this, cartModeRepository)

fun <T> FilterInEditOrderModeFlow<T>.filterNotEditOrderForceFinished(cartModeRepository: CartModeRepository): Flow<T> =
    FilterNotEditOrderForceFinishedFlow(this, cartModeRepository)
