/*
 * Plugs the order goods screen into the shared repeat-order middleware. The injected functions
 * pick start effects, log presses, read the order ID and build error effects. This class adds the
 * screen-specific analytics positions and the effects sent on success.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware
import com.torletor.platform.cart.entity.analytics.SourcePositionItem
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import com.torletor.platform.health.HealthInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Binds the shared repeat-order middleware to the order goods screen's effect and state types,
 * using the injected filter, analytics, selector and error functions.
 */
internal class RepeatOrderOrderGoodsMiddlewareAdapter(
    effectFilter: (Flow<OrderGoodsEffect>) -> Flow<@JvmWildcard OrderGoodsEffect.RepeatOrder.Start>,
    logRepeatOrderPressed: (String) -> Unit,
    orderId: (OrderGoodsState) -> String,
    errorEffect: (BaseError, HealthInfo) -> Flow<OrderGoodsEffect>,
) : RepeatOrderMiddleware.Adapter<OrderGoodsEffect, OrderGoodsState, OrderGoodsEffect.RepeatOrder.Start>(
    effectFilter = effectFilter,
    logRepeatOrderPressed = logRepeatOrderPressed,
    orderId = orderId,
    errorEffect = errorEffect,
) {

    /**
     * Positions are list indexes from 0, so goods A and B get positions 0 and 1. The result is
     * null when the state has no goods list.
     */
    override fun sourcePositionList(state: OrderGoodsState, orderId: String): ArrayList<SourcePositionItem>? {
        return state.goodsItemList?.mapIndexedTo(ArrayList()) { index, goods ->
            SourcePositionItem(
                position = index,
                itemId = goods.id,
            )
        }
    }

    override suspend fun successEffect(
        collector: FlowCollector<OrderGoodsEffect>,
        healthInfo: HealthInfo,
        needRetryPolling: Boolean,
        isCartUpdated: Boolean,
        isAlcoholScheduleException: Boolean,
        hasCartNotices: Boolean,
    ) {
        // The success effect takes only the trace ID and the polling and cart-updated flags. The
        // alcohol schedule and cart notice flags go only to the navigation effect.
        val effect = OrderGoodsEffect.RepeatOrder.Success(
            healthInfo.traceId,
            needRetryPolling,
            isCartUpdated,
        )
        // The success effect is emitted before the cart navigation, so collectors see the result
        // first.
        collector.emit(effect)
        // isAlcoholScheduleException maps to the pickup-order alcohol field and hasCartNotices
        // maps to hadBasketLimitError.
        collector.emit(
            OrderGoodsEffect.Navigation.OpenCart(
                isCartPickupOrderAlcoholScheduleException = isAlcoholScheduleException,
                hadBasketLimitError = hasCartNotices
            )
        )
    }
}
