/*
 * Zero-argument click handler that passes its cashback category, view state and effect callback to
 * onItemClick; the cast throws if item is not a CashbackCategory.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class CashbackItemClickAction(
    private val item: CategoryItem,
    private val viewState: CategoriesViewState,
    private val onEffect: (CategoriesEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemClick(
            item = item as CategoryItem.CashbackCategory,
            state = viewState,
            onEffect = onEffect
        )
    }
}
