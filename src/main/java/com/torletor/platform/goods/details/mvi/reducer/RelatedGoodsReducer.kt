/*
 * Reduces related-goods effects into goods details state. Load and Fail reset the related carousel
 * to an empty state, Success fills it and registers each returned goods item in localGoods, and
 * the visibility effects accumulate analytics entries. allPreviousLocalGoods is given at
 * construction and supplies in-cart counts carried over from earlier state. Navigation effects
 * leave the state unchanged.
 */
package com.torletor.platform.goods.details.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

internal class RelatedGoodsReducer(
    private val allPreviousLocalGoods: Map<String, LocalGoods>,
) : (GoodsDetailsEffect.RelatedGoods, GoodsDetailsState) -> GoodsDetailsState {

    override fun invoke(
        effect: GoodsDetailsEffect.RelatedGoods,
        current: GoodsDetailsState,
    ) = effect.reduce(current, allPreviousLocalGoods)

    private fun GoodsDetailsEffect.RelatedGoods.reduce(
        current: GoodsDetailsState,
        allPreviousLocalGoods: Map<String, LocalGoods>,
    ) = when (this) {
        // Load drops any earlier items, count and list id, so the carousel holds nothing but the
        // loading flag until Success or Fail arrives.
        GoodsDetailsEffect.RelatedGoods.Load -> current.copy(
            relatedGoodsState = GoodsDetailsState.CarouselGoodsState(
                isLoading = true,
                totalCount = 0,
                recommendationListId = null,
                goodsWithAnimation = emptyList()
            )
        )
        is GoodsDetailsEffect.RelatedGoods.Success -> {
            // While ignoreCollectionResult is set, a Success is dropped whole, leaving both the
            // carousel and localGoods as they were.
            if (current.ignoreCollectionResult) {
                current
            } else {
                current.copy(
                    relatedGoodsState = GoodsDetailsState.CarouselGoodsState(
                        isLoading = false,
                        totalCount = totalCount,
                        recommendationListId = recommendationListId,
                        goodsWithAnimation = goodsList.map { GoodsWithAnimation(false, it) }
                    ),
                    localGoods = current.localGoods.toMutableMap().apply {
                        // Each returned goods item takes its inCartCount from
                        // allPreviousLocalGoods by id, so an id stored there with count 3 gets
                        // inCartCount 3. It is then passed with the mutable copy of localGoods to
                        // LocalGoodsUtils.putByGoods, and items missing from the map keep their
                        // own count. The carousel items built above use the unadjusted goodsList.
                        goodsList
                            .map { goods ->
                                // map from previous state
                                val localGoods = allPreviousLocalGoods[goods.id]
                                if (localGoods != null) {
                                    goods.copy(inCartCount = localGoods.goodsCount.count)
                                } else {
                                    goods
                                }
                            }
                            .forEach { goods ->
                                LocalGoodsUtils.putByGoods(this, goods)
                            }
                    }
                )
            }
        }
        is GoodsDetailsEffect.RelatedGoods.Fail -> current.copy(
            relatedGoodsState = GoodsDetailsState.CarouselGoodsState(
                isLoading = false,
                totalCount = 0,
                recommendationListId = null,
                goodsWithAnimation = emptyList()
            )
        )
        is GoodsDetailsEffect.RelatedGoods.GoodsVisible -> current.copy(
            relatedVisibleItems = GoodsDetailsState.VisibleItemsState(
                items = mutableMapOf<String, GoodsDetailsState.VisibleAnalytics>().apply {
                    // Old entries go in first, so a key reported again in visibleItems overwrites
                    // its earlier analytics entry; fdItems are carried over untouched.
                    putAll(current.relatedVisibleItems.items)
                    putAll(visibleItems)
                },
                fdItems = current.relatedVisibleItems.fdItems
            )
        )
        is GoodsDetailsEffect.RelatedGoods.GoodsFdVisible -> current.copy(
            relatedVisibleItems = GoodsDetailsState.VisibleItemsState(
                items = current.relatedVisibleItems.items,
                fdItems = mutableMapOf<String, GoodsDetailsState.VisibleAnalytics>().apply {
                    // The same merge as GoodsVisible, applied to fdItems instead, with items kept
                    // as they were.
                    putAll(current.relatedVisibleItems.fdItems)
                    putAll(visibleItems)
                }
            )
        )
        is GoodsDetailsEffect.RelatedGoods.GoToRelatedGoods,
        is GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods,
        -> current
    }
}
