/*
 * Turns each quantity-discount Select effect into follow-up effects using one snapshot of the
 * current state. With flatMapLatest, a newer Select cancels the handling of an older one that is
 * still running. If the cart holds none of the goods, only Selected is emitted. Otherwise Selected
 * and a SetValue operation are emitted, but only when the chosen block's start quantity differs
 * from the cart count.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect.QuantityDiscount.Select
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect.QuantityDiscount.Selected
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect.StartGoodsOperationWithStampsCheck
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class QuantityDiscountMiddleware :
    (Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<MyChoiceLocalEffect> {

    override fun invoke(
        effects: Flow<MyChoiceLocalEffect>,
        states: Flow<MyChoiceLocalState>
    ): Flow<MyChoiceLocalEffect> {
        return effects
            .filterIsInstance<Select>()
            .flatMapLatest { effect ->
                flow {
                    // Reads a single state snapshot rather than staying subscribed to states.
                    val stateValue = states.first()
                    val selectedStartBlockIndex = effect.index
                    val goodsId = effect.goodsId
                    // Goods missing from localGoods, or with no count, are treated as a count of
                    // zero.
                    val currentCount = stateValue.localGoods[goodsId]?.goodsCount?.count ?: 0

                    if (currentCount == 0) {
                        emit(Selected(selectedStartBlockIndex, goodsId))
                    } else {
                        val goods = stateValue.goods(goodsId)
                        // A missing promo list or an out-of-range index gives 0. For example, with
                        // block start quantities [1, 3], index 1 and a cart count of 2, this
                        // yields 3. Since 3 differs from 2, the code emits Selected and then
                        // SetValue(3).
                        val selectedStartBlockCount = goods?.quantityDiscountPromo?.getOrNull(selectedStartBlockIndex)?.quantityStart ?: 0
                        // Nothing is emitted when the cart already holds the selected block's quantity
                        if (selectedStartBlockCount != currentCount) {
                            emit(Selected(selectedStartBlockIndex, goodsId))
                            emit(
                                StartGoodsOperationWithStampsCheck(
                                    operation = GoodsOperationUtils.Operation.SetValue(value = selectedStartBlockCount),
                                    goodsId = effect.goodsId
                                )
                            )
                        }
                    }
                }
            }
    }
}
