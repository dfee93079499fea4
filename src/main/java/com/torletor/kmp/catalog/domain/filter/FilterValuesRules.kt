package com.torletor.kmp.catalog.domain.filter

/**
 * Витрина без дублей: popular ∪ values, при повторе id остаётся первое вхождение.
 */
fun FilterValues.combined(): List<FilterValue> {
    val merged = popular + values
    // distinctBy keeps the first occurrence, so a popular entry wins over a values entry with the
    // same id.
    return merged.distinctBy { it.id }
}

/**
 * Истинно, если в [combined] хоть одно значение `selected`.
 */
fun FilterValues.hasSelected(): Boolean =
    combined().any { it.selected }

/** Клиентский поиск по подстроке (ignore case) в обеих ветках, порядок сохраняется. */
fun FilterValues.search(query: String): FilterValues {
    // An empty query returns this same instance unfiltered.
    if (query.isEmpty()) return this
    return FilterValues(
        popular = popular.filter { it.value.contains(query, ignoreCase = true) },
        values = values.filter { it.value.contains(query, ignoreCase = true) },
    )
}

/**
 * Проецирует набор выбранных id обратно на [FilterValues]: порядок сохраняется, лишь
 * `selected` пересчитывается.
 */
fun FilterValues.withSelectionOf(selected: List<FilterValue>): FilterValues {
    // Only entries with selected set count; every other value in both lists becomes unselected.
    val selectedIds = selected.filter { it.selected }.mapTo(HashSet()) { it.id }
    fun List<FilterValue>.marked(): List<FilterValue> =
        map { it.copy(selected = it.id in selectedIds) }
    return FilterValues(
        popular = popular.marked(),
        values = values.marked(),
    )
}
