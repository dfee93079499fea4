package com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.goods.entity.selectedIndexQDP

object QuantityDiscountReducer : Reducer<ProductForStampsEffect.QuantityDiscount, ProductForStampsState> {

    /**
     * Every list in every promo item is updated in the same way.
     */
    override fun invoke(
        effect: ProductForStampsEffect.QuantityDiscount,
        state: ProductForStampsState
    ): ProductForStampsState = when(effect) {

        is ProductForStampsEffect.QuantityDiscount.SelectedQuantityDiscount -> {
            state.stampsPromoItems
                .map { state ->
                    state.copy(
                        hyperItemsState = updateItemsStateQuantityDiscount(state.hyperItemsState, effect),
                        superItemsState = updateItemsStateQuantityDiscount(state.superItemsState, effect)
                    )
                }
                .let { state.copy(stampsPromoItems = it) }
        }
    }

    private fun updateItemsStateQuantityDiscount(
        state: GoodsItemsState,
        effect: ProductForStampsEffect.QuantityDiscount.SelectedQuantityDiscount
    ) = state.copy(
        items = state.items?.map { item ->
            val goods = item.goods
            // Only goods with the effect's id and a selectedIndexQDP other than the chosen index
            // change. The chosen promo becomes the only selected one, so three promos and index 0
            // end as [true, false, false].
            if (goods.id == effect.goodsId && selectedIndexQDP(goods.quantityDiscountPromo.orEmpty()) != effect.index) {
                item.copy(goods = goods.copy(quantityDiscountPromo = goods.quantityDiscountPromo.mapIndexed { index, discountPromo ->
                    if (index == effect.index) discountPromo.copy(isSelected = true) else discountPromo.copy(isSelected = false)
                }))
            } else item
        }
    )

}
