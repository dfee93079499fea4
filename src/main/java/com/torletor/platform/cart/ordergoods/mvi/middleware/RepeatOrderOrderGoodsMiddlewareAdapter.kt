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
 * using the injected selector, mapper, filter and error functions.
 */
internal class RepeatOrderOrderGoodsMiddlewareAdapter(
    orderIdSelector: (OrderGoodsState) -> String,
    stateMapper: (OrderGoodsState) -> OrderGoodsState,
    startFilter: (Flow<OrderGoodsEffect>) -> Flow<OrderGoodsEffect.RepeatOrder.Start>,
    errorFlow: (BaseError, HealthInfo) -> Flow<OrderGoodsEffect>,
) : RepeatOrderMiddleware.Adapter<OrderGoodsEffect, OrderGoodsState, OrderGoodsEffect.RepeatOrder.Start>(
    orderIdSelector = orderIdSelector,
    stateMapper = stateMapper,
    startFilter = startFilter,
    errorFlow = errorFlow,
) {

    override fun OrderGoodsState.sourcePositionList(list: String): List<SourcePositionItem>? {
        // Positions are zero-based list indexes, so the third goods item gets position 2. A null
        // goods list yields null rather than an empty list.
        return goodsItemList?.mapIndexed { index, goods ->
            SourcePositionItem(
                position = index,
                articleOrPluCode = goods.id,
            )
        }
    }

    override suspend fun FlowCollector<OrderGoodsEffect>.successEffect(
        healthInfo: HealthInfo,
        shouldOpenCart: Boolean,
        shouldRepeatOrder: Boolean,
        cartType: Boolean,
        isVme: Boolean,
    ) {
        val effect = OrderGoodsEffect.RepeatOrder.Success(
            healthInfo.traceId,
            shouldOpenCart,
            shouldRepeatOrder,
        )
        // Success is emitted before the OpenCart navigation, so collectors see the result first.
        emit(effect)
        emit(
            OrderGoodsEffect.Navigation.OpenCart(
                type = cartType,
                isVme = isVme
            )
        )
    }
}
