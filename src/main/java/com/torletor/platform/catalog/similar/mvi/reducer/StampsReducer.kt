/*
 * Folds stamps effects into the stamps bottom sheet state and the snackbar. Start-check and
 * selection requests pass the state through unchanged. StampsSelected moves the sheet back to
 * index 0 and stores whether adding to cart is allowed. ShowAddWithStampsDialog finds the goods on
 * the current tab, sorts its promo chip prices by ascending price and preselects the first entry
 * the available stamps cover. The stamps error only sets the not-enough snackbar.
 */
package com.torletor.platform.catalog.similar.mvi.reducer

import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.catalog.similar.mvi.SnackbarType

internal object StampsReducer : (GoodsSimilarEffect.Stamps, GoodsSimilarState) -> GoodsSimilarState {

    override fun invoke(
        effect: GoodsSimilarEffect.Stamps,
        state: GoodsSimilarState
    ): GoodsSimilarState =
        state.stampsState.let { stampsState ->
            val availableStamps = stampsState.availableStamps
            val stampsBottomSheetState = stampsState.stampsBottomSheetState
            when (effect) {
                is GoodsSimilarEffect.Stamps.StartGoodsOperationWithStampsCheck -> state
                is GoodsSimilarEffect.Stamps.SelectStamps -> state
                is GoodsSimilarEffect.Stamps.StampsSelected -> {
                    // The dialog may have preselected a later entry, but selectedTabIndex is set
                    // back to 0 here regardless.
                    state.copy(
                        stampsState = stampsState.copy(
                            stampsBottomSheetState = stampsBottomSheetState.copy(
                                selectedTabIndex = 0,
                                canAddToCart = effect.canAddToCart
                            )
                        )
                    )
                }
                is GoodsSimilarEffect.Stamps.ShowAddWithStampsDialog -> {
                    when (state.currentTab) {
                        CurrentTab.RELATED -> {
                            // When the goods is not found or has no promo chip prices, the dialog
                            // gets an empty list. selectedTabIndex then becomes its size, 0.
                            state.goodsRelatedItemsState.items?.find {
                                it.goods.id == effect.goodsId
                            }?.goods?.promoChipsPrices?.sortedBy { it.price } ?: listOf()
                        }
                        CurrentTab.ALSO_BUY -> {
                            state.goodsAlsoBuyItemsState.items?.find {
                                it.goods.id == effect.goodsId
                            }?.goods?.promoChipsPrices?.sortedBy { it.price } ?: listOf()
                        }
                    }.let {
                        // First price affordable with the available stamps; list size when none is
                        val defaultStamps = it.indexOfFirst { promoChipsPrice ->
                            promoChipsPrice.chips <= availableStamps
                        }
                        // With sorted chips 5, 3 and 1 and 3 stamps available, index 1 is
                        // selected. With 0 stamps no entry qualifies and the index is 3, one past
                        // the last entry. canAddToCart is reset to true each time the dialog
                        // opens.
                        state.copy(
                            stampsState = stampsState.copy(
                                stampsBottomSheetState = stampsBottomSheetState.copy(
                                    selectedGoodsId = effect.goodsId,
                                    sortedStamps = it,
                                    selectedTabIndex = if (defaultStamps == -1) it.size else defaultStamps,
                                    canAddToCart = true
                                )
                            )
                        )
                    }
                }
                // This branch matches without is, so this error effect is a single object. It
                // leaves the bottom sheet as it is.
                GoodsSimilarEffect.Stamps.StartGoodsOperationStampsError -> {
                    state.copy(snackbarType = SnackbarType.Stamps.NotEnough)
                }
            }
        }
}
