/*
 * Applies the result of a cart operation to the screen's local goods map and synced-goods fields.
 * It first drops null entries from localGoods, then branches on the result type. Dirty and
 * finished updates rewrite one entry's count and stampsPerItem, cart syncs rebuild counts from the
 * cart, and failures undo the failed operation against the map. Whether the screen is resumed
 * decides if Finish and CartSynced touch local counts.
 */
package com.torletor.platform.goods.comments.all.local.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.view.state.LifecycleState

class CommentsCartItemReducer : (CommentsAllLocalEffect.GoodsOperationResult, CommentsAllLocalState) -> CommentsAllLocalState {

    override fun invoke(
        event: CommentsAllLocalEffect.GoodsOperationResult,
        state: CommentsAllLocalState
    ): CommentsAllLocalState {
        val lifecycleState = state.lifecycleState
        // Null values are dropped here, so every branch that writes localGoods stores a map
        // without null entries, while branches returning state as is keep the original map.
        val initialGoods: Map<String, LocalGoods> = state.localGoods.mapNotNull { (id, goods) -> goods?.let { id to it } }.toMap()
        return when (val result = event.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                // DirtyFinish updates the entry regardless of lifecycle and leaves relatedGoodsIds
                // and updatedSyncedGoods as they were.
                val updatedGoods = initialGoods.toMutableMap().apply {
                    // If goodsId has no non-null entry, the lambda returns early and the copied
                    // map is stored with its entries unchanged, so an unknown id is ignored.
                    val goods = this[result.goodsId] ?: return@apply
                    put(
                        result.goodsId,
                        goods.copy(
                            goodsCount = goods.goodsCount.copy(result.newQuantity),
                            goodsStamps = goods.goodsStamps.copy(stampsPerItem = result.stampsPerItem)
                        )
                    )
                }
                state.copy(localGoods = updatedGoods)
            }
            is GoodsOperationResultEffect.Finish -> {
                // Local count already matches or the screen is resumed: local goods stay untouched
                if (initialGoods[state.goods.id]?.goodsCount?.count == result.newQuantity || lifecycleState == LifecycleState.RESUMED) {
                    state.copy(
                        relatedGoodsIds = result.relatedGoods.map { it.id },
                        updatedSyncedGoods = result.goods
                    )
                } else {
                    // Example: local count 2, newQuantity 3, screen not resumed. The entry's count
                    // becomes 3 and its stampsPerItem is updated.
                    val updatedGoods = initialGoods.toMutableMap().apply {
                        val goods = this[result.goodsId] ?: return@apply
                        put(
                            result.goodsId,
                            goods.copy(
                                goodsCount = goods.goodsCount.copy(result.newQuantity),
                                goodsStamps = goods.goodsStamps.copy(stampsPerItem = result.stampsPerItem)
                            )
                        )
                    }
                    // Unlike the resumed branch, this branch also writes the updated local goods.
                    state.copy(
                        updatedSyncedGoods = result.goods,
                        localGoods = updatedGoods,
                        relatedGoodsIds = result.relatedGoods.map { it.id }
                    )
                }
            }
            is GoodsOperationResultEffect.CartSynced -> {
                // Counts are rebuilt from the cart only when the screen is not resumed. While
                // resumed, updatedSyncedGoods is not updated either.
                if (lifecycleState != LifecycleState.RESUMED) {
                    // syncCountsWithCart receives the cart goods and the filtered local map, and
                    // its result replaces localGoods wholesale.
                    state.copy(
                        updatedSyncedGoods = result.goods,
                        localGoods = LocalGoodsUtils.syncCountsWithCart(
                            result.goods,
                            initialGoods
                        )
                    )
                } else {
                    state
                }
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                // undo runs on the filtered map to revert the failed operation's local change;
                // SilentRollback below builds the same state and differs only in effect type.
                state.copy(
                    localGoods = result.failedOperation.undo(initialGoods)
                )
            }
            is GoodsOperationResultEffect.SilentRollback -> {
                state.copy(
                    localGoods = result.failedOperation.undo(initialGoods)
                )
            }
            else -> state
        }
    }
}
