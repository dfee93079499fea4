/*
 * Converts goods operation results into selected quantity discount effects for the forgotten items
 * screen. For each GoodsOperationResult effect it reads one state snapshot, finds the goods by id
 * and maps the new quantity to a discount index with getIndex. DirtyFinish results emit the index
 * at once, while Finish results emit it only when the screen is not RESUMED. transformLatest
 * cancels unfinished work for an earlier effect when a newer one arrives.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.goods.entity.getIndex
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The class itself is the function of effect and state flows, so an instance can be used directly
 * as a middleware.
 */
class GoodsOperationResultMiddleware :
    (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<Any> {
    @ExperimentalCoroutinesApi
    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<Any> = effects
        .filterIsInstance<ForgottenItemsEffect.GoodsOperationResult>()
        .transformLatest { effect ->
            emitAll(
                flow {
                    // Waits for the first state value and reads no later updates, so the lookups
                    // below see only this one snapshot.
                    val state = states.first()
                    val result = effect.result
                    // Для dirty товара отдаём индекс скидки по выставленному кол-ву,
                    // чтобы отобразить текущую скидку.
                    if (result is GoodsOperationResultEffect.DirtyFinish) {
                        // If no goods in the state has this id, the index falls back to -1 instead
                        // of failing.
                        val index = state.goods.find { it.goods.id == result.goodsId }?.goods?.let { getIndex(it, result.newQuantity) }
                            ?: -1
                        emit(
                            ForgottenItemsEffect.QuantityDiscount.SelectedQuantityDiscount(
                                index = index,
                                goodsId = result.goodsId
                            )
                        )
                    }
                    // Если операция завершилась и экран не в состоянии RESUMED,
                    // то отдаём выбранную скидку по новому кол-ву.
                    if (state.lifecycleState != LifecycleState.RESUMED) {
                        // Checked apart from the DirtyFinish branch above, so the lifecycle check
                        // applies only to Finish results.
                        if (result is GoodsOperationResultEffect.Finish) {
                            val index = state.goods.find { it.goods.id == result.goodsId }?.goods?.let { getIndex(it, result.newQuantity) }
                                ?: -1
                            emit(
                                ForgottenItemsEffect.QuantityDiscount.SelectedQuantityDiscount(
                                    index = index,
                                    goodsId = result.goodsId
                                )
                            )
                        }
                    }
                }
            )
        }
}
