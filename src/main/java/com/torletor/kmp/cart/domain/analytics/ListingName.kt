package com.torletor.kmp.cart.domain.analytics

enum class ListingName {
    CATALOG,
    SEARCH,
    MAIN_PAGE,
    PROFILE,
    DEEPLINK,
    TAPBAR,
}
