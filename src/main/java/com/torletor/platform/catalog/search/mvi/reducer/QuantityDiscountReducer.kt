/*
 * Applies quantity discount tier choices to goods in the search list or in the selection carousel.
 * The Select events leave state unchanged, while the Selected events carry a goods id and a tier
 * index and rewrite the isSelected flags of that goods' promo entries. Both paths copy only the
 * matching items and return the input state when the target list is null.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.selectedIndexQDP

class QuantityDiscountReducer : (GoodsSearchEffect.QuantityDiscount, GoodsSearchState) -> GoodsSearchState? {

    override fun invoke(event: GoodsSearchEffect.QuantityDiscount, state: GoodsSearchState): GoodsSearchState? {
        return when (event) {
            is GoodsSearchEffect.QuantityDiscount.SelectQuantityDiscount -> state
            is GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscount -> {
                // A null goods list ends the whole reducer with the unchanged state, since this
                // return exits invoke and not just the map.
                val items = state.goodsItemsState.items?.map {
                    val quantityDiscountPromo = it.goods.quantityDiscountPromo
                    val goodsId = it.goods.id

                    if (goodsId == event.goodsId) {
                        val selectedIndexQDPNew = event.index
                        // When the new index equals what selectedIndexQDP reports for the current
                        // promo list, the item is returned untouched and no new goods object is
                        // built.
                        val selectedIndexQDPOld = selectedIndexQDP(quantityDiscountPromo)

                        if (selectedIndexQDPNew == selectedIndexQDPOld) {
                            return@map it
                        }

                        // Only the entry at the new index becomes selected; for example, three
                        // tiers with index 2 give false, false, true. An index outside the list
                        // leaves none selected.
                        val quantityDiscountPromoNew = quantityDiscountPromo.mapIndexed { outerIndex, value ->
                            value.copy(isSelected = outerIndex == selectedIndexQDPNew)
                        }

                        val goodsNew = it.goods.copy(quantityDiscountPromo = quantityDiscountPromoNew)
                        val goodsWithAnimationNew = it.copy(goods = goodsNew)

                        return@map goodsWithAnimationNew
                    } else {
                        return@map it
                    }
                } ?: return state

                val goodsItemsStateNew = state.goodsItemsState.copy(
                    items = items
                )

                val stateNew = state.copy(
                    goodsItemsState = goodsItemsStateNew
                )

                return stateNew
            }
            is GoodsSearchEffect.QuantityDiscount.SelectQuantityDiscountSelection -> state
            is GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscountSelection -> {
                val carouselSelectionState = state.carouselSelectionState

                // Repeats the list steps for the carousel. A null carousel or null goods list
                // returns the state unchanged, and past this line the carousel is known to be
                // present for the copy below.
                val items = carouselSelectionState?.goods?.map {
                    val quantityDiscountPromo = it.goods.quantityDiscountPromo
                    val goodsId = it.goods.id
                    if (goodsId == event.goodsId) {
                        val selectedIndexQDPNew = event.index
                        val selectedIndexQDPOld = selectedIndexQDP(quantityDiscountPromo)

                        if (selectedIndexQDPNew == selectedIndexQDPOld) {
                            return@map it
                        }

                        val quantityDiscountPromoNew = it.goods.quantityDiscountPromo.mapIndexed { outerIndex, value ->
                            value.copy(isSelected = outerIndex == selectedIndexQDPNew)
                        }
                        val goodsNew = it.goods.copy(quantityDiscountPromo = quantityDiscountPromoNew)
                        val goodsWithAnimationNew = it.copy(goods = goodsNew)

                        return@map goodsWithAnimationNew
                    } else {
                        return@map it
                    }
                } ?: return state

                // Only the carousel goods are replaced; the carousel's other fields are kept.
                return state.copy(
                    carouselSelectionState = carouselSelectionState.copy(goods = items)
                )
            }
        }
    }
}
