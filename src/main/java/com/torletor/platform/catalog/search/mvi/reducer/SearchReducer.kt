/*
 * Turns search effects into state changes: Clear resets the screen, SearchInput handles typing,
 * MakeSearch submits a query and AiProcessedQueriesLoaded stores AI queries. Typing keeps the
 * search screen and switches between history and suggestion lists. Submitting moves to the
 * listing, bumps the search and force-update counters and resets chips. Both typing and submitting
 * look up the text through isSelectionCarousel.findQuery to decide whether a carousel selection
 * header is shown.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.CarouselSelectionState

internal object SearchReducer : Reducer<GoodsSearchEffect.Search, GoodsSearchState> {
    override fun invoke(effect: GoodsSearchEffect.Search, state: GoodsSearchState): GoodsSearchState {
        val currentGoodsItemState = state.goodsItemsState
        // findQuery is called on this value with the raw text. A null result clears
        // carouselSelectionState in both effects that use it.
        val isSelectionCarousel = state.isSelectionCarousel
        return when (effect) {

            // Clear returns to history suggestions and empties suggestions and AI queries. It
            // leaves lastSearchText and carouselSelectionState unchanged.
            GoodsSearchEffect.Search.Clear -> {
                // Incrementing searchForceUpdateCounter guarantees the new state differs from the
                // previous one even when the other fields repeat.
                state.copy(
                    searchText = "",
                    screenFlow = GoodsSearchState.ScreenFlow.SEARCH,
                    isAiSearch = false,
                    aiProcessedQueries = emptyList<Any>(),
                    searchForceUpdateCounter = state.searchForceUpdateCounter + 1,
                    activeSuggestionsType = GoodsSearchState.SuggestionsType.HISTORY,
                    isSearchLoading = false,
                    goodsItemsState = currentGoodsItemState.copy(
                        isFirstPageLoading = false,
                    ),
                    suggestionsItems = emptyList(),
                )
            }

            is GoodsSearchEffect.Search.SearchInput -> {
                val newText = effect.newText
                // Whitespace-only text counts as blank, so "  " shows history and resets
                // lastSearchText to an empty string.
                val isBlankText = newText.isBlank()
                // Loading flags are set on every keystroke, including blank input.
                state.copy(
                    searchText = newText,
                    activeSuggestionsType = if (isBlankText) {
                        GoodsSearchState.SuggestionsType.HISTORY
                    } else {
                        GoodsSearchState.SuggestionsType.SUGGESTION
                    },
                    screenFlow = GoodsSearchState.ScreenFlow.SEARCH,
                    isAiSearch = false,
                    aiProcessedQueries = emptyList<Any>(),
                    carouselSelectionState = isSelectionCarousel.findQuery(newText)
                        ?.let { CarouselSelectionState(it.selectionName, it.color) },
                    lastSearchText = if (isBlankText) "" else state.lastSearchText,
                    isSearchLoading = true,
                    goodsItemsState = currentGoodsItemState.copy(
                        isFirstPageLoading = true,
                    )
                )
            }

            is GoodsSearchEffect.Search.MakeSearch -> {
                val searchText = effect.text
                when {
                    // A blank submit changes only lastSearchText and keeps the current screen
                    // flow.
                    searchText.isBlank() -> state.copy(lastSearchText = "")
                    else -> {
                        state.copy(
                            screenFlow = GoodsSearchState.ScreenFlow.LISTING,
                            isSearchLoading = true,
                            searchText = when (effect.source) {
                                // The field text is replaced only for suggestion and history
                                // sources. Any other source keeps whatever searchText already
                                // holds.
                                SearchForItemMethod.SUGGEST_TEXT,
                                SearchForItemMethod.SUGGEST_HISTORY,
                                SearchForItemMethod.SUGGEST_GOODS,
                                SearchForItemMethod.HISTORY -> searchText
                                else -> state.searchText
                            },
                            carouselSelectionState = isSelectionCarousel
                                .findQuery(searchText)
                                ?.let { CarouselSelectionState(it.selectionName, it.color) },
                            searchCount = state.searchCount + 1,
                            lastSearchText = searchText.trim(),
                            searchForceUpdateCounter = state.searchForceUpdateCounter + 1,
                            isAiSearch = effect.isAiSearch,
                            aiProcessedQueries = emptyList<Any>(),
                            chipsState = state.chipsState.copy(
                                chips = null,
                                filteredChips = null,
                            ),
                            goodsItemsState = currentGoodsItemState.copy(
                                isFirstPageLoading = true,
                                needScrollItemsToTop = true,
                            ),
                        )
                    }
                }
            }

            is GoodsSearchEffect.Search.AiProcessedQueriesLoaded -> {
                // Only the AI queries change; the flags and the rest of the state stay as they
                // are.
                state.copy(
                    aiProcessedQueries = effect.queries
                )
            }

        }
    }
}
