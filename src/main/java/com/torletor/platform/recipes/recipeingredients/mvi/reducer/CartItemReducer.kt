/*
 * Turns cart operation results into changes to the recipe ingredients state: the per-goods local
 * entries, which hold a count and stamps, and the snapshot of synced goods. Finish and DirtyFinish
 * write the new quantity and stamps into the matching local entry. CartSyncFailed and
 * SilentRollback undo the failed operation on the local map, and CartSynced brings local counts in
 * line with the cart contents. While the lifecycle state is RESUMED, Finish keeps the local
 * entries as they are and CartSynced returns the input unchanged. Effects of any other kind return
 * the input unchanged.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.reducer

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import com.torletor.platform.view.state.LifecycleState

internal class CartItemReducer : (RecipeIngredientsEffect.GoodsOperationResult, RecipeIngredientsState) -> RecipeIngredientsState {
    override fun invoke(
        event: RecipeIngredientsEffect.GoodsOperationResult,
        input: RecipeIngredientsState,
    ): RecipeIngredientsState {
        val state = input.goodsItemsState
        val currentLocalGoods = state.localGoods
        return when (val result = event.result) {
            is GoodsOperationResultEffect.Finish -> {
                val currentGoods = currentLocalGoods[result.goodsId]
                // The local entry is left alone when its stored count already equals the new
                // quantity, or while the screen is RESUMED, and only the synced snapshot is
                // replaced. For example, a stored count of 3 and a newQuantity of 3 take this
                // branch, while 3 and 4 take the else branch if the screen is not RESUMED. A
                // missing entry makes the left side null.
                if (currentGoods?.goodsCount?.count == result.newQuantity || input.lifecycleState == LifecycleState.RESUMED) {
                    input.copy(
                        goodsItemsState = state.copy(updatedSyncedGoods = result.goods),
                    )
                } else {
                    val local = result.stampsPerItem
                    // The map is copied so that the input state's map is never changed, and the
                    // new state gets its own map.
                    val localGoods = currentLocalGoods.toMutableMap()
                    val item = localGoods[result.goodsId]
                    // A result for goods that have no local entry adds nothing, so the copied map
                    // passes on without changes.
                    if (item != null) {
                        localGoods[result.goodsId] = item.copy(
                            goodsStamps = LocalGoods.GoodsStamps(local),
                            goodsCount = item.goodsCount.copy(count = result.newQuantity),
                        )
                    }
                    input.copy(
                        goodsItemsState = state.copy(
                            updatedSyncedGoods = result.goods,
                            localGoods = localGoods,
                        ),
                    )
                }
            }

            is GoodsOperationResultEffect.DirtyFinish -> {
                // This follows the else branch of Finish, but it does not check the lifecycle and
                // does not touch updatedSyncedGoods.
                val local = result.stampsPerItem
                val item = currentLocalGoods[result.goodsId]
                val localGoods = currentLocalGoods.toMutableMap()
                if (item != null) {
                    localGoods[result.goodsId] = item.copy(
                        goodsStamps = LocalGoods.GoodsStamps(local),
                        goodsCount = item.goodsCount.copy(count = result.newQuantity),
                    )
                }
                input.copy(
                    goodsItemsState = state.copy(localGoods = localGoods),
                )
            }

            is GoodsOperationResultEffect.CartSyncFailed -> input.copy(
                goodsItemsState = state.copy(
                    localGoods = result.failedOperation.undo(currentLocalGoods),
                ),
            )

            is GoodsOperationResultEffect.SilentRollback -> input.copy(
                goodsItemsState = state.copy(
                    localGoods = result.failedOperation.undo(currentLocalGoods),
                ),
            )

            is GoodsOperationResultEffect.CartSynced -> if (input.lifecycleState == LifecycleState.RESUMED) {
                // While RESUMED, a cart sync leaves both the local goods and the synced snapshot
                // as they were.
                input
            } else {
                val items = result.goods
                // Local counts are matched to the cart goods by
                // LocalGoodsUtils.syncCountsWithCart, and the same goods become the synced
                // snapshot.
                val localGoods = LocalGoodsUtils.syncCountsWithCart(items, currentLocalGoods)
                input.copy(
                    goodsItemsState = state.copy(
                        updatedSyncedGoods = items,
                        localGoods = localGoods,
                    ),
                )
            }

            else -> input
        }
    }
}
