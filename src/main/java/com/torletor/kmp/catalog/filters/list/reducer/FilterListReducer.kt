/*
 * Turns each filter-list effect into a new state by copying only the filter whose key and type
 * match the effect. Range edits go through withRange, which computes a new selected pair once and
 * writes it back. Confirming typed range values and Reset also increase rangeRevision, while
 * slider changes do not. AllValuesReturned merges values from another list and adds the selected
 * ids to pinnedValueIds. Navigation, analytics, apply and close effects return the state
 * unchanged.
 */
package com.torletor.kmp.catalog.filters.list.reducer

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.domain.filter.cleared
import com.torletor.kmp.catalog.domain.filter.clampRangeValue
import com.torletor.kmp.catalog.domain.filter.parseRangeValue
import com.torletor.kmp.catalog.domain.filter.snapToWholeStep
import com.torletor.kmp.catalog.domain.filter.toggle
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState

internal val FilterListReducer: (FilterListEffect, FilterListState) -> FilterListState = { effect, state ->
    when (effect) {
        is FilterListEffect.ValueToggled ->
            state.copy(filters = state.filters.map { filter ->
                if (filter.key == effect.key && filter is Filter.MultiCheckbox) filter.copy(values = toggle(effect.valueId, filter.values)) else filter
            })
        is FilterListEffect.CheckboxToggled ->
            state.copy(filters = state.filters.map { filter ->
                if (filter.key == effect.key && filter is Filter.Checkbox) filter.copy(selected = !filter.selected) else filter
            })
        is FilterListEffect.RangeChanged -> state.copy(filters = state.filters.withRange(effect.key) { range ->
            val from = snapToWholeStep(effect.from, range.min, range.max)
            // If the handles cross, the upper value is raised to the lower one: from 50 and to 40
            // give 50 to 50.
            val to = snapToWholeStep(effect.to, range.min, range.max).coerceAtLeast(from)
            from to to
        })
        is FilterListEffect.RangeFromConfirmed -> state.copy(
            filters = state.filters.withRange(effect.key) { range ->
                val from = parseRangeValue(effect.raw)
                // The typed lower value is bounded by min and the current selectedMax, with min as
                // clampRangeValue's fourth argument.
                val newFrom = snapToWholeStep(clampRangeValue(from, range.min, range.selectedMax, range.min), range.min, range.selectedMax)
                // The upper selection is kept as it was, so confirming one field never moves the
                // other.
                newFrom to range.selectedMax
            },
            rangeRevision = state.rangeRevision + 1,
        )
        is FilterListEffect.RangeToConfirmed -> state.copy(
            filters = state.filters.withRange(effect.key) { range ->
                val to = parseRangeValue(effect.raw)
                // This mirrors the lower case: the typed upper value is bounded by selectedMin and
                // max, with max as clampRangeValue's fourth argument, and selectedMin is kept.
                range.selectedMin to snapToWholeStep(clampRangeValue(to, range.selectedMin, range.max, range.max), range.selectedMin, range.max)
            },
            rangeRevision = state.rangeRevision + 1,
        )
        is FilterListEffect.AllValuesReturned ->
            state.copy(
                filters = state.filters.map { filter ->
                    if (filter.key != effect.key || filter !is Filter.MultiCheckbox) return@map filter
                    // If the returned values repeat an id, the first entry for that id is kept.
                    val distinctAll = effect.values.distinctBy { it.id }
                    val listValues = filter.values
                    val listIds = listValues.fold(mutableSetOf<Int>()) { acc: MutableSet<Int>, element: FilterValue -> acc.apply { acc.add(element.id) } }
                    // Returned values whose ids are not yet in the list become extras.
                    val brandExtras = distinctAll.filter { it.id !in listIds }
                    val chosenByBrand = distinctAll.associate { it.id to it.selected }
                    // Existing values take the selected flag of the returned value with the same
                    // id; any other value keeps its own flag.
                    val updatedListValues = listValues.map { v -> chosenByBrand[v.id]?.let { v.copy(selected = it) } ?: v }
                    // Extras go first: current ids [1, 2] and returned [3, 1] give [3, 1, 2].
                    filter.copy(values = brandExtras + updatedListValues)
                },
                pinnedValueIds = state.pinnedValueIds + effect.values.filter { it.selected }.map { it.id },
            )
        // Ranges go back to their full bounds, every multi-checkbox value is cleared, and
        // checkboxes are unchecked.
        FilterListEffect.Reset ->
            state.copy(
                filters = state.filters.map { f: Filter ->
                    when (f) {
                        is Filter.Range -> f.copy(selectedMin = f.min, selectedMax = f.max)
                        is Filter.MultiCheckbox -> f.copy(values = f.values.cleared())
                        is Filter.Checkbox -> f.copy(selected = false)
                    }
                },
                pinnedValueIds = emptySet(),
                rangeRevision = state.rangeRevision + 1,
            )
        is FilterListEffect.AllValuesRequested, FilterListEffect.Apply, FilterListEffect.Close,
        is FilterListEffect.Result.Applied, is FilterListEffect.Navigation.OpenAllValues,
        FilterListEffect.Navigation.Back, FilterListEffect.Analytics.Shown, is FilterListEffect.Analytics.Selected -> state
    }
}

// Replaces the selection of the range filter with the given key by the pair that [change] computes.
private fun List<Filter>.withRange(key: String?, change: (Filter.Range) -> Pair<Float, Float>): List<Filter> {
    // Only the first filter with this key is checked; if it is not a Range, the list is returned
    // unchanged.
    val range = firstOrNull { it.key == key } as? Filter.Range ?: return this
    // When the bounds are inverted, change is never called and the selection stays as it is.
    if (range.min > range.max) return this
    val (from, to) = change(range)
    // Every Range with this key gets the same pair, which was computed from the first one.
    return map { f: Filter ->
        if (f.key != key || f !is Filter.Range) return@map f
        f.copy(selectedMin = from, selectedMax = to)
    }
}
