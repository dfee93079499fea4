/*
 * Groups the checkout options for missing products: a list of Items, each an action paired with a
 * checked flag, the nullable applied and selected actions, and loading and selection-support
 * flags.
 */
package com.torletor.platform.cart.checkout.viewstate

import com.torletor.platform.cart.NoProductAction
import kotlinx.collections.immutable.ImmutableList

data class NoProductActionsData(
    val isLoading: Boolean,
    val noProductActions: ImmutableList<Item>,
    val appliedAction: NoProductAction?,
    val selectedAction: NoProductAction?,
    val supportsActionSelection: Boolean
) {

    data class Item(
        val action: NoProductAction,
        val isChecked: Boolean
    ) {

        // An item is always enabled; the constant flag still takes part in hashCode and toString
        override fun hashCode(): Int {
            // The seed is always 1231, so only action and isChecked make hashes differ, which
            // keeps hashCode consistent with the generated equals over those two properties.
            var result = true.hashCode()
            result = result * 31 + action.hashCode()
            result = result * 31 + isChecked.hashCode()
            return result
        }

        override fun toString(): String =
            "Item(isEnabled=true, action=$action, isChecked=$isChecked)"
    }
}
