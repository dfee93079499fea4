/*
 * Applies the result of a cart goods operation to the goods details state. A single invoke
 * branches on the result type. Finish and DirtyFinish write the new quantity and stamps into a
 * copy of localGoods. CartSynced rebuilds localGoods from the synced cart. CartSyncFailed and
 * SilentRollback undo the failed operation and reselect the stamp option. Every branch returns a
 * copy made with state.copy, and results of other types return the state unchanged.
 */
package com.torletor.platform.goods.details.mvi.reducer

import com.torletor.platform.cart.effect.GoodsOperationResultEffect.CartSyncFailed
import com.torletor.platform.cart.effect.GoodsOperationResultEffect.CartSynced
import com.torletor.platform.cart.effect.GoodsOperationResultEffect.DirtyFinish
import com.torletor.platform.cart.effect.GoodsOperationResultEffect.Finish
import com.torletor.platform.cart.effect.GoodsOperationResultEffect.SilentRollback
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.view.state.LifecycleState.RESUMED

/**
 * Declared as a function object so it can be passed anywhere a (GoodsOperationResult,
 * GoodsDetailsState) -> GoodsDetailsState function is expected.
 */
object CartItemReducer : (GoodsDetailsEffect.GoodsOperationResult, GoodsDetailsState) -> GoodsDetailsState {
    @Suppress("LongMethod")
    override fun invoke(
        action: GoodsDetailsEffect.GoodsOperationResult,
        state: GoodsDetailsState
    ): GoodsDetailsState {
        val stampsState = state.stampsState
        val lifecycle = state.lifecycleState
        val cartItems = state.localGoods

        // Result types not matched below reach the else branch and leave the state as it is.
        return when (val result = action.result) {
            is Finish -> {
                val finish = result
                val goods = cartItems[finish.goodsId]
                // If the local count already equals the confirmed quantity, or the screen is
                // resumed and the item has no stamps, only updatedSyncedGoods is replaced and localGoods
                // stays as it is.
                if (goods?.goodsCount?.count == finish.newQuantity ||
                    lifecycle == RESUMED && finish.stampsPerItem == 0
                ) {
                    state.copy(
                        updatedSyncedGoods = finish.goods
                    )
                } else {
                    // The edit goes into a mutable copy of the map. An id missing from localGoods
                    // is skipped rather than inserted, so the key set never grows here.
                    val updated = cartItems
                        .toMutableMap()
                        .apply {
                            get(finish.goodsId)?.let {
                                put(
                                    finish.goodsId,
                                    it.copy(
                                        goodsCount = it.goodsCount.copy(count = finish.newQuantity),
                                        goodsStamps = it.goodsStamps.copy(stampsPerItem = finish.stampsPerItem)
                                    )
                                )
                            }
                        }
                    // If the goods were missing, the find predicate is false for every stamp, so
                    // selectedIndex becomes null. For example, with stamps of 0 and 5 chips and a
                    // confirmed stampsPerItem of 0, the index is 0.
                    state.copy(
                        stampsState = stampsState.copy(
                            // Selects the price matching the confirmed stamps of the updated goods
                            selectedIndex = stampsState.stamps.withIndex()
                                .find { goods != null && finish.stampsPerItem == it.value.chips }?.index
                        ),
                        localGoods = updated,
                        updatedSyncedGoods = finish.goods
                    )
                }
            }
            is DirtyFinish -> {
                // Unlike Finish, this writes count and stamps whatever the lifecycle is, and it
                // leaves updatedSyncedGoods and stampsState unchanged.
                val dirtyFinish = result
                val id = dirtyFinish.goodsId
                val newCount = dirtyFinish.newQuantity
                val stampsPerItem = dirtyFinish.stampsPerItem
                val updatedGoods = cartItems
                    .toMutableMap()
                    .apply {
                        val goods = get(id)

                        goods?.let {
                            put(
                                id,
                                it.copy(
                                    goodsCount = it.goodsCount.copy(count = newCount),
                                    goodsStamps = it.goodsStamps.copy(stampsPerItem = stampsPerItem)
                                )
                            )
                        }
                    }
                state.copy(localGoods = updatedGoods)
            }
            is CartSynced -> {
                // While the screen is resumed the synced cart is ignored entirely, so neither
                // updatedSyncedGoods nor localGoods are overwritten.
                if (lifecycle != RESUMED) {
                    val cartCounts = result.goods
                    // Both the raw cart counts and the reconciled local goods are kept, so later
                    // Finish results can compare against the synced snapshot.
                    val updated = LocalGoodsUtils.syncCountsWithCart(cartCounts, cartItems)
                    state.copy(
                        updatedSyncedGoods = cartCounts,
                        localGoods = updated
                    )
                } else state
            }
            is CartSyncFailed -> {
                // The failed operation is undone on the local goods, and the stamp option is
                // picked again from the restored stampsPerItem. For example, with stamps of 0 and
                // 5 chips and a restored value of 5, selectedIndex is 1.
                val undone = result.failedOperation.undo(cartItems)
                val selectedIndex = stampsState.stamps
                    .withIndex()
                    .find { undone[result.goodsId]?.goodsStamps?.stampsPerItem == it.value.chips }
                    ?.index
                state.copy(
                    stampsState = stampsState.copy(
                        selectedIndex = selectedIndex
                    ),
                    localGoods = undone
                )
            }
            is SilentRollback -> {
                // Same computation as CartSyncFailed, so both produce identical state. If the
                // undone map lacks the goods, no stamp matches and selectedIndex becomes null.
                val undone = result.failedOperation.undo(cartItems)
                val selectedIndex = stampsState.stamps
                    .withIndex()
                    .find { undone[result.goodsId]?.goodsStamps?.stampsPerItem == it.value.chips }
                    ?.index
                state.copy(
                    stampsState = stampsState.copy(
                        selectedIndex = selectedIndex
                    ),
                    localGoods = undone
                )
            }
            else -> state
        }
    }
}
