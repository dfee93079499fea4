package com.torletor.platform.listing.android.mvi.middleware

enum class ListingRecommendationsScreenType {
    CATALOG,
    SEARCH,
}
