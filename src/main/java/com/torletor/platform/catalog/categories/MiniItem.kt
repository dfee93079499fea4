/*
 * Renders the mini section as a lazy list item from the screen's miniViewState. The size given at
 * construction is used as Mini's horizontal padding and not as the size of the item.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class MiniItem(
    private val state: GoodsCategoriesViewState,
    private val onEffect: (GoodsCategoriesEffect) -> Unit,
    private val size: Dp
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Mini(
            onEffect = onEffect,
            state = state.miniViewState,
            horizontalPadding = size
        )
    }
}
