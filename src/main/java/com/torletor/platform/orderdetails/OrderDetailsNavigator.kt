/*
 * Claims only OrderDetailsCommand instances in canExecute, and execute casts the command, so it
 * throws ClassCastException for any other type.
 */
package com.torletor.platform.orderdetails

import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.orderdetails.api.OrderDetailsCommand

class OrderDetailsNavigator(val androidNavigation: OrderDetailsAndroidNavigation) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is OrderDetailsCommand
    }

    override fun execute(command: Command) {
        when (command as OrderDetailsCommand) {}
    }
}
