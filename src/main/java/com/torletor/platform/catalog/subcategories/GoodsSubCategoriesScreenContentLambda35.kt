/*
 * Wraps HandleReadyContent as a composable function object, passing the captured view state and
 * effect handler through unchanged whenever it is invoked.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class GoodsSubCategoriesScreenContentLambda35(
    private val state: GoodsSubCategoriesViewState,
    private val onEffect: (GoodsSubCategoriesEffect) -> Unit
) {
    @Composable
    operator fun invoke() {
        HandleReadyContent(
            state = state,
            onEffect = onEffect
        )
    }
}
