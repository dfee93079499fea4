/*
 * Turns a list of filters into one "name:value" string per filter. Multi-checkbox filters list
 * their values joined by commas, range filters give the selected minimum and maximum, and checkbox
 * filters give their selected flag. Any other Filter subtype throws NoWhenBranchMatchedException.
 */
package com.torletor.platform.catalog.filters

import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter

fun List<Filter>.formatNewFilters(): ArrayList<String> {
    val result = ArrayList<String>()
    for (filter in this) {

        // Each branch assigns exactly one string, so the result has one entry per input filter, in
        // input order.
        val formattedStrings: List<String>
        when {
            filter is MultiCheckboxFilter -> {
                formattedStrings = listOf(
                    "${filter.name}:" + filter.values.joinToString(", ") { it.value }
                )
            }

            filter is RangeFilter -> {
                val min = filter.selectedMin
                val max = filter.selectedMax
                // Whole numbers are shown without a fractional part
                val minFmt = if (min % 1f == 0f) min.toInt().toString() else min.toString()
                val maxFmt = if (max % 1f == 0f) max.toInt().toString() else max.toString()

                // For example, name "Price" with selected bounds 100f and 249.5f gives "Price:100,
                // 249.5".
                formattedStrings = listOf(
                    "${filter.name}:" + "$minFmt, $maxFmt"
                )
            }

            filter is CheckboxFilter -> {
                formattedStrings = listOf(
                    "${filter.name}:" + filter.selected
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // addAll keeps the result flat while each branch builds its own list.
        result.addAll(formattedStrings)
    }
    return result
}
