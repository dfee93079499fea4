/*
 * Turns stamp-related suggestion effects into the next search state. The two stamps-check effects
 * leave the state unchanged. Choosing a stamp resets the stamps bottom sheet through the private
 * reset helper. Showing the add dialog fills the sheet for the chosen suggested goods: its promo
 * prices are sorted by price and a default tab is picked from the stamps the user has.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.StampsBottomSheetState

internal object StampsSuggestionsReducer : Reducer<GoodsSearchEffect.SuggestionsStamps, GoodsSearchState> {

    override fun invoke(message: GoodsSearchEffect.SuggestionsStamps, state: GoodsSearchState): GoodsSearchState =
        when (message) {
            is GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck -> state
            GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationStampsError -> state
            is GoodsSearchEffect.SuggestionsStamps.StampsSelected -> state.copy(
                stampsState = state.stampsState.run {
                    // After a stamp is chosen, add-to-cart is turned off and the first tab is
                    // shown again; selectedGoodsId and sortedStamps keep their values.
                    copy(stampsBottomSheetState = stampsBottomSheetState.reset())
                }
            )

            is GoodsSearchEffect.SuggestionsStamps.ShowAddWithStampsDialog -> state.copy(
                stampsState = state.stampsState.run {

                    // The list is empty if suggestionsItems is null, if no suggested goods has
                    // this id, or if that goods has no promo prices; the entries are sorted by
                    // ascending price.
                    val goodsPromoChipsPrices = state.suggestionsItems
                        ?.find {
                            it.goods.id == message.goodsId
                        }?.goods?.promoChipsPrices
                        ?.sortedBy { promoChipsPrice ->
                            promoChipsPrice.price
                        }.orEmpty()

                    // First price affordable with the available stamps, or past the end if none is
                    val defaultSelectedPriceIndex = goodsPromoChipsPrices
                        .indexOfFirst {
                            // availableStamps belongs to the stamps state, which is the receiver
                            // of run.
                            it.chips <= availableStamps
                        }.takeIf {
                            // Example: chips [5, 3, 1] after sorting and 3 stamps available gives
                            // index 1; with 0 stamps indexOfFirst returns -1, so the index becomes
                            // the size, 3.
                            it != -1
                        } ?: goodsPromoChipsPrices.size

                    // Inside run, this copy is the stamps state's copy, not the search state's.
                    copy(
                        stampsBottomSheetState = stampsBottomSheetState.copy(
                            canAddToCart = true,
                            selectedGoodsId = message.goodsId,
                            sortedStamps = goodsPromoChipsPrices,
                            selectedTabIndex = defaultSelectedPriceIndex
                        )
                    )
                }
            )
        }
}

/**
 * Only canAddToCart and the tab index change; every other sheet field is kept.
 */
private fun StampsBottomSheetState.reset(): StampsBottomSheetState = this.copy(
    canAddToCart = false,
    selectedTabIndex = 0
)
