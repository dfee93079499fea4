/*
 * Fits the shared receipt-handling middleware adapter to the order details screen by fixing its
 * types to order details effects, order details state and receipt click effects. It adds no
 * behaviour: the five functions and the source effect all go unchanged to the parent constructor.
 */
package com.torletor.platform.orderdetails.mvi.middleware.adapter

import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.orderedit.common.mvi.middleware.HandleReceiptsMiddleware
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

import kotlinx.coroutines.flow.Flow

/**
 * The effect filter is passed first and the state selector second, so the parent gets them in the
 * opposite order from this constructor's parameters.
 */
internal class HandleReceiptMiddlewareOrderDetailsAdapter(
    stateSelector: (OrderDetailsState) -> Order?,
    effectFilter: (Flow<OrderDetailsEffect>) -> Flow<OrderDetailsEffect.Receipt.OnReceiptClicked>,
    checkPressed: (String) -> Unit,
    popUpCheckOrder: (String) -> Unit,
    source: OrderDetailsEffect,
    navigate: (String, ReceiptType, String) -> OrderDetailsEffect.Navigation.Receipt
) : HandleReceiptsMiddleware.Adapter<OrderDetailsEffect, OrderDetailsState, OrderDetailsEffect.Receipt.OnReceiptClicked>(
    effectFilter,
    stateSelector,
    checkPressed,
    popUpCheckOrder,
    source,
    navigate
)
