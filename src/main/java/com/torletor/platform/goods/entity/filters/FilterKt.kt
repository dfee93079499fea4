@file:JvmName("FilterKt")

package com.torletor.platform.goods.entity.filters

/**
 * Returns a copy of the filter with its selection cleared.
 */
fun Filter.clearedSelection() = when (this) {
    is CheckboxFilter -> copy(selected = false)
    is MultiCheckboxFilter -> copy(values = values.map { it.copy(selected = false) })
    is RangeFilter -> copy(selectedMin = min, selectedMax = max)
}

/**
 * Returns copies of the filters with their selections cleared.
 */
fun List<Filter>.clearedSelections() = map { filter ->
    filter.clearedSelection()
}

/**
 * Filters that have a selection; multi-checkbox filters keep only their selected values.
 */
fun List<Filter>.getSelected() = map {
    // Values are narrowed first, so the filter step below drops multi-checkbox filters with
    // nothing selected.
    when (it) {
        is MultiCheckboxFilter -> it.copy(values = it.values.filter { it.selected })
        else -> it
    }
}.filter {
    // A range counts as selected when either bound moved, e.g. min 0 with selectedMin 10.
    when (it) {
        is CheckboxFilter -> it.selected
        is MultiCheckboxFilter -> it.values.isNotEmpty()
        is RangeFilter -> it.min != it.selectedMin || it.max != it.selectedMax
    }
}

/**
 * At least one filter is selected.
 */
fun List<Filter>?.hasSelected(): Boolean {
    // A null list gives false, the same as an empty list.
    return this?.any {
        // Unlike getSelected, nothing is copied, and the check stops at the first selected filter.
        when (it) {
            is CheckboxFilter -> it.selected
            is MultiCheckboxFilter -> it.values.any { it.selected }
            is RangeFilter -> it.min != it.selectedMin || it.max != it.selectedMax
        }
    } ?: false
}
