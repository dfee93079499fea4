/*
 * Turns AvailableDiscountsCommand values from the shared navigation layer into a new
 * AvailableDiscountsFragment with packed arguments, then passes that fragment to
 * AvailableDiscountsAndroidNavigation for display.
 */
package com.torletor.platform.available.discounts.promocode

import androidx.core.os.bundleOf
import com.torletor.platform.availableDiscounts.AvailableDiscountsCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

internal class AvailableDiscountsNavigator(private val navigation: AvailableDiscountsAndroidNavigation) : Navigator {

    /**
     * Callers must check this before calling execute, because execute casts the command
     * unconditionally and throws ClassCastException for any other command type.
     */
    override fun canExecute(command: Command): Boolean = command is AvailableDiscountsCommand

    override fun execute(command: Command) {
        when (val availableDiscountsCommand = command as AvailableDiscountsCommand) {
            is AvailableDiscountsCommand.OpenAvailableDiscounts -> {
                // A new fragment is created for each command, so every navigation opens a fresh
                // screen with its own view model.
                navigation.navigateToAvailableDiscounts(
                    AvailableDiscountsFragment().also { fragment ->
                        fragment.arguments = bundleOf("ARGUMENTS" to AvailableDiscountsArgumentsParcelable(
                            availableDiscountsCommand.args.userOrderStatisticsData.purchasedDeliveryOrdersCount,
                            availableDiscountsCommand.args.userOrderStatisticsData.purchasedPickupOrdersCount,
                            availableDiscountsCommand.args.deliveryType,
                            availableDiscountsCommand.args.source
                        ))
                    }
                )
            }
        }
    }
}
