package com.torletor.platform.coupons.fullscreencoupons.goods.reducer

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlin.jvm.functions.Function2

internal object QuantityDiscountReducer :
    Function2<FullScreenCouponsEffect.QuantityDiscount, FullScreenCouponsState, FullScreenCouponsState> {
    override fun invoke(
        promo: FullScreenCouponsEffect.QuantityDiscount,
        state: FullScreenCouponsState
    ): FullScreenCouponsState =
        when (promo) {
            is FullScreenCouponsEffect.QuantityDiscount.SelectQuantityDiscount -> state
            is FullScreenCouponsEffect.QuantityDiscount.SelectedQuantityDiscount ->
                reduceSelectedQuantityDiscountItem(
                    state = state
                )

            else -> state
        }

    /**
     * Returns the state unchanged when items is null. Only goods with a null id are touched here.
     */
    private fun reduceSelectedQuantityDiscountItem(state: FullScreenCouponsState): FullScreenCouponsState {
        val goodsItems = state.goodsItemsState.items ?: return state

        val newItems = goodsItems.map { itemWithAnimation ->
            val goods = itemWithAnimation.goods
            // Resetting happens only when index 0 is not already selected. The result is that the
            // first promo is selected and every other promo is cleared.
            if (goods.id == null && selectedIndexQDP(goods.quantityDiscountPromo) != 0) {
                // Select the first promo of the list
                val newPromo = goods.quantityDiscountPromo.mapIndexed { index, discountPromo ->
                    discountPromo.copy(
                        isSelected = index == 0
                    )
                }
                itemWithAnimation.copy(
                    goods = goods.copy(
                        quantityDiscountPromo = newPromo
                    )
                )
            } else {
                itemWithAnimation
            }
        }

        return state.copy(
            goodsItemsState = state.goodsItemsState.copy(
                items = newItems,
            ),
        )
    }
}
