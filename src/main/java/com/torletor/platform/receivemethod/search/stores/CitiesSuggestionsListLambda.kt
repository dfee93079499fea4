/*
 * Fills a lazy list with a fixed cities header, followed by one CityRow for each city in the
 * state's suggestions.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.useraddress.data.City

internal class CitiesSuggestionsListLambda(
    private val state: SearchStoresViewState,
    private val controller: SoftwareKeyboardController?,
    private val requester: FocusRequester,
    private val function: (SearchStoresEffect) -> Unit
) : kotlin.jvm.functions.Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The header is added before the rows and regardless of the list's size, so an empty
        // suggestions list still shows it.
        scope.item(`content`= ComposableSingletons.citiesSuggestionsHeader)
        val citiesSuggestions: List<City> = state.citiesSuggestions
        // Every row shares the same controller, requester and callback.
        scope.items(citiesSuggestions) { city -> CityRow(city, controller, requester, function) }
    }
}
