/*
 * Computes the next state for each stamps effect and changes only the stamps substate. Stamp
 * counts and tab choices are stored as they arrive. Opening the add-with-stamps sheet reads the
 * goods items and the stored stamp count to build the sorted prices and the starting tab, so the
 * count must be loaded first for that tab to reflect it.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState

internal object StampsReducer : (
    AppDiscoveryClubEffect.Stamps,
    AppDiscoveryClubState
) -> AppDiscoveryClubState {

    override fun invoke(
        effect: AppDiscoveryClubEffect.Stamps,
        state: AppDiscoveryClubState
    ): AppDiscoveryClubState {
        val oldStampsState = state.stampsState
        val oldStampsBottomSheetState = oldStampsState.stampsBottomSheetState

        // Because this when is used as an expression, it must cover every Stamps effect, so a new
        // effect type will not compile until it gets a branch here.
        return when (effect) {
            is AppDiscoveryClubEffect.Stamps.AvailableStampsLoaded -> {
                state.copy(
                    stampsState = oldStampsState.copy(availableStamps = effect.availableStampsCount)
                )
            }

            is AppDiscoveryClubEffect.Stamps.StartGoodsOperationWithStampsCheck,
            AppDiscoveryClubEffect.Stamps.StartGoodsOperationStampsError,
            is AppDiscoveryClubEffect.Stamps.SelectStamps -> state

            is AppDiscoveryClubEffect.Stamps.StampsSelected -> {
                state.copy(
                    stampsState = oldStampsState.copy(
                        stampsBottomSheetState = oldStampsBottomSheetState.copy(
                            selectedTabIndex = effect.index
                        )
                    )
                )
            }

            is AppDiscoveryClubEffect.Stamps.ShowAddWithStampsDialog -> {
                // Looks the goods up in the current goods items and sorts its prices by price,
                // lowest first; a missing list or an unknown id gives an empty price list rather
                // than an error.
                val promoChipsPrices = state.goodsItemsState.items
                    ?.find { it.goods.id == effect.goodsId }
                    ?.goods?.promoChipsPrices
                    ?.sortedBy { it.price } ?: emptyList()

                state.copy(
                    stampsState = oldStampsState.copy(
                        stampsBottomSheetState = oldStampsBottomSheetState.copy(
                            selectedGoodsId = effect.goodsId,
                            sortedStamps = promoChipsPrices,
                            // First price affordable with the available stamps, or past the end if none is
                            selectedTabIndex = promoChipsPrices.indexOfFirst {
                                // Prices are ordered by price, not by chips. With chips 5, 3, 8
                                // and 4 stamps available the index is 1; with 2 stamps no price
                                // matches, so the index is 3, the list size.
                                it.chips <= oldStampsState.availableStamps
                            }.takeIf { it != -1 } ?: promoChipsPrices.size,
                            canAddToCart = true
                        )
                    )
                )
            }
        }
    }
}
