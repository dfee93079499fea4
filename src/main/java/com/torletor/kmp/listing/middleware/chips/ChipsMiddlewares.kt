/*
 * Builds a middleware that answers chip-selection effects with analytics, selection and
 * filter-reset effects. Each effect that passes the adapter's filter waits for the first accepted
 * state, resolves the chip and its level, then emits its effects in a fixed order. flatMapLatest
 * cancels a run still in progress when a newer effect arrives.
 */
package com.torletor.kmp.listing.middleware.chips

import com.torletor.kmp.catalog.service.listing.AppliedFilters
import com.torletor.kmp.catalog.service.listing.AppliedFiltersData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@OptIn(ExperimentalCoroutinesApi::class)
fun <Effect, State, FilteredEffect : Effect, Chip> chipsSelectedMiddleware(
    adapter: ChipsSelectedAdapter<Effect, State, FilteredEffect, Chip>,
    appliedFilters: AppliedFilters,
): (Flow<Effect>, Flow<State>) -> Flow<Effect> = { effects, states ->
    adapter.effectFilter(effects).flatMapLatest { effect ->
        flow {
            // Suspends until a state passes waitForSortingLoad; if states completes first, first
            // throws NoSuchElementException.
            val state = states.first { adapter.waitForSortingLoad(it) }
            val chips = adapter.chips(state, effect)
            val chipsLevel = adapter.getChipsLevel(chips)
            adapter.chipsSelectedAnalytics?.let { analytics ->
                val selectedChipsId = analytics.effectSelectedChipsId(effect)
                // A null state id never equals the effect's id, so in that case the analytics
                // effect is emitted.
                if (analytics.stateSelectedChipsId(state) != selectedChipsId) {
                    emit(
                        analytics.chipsSelectedEffect(
                            analytics.effectSelectedChipsName(effect),
                            selectedChipsId,
                        )
                    )
                }
            }
            // Chips of the first two levels emit no selection and leave the filters as they are.
            if (chipsLevel == 1L || chipsLevel == 2L) return@flow
            emit(adapter.chipsSelectedEffect(effect))
            // Runs after the selection effect and before the clear effect; a null chip level also
            // reaches this point.
            appliedFilters.apply(
                AppliedFiltersData.NewFilters(adapter.screenUuid(state), adapter.filters(state))
            )
            emit(adapter.clearFiltersEffect)
        }
    }
}
