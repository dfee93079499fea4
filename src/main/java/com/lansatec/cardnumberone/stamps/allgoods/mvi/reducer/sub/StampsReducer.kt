/*
 * Folds stamps effects into a new StampsAllGoodsState. Only the bottom-sheet state, its visibility
 * and the stamps count change. Opening the add-with-stamps dialog finds the goods by id, sorts its
 * promo prices and picks a starting tab, and later selection and visibility effects adjust that
 * same bottom-sheet state. Effects that start an operation or report an error return the state
 * unchanged, so their work is done elsewhere.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState

class StampsReducer :
    (StampsAllGoodsEffect.Stamps, StampsAllGoodsState) -> (StampsAllGoodsState) {

    override fun invoke(
        stamps: StampsAllGoodsEffect.Stamps,
        state: StampsAllGoodsState
    ): StampsAllGoodsState {
        val stampsBottomSheetState = state.stampsBottomSheetState
        // This when has no else branch, so it compiles only while it covers every Stamps case, and
        // a new case needs its own branch here.
        return when (stamps) {
            is StampsAllGoodsEffect.Stamps.SelectStamps,
            is StampsAllGoodsEffect.Stamps.StartGoodsOperationWithStampsCheck ->
                state

            is StampsAllGoodsEffect.Stamps.StampsSelected ->
                state.copy(
                    stampsBottomSheetState =
                    stampsBottomSheetState.copy(
                        selectedTabIndex = stamps.index,
                        canAddToCart = stamps.canAddToCart
                    )
                )

            is StampsAllGoodsEffect.Stamps.ShowAddWithStampsDialog -> {
                // If items is null or no item has this id, goods is null and the sorted list ends
                // up empty.
                val goods = state.goodsState.items?.firstOrNull { it.goods.id == stamps.goodsId }
                val stampsShopBottomSheetItems = goods?.goods?.promoChipsPrices
                    ?.sortedBy { it.price }
                    ?: emptyList()
                // First price affordable with the current stamps, or past the end if none is
                val closestToCurrentGoodsIndex = stampsShopBottomSheetItems
                    .indexOfFirst { it.chips <= state.stampsCount }
                    .takeIf { it != -1 }
                    ?: stampsShopBottomSheetItems.size
                // Example: for prices sorted to chips 30, 20, 10 and stampsCount 15, the tab index
                // is 2. With stampsCount 5 it is 3, the list size. canAddToCart is reset to true
                // every time the dialog opens.
                state.copy(
                    stampsBottomSheetState = stampsBottomSheetState.copy(
                        selectedGoodsId = stamps.goodsId,
                        sortedStamps = stampsShopBottomSheetItems,
                        selectedTabIndex = closestToCurrentGoodsIndex,
                        canAddToCart = true
                    )
                )
            }

            StampsAllGoodsEffect.Stamps.StartGoodsOperationStampsError ->
                state

            is StampsAllGoodsEffect.Stamps.AddWithStampsDialogShowState ->
                state.copy(
                    stampsBottomSheetVisibilityState = StampsBottomSheetVisibilityState(
                        if (stamps.isShow) {
                            // Only isShow is read: true maps to SHOW and false maps to HIDE.
                            StampsBottomSheetVisibilityState.Value.SHOW
                        } else {
                            StampsBottomSheetVisibilityState.Value.HIDE
                        }
                    )
                )

            is StampsAllGoodsEffect.Stamps.AvailableStampsUpdated ->
                state.copy(
                    stampsCount = stamps.availableStamps
                )
        }
    }
}
