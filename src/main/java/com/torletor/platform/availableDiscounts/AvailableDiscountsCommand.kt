/*
 * Defines the navigation command that opens the available-discounts screen, carrying its
 * arguments.
 */
package com.torletor.platform.availableDiscounts

import com.torletor.platform.navigation.Command

sealed interface AvailableDiscountsCommand : Command {
    data class OpenAvailableDiscounts(val args: AvailableDiscountsArguments) : AvailableDiscountsCommand
}
