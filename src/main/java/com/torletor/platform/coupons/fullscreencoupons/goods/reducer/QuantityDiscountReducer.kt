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
                    promo = promo,
                    state = state
                )

            else -> state
        }

    /**
     * Returns the state unchanged when items is null. Only the goods with the effect's id is touched
     * here.
     */
    private fun reduceSelectedQuantityDiscountItem(
        promo: FullScreenCouponsEffect.QuantityDiscount.SelectedQuantityDiscount,
        state: FullScreenCouponsState
    ): FullScreenCouponsState {
        val goodsItems = state.goodsItemsState.items ?: return state

        val newItems = goodsItems.map { itemWithAnimation ->
            val goods = itemWithAnimation.goods
            // Selecting happens only when the effect's index is not already selected. The result is
            // that the promo at that index is selected and every other promo is cleared.
            if (goods.id == promo.goodsId && selectedIndexQDP(goods.quantityDiscountPromo) != promo.index) {
                // Select the promo at the effect's index
                val newPromo = goods.quantityDiscountPromo.mapIndexed { index, discountPromo ->
                    discountPromo.copy(
                        isSelected = index == promo.index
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
