/*
 * Wraps AppBar as a composable function object, forwarding the captured view state, effect handler
 * and separate back callback unchanged each time it is invoked.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class GoodsSubCategoriesScreenContentLambda32(
    private val state: GoodsSubCategoriesViewState,
    private val onEffect: (GoodsSubCategoriesEffect) -> Unit,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        AppBar(
            state = state,
            onEffect = onEffect,
            onBack = onBack
        )
    }
}
