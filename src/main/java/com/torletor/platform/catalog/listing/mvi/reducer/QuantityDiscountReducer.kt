/*
 * Records which quantity-discount tier is selected for one goods item, either in the main listing
 * items or in the carousel selection goods, and returns a new state. Each of the two "Selected"
 * effects maps over its list and rebuilds only the item whose id matches effect.goodsId, marking
 * only the promo at effect.index as selected. All other items are kept as the same instances. The
 * two "Select" request effects leave the state unchanged.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.selectedIndexQDP

class QuantityDiscountReducer : (GoodsListingEffect.QuantityDiscount, GoodsListingState) -> GoodsListingState {
    override fun invoke(
        effect: GoodsListingEffect.QuantityDiscount,
        state: GoodsListingState,
    ): GoodsListingState {

        return when (effect) {
            is GoodsListingEffect.QuantityDiscount.SelectQuantityDiscount -> {
                // Request effects carry no state change here, so the incoming state is returned as
                // is.
                state
            }
            is GoodsListingEffect.QuantityDiscount.SelectQuantityDiscountSelection -> {
                state
            }
            is GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscount -> {
                val oldItemsState = state.goodsItemsState
                val oldItems = oldItemsState.items
                // If the listing has no items, the map yields null and the branch below returns
                // the state unchanged.
                val newItems = oldItems?.map { goodsWithAnimation ->
                    val goods = goodsWithAnimation.goods
                    val goodsId = goods.id
                    val quantityDiscountPromo = goods.quantityDiscountPromo

                    // Only the goods matching effect.goodsId is rebuilt, and every other element
                    // passes through untouched.
                    if (goodsId == effect.goodsId) {
                        val newIndex = effect.index
                        val currentQuantityDiscountPromo = selectedIndexQDP(quantityDiscountPromo)
                        // Comparing with the currently selected index means re-selecting the same
                        // tier produces no copy and no new state object for that item.
                        if (newIndex != currentQuantityDiscountPromo) {
                            // For promos [A, B, C] and index 2, this gives isSelected false,
                            // false, true. An index outside the list leaves every promo
                            // unselected.
                            val newQDP = quantityDiscountPromo.mapIndexed { index, promo ->
                                promo.copy(isSelected = index == newIndex)
                            }

                            goodsWithAnimation.copy(
                                goods = goods.copy(
                                    quantityDiscountPromo = newQDP
                                )
                            )
                        } else {
                            goodsWithAnimation
                        }
                    } else {
                        goodsWithAnimation
                    }
                }

                // A null result means there were no items, so there is nothing to replace.
                if (newItems == null) {
                    state
                } else {
                    state.copy(
                        goodsItemsState = oldItemsState.copy(
                            items = newItems
                        )
                    )
                }
            }
            is GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscountSelection -> {
                // This branch mirrors the listing branch but works on
                // carouselSelectionState.goods, where both the selection state and its goods may
                // be null.
                val oldSelectionState = state.carouselSelectionState
                val selectionItems = oldSelectionState?.goods
                val newItems = selectionItems?.map { goodsWithAnimation ->
                    val goods = goodsWithAnimation.goods
                    val goodsId = goods.id
                    val quantityDiscountPromo = goods.quantityDiscountPromo

                    if (goodsId == effect.goodsId) {
                        val newIndex = effect.index
                        val currentQuantityDiscountPromo = selectedIndexQDP(quantityDiscountPromo)
                        if (newIndex != currentQuantityDiscountPromo) {
                            val newQDP = quantityDiscountPromo.mapIndexed { index, promo ->
                                promo.copy(isSelected = index == newIndex)
                            }

                            goodsWithAnimation.copy(
                                goods = goods.copy(
                                    quantityDiscountPromo = newQDP
                                )
                            )
                        } else {
                            goodsWithAnimation
                        }
                    } else {
                        goodsWithAnimation
                    }
                }

                // newItems is non-null only when oldSelectionState was non-null, so the copy below
                // always replaces the goods.
                if (newItems == null) {
                    state
                } else {
                    state.copy(
                        carouselSelectionState = oldSelectionState?.copy(
                            goods = newItems
                        )
                    )
                }
            }
        }
    }
}
