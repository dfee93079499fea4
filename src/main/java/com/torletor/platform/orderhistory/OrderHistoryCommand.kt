/*
 * Defines two singleton navigation commands, Open and Back, for order history.
 */
package com.torletor.platform.orderhistory

import com.torletor.platform.navigation.Command

sealed class OrderHistoryCommand : Command {
    object Open : OrderHistoryCommand()

    object Back : OrderHistoryCommand()
}
