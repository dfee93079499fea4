/*
 * Navigation command that carries the arguments used to open order status.
 */
package com.torletor.platform.orderstatus

import com.torletor.platform.navigation.Command

sealed interface OrderStatusCommand : Command {

    data class OpenOrderStatus(
        val arguments: OrderStatusArguments
    ) : OrderStatusCommand
}
