/*
 * Click handler that emits SelectionFinished with the category list from the view state captured
 * when the handler was created.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class SelectionFinishedAction(
    private val viewState: CategoriesViewState,
    private val onEffect: (CategoriesEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(CategoriesEffect.SelectionFinished(viewState.categories))
    }
}
