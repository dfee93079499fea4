/*
 * Handles every selection carousel effect for the goods categories screen. Loading, Error and Hide
 * clear the carousel goods, and Show builds a new carousel state whose local goods map adds the
 * incoming goods to the entries already held. Visible-item analytics are added to a growing map,
 * and cart operation results go to `CartItemSelectionCarouselReducer`. Click and favourite effects
 * leave the state unchanged.
 */
package com.torletor.platform.catalog.categories.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

/**
 * Called by `GoodsCategoriesReducer` for every SelectionCarousel effect.
 */
class SelectionCarouselReducer :
    (GoodsCategoriesEffect.SelectionCarousel, GoodsCategoriesState) -> GoodsCategoriesState {
    override fun invoke(
        effect: GoodsCategoriesEffect.SelectionCarousel,
        state: GoodsCategoriesState
    ) = when (effect) {
        // Error and Loading give the same carousel state except for the loading flag. Both also
        // clear selectionId.
        GoodsCategoriesEffect.SelectionCarousel.Error -> {
            val carouselSelectionState = state.carouselSelectionState
            state.copy(
                carouselSelectionState = carouselSelectionState.copy(
                    goods = emptyList(),
                    loading = false,
                    available = false,
                    selectionId = null
                )
            )
        }
        GoodsCategoriesEffect.SelectionCarousel.Loading -> {
            val carouselSelectionState = state.carouselSelectionState
            state.copy(
                carouselSelectionState = carouselSelectionState.copy(
                    goods = emptyList(),
                    loading = true,
                    available = false,
                    selectionId = null
                )
            )
        }
        is GoodsCategoriesEffect.SelectionCarousel.Show -> {
            // The existing local goods are kept, and `LocalGoodsUtils.putByGoods` is called on the
            // copied map once for each incoming goods.
            val localGoods = state.carouselSelectionState.localGoods.toMutableMap().also { map ->
                effect.goods.forEach { goods ->
                    LocalGoodsUtils.putByGoods(map, goods)
                }
            }
            // A new CarouselSelectionState is built here instead of copied, so fields not passed
            // take the constructor's values rather than the previous ones.
            state.copy(
                carouselSelectionState = GoodsCategoriesState.CarouselSelectionState(
                    loading = false,
                    available = true,
                    categoryName = effect.selectionName,
                    categoryColor = effect.color,
                    goods = effect.goods,
                    selectionId = effect.selectionId,
                    localGoods = localGoods
                )
            )
        }
        // Unlike Error and Loading, Hide keeps selectionId as it was.
        GoodsCategoriesEffect.SelectionCarousel.Hide -> {
            val carouselSelectionState = state.carouselSelectionState
            state.copy(
                carouselSelectionState = carouselSelectionState.copy(
                    goods = emptyList(),
                    loading = false,
                    available = false
                )
            )
        }
        is GoodsCategoriesEffect.SelectionCarousel.GoodsSelectionVisible -> {
            // The new items are put in after the old ones, so for a key present in both, the value
            // from the effect wins. For example, stored {a, b} plus incoming {b, c} gives {a, b,
            // c}, with b taken from the effect.
            val mutableVisibleItems = mutableMapOf<String, VisibleAnalytics>().apply {
                putAll(state.visibleSelectionItems.items)
                putAll(effect.visibleItems)
            }
            state.copy(
                visibleSelectionItems = GoodsCategoriesState.VisibleItemsState(
                    items = mutableVisibleItems
                )
            )
        }
        is GoodsCategoriesEffect.SelectionCarousel.GoodsOperationResultFromSelectionCarousel ->
            CartItemSelectionCarouselReducer(effect, state)
        is GoodsCategoriesEffect.SelectionCarousel.CategoriesFavorites -> state
        is GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel -> state
        is GoodsCategoriesEffect.SelectionCarousel.CustomQtyClick -> state
        // This effect and the effects just above it have no state change here.
        GoodsCategoriesEffect.SelectionCarousel.FavouriteClick -> state
        is GoodsCategoriesEffect.SelectionCarousel.FdVisibleItem -> state
    }
}
