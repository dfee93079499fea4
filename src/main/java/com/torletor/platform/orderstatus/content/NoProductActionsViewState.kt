/*
 * Holds the state of a screen for choosing what to do about a product: a loading flag, the list of
 * choices, and the previous and currently selected actions. Each Item pairs an action with enabled
 * and checked flags. Both classes define equals, hashCode and toString by hand over all their
 * fields, so instances built from equal values compare equal and hash alike.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.cart.android.noproductactions.NoProductActionViewState
import kotlinx.collections.immutable.ImmutableList

class NoProductActionsViewState(
    val isLoading: Boolean,
    val noProductActions: ImmutableList<Item>,
    val oldAction: NoProductActionViewState?,
    val selectedAction: NoProductActionViewState?,
) {

    /**
     * One row in the list, where isEnabled and isChecked are flags kept apart from the action
     * itself.
     */
    class Item(
        val isEnabled: Boolean,
        val action: NoProductActionViewState,
        val isChecked: Boolean,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            // Equality of action falls back on NoProductActionViewState's own equals.
            return isEnabled == other.isEnabled &&
                    action == other.action &&
                    isChecked == other.isChecked
        }

        override fun hashCode(): Int {
            var result = isEnabled.hashCode()
            // The multiplier 31 mixes the fields in order, so swapping flag values usually changes
            // the hash; all three fields match equals.
            result = 31 * result + action.hashCode()
            result = 31 * result + isChecked.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(" +
                    "isEnabled=$isEnabled, " +
                    "action=$action, " +
                    "isChecked=$isChecked)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoProductActionsViewState) return false

        if (isLoading != other.isLoading) return false
        // List equality compares elements in order using Item.equals, so the same items in a
        // different order count as different.
        if (noProductActions != other.noProductActions) return false
        if (oldAction != other.oldAction) return false
        if (selectedAction != other.selectedAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + noProductActions.hashCode()
        // A null action hashes as 0, while equals still tells null apart from an action whose hash
        // is 0.
        result = 31 * result + (oldAction?.hashCode() ?: 0)
        result = 31 * result + (selectedAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NoProductActionsViewState(" +
                "isLoading=$isLoading, " +
                "noProductActions=$noProductActions, " +
                "oldAction=$oldAction, " +
                "selectedAction=$selectedAction)"
    }
}
