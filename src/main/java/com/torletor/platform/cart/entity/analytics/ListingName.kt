package com.torletor.platform.cart.entity.analytics

enum class ListingName {
    CATALOG,
    CATALOG_1,
    ALREADY_BOUGHT,
    FAVORITES,
    RECENTLY_SEEN,
    RECOMMENDATION_PAGE,
    SEARCH,
    VOICE_SEARCH_LISTING,
    EMPTY_SEARCH,
    SEARCH_POPULAR,
    PRODUCT_PAGE,
    FORGOTTEN_ITEMS,
    MAIN_PAGE,
    PROFILE,
    DEEPLINK,
    TAPBAR
}
