package com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.goods.entity.selectedIndexQDP

/**
 * Moves the quantity discount selection of the matching goods to the chosen tier.
 */
object QuantityDiscountReducer :
    (StampsAllGoodsEffect.QuantityDiscount, StampsAllGoodsState) -> StampsAllGoodsState {
    override fun invoke(
        effect: StampsAllGoodsEffect.QuantityDiscount,
        state: StampsAllGoodsState
    ): StampsAllGoodsState {
        return when (effect) {
            is StampsAllGoodsEffect.QuantityDiscount.SelectedQuantityDiscount -> {
                return state.copy(
                    goodsState = state.goodsState.let {
                        it.copy(
                            items = it.items?.map { goodsWithAnimation ->
                                val goods = goodsWithAnimation.goods
                                val id = goods.id
                                val quantityDiscount = goods.quantityDiscountPromo
                                // Only the goods with the effect's id whose selected index differs
                                // from the chosen one is changed. All others are kept as the same
                                // instance.
                                if (id == effect.goodsId && selectedIndexQDP(quantityDiscount) != effect.index) {
                                    // Rebuilds the promo list so that only the chosen index is
                                    // selected. For example, three tiers with index 2 selected and
                                    // index 0 chosen become true, false, false.
                                    goodsWithAnimation.copy(
                                        goods = goodsWithAnimation.goods.copy(
                                            quantityDiscountPromo = quantityDiscount.mapIndexed { ind, item ->
                                                item.copy(
                                                    isSelected = ind == effect.index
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
