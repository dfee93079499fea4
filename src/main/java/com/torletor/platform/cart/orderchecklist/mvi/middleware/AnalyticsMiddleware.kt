/*
 * Turns this screen's analytics effects into CartAnalytics calls. invoke keeps only the Analytics
 * effects, reads a state for each one, and reports it using the order id from arguments. The
 * result is typed Flow<Nothing>, so it yields no values, and tracking runs only while that flow is
 * collected.
 */
package com.torletor.platform.cart.orderchecklist.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.WherePlaceCncSource
import com.torletor.platform.cart.orderchecklist.OrderChecklistArguments
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistEffect
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistEffect.Analytics
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class AnalyticsMiddleware(
    val analytics: CartAnalytics,
    val arguments: OrderChecklistArguments
) : (Flow<OrderChecklistEffect>, Flow<OrderChecklistState>) -> Flow<Nothing> {

    override fun invoke(
        effects: Flow<OrderChecklistEffect>,
        states: Flow<OrderChecklistState>
    ): Flow<Nothing> = effects.filterIsInstance<Analytics>().onEach { effect ->
        val state = states.first()
        when (effect) {
            Analytics.AboutOrderShown -> analytics.popUpAboutOrderShown(
                arguments.orderId,
                (arguments.deliveryChangedInHours ?: "").toString(),
                state.deliveryType == "pickup"
            )

            Analytics.PlaceCncPressed -> analytics.placeCncPressed(
                arguments.orderId,
                WherePlaceCncSource.POPUP_ABOUT_ORDER
            )

            Analytics.AgreeWithIntervalChange -> analytics.agreeWithIntervalChangePressed(
                arguments.orderId
            )
        }
    }.emptyFlatMap()
}
