package com.torletor.platform.receivemethod.search.stores

import com.torletor.platform.useraddress.data.City

data class SearchStoresViewState(
    val requestText: String,
    val searchForceUpdatedEventCounter: Int,
    val canDrawMap: Boolean,
    val cities: List<City>,
    val storesSuggestions: List<Store>,
    val searchResultType: SuggestionType,
    val searchResult: Map<String, List<Store>>,
    val showNoSuggestionsPlaceholder: Boolean,
) {
    val isSuggestionsVisible: Boolean get() = searchResult.isEmpty() && !showNoSuggestionsPlaceholder

    enum class SuggestionType { STORES, CITIES, NONE }

    data class Store(
        val backgroundColor: Int?,
        val labelColor: Int?,
        val shopId: String,
        val shopType: String,
        val shopAddress: String,
        val pickupProgres: String,
        val pickupLabel: String?,
        val labelName: String?,
        val hasLogo: Boolean,
    )
}
