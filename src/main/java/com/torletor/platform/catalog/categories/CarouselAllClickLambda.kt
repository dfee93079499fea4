/*
 * Handles the carousel's "all" action. It does nothing while the state's selection id is null;
 * otherwise it sends an analytics effect and then a navigation effect with the id as an Int.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class CarouselAllClickLambda(val state: GoodsCategoriesViewState, val onEffect: (GoodsCategoriesEffect) -> Unit) : Function0<Unit> {
    override fun invoke() {
        val selectionId = state.selectionCarouselViewState.selectionId
        if (selectionId != null) {
            val id = selectionId.toInt()
            // Pressed is emitted before CarouselAllClicked, so listeners always receive the
            // analytics effect first.
            onEffect(GoodsCategoriesEffect.CarouselAnalytics.Pressed)
            onEffect(GoodsCategoriesEffect.Navigation.CarouselAllClicked(id))
        }
    }
}
