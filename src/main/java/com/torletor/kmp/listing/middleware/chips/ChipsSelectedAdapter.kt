/*
 * Holds the callbacks chipsSelectedMiddleware uses to filter effects, read state and build the
 * effects it emits. Leaving chipsSelectedAnalytics null skips the analytics step.
 */
package com.torletor.kmp.listing.middleware.chips

import com.torletor.kmp.catalog.domain.filter.Filter
import kotlinx.coroutines.flow.Flow

class ChipsSelectedAdapter<Effect, State, FilteredEffect : Effect, Chip>(
    val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
    val waitForSortingLoad: (State) -> Boolean,
    val chipsSelectedEffect: (FilteredEffect) -> Effect,
    val chipsSelectedAnalytics: ChipsSelectedAnalytics<FilteredEffect, State, Effect>?,
    val screenUuid: (State) -> String,
    val chips: (State, FilteredEffect) -> Chip,
    val clearFiltersEffect: Effect,
    val getChipsLevel: (Chip) -> Long?,
    val filters: (State) -> List<Filter>? = { null },
) {

    class ChipsSelectedAnalytics<FilteredEffect, State, Effect>(
        val stateSelectedChipsId: (State) -> String?,
        val effectSelectedChipsId: (FilteredEffect) -> String,
        val effectSelectedChipsName: (FilteredEffect) -> String?,
        val chipsSelectedEffect: (String?, String) -> Effect,
    )
}
