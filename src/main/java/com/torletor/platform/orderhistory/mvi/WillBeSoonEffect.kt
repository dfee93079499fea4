/*
 * Click and success effects carry an order id; the error effect carries none.
 */
package com.torletor.platform.orderhistory.mvi

sealed interface WillBeSoonEffect : OrdersHistoryEffect {
    data class Clicked(val orderId: String) : WillBeSoonEffect
    data class Success(val orderId: String) : WillBeSoonEffect
    data object Error : WillBeSoonEffect
}
