/*
 * Screen state for picking an action: a loading flag, immutable items with enabled and checked
 * flags, and nullable previous and currently selected actions.
 */
package com.torletor.platform.cart.android.noproductactions

import kotlinx.collections.immutable.ImmutableList

data class NoProductActionsViewState(
    val isLoading: Boolean,
    val noProductActions: ImmutableList<Item>,
    val oldAction: NoProductActionDataViewState?,
    val selectedAction: NoProductActionDataViewState?
) {

    data class Item(
        val isEnabled: Boolean,
        val action: NoProductActionDataViewState,
        val isChecked: Boolean
    )

    data class NoProductActionDataViewState(
        val id: Int,
        val text: String,
        val description: String?
    )
}
