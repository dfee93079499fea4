/*
 * Wraps the screen's root composable as a composable function object, passing the captured view
 * state and effect handler straight to GoodsSubCategoriesScreenRoot on each invocation.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class GoodsSubCategoriesScreenContentLambda29(
    private val state: GoodsSubCategoriesViewState,
    private val onEffect: (GoodsSubCategoriesEffect) -> Unit
) {
    @Composable
    operator fun invoke() {
        GoodsSubCategoriesScreenRoot(
            state = state,
            onEffect = onEffect
        )
    }
}
