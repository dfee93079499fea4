/*
 * Folds the outcome of a cart goods operation into the listing state and keeps the map of local
 * goods, keyed by goods id, in step with the cart. Finished and dirty-finished results write the
 * new quantity and stamps per item into the matching local entry. Failed or rolled-back operations
 * undo their change on that map. Cart syncs overwrite local counts only while the screen is not
 * resumed, and any other result leaves the state unchanged.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.view.state.LifecycleState

internal class CartItemReducer :
    (GoodsListingEffect.GoodsOperationResult, GoodsListingState) -> GoodsListingState {

    override fun invoke(
        effect: GoodsListingEffect.GoodsOperationResult,
        state: GoodsListingState
    ): GoodsListingState {
        val goodsItemsState = state.goodsItemsState
        val localGoods: Map<String, LocalGoods> = goodsItemsState.localGoods

        return when (val result = effect.result) {
            is GoodsOperationResultEffect.Finish -> {
                val quantity = result.newQuantity
                val goodsId = result.goodsId
                // True when the local count already equals the finished quantity, for example
                // local 3 and result 3; then only the synced goods are recorded and the local
                // entry is kept as is.
                val hasNoOverride = localGoods[goodsId]?.goodsCount?.count == quantity

                if (hasNoOverride) {
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                        )
                    )
                } else {
                    val goods = result.goods
                    val stamps = result.stampsPerItem
                    val updated = localGoods.toMutableMap()
                    // Only an id already in the map is rewritten; an unknown id leaves the copied
                    // map unchanged, yet that copy is still stored.
                    updated[goodsId]?.let {
                        updated[goodsId] = updateLocalGoods(stamps, it, it.goodsCount.copy(count = quantity))
                    }

                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            updatedSyncedGoods = goods,
                            localGoods = updated
                        )
                    )
                }
            }
            is GoodsOperationResultEffect.DirtyFinish -> {
                val goodsId = result.goodsId
                val quantity = result.newQuantity
                val stamps = result.stampsPerItem
                val updated = localGoods.toMutableMap()
                // Unlike Finish, this result updates only localGoods and leaves updatedSyncedGoods
                // as it was.
                updated[goodsId]?.let {
                    updated[goodsId] = updateLocalGoods(stamps, it, it.goodsCount.copy(count = quantity))
                }

                state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = updated
                    )
                )
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                // The failed operation's undo rebuilds the map from the current local goods.
                // CartSyncFailed and SilentRollback are reduced identically.
                state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(localGoods)
                    )
                )
            }
            is GoodsOperationResultEffect.SilentRollback -> {
                state.copy(
                    goodsItemsState = goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(localGoods)
                    )
                )
            }
            is GoodsOperationResultEffect.CartSynced -> {
                // A cart-wide sync is applied only when the lifecycle is not RESUMED; while
                // resumed, the incoming goods are ignored.
                if (state.lifecycleState != LifecycleState.RESUMED) {
                    val goods = result.goods
                    state.copy(
                        goodsItemsState = goodsItemsState.copy(
                            updatedSyncedGoods = goods,
                            localGoods = LocalGoodsUtils.syncCountsWithCart(goods, localGoods)
                        )
                    )
                } else {
                    state
                }
            }
            else -> {
                state
            }
        }
    }

    /**
     * Copies the local goods with the given count and changes only stampsPerItem inside its
     * stamps, keeping the other stamp fields.
     */
    private fun updateLocalGoods(
        stampsPerItem: Int,
        localGoods: LocalGoods,
        goodsCount: LocalGoods.GoodsCount
    ): LocalGoods = localGoods.copy(
        goodsCount = goodsCount,
        goodsStamps = localGoods.goodsStamps.copy(stampsPerItem = stampsPerItem)
    )
}
