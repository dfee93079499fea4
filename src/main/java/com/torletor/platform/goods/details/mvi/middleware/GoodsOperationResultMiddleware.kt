/*
 * Converts cart operation results into quantity-discount effects for the goods details screen.
 * Only `GoodsDetailsEffect.GoodsOperationResult` effects are handled, and each one is checked
 * against a single snapshot of the current state. A `DirtyFinish` result is always handled, while
 * a `Finish` result is handled only when the screen's lifecycle is not `RESUMED`. The goods id is
 * matched against the main goods, then the also-buy list, then the related list, and at most one
 * discount effect is emitted per branch.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.getIndex
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implementing the function type lets an instance be called directly with the effect and state
 * streams; it returns a new stream of effects to emit.
 */
internal class GoodsOperationResultMiddleware :
    (Flow<Any>, Flow<GoodsDetailsState>) -> Flow<Any> {

    override fun invoke(
        effects: Flow<Any>,
        states: Flow<GoodsDetailsState>
    ): Flow<Any> {
        // All other effect types are dropped here, so the returned flow carries only
        // quantity-discount effects.
        return effects
            .filterIsInstance<GoodsDetailsEffect.GoodsOperationResult>()
            .flatMapLatest { effect ->
                flow {
                    // This suspends until `states` emits, then takes that one value; every lookup
                    // below uses this same snapshot.
                    val state = states.first()
                    // `DirtyFinish` is handled whatever the lifecycle state, unlike `Finish`
                    // below.
                    if (effect.result is GoodsOperationResultEffect.DirtyFinish) {
                        val resultEffect = effect.result
                        val goodsId = resultEffect.goodsId
                        val newQuantity = resultEffect.newQuantity
                        val selectedGoods = state.goods
                        // The flag decides which also-buy container is searched; only the first
                        // entry with a matching id is taken.
                        val alsoBuyGoods = if (state.expSearchMoveComplementDown) {
                            state.alsoBuyListingState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
                        } else {
                            state.alsoBuyGoodsState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
                        }
                        // This is null when the id is not in the related list.
                        val relatedGoods = state.relatedGoodsState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
                        // The branch order sets priority. If id 7 is both the main goods and in
                        // the related list, only `SelectedQuantityDiscount` is emitted. If the id
                        // matches nothing, no effect is emitted.
                        when {
                            selectedGoods.id == goodsId -> {
                                // The index comes from `getIndex` for these goods and the new
                                // quantity, and it is passed on as the discount index.
                                val availableQuantity = getIndex(selectedGoods, newQuantity)
                                emit(
                                    GoodsDetailsEffect.QuantityDiscount.SelectedQuantityDiscount(
                                        index = availableQuantity,
                                        goodsId = goodsId,
                                    )
                                )
                            }
                            // This is reached only when the id is not the main goods.
                            alsoBuyGoods != null -> {
                                val availableQuantity = getIndex(alsoBuyGoods, newQuantity)
                                emit(
                                    GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectedQuantityDiscount(
                                        goodsId = goodsId,
                                        index = availableQuantity,
                                    )
                                )
                            }
                            // This is reached only when the id is neither the main goods nor in
                            // the chosen also-buy list.
                            relatedGoods != null -> {
                                val availableQuantity = getIndex(relatedGoods, newQuantity)
                                emit(
                                    GoodsDetailsEffect.QuantityDiscount.RelatedSelectedQuantityDiscount(
                                        goodsId = goodsId,
                                        index = availableQuantity,
                                    )
                                )
                            }
                        }
                    }
                    // `Finish` results produce a discount only while the screen is not `RESUMED`.
                    if (state.lifecycleState != LifecycleState.RESUMED) {
                        if (effect.result is GoodsOperationResultEffect.Finish) {
                            val resultEffect = effect.result
                            val selectedGoods = state.goods
                            val goodsId = resultEffect.goodsId
                            val newQuantity = resultEffect.newQuantity
                            // The lookup repeats the `DirtyFinish` path against the same snapshot,
                            // with the same flag-driven choice of also-buy container.
                            val alsoBuyGoods = if (state.expSearchMoveComplementDown) {
                                state.alsoBuyListingState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
                            } else {
                                state.alsoBuyGoodsState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
                            }
                            val relatedGoods = state.relatedGoodsState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
                            // The priority is the same as in the `DirtyFinish` branch: main goods,
                            // then also-buy, then related.
                            when {
                                selectedGoods.id == goodsId -> {
                                    val availableQuantity = getIndex(selectedGoods, newQuantity)
                                    emit(
                                        GoodsDetailsEffect.QuantityDiscount.SelectedQuantityDiscount(
                                            index = availableQuantity,
                                            goodsId = goodsId,
                                        )
                                    )
                                }
                                alsoBuyGoods != null -> {
                                    val availableQuantity = getIndex(alsoBuyGoods, newQuantity)
                                    emit(
                                        GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectedQuantityDiscount(
                                            goodsId = goodsId,
                                            index = availableQuantity,
                                        )
                                    )
                                }
                                relatedGoods != null -> {
                                    // The related-list discount uses the index for the related
                                    // item, not for the main goods.
                                    val availableQuantity = getIndex(relatedGoods, newQuantity)
                                    emit(
                                        GoodsDetailsEffect.QuantityDiscount.RelatedSelectedQuantityDiscount(
                                            goodsId = goodsId,
                                            index = availableQuantity,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
    }
}
