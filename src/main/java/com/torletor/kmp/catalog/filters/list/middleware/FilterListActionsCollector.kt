/*
 * Maps each incoming effect to zero or more effects on the wrapped collector. Apply and
 * AllValuesRequested first read one state from the states flow, and Close emits only back
 * navigation. Every other effect is dropped rather than forwarded.
 */
package com.torletor.kmp.catalog.filters.list.middleware

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.selected
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Turns filter list actions into analytics, result and navigation effects,
 * reading the current screen state where needed.
 */
class FilterListActionsCollector(
    private val collector: FlowCollector<FilterListEffect>,
    private val states: Flow<FilterListState>,
) : FlowCollector<FilterListEffect> {
    override suspend fun emit(value: FilterListEffect) {
        when {
            value == FilterListEffect.Apply -> {
                // The state is read once, so the analytics and result effects below carry the same
                // selection; first() suspends until the states flow yields a value.
                val state = states.first()
                val selected = state.filters.selected()
                collector.emit(FilterListEffect.Analytics.Selected(selected))
                collector.emit(FilterListEffect.Result.Applied(selected))
                // Back is emitted last, after the result has gone out.
                collector.emit(FilterListEffect.Navigation.Back)
            }
            // Closing navigates back with no result or analytics effect.
            value == FilterListEffect.Close -> collector.emit(FilterListEffect.Navigation.Back)
            value is FilterListEffect.AllValuesRequested -> {
                val state = states.first()
                val filter = state.filters.firstOrNull { filter -> filter.key == value.key }
                // If no filter has the requested key, or the match is not a multi-checkbox filter,
                // nothing is emitted; the preselected values come from state.config.filters, not
                // state.filters.
                if (filter is Filter.MultiCheckbox) {
                    collector.emit(
                        FilterListEffect.Navigation.OpenAllValues(
                            AllValuesConfig(
                                filter.key,
                                filter.name,
                                filter.values,
                                state.config.filters.selected(),
                                state.config.context,
                                state.config.analytics,
                            )
                        )
                    )
                }
            }
            else -> Unit
        }
    }
}
