/*
 * Folds the result of a cart operation into the similar-goods screen state, applying the same
 * change to both the related-items state and the also-buy items state so the two lists agree on a
 * product's quantity. Each result variant maps to one transformation. Finished operations write
 * the new quantity and stamps into the local goods maps, cart sync takes counts from the synced
 * goods, and failures undo the failed operation on both maps. Nothing is changed in place: maps
 * are copied before edits and new state objects are returned.
 */
package com.torletor.platform.catalog.similar.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.catalog.similar.mvi.SnackbarType
import com.torletor.platform.view.state.LifecycleState

internal object CartItemReducer : (GoodsSimilarEffect.GoodsOperationResult, GoodsSimilarState) -> GoodsSimilarState {

    /**
     * The state is the receiver inside with, so unqualified goodsRelatedItemsState,
     * goodsAlsoBuyItemsState, lifecycleState, snackbarType and copy all refer to currentState;
     * result variants not listed below return it unchanged.
     */
    override fun invoke(
        effect: GoodsSimilarEffect.GoodsOperationResult,
        currentState: GoodsSimilarState
    ): GoodsSimilarState = with(currentState) {
        when (val result = effect.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                // DirtyFinish writes quantity and stamps but leaves updatedSyncedGoods as it was,
                // unlike Finish.
                val operationStamps = result.stampsPerItem
                val operationQuantity = result.newQuantity
                val goodsId = result.goodsId
                // The map is copied so currentState stays untouched, and an id missing from the
                // map is not added, so a product held in only one list is updated only there.
                val updatedRelatedCartMap = goodsRelatedItemsState.localGoods.toMutableMap()
                updatedRelatedCartMap[goodsId]?.let { relatedCartItem ->
                    updatedRelatedCartMap[goodsId] = relatedCartItem.copy(goodsCount = relatedCartItem.goodsCount.copy(operationQuantity), goodsStamps = relatedCartItem.goodsStamps.copy(stampsPerItem = operationStamps))
                }
                val updatedRelatedState = goodsRelatedItemsState.copy(localGoods = updatedRelatedCartMap)

                val updatedAlsoBuyCartMap = goodsAlsoBuyItemsState.localGoods.toMutableMap()
                updatedAlsoBuyCartMap[goodsId]?.let { alsoBuyCartItem ->
                    updatedAlsoBuyCartMap[goodsId] = alsoBuyCartItem.copy(goodsCount = alsoBuyCartItem.goodsCount.copy(operationQuantity), goodsStamps = alsoBuyCartItem.goodsStamps.copy(stampsPerItem = operationStamps))
                }
                val updatedAlsoBuyState = goodsAlsoBuyItemsState.copy(localGoods = updatedAlsoBuyCartMap)

                copy(
                    goodsRelatedItemsState = updatedRelatedState,
                    goodsAlsoBuyItemsState = updatedAlsoBuyState
                )
            }
            is GoodsOperationResultEffect.Finish -> {
                val operationStamps = result.stampsPerItem
                val operationQuantity = result.newQuantity
                val goodsId = result.goodsId
                // If the local count already equals the result quantity, the map is kept and only
                // updatedSyncedGoods is replaced. For example, local 3 and result 3 means no map
                // copy.
                val updatedRelatedState = if (goodsRelatedItemsState.localGoods[goodsId]?.goodsCount?.count == operationQuantity) {
                    copy(goodsRelatedItemsState = goodsRelatedItemsState.copy(updatedSyncedGoods = result.goods))
                } else {
                    // A missing id also lands in this branch, because null never equals the
                    // quantity, and the copied map is then stored unchanged.
                    val relatedCartMap = goodsRelatedItemsState.localGoods.toMutableMap()
                    relatedCartMap[goodsId]?.let { relatedCartItem ->
                        relatedCartMap[goodsId] = relatedCartItem.copy(goodsCount = relatedCartItem.goodsCount.copy(operationQuantity), goodsStamps = relatedCartItem.goodsStamps.copy(stampsPerItem = operationStamps))
                    }
                    copy(goodsRelatedItemsState = goodsRelatedItemsState.copy(localGoods = relatedCartMap, updatedSyncedGoods = result.goods))
                }

                // Builds on updatedRelatedState, which is a whole state, so the related change is
                // kept; goodsAlsoBuyItemsState here still reads currentState, which that copy did
                // not alter.
                val updatedState = if (goodsAlsoBuyItemsState.localGoods[goodsId]?.goodsCount?.count == operationQuantity) {
                    updatedRelatedState.copy(goodsAlsoBuyItemsState = goodsAlsoBuyItemsState.copy(updatedSyncedGoods = result.goods))
                } else {
                    val alsoBuyCartMap = goodsAlsoBuyItemsState.localGoods.toMutableMap()
                    alsoBuyCartMap[goodsId]?.let { alsoBuyCartItem ->
                        alsoBuyCartMap[goodsId] = alsoBuyCartItem.copy(goodsCount = alsoBuyCartItem.goodsCount.copy(operationQuantity), goodsStamps = alsoBuyCartItem.goodsStamps.copy(stampsPerItem = operationStamps))
                    }
                    updatedRelatedState.copy(goodsAlsoBuyItemsState = goodsAlsoBuyItemsState.copy(localGoods = alsoBuyCartMap, updatedSyncedGoods = result.goods))
                }
                updatedState
            }
            is GoodsOperationResultEffect.CartSynced -> {
                when {
                    // Counts are taken from the synced goods only while the screen is not RESUMED;
                    // when it is RESUMED the state is returned as is.
                    lifecycleState != LifecycleState.RESUMED -> copy(
                        goodsRelatedItemsState = goodsRelatedItemsState.copy(updatedSyncedGoods = result.goods, localGoods = LocalGoodsUtils.syncCountsWithCart(result.goods, goodsRelatedItemsState.localGoods)),
                        goodsAlsoBuyItemsState = goodsAlsoBuyItemsState.copy(updatedSyncedGoods = result.goods, localGoods = LocalGoodsUtils.syncCountsWithCart(result.goods, goodsAlsoBuyItemsState.localGoods))
                    )
                    else -> currentState
                }
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                val operation = result.failedOperation
                // The failed operation's undo runs on each map separately, so the rollback reaches
                // the item in whichever lists hold it.
                val updatedRelatedState = goodsRelatedItemsState.copy(localGoods = operation.undo(goodsRelatedItemsState.localGoods))
                val updatedAlsoBuyState = goodsAlsoBuyItemsState.copy(localGoods = operation.undo(goodsAlsoBuyItemsState.localGoods))
                copy(
                    snackbarType = when {
                        // The error snackbar is set only when RESUMED; otherwise any snackbar
                        // already in the state is kept.
                        lifecycleState == LifecycleState.RESUMED -> SnackbarType.BaseError(result.error)
                        else -> snackbarType
                    },
                    goodsRelatedItemsState = updatedRelatedState,
                    goodsAlsoBuyItemsState = updatedAlsoBuyState
                )
            }
            is GoodsOperationResultEffect.SilentRollback -> {
                // Same rollback as CartSyncFailed, but the snackbar is left untouched.
                val operation = result.failedOperation
                val updatedRelatedState = goodsRelatedItemsState.copy(localGoods = operation.undo(goodsRelatedItemsState.localGoods))
                val updatedAlsoBuyState = goodsAlsoBuyItemsState.copy(localGoods = operation.undo(goodsAlsoBuyItemsState.localGoods))
                copy(
                    goodsRelatedItemsState = updatedRelatedState,
                    goodsAlsoBuyItemsState = updatedAlsoBuyState
                )
            }
            else -> currentState
        }
    }
}
