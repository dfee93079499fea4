/*
 * Keeps a view state and an effect callback and, when invoked during composition, draws
 * GoodsCategoriesScreenRoot with them. It adds no logic or state of its own.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class GoodsCategoriesScreenRootRestart(
    private val state: GoodsCategoriesViewState,
    private val onEffect: (GoodsCategoriesEffect) -> Unit
) {

    @Composable
    operator fun invoke() {
        GoodsCategoriesScreenRoot(
            viewState = state,
            effect = onEffect
        )
    }
}
