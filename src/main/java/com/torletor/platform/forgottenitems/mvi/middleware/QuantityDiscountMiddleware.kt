/*
 * Turns each quantity-discount tier selection into effects. It takes one state snapshot, marks the
 * tier as selected and, if the goods are already in the cart, sets their count to the tier's
 * starting quantity through the stamps-checked goods operation. Because of flatMapLatest, a newer
 * selection cancels one still being handled.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class QuantityDiscountMiddleware :
    (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect> {
    override fun invoke(
        actions: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> =
        actions.filterIsInstance<ForgottenItemsEffect.QuantityDiscount.SelectQuantityDiscount>()
            .flatMapLatest { effect ->
                flow<ForgottenItemsEffect> {
                    // Only the first value of the state flow is used, so each decision rests on
                    // one snapshot and ignores later updates.
                    val state = states.first()
                    val goodsAmount = state.localGoods[effect.goodsId]?.goodsCount?.count ?: 0

                    // When the goods have no local entry or a count of 0, the tier is only marked
                    // as selected and no quantity change starts.
                    if (goodsAmount == 0) {
                        emit(
                            ForgottenItemsEffect.QuantityDiscount.SelectedQuantityDiscount(
                                index = effect.index,
                                goodsId = effect.goodsId
                            )
                        )
                        return@flow
                    }

                    // An unknown product or an index outside the promo list ends the flow with
                    // nothing emitted, not even the selection.
                    val promoCount = state.goods.find { it.goods.id == effect.goodsId }?.goods
                        ?.quantityDiscountPromo?.getOrNull(effect.index)?.quantityStart ?: return@flow

                    // Example: the tier starts at 5 and the cart holds 5, so nothing is emitted;
                    // if the cart holds 2, the selection and SetValue(5) follow.
                    if (promoCount == goodsAmount) return@flow

                    emit(
                        ForgottenItemsEffect.QuantityDiscount.SelectedQuantityDiscount(
                            index = effect.index,
                            goodsId = effect.goodsId
                        )
                    )

                    emit(
                        ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            effect.goodsId,
                            // именно устанавливаем число повышенного размера,
                            // чтобы не прибыло с количества, указанного пользователем
                            GoodsOperationUtils.Operation.SetValue(promoCount)
                        )
                    )
                }
            }
}
