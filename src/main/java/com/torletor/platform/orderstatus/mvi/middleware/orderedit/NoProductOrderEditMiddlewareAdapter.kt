package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.I7

/**
 * The action ids are fixed at construction, so the change check cannot see later selections.
 */
internal class NoProductOrderEditMiddlewareAdapter(
    private val oldActionId: Int?,
    private val newActionId: Int?,
    private val cartAnalytics: CartAnalytics
) : I7<OrderStatusEffect, OrderStatusState>() {

    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrderStatusEffect>) {
        collector.emit(OrderStatusEffect.NoProduct.OrderEdit.Send)
    }

    override suspend fun error(
        collector: FlowCollector<OrderStatusEffect>,
        error: Throwable,
        isPostpaid: Boolean
    ) =
        collector.emit(
            OrderStatusEffect.NoProduct.OrderEdit.Error(
                isPostpaid = isPostpaid,
                errorThr = error
            )
        )

    override suspend fun success(
        collector: FlowCollector<OrderStatusEffect>,
        ownState: OrderStatusState,
        isPostpaid: Boolean,
        editedOrder: Order
    ) {
        // Analytics runs before the emit, so if this call throws, Success is never emitted.
        cartAnalytics.editTypeOfReplacementSuccess(
            source = OrdersSource.ORDER_STATUS,
            orderId = ownState.orderId,
            typeOfReplacement = ownState.typeOrder.toAnalyticsOrderType()
        )
        collector.emit(OrderStatusEffect.NoProduct.OrderEdit.Success(isPostpaid = isPostpaid))
    }

    /**
     * Only the two action ids decide this and ownState is ignored, so equal ids, including both
     * null, mean nothing changed.
     */
    override fun hasAnythingChanged(ownState: OrderStatusState): Boolean {
        return oldActionId != newActionId
    }

    /**
     * Only Address.Apply counts as an address change attempt.
     */
    override fun tryToChangeAddress(effect: OrderStatusEffect): Boolean {
        return effect is OrderStatusEffect.Address.Apply
    }
}
