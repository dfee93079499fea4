/*
 * Logs analytics for support on the order status screen: each Support.Show effect logs a press,
 * then reads the current state once and logs its support method names, emitting no effects.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class SupportInStatusClickMiddleware(
    private val supportMethodsAnalytics: SupportMethodsAnalytics
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    override fun invoke(
        events: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> = events
        .filterIsInstance<OrderStatusEffect.Support.Show>()
        .flatMapLatest {
            supportMethodsAnalytics.supportPressed("order_status", true)
            // first() stops collecting after one state; a newer Show cancels this block while that
            // wait is pending.
            val methods = states.first().supportMethodViewState.methods
            // Reports the shown support methods by their class names
            supportMethodsAnalytics.supportShown(methods.map {
                // Anonymous classes have no simple name, so they report an empty string.
                it::class.simpleName ?: ""
            })
            emptyFlow()
        }
}
