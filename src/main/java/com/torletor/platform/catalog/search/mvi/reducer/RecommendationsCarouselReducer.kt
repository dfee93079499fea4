/*
 * Manages the recommendations carousel in listingRecommendationsState. Load marks the carousel as
 * loading, records the last added goods id and flags it for showing. Show stores the received
 * goods, counts one more on-screen display and registers each goods in the local goods map. Error
 * and Hide both turn display off. IncreaseTotal counts one more successful add-to-cart.
 * CustomQtyClick leaves the state as it is.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.GoodsWithAnimation

internal object RecommendationsCarouselReducer :
    Reducer<GoodsSearchEffect.RecommendationsCarousel, GoodsSearchState> {
    override fun invoke(
        effect: GoodsSearchEffect.RecommendationsCarousel,
        state: GoodsSearchState,
    ): GoodsSearchState {
        // Every branch copies from this single snapshot, so the fields a branch does not set keep
        // their previous values.
        val currentCarouselRecommendationsState = state.listingRecommendationsState

        return when (effect) {
            is GoodsSearchEffect.RecommendationsCarousel.Load -> {
                state.copy(
                    listingRecommendationsState = currentCarouselRecommendationsState.copy(
                        isLoading = true,
                        lastAddedGoodsId = effect.lastAddedGoodsId,
                        isNeedToShow = true,
                    )
                )
            }
            is GoodsSearchEffect.RecommendationsCarousel.Show -> {
                // Counts one per Show effect; for example, 2 becomes 3. Load does not reset this
                // count.
                val newCount = currentCarouselRecommendationsState.inScreenShownCount + 1
                // Each received goods is wrapped in a GoodsWithAnimation with false as its first
                // argument.
                val goodsItems = effect.goods.map { goods -> GoodsWithAnimation(false, goods) }
                val newState = currentCarouselRecommendationsState.copy(
                    isLoading = false,
                    inScreenShownCount = newCount,
                    isNeedToShow = true,
                    goods = goodsItems,
                    selectionId = effect.selectionId,
                )
                state.copy(
                    listingRecommendationsState = newState,
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = state.goodsItemsState.localGoods.toMutableMap().also { localGoods ->
                            effect.goods.forEach { goods -> LocalGoodsUtils.putByGoods(localGoods, goods) }
                        }
                    ),
                )
            }
            // Error stops loading but keeps lastAddedGoodsId. Hide, below, clears that id and
            // leaves isLoading untouched.
            GoodsSearchEffect.RecommendationsCarousel.Error -> {
                state.copy(
                    listingRecommendationsState = currentCarouselRecommendationsState.copy(
                        isLoading = false,
                        isNeedToShow = false,
                    ),
                )
            }
            is GoodsSearchEffect.RecommendationsCarousel.Hide -> {
                state.copy(
                    listingRecommendationsState = currentCarouselRecommendationsState.copy(
                        lastAddedGoodsId = null,
                        isNeedToShow = false,
                    )
                )
            }
            is GoodsSearchEffect.RecommendationsCarousel.IncreaseTotal -> {
                // Running total that is only ever incremented here and is never reset by this
                // reducer.
                state.copy(
                    listingRecommendationsState = currentCarouselRecommendationsState.copy(
                        totalSuccessAddToCartCount = currentCarouselRecommendationsState.totalSuccessAddToCartCount + 1
                    )
                )
            }
            is GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick -> {
                // This effect needs no state change.
                state
            }
        }
    }
}
