/*
 * Models the three row kinds of a filter list: chip groups with a show-all flag, numeric ranges
 * with bounds, current values and display texts, and on/off switches that may show a discount
 * icon. Every row kind carries a key and a display name.
 */
package com.torletor.kmp.catalog.filters.list.publicstate

sealed interface FilterListItem {

    data class Chips(
        val key: String,
        val name: String,
        val chips: ArrayList<FilterChip>,
        val isShowAllAvailable: Boolean
    ) : FilterListItem

    /**
     * The private primary constructor leaves the secondary constructor below as the only way to
     * build a Range outside this class.
     */
    data class Range private constructor(
        val key: String,
        val name: String,
        val min: Float,
        val max: Float,
        val from: Float,
        val to: Float,
        val fromText: String,
        val toText: String,
        val step: Float,
        val steps: Int
    ) : FilterListItem {

        // The step is always 1.0
        constructor(
            key: String,
            name: String,
            min: Float,
            max: Float,
            from: Float,
            to: Float,
            fromText: String,
            toText: String,
            steps: Int
        ) : this(key, name, min, max, from, to, fromText, toText, 1.0f, steps)
    }

    data class Switch(
        val key: String,
        val name: String,
        val isSelected: Boolean,
        val hasDiscountIcon: Boolean
    ) : FilterListItem
}
