/*
 * Drives the stamps bottom sheet state. ShowAddWithStampsDialog finds the goods, sorts its stamp
 * prices and preselects a tab. StampsSelected records the tab the user picks. The remaining stamp
 * effects leave the state unchanged.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal object StampsReducer : Reducer<GoodsSearchEffect.Stamps, GoodsSearchState> {
    override fun invoke(
        effect: GoodsSearchEffect.Stamps,
        state: GoodsSearchState,
    ): GoodsSearchState {
        val currentStampsState = state.stampsState
        val currentStampsBottomSheetState = currentStampsState.stampsBottomSheetState

        return when (effect) {
            is GoodsSearchEffect.Stamps.ShowAddWithStampsDialog -> {
                // Listing items are searched first, then the carousel selection goods. If neither
                // holds the id, goods is null and the price list is empty.
                val goods =
                    state.goodsItemsState.items?.firstOrNull { it.goods.id == effect.goodsId }?.goods
                        ?: state.carouselSelectionState?.goods?.firstOrNull { it.goods.id == effect.goodsId }?.goods
                // Prices are sorted ascending by price, and the tab indexes refer to this sorted
                // order.
                val prices = goods
                    ?.promoChipsPrices
                    ?.sortedBy { it.price }
                    ?: emptyList()

                // First price affordable with the available stamps; none selected if no price fits
                val defaultIndex = prices
                    .indexOfFirst { it.chips <= currentStampsState.availableStamps }
                    .let { if (it == -1) prices.size else it }

                // For example, sorted chips 5 and 3 with 4 available stamps give index 1. With 2
                // stamps the result is 2, which equals prices.size and lies past the last tab.
                // canAddToCart is set to true whatever index is chosen.
                state.copy(
                    stampsState = currentStampsState.copy(
                        stampsBottomSheetState = currentStampsBottomSheetState.copy(
                            selectedGoodsId = effect.goodsId,
                            sortedStamps = prices,
                            selectedTabIndex = defaultIndex,
                            canAddToCart = true,
                        ),
                    )
                )
            }
            is GoodsSearchEffect.Stamps.StampsSelected -> {
                // Both the index and canAddToCart come from the effect as given, without a range
                // check here.
                state.copy(
                    stampsState = currentStampsState.copy(
                        stampsBottomSheetState = currentStampsBottomSheetState.copy(
                            selectedTabIndex = effect.index,
                            canAddToCart = effect.canAddToCart,
                        ),
                    )
                )
            }

            // These effects need no state change.
            GoodsSearchEffect.Stamps.StartGoodsOperationStampsError,
            is GoodsSearchEffect.Stamps.SelectStamps,
            is GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck -> state
        }
    }
}
