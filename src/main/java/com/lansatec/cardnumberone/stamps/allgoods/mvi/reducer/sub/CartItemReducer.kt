/*
 * Applies the results of cart operations to the per-goods map in goodsState.localGoods. A dirty
 * finish writes the new count and stamps at once. Sync and finish results record the cart goods in
 * updatedSyncedGoods and, unless the screen is RESUMED, also update localGoods. A failed or
 * silently rolled back operation is undone on the map. The RESUMED checks read
 * state.lifecycleState, so they depend on LifecycleChanged having been reduced before.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.view.state.LifecycleState

/**
 * A stateless singleton, so the parent reducer calls it without creating an instance.
 */
object CartItemReducer :
    (StampsAllGoodsEffect.GoodsOperationResult, StampsAllGoodsState) -> StampsAllGoodsState {
    override fun invoke(
        effect: StampsAllGoodsEffect.GoodsOperationResult,
        state: StampsAllGoodsState
    ): StampsAllGoodsState {
        val lifecycleState = state.lifecycleState
        val goodsState = state.goodsState
        val localGoods = goodsState.localGoods
        // Result types without a branch here fall to else and leave the state unchanged.
        return when (val result = effect.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                // Destructures in component order: goodsId, then newQuantity, then stampsPerItem.
                val (goodsId, newQuantity, stampsPerItem) = result
                val map = localGoods.toMutableMap()
                // Only an existing entry is rewritten. An id missing from the map adds nothing and
                // leaves the map as it was, while stamps are replaced with a new GoodsStamps built
                // from stampsPerItem.
                map[goodsId]?.let {
                    map[goodsId] = it.copy(
                        goodsCount = it.goodsCount.copy(count = newQuantity),
                        goodsStamps = LocalGoods.GoodsStamps(
                            stampsPerItem
                        )
                    )
                }
                state.copy(
                    goodsState = goodsState.copy(
                        localGoods = map
                    )
                )
            }

            is GoodsOperationResultEffect.CartSynced -> {
                // While RESUMED, a cart sync is ignored completely, and even updatedSyncedGoods
                // stays unchanged.
                when (lifecycleState) {
                    LifecycleState.RESUMED -> state
                    else -> {
                        val goodsFromCart = result.goods
                        return state.copy(
                            goodsState = goodsState.copy(
                                localGoods = LocalGoodsUtils.syncCountsWithCart(
                                    goodsFromCart,
                                    localGoods
                                ),
                                updatedSyncedGoods = goodsFromCart
                            )
                        )
                    }
                }
            }

            is GoodsOperationResultEffect.Finish -> {
                val goods = result.goods
                val newQuantity = result.newQuantity
                val goodsId = result.goodsId
                val stampsPerItem = result.stampsPerItem
                val previousItem = localGoods[goodsId]
                // Local counts are skipped when they already match or the screen is RESUMED. For
                // example, a previous count of 2 with newQuantity 2 only sets updatedSyncedGoods.
                // An id missing from the map gives null here, which takes the else branch, but the
                // let below skips it, so again only updatedSyncedGoods changes.
                val newState = when (previousItem?.goodsCount?.count == newQuantity || lifecycleState == LifecycleState.RESUMED) {
                    true -> state.copy(
                        goodsState = goodsState.copy(
                            updatedSyncedGoods = goods
                        )
                    )
                    else -> {
                        val map = localGoods.toMutableMap()
                        map[goodsId]?.let {
                            map[goodsId] = it.copy(
                                goodsCount = it.goodsCount.copy(count = newQuantity),
                                goodsStamps = LocalGoods.GoodsStamps(stampsPerItem)
                            )
                        }
                        state.copy(
                            goodsState = goodsState.copy(
                                localGoods = map,
                                updatedSyncedGoods = goods
                            )
                        )
                    }
                }
                newState
            }

            is GoodsOperationResultEffect.CartSyncFailed -> {
                // This branch and SilentRollback both reverse the failed operation on localGoods
                // in the same way, and neither touches updatedSyncedGoods.
                state.copy(
                    goodsState = goodsState.copy(
                        localGoods = result.failedOperation.undo(localGoods)
                    )
                )
            }
            is GoodsOperationResultEffect.SilentRollback ->
                state.copy(
                    goodsState = goodsState.copy(
                        localGoods = result.failedOperation.undo(localGoods)
                    )
                )
            else -> state
        }
    }
}
