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
    val searchForceUpdateCounter: Int get() = searchForceUpdatedEventCounter
    val suggestionType: SuggestionType get() = searchResultType
    val citiesSuggestions: List<City> get() = cities
    val isEmptyStateVisible: Boolean get() = showNoSuggestionsPlaceholder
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
    ) {
        val id: String get() = shopId
        val type: String get() = shopType
        val title: String get() = shopAddress
        val subtitle: String get() = pickupProgres
        val label: String? get() = pickupLabel
        val secondLabel: String? get() = labelName
        val secondLabelColor: Int? get() = backgroundColor
        val useGbColors: Boolean get() = hasLogo
    }
}
