/*
 * Folds the result of a cart quantity operation into the search screen's goods state, always
 * returning a new GoodsSearchState built with copy. Finish and DirtyFinish write the confirmed
 * quantity and stampsPerItem into the localGoods entry for result.goodsId, and Finish also stores
 * result.goods as updatedSyncedGoods. CartSynced reconciles every local count with the cart
 * through LocalGoodsUtils.syncCountsWithCart, but only while the screen is not RESUMED.
 * CartSyncFailed and SilentRollback restore localGoods through failedOperation.undo, and any other
 * result leaves the state as it was.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.view.state.LifecycleState

object CartItemReducer : GoodsSearchEffectReducer<GoodsSearchEffect.GoodsOperationResult> {
    override fun invoke(
        effect: GoodsSearchEffect.GoodsOperationResult,
        state: GoodsSearchState
    ): GoodsSearchState {
        val lifecycleState =  state.lifecycleState
        val goodsItemsState = state.goodsItemsState
        val localGoods = goodsItemsState.localGoods

        // Binding result in the when subject lets each branch read its subtype's fields through a
        // smart cast.
        return when (val result = effect.result) {
            is GoodsOperationResultEffect.Finish -> {
                val newQuantity = result.newQuantity
                // The short path leaves localGoods untouched and only replaces updatedSyncedGoods:
                // either the local count already equals the confirmed one (local 3, newQuantity 3)
                // or the screen is RESUMED; a missing entry gives null, which never equals
                // newQuantity.
                val goodsItemState =
                    if (localGoods[result.goodsId]?.goodsCount?.count == newQuantity || lifecycleState == LifecycleState.RESUMED) {
                        goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                        )
                    } else {
                        // The map is copied before the write, so the localGoods held by the old
                        // state is not changed; when goodsId has no entry, let skips the put and
                        // no entry is added.
                        val newLocalGoods = localGoods.toMutableMap().apply {
                            val goodsId = result.goodsId
                            this[goodsId]?.let {
                                // Count and stamps per item are replaced together in the same
                                // entry, and the entry's other fields keep their values through
                                // copy.
                                put(
                                    goodsId,
                                    it.copy(
                                        goodsStamps = it.goodsStamps.copy(stampsPerItem = result.stampsPerItem),
                                        goodsCount = it.goodsCount.copy(count = newQuantity)
                                    )
                                )
                            }
                        }
                        goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                            localGoods = newLocalGoods
                        )
                    }

                state.copy(
                    goodsItemsState = goodsItemState
                )
            }
            is GoodsOperationResultEffect.DirtyFinish -> {
                // DirtyFinish writes the new quantity whatever the lifecycle or the current count,
                // and updatedSyncedGoods keeps its old value.
                val newLocalGoods = localGoods.toMutableMap().apply {
                    val goodsId = result.goodsId
                    this[goodsId]?.let {
                        put(
                            goodsId,
                            it.copy(
                                goodsStamps = it.goodsStamps.copy(stampsPerItem = result.stampsPerItem),
                                goodsCount = it.goodsCount.copy(count = result.newQuantity)
                            )
                        )
                    }
                }
                state.copy(
                    goodsItemsState = goodsItemsState.copy(localGoods = newLocalGoods)
                )
            }
            is GoodsOperationResultEffect.CartSynced ->  if (lifecycleState != LifecycleState.RESUMED) {
                // A full cart sync rewrites both updatedSyncedGoods and all local counts, so it is
                // applied only outside RESUMED.
                state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        updatedSyncedGoods = result.goods,
                        localGoods = LocalGoodsUtils.syncCountsWithCart(result.goods, localGoods),
                    )
                )
            } else {
                // While RESUMED the synced cart is dropped entirely, with no change to either
                // field.
                state
            }
            is GoodsOperationResultEffect.CartSyncFailed ->
                state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(localGoods)
                    )
                )
            is GoodsOperationResultEffect.SilentRollback ->
                result.run {
                    // As with CartSyncFailed, the failed operation's undo is applied to the
                    // current localGoods to roll back its local change.
                    state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(localGoods)
                    )
                )}
            else -> state
        }
    }
}
