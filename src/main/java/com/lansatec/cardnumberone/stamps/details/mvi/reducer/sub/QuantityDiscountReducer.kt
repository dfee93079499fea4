package com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.goods.entity.selectedIndexQDP

object QuantityDiscountReducer : Reducer<ProductForStampsEffect.QuantityDiscount, ProductForStampsState> {

    /**
     * The effect carries no data, so every list in every promo item is reset in the same way.
     */
    override fun invoke(
        effect: ProductForStampsEffect.QuantityDiscount,
        state: ProductForStampsState
    ): ProductForStampsState = when(effect) {

        is ProductForStampsEffect.QuantityDiscount.SelectedQuantityDiscount -> {
            state.stampsPromoItems
                .map { state ->
                    state.copy(
                        hyperItemsState = updateItemsStateQuantityDiscount(state.hyperItemsState),
                        superItemsState = updateItemsStateQuantityDiscount(state.superItemsState)
                    )
                }
                .let { state.copy(stampsPromoItems = it) }
        }
    }

    private fun updateItemsStateQuantityDiscount(
        state: GoodsItemsState
    ) = state.copy(
        items = state.items?.map { item ->
            val goods = item.goods
            // Only goods with a null id and a selectedIndexQDP other than 0 change. Their first
            // promo becomes the only selected one, so three promos end as [true, false, false].
            if (goods.id == null && selectedIndexQDP(goods.quantityDiscountPromo.orEmpty()) != 0) {
                item.copy(goods = goods.copy(quantityDiscountPromo = goods.quantityDiscountPromo.mapIndexed { index, discountPromo ->
                    if (index == 0) discountPromo.copy(isSelected = true) else discountPromo.copy(isSelected = false)
                }))
            } else item
        }
    )

}
