/*
 * Applies cart operation results to the goods section of the details state, returning a new state
 * instead of changing the old one. Results carry a goods id, a quantity and per-item stamps, or
 * the whole synced goods. The reducer merges them into the local goods map, and on failure asks
 * the failed operation to undo its change. The screen's lifecycle state decides whether results
 * may overwrite local counts.
 */
package com.lansatec.personalpromo.details.mvi.reducer

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.view.state.LifecycleState

internal object CartItemReducer :
    (PersonalPromoDetailsEffect.GoodsOperationResult, PersonalPromoDetailsState) -> PersonalPromoDetailsState {

    override operator fun invoke(
        effect: PersonalPromoDetailsEffect.GoodsOperationResult,
        state: PersonalPromoDetailsState
    ): PersonalPromoDetailsState {
        val lifecycleState = state.lifecycleState
        val currentState = state.goodsItemsState
        val currentLocalGoods = currentState.localGoods

        return when (val result = effect.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                val goodsId = result.goodsId
                val newQuantity = result.newQuantity
                val perItemStamps = result.stampsPerItem

                // Only an entry already in the map is replaced; an unknown goods id leaves the
                // copied map as it was.
                val updatedLocalGoods = currentLocalGoods
                    .toMutableMap()
                    .also { goodsMap ->
                        goodsMap[goodsId]?.let {
                            goodsMap[goodsId] = it.copy(
                                goodsStamps = it.goodsStamps.copy(stampsPerItem = perItemStamps),
                                goodsCount = it.goodsCount.copy(count = newQuantity)
                            )
                        }
                    }

                val newGoodsState = currentState.copy(localGoods = updatedLocalGoods)

                state.copy(
                    goodsItemsState = newGoodsState
                )
            }

            is GoodsOperationResultEffect.Finish -> {
                val resultQuantity = result.newQuantity
                val goodsId = result.goodsId
                val actualCount = currentLocalGoods[goodsId]?.goodsCount?.count

                // When the local count already equals the result, or the screen is resumed, local
                // goods are kept and only the synced goods are stored. For example, local 2 and
                // result 3 while not resumed overwrite the local count with 3, while the same
                // values while resumed keep 2.
                if (actualCount == resultQuantity || lifecycleState == LifecycleState.RESUMED) {
                    val newGoodsState = currentState.copy(
                        updatedSyncedGoods = result.goods
                    )

                    return state.copy(
                        goodsItemsState = newGoodsState
                    )
                } else {
                    val newGoods = result.goods
                    val perItemStamps = result.stampsPerItem

                    // Besides the count, copies the result's per-item stamps into the entry, as
                    // the dirty-finish branch does.
                    val updatedLocalGoods = currentLocalGoods
                        .toMutableMap()
                        .also { goodsMap ->
                            goodsMap[goodsId]?.let {
                                goodsMap[goodsId] = it.copy(
                                    goodsStamps = it.goodsStamps.copy(stampsPerItem = perItemStamps),
                                    goodsCount = it.goodsCount.copy(count = resultQuantity)
                                )
                            }
                        }

                    val newGoodsState = currentState.copy(
                        updatedSyncedGoods = newGoods,
                        localGoods = updatedLocalGoods
                    )

                    return state.copy(
                        goodsItemsState = newGoodsState
                    )
                }
            }

            is GoodsOperationResultEffect.CartSynced -> {
                // While resumed, cart sync results leave the whole state untouched.
                if (lifecycleState == LifecycleState.RESUMED) return state
                // Before both are stored, the platform utility brings local counts in line with
                // the synced cart goods.
                val syncedLocalGoods = LocalGoodsUtils.syncCountsWithCart(
                    result.goods,
                    currentLocalGoods
                )
                val newGoodsState = currentState.copy(
                    updatedSyncedGoods = result.goods,
                    localGoods = syncedLocalGoods
                )
                state.copy(goodsItemsState = newGoodsState)
            }

            is GoodsOperationResultEffect.CartSyncFailed -> {
                // A failed sync and a silent rollback both reverse the failed operation on the
                // local goods map, leaving the synced goods as they were.
                val newGoodsState = currentState.copy(
                    localGoods = result.failedOperation.undo(currentLocalGoods)
                )
                state.copy(goodsItemsState = newGoodsState)
            }

            is GoodsOperationResultEffect.SilentRollback -> {
                val newGoodsState = currentState.copy(
                    localGoods = result.failedOperation.undo(currentLocalGoods)
                )
                state.copy(goodsItemsState = newGoodsState)
            }

            else -> state
        }
    }
}
