/*
 * Turns goods operation results into quantity-discount selection effects. For each result effect
 * it reads the current state once, takes the goods id and new quantity, and emits a Selected
 * effect with an index computed for that goods and quantity. A newer result cancels the pending
 * work for an older one.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.entity.getIndex
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GoodsOperationResultMiddleware : (Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<MyChoiceLocalEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(incomingEffects: Flow<MyChoiceLocalEffect>, states: Flow<MyChoiceLocalState>): Flow<MyChoiceLocalEffect> {
        return incomingEffects
            .filterIsInstance<MyChoiceLocalEffect.GoodsOperationResult>()
            .transformLatest { effect ->
                emitAll(flow {
                    // Only the first state value is read, so the lookup uses a snapshot and does
                    // not follow later state changes.
                    val state = states.first()
                    val (goodsId: String, newQuantity: Int) = when (val result = effect.result) {
                        is GoodsOperationResultEffect.DirtyFinish -> result.goodsId to result.newQuantity
                        is GoodsOperationResultEffect.Finish -> {
                            // A Finish while RESUMED emits nothing. DirtyFinish always proceeds,
                            // and any other result type is dropped.
                            if (state.lifecycleState == LifecycleState.RESUMED) {
                                return@flow
                            } else {
                                result.goodsId to result.newQuantity
                            }
                        }
                        else -> return@flow
                    }
                    // The index falls back to -1 when the state has no goods for this id.
                    val goodsIndex = state.goods(goodsId)?.let { getIndex(it, newQuantity) } ?: -1
                    emit(MyChoiceLocalEffect.QuantityDiscount.Selected(goodsIndex, goodsId))
                })
            }
    }
}
