/*
 * Updates the chips row state: it expands or collapses the row, and on selection it toggles the
 * chosen chip and points the goods list at the matching category for a new first-page load.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class GoodsListingChipsReducer(val arguments: GoodsListingArguments) :
    (GoodsListingEffect.Chips, GoodsListingState) -> GoodsListingState {

    override fun invoke(effect: GoodsListingEffect.Chips, state: GoodsListingState): GoodsListingState {
        val chipsState = state.chipsState

        return when (effect) {
            is GoodsListingEffect.Chips.Expand -> state.copy(chipsState = chipsState.copy(isExpand = true))
            is GoodsListingEffect.Chips.Collapse -> state.copy(chipsState = chipsState.copy(isExpand = false))
            is GoodsListingEffect.Chips.Selected -> {
                val selectedId = effect.chipsId
                // Selecting the chip that is already selected deselects it. For example, with 5
                // selected, choosing 5 again gives selectedId null and categoryId
                // arguments.parentId, while choosing 7 sets both to 7.
                val isSameChipsSelected = selectedId == chipsState.selectedId
                // Both branches set chipsSelectingInProcess and isFirstPageLoading to true.
                state.copy(
                    chipsState = chipsState.copy(
                        selectedId = if (isSameChipsSelected) {
                            null
                        } else {
                            selectedId
                        },
                        chipsSelectingInProcess = true
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        categoryId = if (isSameChipsSelected) {
                            arguments.parentId
                        } else {
                            selectedId
                        },
                        isFirstPageLoading = true
                    )
                )
            }
            is GoodsListingEffect.Chips.Select -> state
        }
    }
}
