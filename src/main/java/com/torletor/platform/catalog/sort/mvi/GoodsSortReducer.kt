/*
 * Reduces sort-screen effects: ScreenOpened and Back return the state unchanged, and
 * NewSortTypeSelected rebuilds the button list in the same order with the same types.
 */
package com.torletor.platform.catalog.sort.mvi

class GoodsSortReducer : (GoodsSortEffect, GoodsSortState) -> GoodsSortState? {
    override fun invoke(effect: GoodsSortEffect, state: GoodsSortState): GoodsSortState? = when (effect) {
        GoodsSortEffect.ScreenOpened, GoodsSortEffect.Back -> state
        is GoodsSortEffect.NewSortTypeSelected -> {
            GoodsSortState(
                buttonsState = arrayListOf<GoodsSortState.RadioButtonState>().apply {
                    // Only buttons whose type equals the new type are selected; for SEARCH_POPULAR
                    // no button matches, so all end up unselected.
                    state.buttonsState.forEach { (sortType, _) ->
                        add(
                            GoodsSortState.RadioButtonState(
                                sortType = sortType,
                                isSelected = sortType == effect.newSortType,
                            )
                        )
                    }
                }
            )
        }
    }
}
