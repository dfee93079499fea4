/*
 * Picks the tab command that takes the user back to the screen an order edit started from, along
 * with the screens to place on that tab. A null source is handled like ORDER_STATUS. Every branch
 * sets clearTab to true, and only the status and details branches use orderId.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartMode
import com.torletor.platform.navigation.Command
import com.torletor.platform.orderhistory.OrderHistoryCommand
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import com.torletor.platform.tab.TabCommand

internal fun editOrderReturnCommand(
    editOrderSource: CartMode.EditOrder.SourceScreen?,
    orderId: String,
    isFinish: Boolean
): TabCommand {
    // There is no else branch, so every SourceScreen value must be listed here, and a newly added
    // value needs its own branch.
    return when (editOrderSource) {
        CartMode.EditOrder.SourceScreen.ORDER_STATUS,
        null -> {
            // The main tab is cleared and the order status screen for orderId is reopened on it.
            TabCommand.SwitchToMainTab(
                clearTab = true,
                listOf(
                    OrderStatusCommand.OpenOrderStatus(
                        OrderStatusArguments(orderId = orderId)
                    )
                )
            )
        }

        CartMode.EditOrder.SourceScreen.ORDER_HISTORY -> {
            // Only the history list is opened, and orderId goes unused in this branch.
            TabCommand.SwitchToProfileTab(
                clearTab = true,
                listOf(OrderHistoryCommand.Open)
            )
        }

        CartMode.EditOrder.SourceScreen.ORDER_DETAILS,
        CartMode.EditOrder.SourceScreen.ORDER_HISTORY_DETAILS -> {
            // The history list is listed before the details of orderId, so the details come after
            // the list.
            TabCommand.SwitchToProfileTab(
                clearTab = true,
                listOf<Command>(
                    OrderHistoryCommand.Open,
                    CartCommand.OpenOrderDetails(orderId = orderId)
                )
            )
        }

        CartMode.EditOrder.SourceScreen.INVENTORIES,
        CartMode.EditOrder.SourceScreen.PLACE_ORDER,
        CartMode.EditOrder.SourceScreen.SUBSCRIPTION_MODAL,
        CartMode.EditOrder.SourceScreen.TASK_HISTORY -> {
            // These sources get only a cleared main tab, with no screens added.
            TabCommand.SwitchToMainTab(clearTab = true)
        }
    }
}
