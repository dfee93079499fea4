/*
 * Turns range filter effects into new state: confirmed text for either end is parsed and clamped
 * against the filter limits and the opposite end, reset restores the full limits, and all other
 * listed effects return the state unchanged.
 */
package com.torletor.kmp.catalog.filters.range.reducer

import com.torletor.kmp.catalog.domain.filter.clampRangeValue
import com.torletor.kmp.catalog.domain.filter.parseRangeValue
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterState

val RangeFilterReducer: (RangeFilterEffect, RangeFilterState) -> RangeFilterState = { effect, state ->
    when (effect) {
        is RangeFilterEffect.FromConfirmed -> {
            // The clamp gets the filter minimum and the current to value as its other bounds, so
            // from is kept at or below to.
            val parsed = parseRangeValue(effect.raw)
            state.copy(
                from = clampRangeValue(
                    parsed,
                    state.filter.min,
                    state.to,
                    state.filter.min,
                ),
                fromRevision = state.fromRevision + 1,
            )
        }

        is RangeFilterEffect.ToConfirmed -> {
            // Mirrors the from case: bounded below by the current from and above by the filter
            // maximum.
            val parsed = parseRangeValue(effect.raw)
            state.copy(
                to = clampRangeValue(
                    parsed,
                    state.from,
                    state.filter.max,
                    state.filter.max,
                ),
                toRevision = state.toRevision + 1,
            )
        }

        // Bumps both revisions, so even a reset on an already full range yields a state that
        // differs from the old one.
        RangeFilterEffect.Reset -> {
            state.copy(
                from = state.filter.min,
                to = state.filter.max,
                fromRevision = state.fromRevision + 1,
                toRevision = state.toRevision + 1,
            )
        }

        // These effects carry no state change in this reducer.
        RangeFilterEffect.Done,
        RangeFilterEffect.Close,
        RangeFilterEffect.Analytics.Shown,
        is RangeFilterEffect.Analytics.Selected,
        is RangeFilterEffect.Result.Applied,
        RangeFilterEffect.Navigation.Dismiss,
            -> state
    }
}
