/*
 * Connects the order-details screen to the shared RepeatOrderMiddleware. It passes the base
 * Adapter four pieces: the order-id lookup, the analytics tracker, the Start filter and the error
 * effect. It also overrides two hooks, one for source positions and one for the success effects.
 * The base class decides when each hook runs.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware
import com.torletor.platform.cart.entity.analytics.SourcePositionItem
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.Navigation
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.RepeatOrder
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.RepeatOrder.Success
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RepeatOrderOrderDetailsMiddlewareAdapter(
    orderIdSelector: (OrderDetailsState) -> String,
    trackRepeatOrder: (String) -> Unit,
    filterStart: (Flow<OrderDetailsEffect>) -> Flow<RepeatOrder.Start>,
    errorEffect: (BaseError, HealthInfo) -> Flow<OrderDetailsEffect>
) : RepeatOrderMiddleware.Adapter<OrderDetailsEffect, OrderDetailsState, RepeatOrder.Start>(
    filterStart, trackRepeatOrder, orderIdSelector, errorEffect
) {
    /**
     * Builds the default wiring. The base class receives these pieces in a different order:
     * filter, tracker, selector, error factory.
     */
    constructor(analytics: CartAnalytics) : this(
        OrderIdSelector(), RepeatOrderTracker(analytics), FilterStartFunction(), ErrorEffectFactory()
    )

    /**
     * Positions are list indexes, so the third goods item becomes SourcePositionItem(2, id). A
     * null goods list gives null, and orderId is not used.
     */
    override fun sourcePositionList(state: OrderDetailsState, orderId: String) = state.goodsItemList?.mapIndexedTo(ArrayList()) { i, goods ->
        SourcePositionItem(i, goods.id)
    }

    override suspend fun successEffect(
        collector: FlowCollector<OrderDetailsEffect>,
        info: HealthInfo, isOnline: Boolean, isDelivery: Boolean, isCartCleared: Boolean, isReplaceCart: Boolean
    ) = with(collector) {
        // Success is emitted before the cart navigation, so collectors see the result first.
        emit(
            Success(
                traceId = info.traceId, deliveryTypeIdIsEmpty = isOnline, deliveryTypeIsEmpty = isDelivery
            )
        )
        emit(
            Navigation.OpenCart(isCartCleared, isReplaceCart)
        )
    }
}
