/*
 * Emits one effect at start, telling the store whether the screen is for pickup and whether the
 * interval was jumped; it ignores the actions and states it receives.
 */
package com.torletor.platform.cart.deliveryinterval.mvi.middleware

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class InitialMiddleware(private val arguments: DeliveryIntervalArguments) : Middleware {

    override fun invoke(actions: Flow<Any>, states: Flow<DeliveryIntervalState>): Flow<DeliveryIntervalEffect> = flow {
        // Only the exact, case-sensitive string "pickup" counts as pickup, and any other value
        // gives false.
        val isPickup = arguments.deliveryType == "pickup"
        emit(DeliveryIntervalEffect.GetDeliveryType(isPickup, arguments.isIntervalJumped))
    }
}
