/*
 * Groups user-feedback effects, a snackbar request and two address-change outcomes, each
 * implementing OrdersHistoryEffect directly rather than a shared sealed type.
 */
package com.torletor.platform.orderhistory.mvi

import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar

object FeedbackEffect {

    data class ShowOrderHistorySnackbar(
        val snackbar: OrdersHistoryGlobalSnackbar
    ) : OrdersHistoryEffect

    data object AddressSuccessfullyChanged : OrdersHistoryEffect

    data object AddressErrorChanged : OrdersHistoryEffect
}
