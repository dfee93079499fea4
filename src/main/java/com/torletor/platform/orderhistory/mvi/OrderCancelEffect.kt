/*
 * Defines a single order history effect, Start, for order cancellation.
 */
package com.torletor.platform.orderhistory.mvi

sealed interface OrderCancelEffect : OrdersHistoryEffect {
    data object Start : OrderCancelEffect
}
