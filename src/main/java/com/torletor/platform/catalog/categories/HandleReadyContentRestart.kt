/*
 * Renders HandleReadyContent from the view state and effect callback fixed at construction, so
 * callers need a new instance to show a different state.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class HandleReadyContentRestart(
    private val onEffect: (GoodsCategoriesEffect) -> Unit,
    private val state: GoodsCategoriesViewState,
) {

    @Composable
    operator fun invoke() {
        HandleReadyContent(
            onEffect = onEffect,
            state = state
        )
    }
}
