/*
 * Moves the recommendations carousel state through its phases. Load turns on loading and
 * visibility and stores the goods id that triggered it. Show fills in the goods and merges them
 * into the listing's local goods. Error and Hide turn visibility off, and IncreaseTotal counts
 * successful add-to-cart actions. Each branch copies listingRecommendationsState and changes only
 * the fields it names; CustomQtyClick returns the state unchanged.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState

/**
 * Reducer that handles recommendations carousel effects and updates [GoodsListingState] accordingly.
 * Processes different carousel states including loading, showing goods, tracking successful additions etc.
 */
internal class RecommendationsCarouselReducer :
    (GoodsListingEffect.RecommendationsCarousel, GoodsListingState) -> GoodsListingState {
    override fun invoke(
        effect: GoodsListingEffect.RecommendationsCarousel,
        state: GoodsListingState,
    ): GoodsListingState {

        // This is read once, and every branch except CustomQtyClick builds its result from it.
        val oldListingRecommendationsState = state.listingRecommendationsState

        return when (effect) {
            is GoodsListingEffect.RecommendationsCarousel.Load -> {
                val isLoading = true
                // isNeedToShow is already true while loading, before any goods arrive, and a later
                // Error or Hide clears it again.
                state.copy(
                    listingRecommendationsState = oldListingRecommendationsState.copy(
                        isLoading = isLoading,
                        lastAddedGoodsId = effect.lastAddedGoodsId,
                        isNeedToShow = true,
                    )
                )
            }

            GoodsListingEffect.RecommendationsCarousel.Error -> {
                // Error clears only the two flags, keeping lastAddedGoodsId and any previous
                // goods.
                state.copy(
                    listingRecommendationsState = oldListingRecommendationsState.copy(
                        isLoading = false,
                        isNeedToShow = false,
                    )
                )
            }

            is GoodsListingEffect.RecommendationsCarousel.IncreaseTotal -> {
                // Each IncreaseTotal adds exactly one, so a count of 2 becomes 3.
                state.copy(
                    listingRecommendationsState = oldListingRecommendationsState.copy(
                        totalSuccessAddToCartCount = oldListingRecommendationsState.totalSuccessAddToCartCount + 1,
                    )
                )
            }

            is GoodsListingEffect.RecommendationsCarousel.Show -> {
                val oldLocalGoods = state.goodsItemsState.localGoods

                // The map is copied so the previous state's map is not mutated, and each
                // recommended goods is then written in through LocalGoodsUtils.putByGoods.
                val newLocalGoods = oldLocalGoods.toMutableMap().apply {
                    effect.goods.forEach { goods ->
                        LocalGoodsUtils.putByGoods(this, goods)
                    }
                }

                // inScreenShownCount grows by one per Show, so three Shows starting from 0 give 3.
                // Each goods is wrapped with its animation flag set to false.
                val newListingRecommendationsState = oldListingRecommendationsState.copy(
                    isLoading = false,
                    inScreenShownCount = oldListingRecommendationsState.inScreenShownCount + 1,
                    isNeedToShow = true,
                    goods = effect.goods.map { goods -> GoodsWithAnimation(false, goods) },
                    selectionId = effect.selectionId,
                )

                // The local goods and the carousel state are replaced together in one copy, so
                // both reflect the same Show.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(localGoods = newLocalGoods),
                    listingRecommendationsState = newListingRecommendationsState
                )
            }

            is GoodsListingEffect.RecommendationsCarousel.Hide -> {
                // Unlike Error, Hide also forgets lastAddedGoodsId.
                state.copy(
                    listingRecommendationsState = oldListingRecommendationsState.copy(
                        lastAddedGoodsId = null,
                        isNeedToShow = false,
                    ),
                )
            }
            is GoodsListingEffect.RecommendationsCarousel.CustomQtyClick -> {
                // No state change for this effect.
                state
            }
        }
    }
}
