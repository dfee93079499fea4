/*
 * Folds chip effects into a new ActionDetailState, changing only the chips state and, when a chip
 * is selected, the goods items state; CategoryNameLoaded, Select and RequestError return the state
 * unchanged.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal object GoodsListingChipsReducer : (ActionDetailEffect.Chips, ActionDetailState) -> ActionDetailState {

    override fun invoke(effect: ActionDetailEffect.Chips, state: ActionDetailState): ActionDetailState {
        val chipsState = state.chipsState
        return when (effect) {
            ActionDetailEffect.Chips.Request -> {
                state.copy(
                    chipsState = chipsState.copy(isChipsLoading = true, chips = null)
                )
            }
            is ActionDetailEffect.Chips.Loaded -> {
                // isChipsLoading is left as it is here; the first page results in
                // GoodsListingItemsReducer clear it.
                state.copy(
                    chipsState = chipsState.copy(chipsSelectingInProcess = false, chips = effect.chips)
                )
            }
            is ActionDetailEffect.Chips.Selected -> {
                // Besides toggling the chip, selection restarts the listing from its first page:
                // with selectedId 5, selecting 5 gives null and selecting 7 gives 7.
                state.copy(
                    chipsState = chipsState.copy(
                        chipsSelectingInProcess = true,
                        // selecting the already selected chip clears the selection
                        selectedId = effect.chipsId.takeIf { chipsState.selectedId != it }
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false
                    )
                )
            }
            is ActionDetailEffect.Chips.CategoryNameLoaded,
            is ActionDetailEffect.Chips.Select,
            is ActionDetailEffect.Chips.RequestError -> state
        }
    }
}
