/*
 * Reducer for the search screen that maps an effect and the current state to a new state through
 * copy, never mutating its input. Text effects set the query, suggestion effects drive the loading
 * flag, error and result list, and address lookup effects drive isAddressLoading and error.
 * Text.Initialized, Text.Done and any unmatched effect return the state unchanged.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.receivemethod.search.address.SearchAddressEffect.QuerySuggestionAddress
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect.QuerySuggestions
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect.Text
import kotlin.math.min

class SearchAddressReducer : (SearchAddressEffect, SearchAddressState) -> SearchAddressState {

    override fun invoke(effect: SearchAddressEffect, state: SearchAddressState): SearchAddressState {
        return when (effect) {
            Text.Initialized, Text.Done -> state

            is Text.Changed -> state.copy(
                requestText = effect.text,
            )

            // Raising the counter makes the new state unequal to the old one even when the text
            // and suggestions were already empty, for example 3 becomes 4; the no-results
            // placeholder is hidden again.
            Text.Cleared -> state.copy(
                requestText = "",
                searchForceUpdateCounter = state.searchForceUpdateCounter + 1,
                suggestions = emptyList(),
                canShowNoSuggestionsPlaceholder = false,
            )

            QuerySuggestions.StartLoading -> state.copy(
                isSuggestionsLoading = true,
                error = null,
            )

            is QuerySuggestions.Error -> state.copy(
                isSuggestionsLoading = false,
                error = effect.error,
            )

            is QuerySuggestions.Loaded -> {
                // todo Move to effect handler?
                val maxResultSize = 10
                // Keeps at most 10 suggestions: 25 loaded become the first 10, 4 stay 4, and an
                // empty list stays empty while the placeholder becomes allowed.
                state.copy(
                    isSuggestionsLoading = false,
                    suggestions = effect.suggestions.subList(0, min(effect.suggestions.size,
                        maxResultSize)
                    ),
                    canShowNoSuggestionsPlaceholder = true,
                )
            }

            is QuerySuggestionAddress.StartLoading -> state.copy(
                error = null,
                isAddressLoading = true,
            )

            is QuerySuggestionAddress.Error -> state.copy(
                error = effect.error,
                isAddressLoading = false,
            )

            else -> state
        }
    }
}
