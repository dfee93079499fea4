/*
 * Fills the stamps bottom-sheet state when the add-with-stamps dialog opens, and records the tab
 * chosen in it afterwards. ShowAddWithStampsDialog finds the goods, first in the listing items and
 * then in the carousel selection. It sorts that goods' promo chip prices by price and preselects
 * the first one the available stamps can cover. StampsSelected stores the chosen index and its
 * canAddToCart flag. The remaining effects return the state unchanged.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

class StampsReducer : (GoodsListingEffect.Stamps, GoodsListingState) -> GoodsListingState {
    override fun invoke(
        effect: GoodsListingEffect.Stamps,
        state: GoodsListingState,
    ): GoodsListingState {

        val oldStampsState = state.stampsState
        val oldStampsBottomSheetState = oldStampsState.stampsBottomSheetState

        return when (effect) {
            is GoodsListingEffect.Stamps.ShowAddWithStampsDialog -> {
                val oldItemsState = state.goodsItemsState
                val selectionState = state.carouselSelectionState

                // The carousel selection is searched only when the listing items are null or do
                // not contain the goods.
                val itemGoods = (oldItemsState.items?.find { goodsWithAnim ->
                    goodsWithAnim.goods.id == effect.goodsId
                }?.goods ?: selectionState?.goods?.find { goodsWithAnim ->
                    goodsWithAnim.goods.id == effect.goodsId
                }?.goods)

                val goodsPrices = itemGoods?.promoChipsPrices
                // A missing goods or a null price list yields an empty list.
                val promoChipPrices = if (itemGoods != null && goodsPrices != null) {
                    goodsPrices.sortedBy { it.price }
                } else {
                    listOf()
                }
                // First price affordable with the available stamps, or the list size if none is
                val newExchangeIndex = promoChipPrices
                    .indexOfFirst {
                        // With 30 available stamps and chips 50, 20, 10 in price order, the index
                        // is 1. If all three cost more, it is 3. An empty list gives 0.
                        oldStampsState.availableStamps >= it.chips
                    }
                    .takeIf { it != -1 } ?: promoChipPrices.size

                // canAddToCart is set to true on opening even when no price is affordable.
                val newStampsState = oldStampsState.copy(
                    stampsBottomSheetState = oldStampsBottomSheetState.copy(
                        sortedStamps = promoChipPrices,
                        selectedGoodsId = effect.goodsId,
                        selectedTabIndex = newExchangeIndex,
                        canAddToCart = true
                    )
                )

                state.copy(stampsState = newStampsState)
            }

            is GoodsListingEffect.Stamps.SelectStamps -> {
                state
            }

            is GoodsListingEffect.Stamps.StampsSelected -> {

                // Both the index and canAddToCart come straight from the effect, without any check
                // against the sorted prices.
                val newStampsState = oldStampsState.copy(
                    stampsBottomSheetState = oldStampsBottomSheetState.copy(
                        selectedTabIndex = effect.index,
                        canAddToCart = effect.canAddToCart
                    )
                )

                state.copy(stampsState = newStampsState)
            }

            // Neither operation effect changes state in this reducer.
            GoodsListingEffect.Stamps.StartGoodsOperationStampsError -> {
                state
            }

            is GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck -> {
                state
            }
        }
    }
}
