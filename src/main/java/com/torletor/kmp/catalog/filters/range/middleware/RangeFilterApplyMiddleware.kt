/*
 * Turns the filter's Done and Close effects into result and navigation effects. On Done it reads
 * the first state and rebuilds the applied filter list for this filter's key. It then emits a
 * Selected analytics effect, an Applied result if the list changed, and a Dismiss, in that order.
 */
package com.torletor.kmp.catalog.filters.range.middleware

import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

internal fun rangeFilterApplyMiddleware(): (Flow<RangeFilterEffect>, Flow<RangeFilterState>) -> Flow<RangeFilterEffect> =
    { actions, states ->
        actions
            .transform { action ->
                when (action) {
                    RangeFilterEffect.Done -> {
                        val state = states.first()
                        val filters = state.applied
                        val filter = state.filter
                        val from = state.from
                        val to = state.to
                        val key = filter.key
                        // A range covering the full bounds counts as a reset, e.g. min 0, max 100,
                        // from 0, to 100.
                        val resetTapped = from == filter.min && to == filter.max
                        val selected = filters.any { it.key == key }
                        val newFilters = when {
                            // Resetting a filter that was never applied changes nothing, so null
                            // means no Applied result.
                            resetTapped && !selected -> null
                            else -> {
                                // Remove old value
                                var newFilters = filters.filter { it.key != key }

                                // Put the new value first (unless the range was reset)
                                if (!resetTapped) {
                                    // After removal the list holds at most one entry for this key,
                                    // e.g. applied [A, B] with B's key and range 10..50 gives
                                    // [B(10..50), A].
                                    newFilters = listOf(filter.copy(selectedMin = from, selectedMax = to)) + newFilters
                                }

                                newFilters
                            }
                        }

                        // When nothing changed, analytics still gets the unchanged applied list.
                        emit(RangeFilterEffect.Analytics.Selected(newFilters ?: state.applied))
                        newFilters?.let { emit(RangeFilterEffect.Result.Applied(it)) }
                        emit(RangeFilterEffect.Navigation.Dismiss)
                    }
                    // Close dismisses without applying or logging.
                    RangeFilterEffect.Close -> emit(RangeFilterEffect.Navigation.Dismiss)
                    else -> Unit
                }
            }
    }
