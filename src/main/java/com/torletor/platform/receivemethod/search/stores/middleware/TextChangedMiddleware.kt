/*
 * Turns text-related search effects into SearchCompleted results by filtering the current store
 * list. Because effects pass through flatMapLatest, a newer text effect cancels one still pending.
 * Typed text waits 500 ms, while a city selection or Done passes straight through. Each surviving
 * effect reads the current state for stores and request text, filters them, and logs an analytics
 * error when nothing matches.
 */
package com.torletor.platform.receivemethod.search.stores.middleware

import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.search.stores.SearchStoresEffect
import com.torletor.platform.receivemethod.search.stores.SearchStoresState
import com.torletor.platform.useraddress.data.UserStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class TextChangedMiddleware(
    private val receiveMethodAnalytics: ReceiveMethodAnalytics
) : (Flow<SearchStoresEffect>, Flow<SearchStoresState>) -> Flow<SearchStoresEffect.SearchCompleted> {

    override fun invoke(
        effects: Flow<SearchStoresEffect>,
        states: Flow<SearchStoresState>
    ): Flow<SearchStoresEffect.SearchCompleted> {
        return effects
            .filter { it is SearchStoresEffect.Text }
            .flatMapLatest { effect ->
                when (effect) {
                    // Typed text is emitted after a short pause, so only the latest input is searched
                    is SearchStoresEffect.Text.Changed -> flow {
                        // If another text effect arrives within these 500 ms, flatMapLatest
                        // cancels this flow, so the superseded text is never searched.
                        delay(500L)
                        emit(effect)
                    }
                    is SearchStoresEffect.Text.ChangedByCity -> flowOf(effect)
                    // Done is matched by equality rather than by type, and it skips the delay so a
                    // submitted query is searched at once.
                    SearchStoresEffect.Text.Done -> flowOf(effect)
                    else -> emptyFlow()
                }
            }
            .map { effect ->
                val state = states.first()
                val stores = state.stores
                // Changed and Done search the requestText held in state, read when each effect is
                // processed, not a value carried by the effect.
                val requestText = state.requestText
                val result: List<UserStore> = when (effect) {
                    is SearchStoresEffect.Text.ChangedByCity -> {
                        val selectedCity = effect.city
                        // A non-numeric city id gives null, and then no store passes the filter.
                        // An id of "12" keeps only stores with regionId 12.
                        val cityId = selectedCity.id.toIntOrNull()
                        // Matching stores get the selected city's name copied into cityName.
                        stores
                            .filter { store -> cityId != null && store.regionId == cityId }
                            .map { it.copy(cityName = selectedCity.name) }
                    }
                    else -> {
                        stores.filter { store ->
                            if (requestText.contains(store.cityName, ignoreCase = true)) {
                                // For "Moscow Lenina" with city "Moscow" this gives "Lenina",
                                // which is then matched against the address. A query of just the
                                // city name leaves "", which matches every store in that city.
                                val requestStreet: String = requestText.replace(store.cityName, "", true).trim()
                                store.address.contains(requestStreet, true)
                            } else {
                                // Otherwise the query is matched case-insensitively inside either
                                // the city name or the address, so "len" matches an address
                                // containing "Lenina".
                                store.cityName.contains(requestText, true) ||
                                        store.address.contains(requestText, true)
                            }
                        }
                    }
                }
                // An empty result is still emitted, as SearchCompleted with an empty list.
                if (result.isEmpty()) {
                    receiveMethodAnalytics.searchStoreError()
                }
                SearchStoresEffect.SearchCompleted(result)
            }
    }
}
