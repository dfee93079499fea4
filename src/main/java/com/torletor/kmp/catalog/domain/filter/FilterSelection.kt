/*
 * Derives and updates filter selection state without mutation: isSelected decides per kind whether
 * a filter is active, and selected keeps only the active ones.
 */
package com.torletor.kmp.catalog.domain.filter

/**
 * A MultiCheckbox comes back trimmed to its selected values, or is dropped when none are selected.
 */
fun List<Filter>.selected(): List<Filter> = mapNotNull { filter ->
    when (filter) {
        is Filter.Checkbox -> filter.takeIf { it.isSelected }
        is Filter.Range -> filter.takeIf { it.isSelected }
        is Filter.MultiCheckbox ->
            filter.copy(values = filter.values.filter { it.selected })
                .takeIf { it.values.isNotEmpty() }
    }
}

/**
 * A range counts as selected once either end leaves its bound; for example, with bounds 0 to 100,
 * a selection of 0 to 80 is selected.
 */
val Filter.isSelected: Boolean
    get() = when (this) {
        is Filter.Checkbox -> selected
        is Filter.MultiCheckbox -> values.any { it.selected }
        is Filter.Range -> selectedMin != min || selectedMax != max
    }

fun toggle(id: Int, values: List<FilterValue>): List<FilterValue> =
    values.map { if (it.id == id) it.copy(selected = !it.selected) else it }

fun List<FilterValue>.cleared(): List<FilterValue> =
    map { it.copy(selected = false) }
