/*
 * Lists the sort orders for goods and maps each one to a string key.
 */
package com.torletor.platform.goods.entity.filters

enum class SortType {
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
    INITIAL,
}

/**
 * Two pairs share a key: SEARCH_POPULAR and CATEGORY_POPULAR both give popular, and INITIAL and
 * ORIGINAL both give original, so a key cannot be mapped back to a single value.
 */
fun SortType.toLONaming(): String = when (this) {
    SortType.LAST_STANDARD -> "lastStandard"
    SortType.SEARCH_POPULAR -> "popular"
    SortType.CATEGORY_POPULAR -> "popular"
    SortType.ALPHABETIC -> "alphabet"
    SortType.LOWEST_FIRST -> "lowestFirst"
    SortType.HIGHEST_FIRST -> "highestFirst"
    SortType.INITIAL, SortType.ORIGINAL -> "original"
    SortType.DISCOUNT_FIRST -> "discount"
    SortType.RATING -> "rating"
    SortType.PURCHASE -> "purchase"
}
