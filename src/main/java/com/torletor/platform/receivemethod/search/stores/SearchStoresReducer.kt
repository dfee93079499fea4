package com.torletor.platform.receivemethod.search.stores

/**
 * Pure function from an effect and the current state to the next state, with no side work of its
 * own.
 */
internal class SearchStoresReducer : (SearchStoresEffect, SearchStoresState) -> SearchStoresState {

    override fun invoke(effect: SearchStoresEffect, state: SearchStoresState): SearchStoresState {
        // Incremented on city selection and on clearing, so those two effects always yield a new
        // counter value even when the text stays the same.
        val forceUpdateCounterBefore = state.searchForceUpdateCounter
        return when (effect) {
            is SearchStoresEffect.Text.Changed -> state.copy(
                requestText = effect.text
            )
            is SearchStoresEffect.Text.ChangedByCity -> state.copy(
                requestText = effect.city.name,
                searchForceUpdateCounter = forceUpdateCounterBefore.inc()
            )
            is SearchStoresEffect.Text.Cleared -> state.copy(
                searchResult = mapOf(),
                requestText = "",
                searchForceUpdateCounter = forceUpdateCounterBefore.inc(),
                canShowNoSuggestionsPlaceholder = false
            )
            is SearchStoresEffect.Text.Done,
            is SearchStoresEffect.SelectStore,
            is SearchStoresEffect.Navigation,
            is SearchStoresEffect.Analytics -> {
                // Done, store selection, navigation and analytics effects return the same state
                // instance unchanged.
                state
            }
            is SearchStoresEffect.SearchCompleted -> {
                // Stores are sorted by distance from initialLatLng and grouped by city; the
                // placeholder flag turns on only here and is turned off by Cleared.
                state.copy(
                    searchResult = handleSearchResult(effect.result, state.initialLatLng),
                    canShowNoSuggestionsPlaceholder = true
                )
            }
        }
    }
}
