/*
 * Applies the results of cart operations started from the selection carousel to the carousel's
 * local goods map. Each result type has its own path: confirmed quantities are written into the
 * matching entry, a cart sync merges counts from the cart, and failed or silently rolled back
 * operations are undone. Several paths do nothing while the screen's lifecycle state is RESUMED,
 * so the same result can change state or not depending on when it arrives. Every change rebuilds
 * `carouselSelectionState` through `copy` and leaves all other state as it was.
 */
package com.torletor.platform.catalog.categories.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.view.state.LifecycleState

/**
 * Stateless object, called by `SelectionCarouselReducer` for each
 * GoodsOperationResultFromSelectionCarousel effect.
 */
object CartItemSelectionCarouselReducer :
    (GoodsCategoriesEffect.SelectionCarousel.GoodsOperationResultFromSelectionCarousel, GoodsCategoriesState) -> GoodsCategoriesState {
    override fun invoke(
        effect: GoodsCategoriesEffect.SelectionCarousel.GoodsOperationResultFromSelectionCarousel,
        state: GoodsCategoriesState
    ): GoodsCategoriesState {
        val carouselSelectionState = state.carouselSelectionState
        val lifecycleState = state.lifecycleState
        // Result types without a branch here reach the final else and leave the state untouched.
        return when (val result = effect.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                // The quantity and stamps are written to a copy of the map; the current state's
                // map is never changed in place.
                val goods = carouselSelectionState.localGoods
                    .toMutableMap()
                    .apply {
                        // An id missing from localGoods gives null, and nothing is put, so unknown
                        // goods are never added by this branch.
                        val changedGoods = get(result.goodsId)?.let { localGoods ->
                            localGoods.copy(
                                goodsStamps = localGoods.goodsStamps.copy(stampsPerItem = result.stampsPerItem),
                                goodsCount = localGoods.goodsCount.copy(count = result.newQuantity)
                            )
                        }
                        if (changedGoods != null) {
                            put(result.goodsId, changedGoods)
                        }
                    }
                state.copy(carouselSelectionState = carouselSelectionState.copy(localGoods = goods))
            }
            is GoodsOperationResultEffect.Finish -> {
                // This is null when the goods id has no local entry.
                val actualQuantity = carouselSelectionState.localGoods[result.goodsId]?.goodsCount?.count
                // The state is kept when the local count already matches, or when the screen is
                // RESUMED. For example, a local count of 2, newQuantity 3 and a lifecycle other
                // than RESUMED lead to the else branch, which stores count 3 and the result's
                // stampsPerItem.
                if (actualQuantity == result.newQuantity || lifecycleState == LifecycleState.RESUMED) {
                    state
                } else {
                    val goods = carouselSelectionState.localGoods
                        .toMutableMap()
                        .apply {
                            val changedGoods = get(result.goodsId)?.let { localGoods ->
                                localGoods.copy(
                                    goodsStamps = localGoods.goodsStamps.copy(stampsPerItem = result.stampsPerItem),
                                    goodsCount = localGoods.goodsCount.copy(count = result.newQuantity)
                                )
                            }
                            if (changedGoods != null) {
                                put(result.goodsId, changedGoods)
                            }
                        }
                    state.copy(carouselSelectionState = carouselSelectionState.copy(localGoods = goods))
                }
            }
            is GoodsOperationResultEffect.CartSynced -> {
                // Cart syncs are ignored while RESUMED; in any other lifecycle state the counts
                // from the result's goods are merged into the local map.
                if (lifecycleState == LifecycleState.RESUMED) {
                    state
                } else {
                    val goods = carouselSelectionState.localGoods
                    val newGoods = LocalGoodsUtils.syncCountsWithCart(result.goods, goods)
                    state.copy(carouselSelectionState = carouselSelectionState.copy(localGoods = newGoods))
                }
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                // `undo` gets the current local map, and whatever it returns replaces localGoods.
                state.copy(
                    carouselSelectionState = carouselSelectionState.copy(
                        localGoods = result.failedOperation
                            .undo(carouselSelectionState.localGoods)
                    )
                )
            }
            is GoodsOperationResultEffect.SilentRollback -> {
                // Same update as CartSyncFailed.
                state.copy(
                    carouselSelectionState = carouselSelectionState.copy(
                        localGoods = result.failedOperation
                            .undo(carouselSelectionState.localGoods)
                    )
                )
            }
            else -> state
        }
    }
}
