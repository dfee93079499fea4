/*
 * Handles only order-history commands: canExecute accepts OrderHistoryCommand instances, and
 * execute maps Open to showing a new fragment and Back to going back.
 */
package com.torletor.platform.orderhistory

import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.orderhistory.api.OrderHistoryAndroidNavigation

class OrderHistoryNavigator(
    val orderHistoryAndroidNavigation: OrderHistoryAndroidNavigation
) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is OrderHistoryCommand
    }

    override fun execute(command: Command) {
        // Any other Command throws ClassCastException here, so canExecute must return true first.
        command as OrderHistoryCommand

        // Open builds a new fragment instance on every execution.
        when (command) {
            is OrderHistoryCommand.Open -> orderHistoryAndroidNavigation.navigateToOrdersHistory(OrdersHistoryFragment())
            OrderHistoryCommand.Back -> orderHistoryAndroidNavigation.back()
        }
    }
}
