/*
 * Composable callable that captures a view state, an effect callback and an inner composable, then
 * renders the categories screen with them when invoked.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

private class CategoriesScreenContentWrapper(
    private val viewState: CategoriesViewState,
    private val onEffect: (CategoriesEffect) -> Unit,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategoriesScreenContent(
            state = viewState,
            onEffect = onEffect,
            subscriptionEntrySlot = content,
        )
    }
}
