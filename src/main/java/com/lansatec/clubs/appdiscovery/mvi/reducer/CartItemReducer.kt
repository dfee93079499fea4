/*
 * Merges cart-operation results into the screen's goods state, keeping the locally shown counts in
 * localGoods and the synced cart in updatedSyncedGoods. The branch depends on the result type and
 * on the lifecycle stored in state: while the screen is RESUMED, Finish and CartSynced leave
 * localGoods untouched; otherwise they copy the new counts in. Failures replace localGoods with
 * the failed operation's undo of the current map. Every path returns either a new copy or
 * oldState.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.view.state.LifecycleState
import kotlin.jvm.functions.Function2

class CartItemReducer :
    Function2<AppDiscoveryClubEffect.GoodsOperationResult, AppDiscoveryClubState, AppDiscoveryClubState> {

    override fun invoke(
        effect: AppDiscoveryClubEffect.GoodsOperationResult,
        oldState: AppDiscoveryClubState
    ): AppDiscoveryClubState {
        val lifecycleState = oldState.lifecycleState
        val currentItemsState = oldState.goodsItemsState
        val currentGoodsById = currentItemsState.localGoods

        return when (val result = effect.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                // Always applied, regardless of lifecycle, and updatedSyncedGoods is not touched.
                // If goodsId has no entry, the let skips the put and the copied map matches the
                // old one.
                val updatedLocalGoods = currentGoodsById.toMutableMap().apply {
                    this[result.goodsId]?.let { goods ->
                        val updatedGoodsCount = goods.goodsCount.copy(count = result.newQuantity)
                        put(
                            key = result.goodsId,
                            value = goods.copy(
                                goodsCount = updatedGoodsCount,
                                goodsStamps = goods.goodsStamps.copy(stampsPerItem = result.stampsPerItem)
                            )
                        )
                    }
                }
                oldState.copy(
                    goodsItemsState = currentItemsState.copy(
                        localGoods = updatedLocalGoods
                    )
                )
            }
            is GoodsOperationResultEffect.Finish -> {
                val updatedLocalGoods = currentGoodsById[result.goodsId]
                // Both conditions must hold. Example: local count 2, newQuantity 3, lifecycle not
                // RESUMED, so the entry becomes count 3 with the new stampsPerItem. If the state
                // is RESUMED, or the count is already 3, only updatedSyncedGoods changes.
                if (updatedLocalGoods?.goodsCount?.count != result.newQuantity && lifecycleState != LifecycleState.RESUMED) {
                    val updatedItemsCountById = currentGoodsById.toMutableMap().apply {
                        this[result.goodsId]?.let { goods ->
                            val updatedGoodsCount = goods.goodsCount.copy(count = result.newQuantity)
                            put(
                                key = result.goodsId,
                                value = goods.copy(
                                    goodsCount = updatedGoodsCount,
                                    goodsStamps = goods.goodsStamps.copy(stampsPerItem = result.stampsPerItem)
                                )
                            )
                        }
                    }
                    oldState.copy(
                        goodsItemsState = currentItemsState.copy(
                            updatedSyncedGoods = result.goods,
                            localGoods = updatedItemsCountById
                        )
                    )
                } else {
                    oldState.copy(
                        goodsItemsState = currentItemsState.copy(
                            updatedSyncedGoods = result.goods
                        )
                    )
                }
            }
            is GoodsOperationResultEffect.CartSynced -> {
                // While RESUMED the whole synced cart is dropped, including updatedSyncedGoods,
                // unlike Finish, which still records it.
                if (lifecycleState != LifecycleState.RESUMED) {
                    oldState.copy(
                        goodsItemsState = currentItemsState.copy(
                            updatedSyncedGoods = result.goods,
                            localGoods = LocalGoodsUtils.syncCountsWithCart(result.goods, currentGoodsById)
                        )
                    )
                } else {
                    oldState
                }
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                // Whatever undo returns becomes localGoods outright; updatedSyncedGoods keeps its
                // previous value.
                oldState.copy(
                    goodsItemsState = currentItemsState.copy(
                        localGoods = result.failedOperation.undo(currentGoodsById)
                    )
                )
            }
            is GoodsOperationResultEffect.SilentRollback -> {
                // Same state change as CartSyncFailed; this reducer treats the two result types
                // identically.
                oldState.copy(
                    goodsItemsState = currentItemsState.copy(
                        localGoods = result.failedOperation.undo(currentGoodsById)
                    )
                )
            }
            else -> oldState
        }
    }
}
