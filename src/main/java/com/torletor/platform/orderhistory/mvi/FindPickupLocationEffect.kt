/*
 * Namespaces a single effect, Start, which carries the order id of a pickup-location search.
 */
package com.torletor.platform.orderhistory.mvi

internal object FindPickupLocationEffect {
    data class Start(val orderId: String) : OrdersHistoryEffect
}
