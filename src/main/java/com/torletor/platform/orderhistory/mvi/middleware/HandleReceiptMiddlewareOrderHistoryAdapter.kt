/*
 * Connects the shared receipt-handling middleware adapter to the order-history screen. It sets the
 * adapter's effect, state and receipt-entry types to the order-history ones and passes every
 * constructor argument through unchanged and in the same order.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.orderedit.common.mvi.middleware.HandleReceiptsMiddleware
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect.ReceiptEntry.OpenReceipt

import kotlinx.coroutines.flow.Flow

/**
 * Adds no members of its own. Its function parameters match the shapes of OrderForLastSelected,
 * ReceiptEffectFactory and the two analytics handlers in this package.
 */
internal class HandleReceiptMiddlewareOrderHistoryAdapter(
    filterReceiptEffects: (Flow<OrdersHistoryEffect>) -> Flow<OpenReceipt>,
    lastSelectedOrder: (OrdersHistoryState) -> Order?,
    onOrderCheckPressed: (String) -> Unit,
    onPopupCheckOrder: (String) -> Unit,
    payload: OrdersHistoryEffect,
    createReceiptEffect: (String, ReceiptType, String) -> NavigationEffect.Receipt
) : HandleReceiptsMiddleware.Adapter<OrdersHistoryEffect, OrdersHistoryState, OpenReceipt>(
    filterReceiptEffects,
    lastSelectedOrder,
    onOrderCheckPressed,
    onPopupCheckOrder,
    payload,
    createReceiptEffect
)
