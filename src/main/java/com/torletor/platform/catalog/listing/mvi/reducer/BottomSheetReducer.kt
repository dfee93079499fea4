/*
 * Maps each bottom-sheet effect onto a new listing state: it opens the sheet with stamps or advert
 * content, switches its visibility, or leaves the state alone.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class BottomSheetReducer : (GoodsListingEffect.BottomSheet, GoodsListingState) -> GoodsListingState {

    /**
     * Stamps and Advert both force the sheet visible and replace its content. State changes only
     * visibility and keeps the last content. SwipedToHidden returns the same state instance.
     */
    override fun invoke(effect: GoodsListingEffect.BottomSheet, state: GoodsListingState): GoodsListingState =
        when (effect) {
            is GoodsListingEffect.BottomSheet.Stamps ->
                state.copy(
                    isShowBottomSheet = true,
                    bottomSheetDataState = GoodsListingState.BottomSheetDataState.Stamps
                )
            is GoodsListingEffect.BottomSheet.Advert ->
                state.copy(
                    isShowBottomSheet = true,
                    bottomSheetDataState = GoodsListingState.BottomSheetDataState.Advert(effect.message)
                )
            is GoodsListingEffect.BottomSheet.State ->
                state.copy(isShowBottomSheet = effect.isShow)
            is GoodsListingEffect.BottomSheet.SwipedToHidden -> state
        }
}
