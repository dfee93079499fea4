package com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.goods.entity.selectedIndexQDP

/**
 * Resets the quantity discount selection of matching goods to the first tier.
 */
object QuantityDiscountReducer :
    (StampsAllGoodsEffect.QuantityDiscount, StampsAllGoodsState) -> StampsAllGoodsState {
    override fun invoke(
        effect: StampsAllGoodsEffect.QuantityDiscount,
        state: StampsAllGoodsState
    ): StampsAllGoodsState {
        return when (effect) {
            is StampsAllGoodsEffect.QuantityDiscount.SelectedQuantityDiscount -> {
                // No field of the effect is read. The result depends only on the current items.
                return state.copy(
                    goodsState = state.goodsState.let {
                        it.copy(
                            items = it.items?.map { goodsWithAnimation ->
                                val goods = goodsWithAnimation.goods
                                val id = goods.id
                                val quantityDiscount = goods.quantityDiscountPromo
                                // Only goods with a null id whose selected index is not 0 are
                                // changed. All others are kept as the same instance.
                                if (id == null && selectedIndexQDP(quantityDiscount) != 0) {
                                    // Rebuilds the promo list so that only index 0 is selected.
                                    // For example, three tiers with index 2 selected become true,
                                    // false, false.
                                    goodsWithAnimation.copy(
                                        goods = goodsWithAnimation.goods.copy(
                                            quantityDiscountPromo = quantityDiscount.mapIndexed { ind, item ->
                                                item.copy(
                                                    isSelected = ind == 0
                                                )
                                            }
                                        )
                                    )
                                } else {
                                    goodsWithAnimation
                                }
                            }
                        )
                    }
                )
            }
        }
    }
}
