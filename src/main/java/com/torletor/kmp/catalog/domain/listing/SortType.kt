package com.torletor.kmp.catalog.domain.listing

enum class SortType {
    INITIAL,
    LAST_STANDARD,
    SEARCH_POPULAR,
    CATEGORY_POPULAR,
    ALPHABETIC,
    LOWEST_FIRST,
    HIGHEST_FIRST,
    ORIGINAL,
    DISCOUNT_FIRST,
    RATING,
    PURCHASE,
}
