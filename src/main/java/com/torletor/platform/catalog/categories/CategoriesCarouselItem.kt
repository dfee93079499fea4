/*
 * Renders the goods selection carousel as a lazy list item. It reads the carousel state, the adult
 * flag, the goods and the delivery type from the screen view state and passes them to
 * CategoriesGoodsSelectionCarousel with the product preview listeners.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.listing.android.ProductPreviewListeners

internal class CategoriesCarouselItem(
    private val state: GoodsCategoriesViewState,
    private val listeners: ProductPreviewListeners,
    private val onEffect: (GoodsCategoriesEffect) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {

        val carouselState = state.selectionCarouselViewState
        val isAdult = state.isUserAdult
        val goodsForCarousel = carouselState.goods
        val deliveryType = state.deliveryType

        // Keyed on state and onEffect, so the click action is rebuilt when either changes and is
        // reused across other recompositions.
        val onCarouselClick = remember(state, onEffect) { CarouselClickAction(state, onEffect) }
        // Has no keys, so one no-op item handler is created on first composition and kept while
        // this item stays composed.
        val onCarouselItemSelect = remember { CarouselItemNoop() }

        CategoriesGoodsSelectionCarousel(
            state = carouselState,
            isUserAdult = isAdult,
            deliveryType = deliveryType,
            goodsForCarousel = goodsForCarousel,
            listeners = listeners,
            onClick = onCarouselClick,
            onClickItem = onCarouselItemSelect
        )
    }
}
