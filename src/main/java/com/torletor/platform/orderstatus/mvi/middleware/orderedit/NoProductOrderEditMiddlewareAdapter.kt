/*
 * Supplies the order-edit callbacks for the no-product screen, turning start, error and success
 * into NoProduct.OrderEdit effects. Success also sends a replacement-type analytics event before
 * its effect is emitted. Whether anything changed depends only on the two action ids given at
 * construction.
 */
package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

internal class NoProductOrderEditMiddlewareAdapter(
    private val oldActionId: Int?,
    private val newActionId: Int?,
    private val cartAnalytics: CartAnalytics
) : OrderEditMiddlewareAdapter<OrderStatusEffect, OrderStatusState>() {

    override suspend fun sendOrderEditStarted(effects: FlowCollector<OrderStatusEffect>) {
        effects.emit(OrderStatusEffect.NoProduct.OrderEdit.Send)
    }

    /**
     * The isRefreshOrderAfter flag is passed on as isInappropriateException.
     */
    override suspend fun error(
        effects: FlowCollector<OrderStatusEffect>,
        error: Throwable,
        isRefreshOrderAfter: Boolean
    ) =
        effects.emit(
            OrderStatusEffect.NoProduct.OrderEdit.Error(
                isInappropriateException = isRefreshOrderAfter,
                throwable = error
            )
        )

    override suspend fun success(
        effects: FlowCollector<OrderStatusEffect>,
        state: OrderStatusState,
        isRefreshOrderAfter: Boolean,
        editedOrder: Order?
    ) {
        val ownState = state
        // Analytics is sent before the success effect, using the order id and order type from the
        // given state.
        cartAnalytics.editTypeOfReplacementSuccess(
            source = OrdersSource.ORDER_STATUS,
            orderId = ownState.orderId,
            typeOfReplacement = ownState.typeOrder.toAnalyticsOrderType()
        )
        // The wasChanged flag copies isRefreshOrderAfter.
        effects.emit(OrderStatusEffect.NoProduct.OrderEdit.Success(wasChanged = isRefreshOrderAfter))
    }

    /**
     * The state is ignored and only the ids are compared: null and null gives false, and null and
     * 3 gives true.
     */
    override fun hasAnythingChanged(state: OrderStatusState): Boolean {
        return oldActionId != newActionId
    }

    /**
     * Only an Address.Apply effect counts as an attempt to change the address.
     */
    override fun tryToChangeAddress(effect: OrderStatusEffect): Boolean {
        return effect is OrderStatusEffect.Address.Apply
    }
}
