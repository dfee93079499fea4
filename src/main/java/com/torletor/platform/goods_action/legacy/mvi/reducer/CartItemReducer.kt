/*
 * Merges the results of cart operations into the listing's localGoods map, keyed by goods id, and
 * into updatedSyncedGoods. The screen lifecycle decides whether server counts may overwrite local
 * ones: while RESUMED, a Finish only stores the synced goods and a CartSynced changes nothing.
 * Failed and silently rolled back operations are reverted by asking the failed operation to undo
 * itself against the current map. Any other result leaves the state unchanged.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.view.state.LifecycleState

object CartItemReducer : (ActionDetailEffect.GoodsOperationResult, ActionDetailState) -> ActionDetailState {
    override fun invoke(effect: ActionDetailEffect.GoodsOperationResult, state: ActionDetailState): ActionDetailState {
        val lifecycleState = state.lifecycleState
        val goodsItemsState = state.goodsItemsState
        val localGoods = goodsItemsState.localGoods

        return when (val result = effect.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                // DirtyFinish writes the new quantity and stampsPerItem whatever the lifecycle.
                // The map is copied first so the previous state's map is not modified, and an id
                // missing from it stays absent because the let skips the put.
                val newLocalGoods = localGoods.toMutableMap().apply {
                    val localGoodsItem = this[result.goodsId]
                    localGoodsItem?.let {
                        put(
                            result.goodsId,
                            it.copy(
                                goodsStamps = it.goodsStamps.copy(stampsPerItem = result.stampsPerItem),
                                goodsCount = localGoodsItem.goodsCount.copy(result.newQuantity),
                            )
                        )
                    }
                }
                state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = newLocalGoods,
                    ),
                )
            }

            is GoodsOperationResultEffect.Finish -> {
                val goodsId = result.goodsId
                val newQuantity = result.newQuantity
                val localGoodsDto = localGoods[goodsId]
                // Local data is kept when it already matches or the screen is RESUMED. A local
                // count of 3 with newQuantity 3 keeps the entry, while a local count of 2 with
                // newQuantity 3 on a screen that is not RESUMED rewrites the entry to 3 with the
                // new stampsPerItem.
                if (localGoodsDto?.goodsCount?.count == newQuantity || lifecycleState == LifecycleState.RESUMED) {
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                        ),
                    )
                } else {
                    val newLocalGoods = localGoods.toMutableMap().apply {
                        val lGoods = get(goodsId)
                        lGoods?.let {
                            put(
                                goodsId,
                                it.copy(
                                    goodsStamps = it.goodsStamps.copy(stampsPerItem = result.stampsPerItem),
                                    goodsCount = it.goodsCount.copy(newQuantity),
                                    )
                            )
                        }
                    }
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                            localGoods = newLocalGoods
                        ),
                    )
                }
            }

            is GoodsOperationResultEffect.CartSynced -> {
                // Unlike Finish, a RESUMED screen also skips updatedSyncedGoods here; otherwise
                // local counts are aligned with the synced cart.
                if (lifecycleState == LifecycleState.RESUMED) {
                    state
                } else {
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                            localGoods = LocalGoodsUtils.syncCountsWithCart(result.goods, localGoods),
                        ),
                    )
                }
            }

            is GoodsOperationResultEffect.CartSyncFailed -> {
                // CartSyncFailed and SilentRollback are reduced the same way.
                state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(localGoods),
                    ),
                )
            }

            is GoodsOperationResultEffect.SilentRollback -> {
                state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(localGoods),
                    ),
                )
            }

            else -> state
        }
    }
}
