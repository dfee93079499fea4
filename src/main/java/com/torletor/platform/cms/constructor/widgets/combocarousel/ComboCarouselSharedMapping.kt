/*
 * Merges a CMS combo carousel into an existing ComboItemsState. Previews and loaded combos come
 * from the carousel, pagination is rebuilt from the carousel's pagination state with its next-page
 * type translated, and every other field of the incoming state is kept by copy.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.combo.items.ComboItemsState
import com.torletor.platform.entity.pagination.NextPageLoadingItemType
import com.torletor.platform.entity.pagination.PaginationState

internal fun CmsConstructorWidget.ComboCarousel.toComboItemsState(state: ComboItemsState): ComboItemsState {
    val carousel = this
    // Computed once and also reused below as the fallback total when the CMS total count is null,
    // so 8 previews with no total give totalItemsCount 8.
    val previews = carousel.previews.toComboPreviews()

    // The adult-check flag is passed through unchanged, so it stays whatever the incoming state
    // already held.
    return state.copy(
        previews = previews,
        isAdultCheckPassed = state.isAdultCheckPassed,
        loadedCombos = carousel.loadedCombos,
        paginationState = PaginationState(
            nextPageLoadingItemType = when (val nextPageLoadingItemType = carousel.paginationState.nextPageLoadingItemType) {
                // Loading maps to Loading, Error keeps its isLoading flag, and null stays null,
                // meaning no next-page item.
                CmsConstructorWidget.NextPageLoadingItemType.Loading -> NextPageLoadingItemType.Loading
                is CmsConstructorWidget.NextPageLoadingItemType.Error -> NextPageLoadingItemType.Error(
                    nextPageLoadingItemType.isLoading
                )

                null -> null
            },
            isNextPageHasAlreadyBeenRequested = carousel.paginationState.isNextPageHasAlreadyBeenRequested,
            loadedItemsCount = carousel.paginationState.loadedItemsCount,
            isEndReached = carousel.paginationState.isEndReached,
            totalItemsCount = carousel.paginationState.totalItemsCount ?: previews.size,
            isFirstPageLoading = carousel.paginationState.isFirstPageLoading
        )
    )
}
