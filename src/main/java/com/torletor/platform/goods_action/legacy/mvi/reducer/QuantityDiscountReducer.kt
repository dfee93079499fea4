/*
 * Turns quantity-discount effects into a new ActionDetailState. SelectQuantityDiscount returns the
 * state unchanged. SelectedQuantityDiscount resets the promo choice of some goods items back to
 * the first option, building new state copies.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal object QuantityDiscountReducer : (ActionDetailEffect.QuantityDiscount, ActionDetailState) -> ActionDetailState {
    override fun invoke(discount: ActionDetailEffect.QuantityDiscount, state: ActionDetailState): ActionDetailState {
        return when (discount) {
            is ActionDetailEffect.QuantityDiscount.SelectQuantityDiscount -> {
                state
            }

            is ActionDetailEffect.QuantityDiscount.SelectedQuantityDiscount -> {
                val goodsItemsState = state.goodsItemsState
                // If items is null, the original state is returned as is; it is not replaced by an
                // empty list.
                val updatedItemsList = goodsItemsState.items?.map {
                    // Сбрасываем выбор скидки за количество на первый вариант
                    if (it.goods.id == null && selectedIndexQDP(it.goods.quantityDiscountPromo) != 0) {
                        it.copy(
                            goods = it.goods.run {
                                copy(
                                    quantityDiscountPromo = quantityDiscountPromo.mapIndexed { index, qdp ->
                                        qdp.copy(isSelected = (index == 0))
                                    }
                                )
                            }
                        )
                    } else {
                        it
                    }
                } ?: return state
                state.copy(
                    goodsItemsState = goodsItemsState.copy(items = updatedItemsList)
                )
            }
        }
    }
}
