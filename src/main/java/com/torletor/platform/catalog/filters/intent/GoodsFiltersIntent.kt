/*
 * User actions on the goods filters screen form a sealed set, so a `when` over them can cover
 * every case; the key-based intents name the filter they act on.
 */
package com.torletor.platform.catalog.filters.intent

/** Интенты UI экрана фильтров товаров. */
sealed interface GoodsFiltersIntent {
    data object Reset : GoodsFiltersIntent

    data object Apply : GoodsFiltersIntent

    data object Back : GoodsFiltersIntent

    data class ChipClicked(
        val key: String,
        val valueId: Int,
    ) : GoodsFiltersIntent

    /**
     * raw keeps the entered bound as an unparsed string.
     */
    data class RangeFromConfirmed(
        val key: String,
        val raw: String,
    ) : GoodsFiltersIntent

    data class RangeToConfirmed(
        val key: String,
        val raw: String,
    ) : GoodsFiltersIntent

    data class AllValuesClicked(val key: String) : GoodsFiltersIntent

    data class SwitchClicked(val key: String) : GoodsFiltersIntent
}
