/*
 * Turns the store's state into the public state of a filter list screen and forwards effects to
 * the store. The store is built once from the given data. publicStateFlow maps the store's state
 * flow, passing the model's own scope and the default dispatcher. It drops filters with hidden
 * keys and turns each remaining filter into a chips, range or switch item. start sends the Shown
 * analytics effect only on its first call, and effect hands any other effect straight to the
 * store.
 */
package com.torletor.kmp.catalog.filters.list.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.formatRangeValue
import com.torletor.kmp.catalog.domain.filter.isSelected
import com.torletor.kmp.catalog.filters.list.publicstate.FilterChip
import com.torletor.kmp.catalog.filters.list.publicstate.FilterListItem
import com.torletor.kmp.catalog.filters.list.publicstate.FilterListPublicState
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class FilterListModel(
    scope: CoroutineScope,
    data: StoreData<FilterListEffect, FilterListState>,
) : ScreenModel<FilterListState, FilterListEffect, FilterListPublicState>, CoroutineScope by scope {

    private val store: Store<FilterListEffect, FilterListState> = makeStore(data)

    /**
     * Set by the first start call, so later calls return early and Shown is sent only once.
     */
    private var started = false

    override val publicStateFlow: StateFlow<FilterListPublicState> = store.stateFlow.map(this, data.dispatchers.default) { state ->
        val visibleFilters = if (state.config.hiddenKeys.isNotEmpty()) {
            state.filters.filter { it.key !in state.config.hiddenKeys }
        } else {
            state.filters
        }
        val items = visibleFilters.map { filter ->
            when (filter) {
                is Filter.MultiCheckbox -> {
                    // Selected values come first; the sort is stable, so values keep their order
                    // within the selected and unselected groups.
                    val sortedValues = filter.values.sortedByDescending { it.selected }
                    val chips = sortedValues.map { value ->
                        FilterChip(
                            id = value.id,
                            text = value.value,
                            isSelected = value.selected,
                            isPinned = value.id in state.pinnedValueIds,
                        )
                    }
                    // "Show all" is offered from four values on: three values give false, four
                    // give true.
                    FilterListItem.Chips(
                        key = filter.key,
                        name = filter.name,
                        chips = ArrayList(chips),
                        isShowAllAvailable = filter.values.size >= 4,
                    )
                }
                is Filter.Range -> {
                    FilterListItem.Range(
                        key = filter.key,
                        name = filter.name,
                        min = filter.min,
                        max = filter.max,
                        from = filter.selectedMin,
                        to = filter.selectedMax,
                        fromText = filter.selectedMin.formatRangeValue(),
                        toText = filter.selectedMax.formatRangeValue(),
                        steps = (filter.max.toInt() - filter.min.toInt() - 1).coerceAtLeast(0),
                    )
                }
                is Filter.Checkbox -> {
                    // The discount icon appears only when the experiment flag is on and the filter
                    // key is "discount".
                    FilterListItem.Switch(
                        key = filter.key,
                        name = filter.name,
                        isSelected = filter.selected,
                        hasDiscountIcon = state.isDiscountExperimentOn && filter.key == "discount",
                    )
                }
            }
        }
        FilterListPublicState(
            rangeRevision = state.rangeRevision,
            items = ArrayList(items),
            // Selection is checked over all filters, hidden ones included
            canReset = state.filters.any(Filter::isSelected),
        )
    }

    override fun start() {
        if (started) return
        started = true
        store.effect(FilterListEffect.Analytics.Shown)
    }

    override fun effect(effect: FilterListEffect) = store.effect(effect)
}
