/*
 * Immutable state for choosing a no-product action: one Item per action with enabled and checked
 * flags, plus a loading flag and the old and selected actions.
 */
package com.torletor.platform.orderhistory.common.content

import com.torletor.platform.orderhistory.common.viewstate.NoProductActionViewState
import kotlinx.collections.immutable.ImmutableList

data class NoProductActionsViewState(
    val isLoading: Boolean,
    val noProductActions: ImmutableList<Item>,
    val oldAction: NoProductActionViewState?,
    val selectedAction: NoProductActionViewState?,
) {

    data class Item(
        val isEnabled: Boolean,
        val action: NoProductActionViewState,
        val isChecked: Boolean,
    )
}
