/*
 * Applies the outcome of a cart operation to the local goods maps kept by the hyper and super
 * lists of every stamps promo item. It first collects each list state whose items include the
 * result's goodsId, and returns the state unchanged if none do. It then branches on the result
 * type. DirtyFinish writes the new quantity and stamps, Finish also stores the synced goods, and
 * CartSyncFailed and SilentRollback let the failed operation undo the local map. Every other
 * result type leaves the state as it is. The rebuilt list states go back through
 * copyStateWithUpdatedItemStates.
 */
package com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.view.state.LifecycleState

object CartItemReducer : Reducer<ProductForStampsEffect.GoodsOperationResult, ProductForStampsState> {
    override fun invoke(
        effect: ProductForStampsEffect.GoodsOperationResult,
        state: ProductForStampsState
    ): ProductForStampsState = with(effect.result) {
        val goodsId = effect.result.goodsId
        val itemStatesToUpdate = buildList {
            state.stampsPromoItems.forEach {
                val itemsStateH = it.hyperItemsState
                val itemsStateS = it.superItemsState

                // A list is added at most once per promo item, because find stops at the first
                // match, and a list with null items never matches; one promo item can contribute
                // both its lists.
                if (itemsStateH.items?.find { it.goods.id == goodsId } != null) add(it.hyperItemsState)
                if (itemsStateS.items?.find { it.goods.id == goodsId } != null) add(it.superItemsState)
            }
        }
        // Returning the same state instance when no list shows the goods means unrelated cart
        // results produce no copy.
        if (itemStatesToUpdate.isEmpty()) {
            state
        } else
            when (val r = effect.result) {
                is GoodsOperationResultEffect.DirtyFinish ->
                    itemStatesToUpdate.map {
                        // updateGoods changes only goods already in the local map, so a missing id
                        // leaves that list's map as it was.
                        it.copy(localGoods = it.localGoods.updateGoods(r.goodsId, r.newQuantity, r.stampsPerItem))
                    }.let { state.copyStateWithUpdatedItemStates(it) }

                is GoodsOperationResultEffect.Finish ->
                    itemStatesToUpdate.map { itemState ->
                        val updatedLocalGoods =
                            if (itemState.localGoods[r.goodsId]?.goodsCount?.count == r.newQuantity || state.lifecycleState == LifecycleState.RESUMED) {
                                itemState.localGoods
                            } else {
                                itemState.localGoods.updateGoods(r.goodsId, r.newQuantity, r.stampsPerItem)
                            }
                        val updatedGoodItemState = itemState.copy(
                            updatedSyncedGoods = r.goods,
                            localGoods = updatedLocalGoods
                        )
                        updatedGoodItemState

                    }.let { state.copyStateWithUpdatedItemStates(it) }

                is GoodsOperationResultEffect.CartSyncFailed ->
                    itemStatesToUpdate.map { itemState ->
                        itemState.copy(localGoods = r.failedOperation.undo(itemState.localGoods))
                    }.let { state.copyStateWithUpdatedItemStates(it) }

                is GoodsOperationResultEffect.SilentRollback ->
                    itemStatesToUpdate.map { itemState ->
                        itemState.copy(localGoods = r.failedOperation.undo(itemState.localGoods))
                    }.let { state.copyStateWithUpdatedItemStates(it) }
                else -> state
            }
    }

    // Sets the new quantity and stamps per item for the goods, if it is present locally
    private fun Map<String, LocalGoods>.updateGoods(
        goodsId: String,
        newQuantity: Int,
        stampsPerItem: Int
    ): Map<String, LocalGoods> = toMutableMap().apply {
        get(goodsId)?.let { goods ->
            put(
                goodsId,
                goods.copy(
                    goodsCount = goods.goodsCount.copy(count = newQuantity),
                    goodsStamps = goods.goodsStamps.copy(stampsPerItem = stampsPerItem)
                )
            )
        }
    }
}
