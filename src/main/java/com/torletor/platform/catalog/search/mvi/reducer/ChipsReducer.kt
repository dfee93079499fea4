/*
 * Turns chip filter events into updates of chipsState, goodsItemsState and carouselSelectionState.
 * Selecting a filter toggles it on or off, clears the goods items and sets isInitLoading. Request,
 * Loaded and RequestError drive the loading flags and the stored chip lists, with Loaded also
 * deriving the chips that match the loaded goods. Select and Loading change nothing.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.CarouselSelectionState

object ChipsReducer : GoodsSearchEffectReducer<GoodsSearchEffect.Chips> {
    /**
     * Because of with(state.goodsItemsState), the bare copy(...) calls below copy goodsItemsState,
     * and items reads goodsItemsState.items.
     */
    override fun invoke(
        effect: GoodsSearchEffect.Chips,
        state: GoodsSearchState
    ) = with(state.goodsItemsState) {
        val chipsState = state.chipsState
        val oldChipSelectedFilter = chipsState.selectedId

        when (effect) {
            is GoodsSearchEffect.Chips.SelectedFilter -> {
                // The carousel selection is looked up for the current searchText, and a null
                // lookup sets carouselSelectionState to null.
                val carouselSelection = (state.isSelectionCarousel.findQuery(state.searchText))
                val chips = effect.chipsId
                // Choosing the chip that is already selected resets the filter: with selectedId
                // "12", chip "12" sets categoryId and selectedId to null, while chip "15" sets
                // both to "15".
                val isReset = chips == oldChipSelectedFilter
                // Items are set to null, so the list is empty until new goods arrive.
                state.copy(
                    goodsItemsState = copy(
                        categoryId = if (isReset) null  else chips,
                        items = null,
                    ),
                    chipsState = chipsState.copy(
                        selectedId = if (isReset) null else chips,
                        isInitLoading = true
                    ),
                    carouselSelectionState = carouselSelection?.let {
                        // Only the selection's name and color are carried into the new carousel
                        // state.
                        CarouselSelectionState(
                            carouselSelection.selectionName,
                            carouselSelection.color
                        )
                    },
                )
            }


            is GoodsSearchEffect.Chips.Selected -> state.copy(
                goodsItemsState = copy(categoryId = null),
                chipsState = chipsState.copy(isInitLoading = true, selectedId = null),
            )

            is GoodsSearchEffect.Chips.Loaded -> {
                // Loaded stores both the full list and the filtered one: goods with root
                // categories 12, 12 and 40 give the id set {"12","40"}, so chips "12" and "15"
                // leave only "12" in filteredChips.
                val chips = effect.chips
                // Keep only chips whose category occurs among the loaded goods
                val uniqueChips = items?.takeIf { it.isNotEmpty() }
                    ?.takeIf { chips.isNotEmpty() }
                    ?.let {
                        // rootCategoryId is compared as a string with the chip id. filteredChips is
                        // null when items are null or empty, or when no chips were loaded.
                        val uniqueCategoryIds = it.map { it.goods.rootCategoryId.toString() }.toSet()
                        chips.filter { uniqueCategoryIds.contains(it.id) }
                    }

                state.copy(
                    chipsState = chipsState.copy(
                        isChipsLoading = false,
                        isInitLoading = false,
                        filteredChips = uniqueChips,
                        chips = chips,
                    ),
                )
            }

            // A new request clears both chip lists, so stale chips are not shown while loading.
            GoodsSearchEffect.Chips.Request -> state.copy(
                chipsState = chipsState.copy(isChipsLoading = true, chips = null, filteredChips = null)
            )

            // An error only lowers the loading flags, so the chip lists stay as Request left them.
            GoodsSearchEffect.Chips.RequestError -> state.copy(
                chipsState = chipsState.copy(isChipsLoading = false, isInitLoading = false)
            )

            is GoodsSearchEffect.Chips.Select,
            GoodsSearchEffect.Chips.Loading -> state
        }
    }
}
