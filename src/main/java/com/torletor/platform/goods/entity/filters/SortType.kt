package com.torletor.platform.goods.entity.filters

/**
 * Popular and PopularReverse map to the same name, so the direction is not carried in this value.
 */
fun SortType.toLONaming(): String = when (this) {
    SortType.Standard -> "lastStandard"
    SortType.Popular -> "popular"
    SortType.PopularReverse -> "popular"
    SortType.Alphabet -> "alphabet"
    SortType.PriceLowToHigh -> "lowestFirst"
    SortType.PriceHighToLow -> "highestFirst"
    SortType.Inherited -> "original"
    SortType.SuggestionsAndSpecialOffers -> "discount"
    SortType.Rating -> "rating"
    SortType.PersonalOffers -> "purchase"
}
