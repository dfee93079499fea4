/*
 * Reduces stamps effects into a new full-screen coupons state, changing only the stamps bottom
 * sheet part through nested copy calls so every other field keeps its value. A tab selection
 * stores the chosen index and add-to-cart flag. Opening the add-with-stamps dialog loads the
 * chosen goods' prices, sorted, and picks a starting tab.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.reducer

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.StampsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect

internal object StampsReducer : (FullScreenCouponsEffect.Stamps, FullScreenCouponsState) -> FullScreenCouponsState {
    override fun invoke(
        effect: FullScreenCouponsEffect.Stamps,
        state: FullScreenCouponsState
    ): FullScreenCouponsState {
        val stampsState = state.stampsState
        val sheetState = stampsState.stampsBottomSheetState
        // Effects that change nothing here, including any effect not listed below, return the same
        // state instance.
        return when (effect) {
            is FullScreenCouponsEffect.Stamps.StartGoodsOperationWithStampsCheck,
            is FullScreenCouponsEffect.Stamps.SelectStamps,
            FullScreenCouponsEffect.Stamps.StartGoodsOperationStampsError -> state

            is FullScreenCouponsEffect.Stamps.StampsSelected -> {
                state.copy(
                    stampsState = stampsState.copy(
                        stampsBottomSheetState = sheetState.copy(
                            selectedTabIndex = effect.index,
                            canAddToCart = effect.canAddToCart
                        )
                    )
                )
            }

            is FullScreenCouponsEffect.Stamps.ShowAddWithStampsDialog -> {
                // When items is null or no item has the id, prices ends up empty and the selected
                // index becomes 0.
                val item = state.goodsItemsState.items?.firstOrNull { it.goods.id == effect.goodsId }
                // Prices are sorted by price, not by chips, so the tab chosen below is the
                // cheapest price whose chips fit. For example, with 5 stamps and chips of 8, 4 and
                // 2 in sorted order, the index is 1; with 3 stamps and chips of 8 and 6, it is 2.
                val prices = item?.goods?.promoChipsPrices?.sortedBy { it.price }.orEmpty()
                // First price affordable with the available stamps, or past the end when none is
                val selectedIndex = prices.indexOfFirst { it.chips <= stampsState.availableStamps }
                    .takeIf { it != -1 } ?: prices.size
                state.copy(
                    stampsState = stampsState.copy(
                        stampsBottomSheetState = sheetState.copy(
                            selectedGoodsId = effect.goodsId,
                            sortedStamps = prices,
                            selectedTabIndex = selectedIndex,
                            canAddToCart = true
                        )
                    )
                )
            }

            else -> state
        }
    }
}
