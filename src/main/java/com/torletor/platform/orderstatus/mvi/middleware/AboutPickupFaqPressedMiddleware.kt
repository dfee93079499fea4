/*
 * Turns each "about pickup more" press into two analytics events and then a navigation effect that
 * opens help, filtering the action stream down to that effect type.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.orderstatus.mvi.OrderStatusAction
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class AboutPickupFaqPressedMiddleware(private val cartAnalytics: CartAnalytics) : Middleware<OrderStatusEffect, OrderStatusState> {
    override fun invoke(actions: Flow<OrderStatusAction>, states: Flow<OrderStatusState>) =
        actions.filterIsInstance<OrderStatusEffect.AboutPickup.More>()
            .flatMapLatest {
                flow {
                    cartAnalytics.aboutPickupFAQPressed(it.orderId)
                    cartAnalytics.aboutPickupMore()
                    // Emitted only after both analytics calls return, so an exception from either
                    // one stops the navigation.
                    emit(OrderStatusEffect.Navigation.OpenHelp)
                }
            }
}
