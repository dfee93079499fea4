/*
 * Sends order-detail analytics: each Analytics effect is matched by kind and reported to rate or
 * cart analytics, using the first state value as a snapshot of the current order. The
 * edit-payments event combines that order with the cart from cartCache, and the reporting runs in
 * onEach ahead of emptyFlatMap.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsAction
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.analytics.RateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import java.util.Date

internal class OrderDetailAnalyticsMiddleware(
    private val rateAnalytics: RateAnalytics,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
) : OrderDetailsMiddleware {

    override fun invoke(actions: Flow<OrderDetailsAction>, states: Flow<OrderDetailsState>): Flow<OrderDetailsAction> =
        actions
            .filterIsInstance<OrderDetailsEffect.Analytics>()
            .onEach { effect ->
                val currentState = states.first()
                // A rate effect that has no date is reported with the current time.
                when (effect) {
                    is OrderDetailsEffect.Analytics.OrderRate -> rateAnalytics.evaluateOrderButtonPressed(
                        orderId = effect.id,
                        deliveryDate = effect.date ?: Date(),
                        source = RateSource.ORDER_DETAIL,
                        deliveryType = effect.deliveryType,
                    )

                    OrderDetailsEffect.Analytics.OpenEditPayments -> {
                        // Throws IllegalStateException if no order or ID is loaded, so this event
                        // is never sent without one.
                        val orderId = checkNotNull(currentState.order?.id) { "Order id can't be null" }
                        // With no cached cart, userId becomes the text "null" and cartId is null.
                        // A missing delivery type is sent as an empty value for deliveryType but
                        // as null for receivingMethod.
                        cartAnalytics.editPaymentMethodPressed(
                            orderId = orderId,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = cartCache.getCart()?.id,
                            deliveryType = currentState.order?.deliveryType.orEmpty(),
                            receivingMethod = currentState.order?.deliveryType,
                            paymentMethod = currentState.order?.creditCard?.paymentSystem?.let {
                                // paymentMethod stays null unless the order has a credit card with
                                // a payment system.
                                PaymentSystem.toAnalyticsValue(
                                    it,
                                )
                            },
                        )
                    }
                }
            }
            .emptyFlatMap()
}
