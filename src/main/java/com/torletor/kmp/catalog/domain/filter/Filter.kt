/*
 * Models the three kinds of catalog filter under one key and name: a checkbox with one flag, a
 * list of selectable values, and a numeric range that keeps its bounds beside the chosen ends.
 */
package com.torletor.kmp.catalog.domain.filter

sealed interface Filter {
    val key: String
    val name: String

    data class Checkbox(
        override val key: String,
        override val name: String,
        val selected: Boolean,
    ) : Filter

    data class MultiCheckbox(
        override val key: String,
        override val name: String,
        val values: List<FilterValue>,
    ) : Filter

    data class Range(
        override val key: String,
        override val name: String,
        val min: Float,
        val max: Float,
        val selectedMin: Float,
        val selectedMax: Float,
    ) : Filter
}
