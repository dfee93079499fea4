/*
 * Accepts only order status commands. For each one it builds the fragment through the factory and
 * passes it, with a fixed tag, to the Android navigation.
 */
package com.torletor.platform.orderstatus

import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class OrderStatusNavigator(
    private val androidNavigation: OrderStatusAndroidNavigation,
    private val fragmentFactory: OrderStatusFragmentFactory
) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is OrderStatusCommand
    }

    override fun execute(command: Command) {
        // The cast throws for any other command type, so call execute only after canExecute
        // returned true.
        when (val orderStatusCommand = command as OrderStatusCommand) {
            is OrderStatusCommand.OpenOrderStatus -> {
                val fragment = fragmentFactory.create(arguments = orderStatusCommand.arguments)
                androidNavigation.openOrderStatus(fragment = fragment, tag = "OrderStatusFragment")
            }
        }
    }
}
