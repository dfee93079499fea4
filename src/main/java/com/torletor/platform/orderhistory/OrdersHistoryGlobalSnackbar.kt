/*
 * Defines the closed set of snackbar messages the order history screen can raise through the
 * shared GlobalSnackbar type; because the interface is sealed, a when over these cases can cover
 * every one without an else branch.
 */
package com.torletor.platform.orderhistory

import com.torletor.platform.notify.GlobalSnackbar

sealed interface OrdersHistoryGlobalSnackbar : GlobalSnackbar {
    /**
     * The only variant that carries a payload; every other case is a fixed data object with no
     * fields.
     */
    data class ErrorMessage(
        val text: String
    ) : OrdersHistoryGlobalSnackbar

    data object OrderEditNotAllowed : OrdersHistoryGlobalSnackbar

    data object OrderHideFailure : OrdersHistoryGlobalSnackbar

    data object OrderHideSuccess : OrdersHistoryGlobalSnackbar

    data object DeliveryIntervalSuccess : OrdersHistoryGlobalSnackbar

    data object PickupIntervalSuccess : OrdersHistoryGlobalSnackbar

    data object AddressSuccessfullyChanged : OrdersHistoryGlobalSnackbar

    data object NoProductChanged : OrdersHistoryGlobalSnackbar

    data object WillBeSoon : OrdersHistoryGlobalSnackbar

    data object CommentSent : OrdersHistoryGlobalSnackbar
}
