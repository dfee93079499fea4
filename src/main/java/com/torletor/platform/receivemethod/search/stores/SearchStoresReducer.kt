package com.torletor.platform.receivemethod.search.stores

internal class SearchStoresReducer : Reducer<SearchStoresEffect, SearchStoresState> {

    override fun invoke(effect: SearchStoresEffect, state: SearchStoresState): SearchStoresState {
        // ChangedByCity and Cleared bump this counter so the new state differs from the old one
        // even when the text is unchanged; plain typing does not bump it.
        val forceUpdateCounterBefore = state.searchForceUpdateCounter
        return when (effect) {
            is SearchStoresEffect.Text.Changed -> state.copy(
                text = effect.text
            )
            is SearchStoresEffect.Text.ChangedByCity -> state.copy(
                text = effect.city.name,
                searchForceUpdateCounter = forceUpdateCounterBefore.inc()
            )
            is SearchStoresEffect.Text.Cleared -> state.copy(
                storesByCity = mapOf(),
                text = "",
                searchForceUpdateCounter = forceUpdateCounterBefore.inc(),
                isSearchCompleted = false
            )
            is SearchStoresEffect.Text.Done,
            is SearchStoresEffect.SelectStore -> {
                // Returned unchanged, since these effects alter nothing in this state.
                state
            }
            is SearchStoresEffect.SearchCompleted -> {
                state.copy(
                    storesByCity = handleSearchResult(effect.result, state.initialLatLng),
                    isSearchCompleted = true
                )
            }
        }
    }
}
