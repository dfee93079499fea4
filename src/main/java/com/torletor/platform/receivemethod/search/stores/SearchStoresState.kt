/*
 * Holds the raw state of the store search screen: the query text, an optional starting position,
 * cities, stores, their legends, suggestions and grouped search results, all turned into a view
 * state by the mapper.
 */
package com.torletor.platform.receivemethod.search.stores

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.useraddress.data.City
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore

data class SearchStoresState(
    val requestText: String,
    val searchForceUpdateCounter: Int,
    val initialLatLng: LatLng?,
    val cities: List<City>,
    val stores: List<UserStore>,
    val storeLegend: List<StoreLegend>,
    val storesSuggestions: List<UserStore>,
    val searchResult: Map<String, List<UserStore>>,
    val canShowNoSuggestionsPlaceholder: Boolean,
)
