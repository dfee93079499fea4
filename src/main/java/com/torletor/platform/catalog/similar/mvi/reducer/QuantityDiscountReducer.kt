/*
 * Folds quantity-discount effects into a new screen state. SelectQuantityDiscount returns the
 * state unchanged. SelectedQuantityDiscount rewrites the item list of the tab on screen,
 * rebuilding only the goods whose id matches the effect so that only the promo at the effect's
 * index is flagged selected. Every other item is passed through as the same instance, and so is
 * the whole state when the list is null.
 */
package com.torletor.platform.catalog.similar.mvi.reducer

import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.selectedIndexQDP

internal object QuantityDiscountReducer : (GoodsSimilarEffect.QuantityDiscount, GoodsSimilarState) -> GoodsSimilarState {

    override fun invoke(
        effect: GoodsSimilarEffect.QuantityDiscount,
        state: GoodsSimilarState
    ): GoodsSimilarState =
        when (effect) {
            is GoodsSimilarEffect.QuantityDiscount.SelectQuantityDiscount -> state
            is GoodsSimilarEffect.QuantityDiscount.SelectedQuantityDiscount -> {
                // Any tab other than RELATED is treated as the also-buy tab, so each effect
                // touches only one of the two lists.
                if (state.currentTab == CurrentTab.RELATED) {
                    state.goodsRelatedItemsState.let {
                        // A null item list makes this chain yield null, and the elvis below then
                        // returns the original state instead of copying it.
                        it.items?.map { goodsWithAnimation ->
                            goodsWithAnimation.checkItem(effect)
                        }
                    }?.let {
                        state.copy(
                            goodsRelatedItemsState = state.goodsRelatedItemsState.copy(items = it)
                        )
                    } ?: state
                } else {
                    state.goodsAlsoBuyItemsState.let {
                        it.items?.map { goodsWithAnimation ->
                            goodsWithAnimation.checkItem(effect)
                        }
                    }?.let {
                        state.copy(
                            goodsAlsoBuyItemsState = state.goodsAlsoBuyItemsState.copy(items = it)
                        )
                    } ?: state
                }
            }
        }

    private fun GoodsWithAnimation.checkItem(
        effect: GoodsSimilarEffect.QuantityDiscount.SelectedQuantityDiscount
    ): GoodsWithAnimation =
        goods.id.let { id ->
            goods.quantityDiscountPromo.let { quantityDiscountPromo ->
                if ((id == effect.goodsId) && (effect.index != selectedIndexQDP(quantityDiscountPromo))) {
                    copy(
                        goods = goods.copy(
                            quantityDiscountPromo = quantityDiscountPromo.mapIndexed { index, promo ->
                                promo.copy(isSelected = index == effect.index)
                            }
                        )
                    )
                } else {
                    this
                }
            }
        }
}
