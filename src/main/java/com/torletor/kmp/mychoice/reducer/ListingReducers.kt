/*
 * Applies a new sort order, marking the state as loading with any error cleared.
 */
package com.torletor.kmp.mychoice.reducer

import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal fun reduceSort(type: SortType, state: MyChoiceState): MyChoiceState {
    // A fresh SortingState replaces the previous one entirely.
    return MyChoiceState.SortingState(sortType = type)
        .let { sorting ->
            state.copy(
                isLoading = true,
                error = null,
                sortingState = sorting,
            )
        }
}
