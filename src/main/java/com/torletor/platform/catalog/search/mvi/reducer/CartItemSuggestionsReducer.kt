/*
 * Applies cart operation results that come from the suggestions list to the search state, with the
 * same rules as CartItemReducer for Finish, DirtyFinish, CartSyncFailed and SilentRollback. There
 * is no CartSynced branch here, so that result falls to else and leaves the state unchanged. Each
 * branch builds its result from state.copy and replaces goodsItemsState with a copy.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.view.state.LifecycleState

object CartItemSuggestionsReducer :
    GoodsSearchEffectReducer<GoodsSearchEffect.GoodsOperationResultFromSuggestions> {
    /**
     * Inside with(state.goodsItemsState) a bare localGoods reads state.goodsItemsState.localGoods,
     * while the returned value still comes from state.copy.
     */
    override fun invoke(
        effect: GoodsSearchEffect.GoodsOperationResultFromSuggestions,
        state: GoodsSearchState
    ): GoodsSearchState = with(state.goodsItemsState) {
        // result is bound in the when subject, so each branch reads its own subtype's fields
        // without a cast.
        when(val result = effect.result) {
            is GoodsOperationResultEffect.Finish -> {
                val newQuantity = result.newQuantity
                // While RESUMED, or when the local count already matches, only the synced goods are
                // replaced and local counts are kept.
                if (localGoods[result.goodsId]?.goodsCount?.count == newQuantity || state.lifecycleState == LifecycleState.RESUMED) {
                    state.copy(
                        goodsItemsState = state.goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                        ),
                    )
                } else {
                    // Example: local count 2, newQuantity 4, not RESUMED; the entry gets count 4
                    // and the result's stampsPerItem, while a goodsId that is not in the map is
                    // left absent.
                    val newLocalGoods = localGoods.toMutableMap().apply {
                        val goodsId = result.goodsId
                        this[goodsId]?.let {
                            put(
                                goodsId,
                                it.copy(
                                    goodsStamps = it.goodsStamps.copy(stampsPerItem = result.stampsPerItem),
                                    goodsCount = it.goodsCount.copy(count = newQuantity)
                                )
                            )
                        }
                    }
                    // Both updatedSyncedGoods and the rewritten local map are stored in one copy.
                    state.copy(
                        goodsItemsState = state.goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                            localGoods = newLocalGoods,
                        ),
                    )
                }
            }
            is GoodsOperationResultEffect.DirtyFinish -> {
                // DirtyFinish updates the local entry whatever the lifecycle or the current count,
                // and updatedSyncedGoods is left as it was.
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
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = newLocalGoods
                    )
                )
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                // The failed operation's undo receives the current local map and its result
                // replaces localGoods.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(localGoods)
                    )
                )
            }
            is GoodsOperationResultEffect.SilentRollback -> {
                // SilentRollback takes the same undo path as CartSyncFailed, and every result type
                // not listed above returns the state unchanged.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(localGoods)
                    )
                )
            }
            else -> state
        }
    }
}
