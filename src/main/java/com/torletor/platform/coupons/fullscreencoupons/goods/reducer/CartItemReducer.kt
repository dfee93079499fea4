/*
 * Folds the outcome of a goods operation into the full-screen coupons state, mostly by rewriting
 * the localGoods map and the updatedSyncedGoods value of goodsItemsState. invoke picks a branch by
 * the result's subtype, builds a new goodsState through copy, and writes it back once at the end;
 * two branches return early instead. Whether the screen is RESUMED decides if Finish and
 * CartSynced results touch localGoods. DirtyFinish always does, and the two failure results undo
 * the failed operation on the current map.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.view.state.LifecycleState
import kotlin.jvm.functions.Function2

internal object CartItemReducer :
    Function2<FullScreenCouponsEffect.GoodsOperationResult, FullScreenCouponsState, FullScreenCouponsState> {
    override fun invoke(
        result: FullScreenCouponsEffect.GoodsOperationResult,
        state: FullScreenCouponsState
    ): FullScreenCouponsState {
        // Read once, so every branch below tests the same lifecycle value.
        val lifeCycleState = state.lifecycleState
        var goodsState = state.goodsItemsState
        val items = goodsState.localGoods

        when (val res = result.result) {
            is GoodsOperationResultEffect.Finish -> {
                // The local count comes from the current localGoods entry. Example: a local count
                // of 2, a newQuantity of 3 and a screen that is not RESUMED take this branch, and
                // the entry becomes 3. If the entry is missing, the left side is null, and the let
                // below changes nothing.
                if (items[res.goodsId]?.goodsCount?.count != res.newQuantity &&
                    lifeCycleState != LifecycleState.RESUMED
                ) {
                    goodsState =
                        goodsState.copy(
                            updatedSyncedGoods = res.goods,
                            localGoods = items.toMutableMap().apply {
                                // The entry is replaced only when it already exists; both the
                                // count and the per-item stamps come from the result.
                                this[res.goodsId]?.let {
                                    set(
                                        key = res.goodsId,
                                        value =
                                        it.copy(
                                            goodsCount = it.goodsCount.copy(count = res.newQuantity),
                                            goodsStamps = LocalGoods.GoodsStamps(res.stampsPerItem)
                                        )
                                    )
                                }
                            }
                        )
                } else {
                    // When the counts already match or the screen is RESUMED, only
                    // updatedSyncedGoods is set and localGoods is kept as it is.
                    return state.copy(
                        goodsItemsState = goodsState.copy(
                            updatedSyncedGoods = res.goods
                        )
                    )
                }
            }
            is GoodsOperationResultEffect.DirtyFinish -> {
                // This ignores the lifecycle and leaves updatedSyncedGoods alone; toMutableMap
                // gives a fresh map, so the old state's map is not changed.
                val newItems = items.toMutableMap().apply {
                    get(res.goodsId)?.let { local ->
                        set(
                            res.goodsId,
                            local.copy(
                                goodsCount = local.goodsCount.copy(count = res.newQuantity),
                                goodsStamps = LocalGoods.GoodsStamps(res.stampsPerItem)
                            )
                        )
                    }
                }
                goodsState = goodsState.copy(
                    localGoods = newItems,
                )
            }
            is GoodsOperationResultEffect.SilentRollback -> {
                // undo gets the current map and its result replaces localGoods; CartSyncFailed
                // below does the same.
                val rollbackItems = res.failedOperation.undo(items)
                goodsState = goodsState.copy(localGoods = rollbackItems)
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                val rollbackItems = res.failedOperation.undo(items)
                goodsState = goodsState.copy(localGoods = rollbackItems)
            }

            is GoodsOperationResultEffect.CartSynced -> {
                // While not RESUMED, counts in localGoods are brought in line with the synced
                // cart, and the cart itself is kept in updatedSyncedGoods.
                if (lifeCycleState != LifecycleState.RESUMED) {
                    goodsState = goodsState.copy(
                        updatedSyncedGoods = res.goods,
                        localGoods = LocalGoodsUtils.syncCountsWithCart(res.goods, items)
                    )
                } else {
                    // While RESUMED, a cart sync leaves the whole state unchanged.
                    return state
                }
            }
            else -> {}
        }

        // Other result types reach here with goodsState unchanged, so only an equal copy is
        // returned.
        return state.copy(goodsItemsState = goodsState)
    }
}
