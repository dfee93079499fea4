/*
 * Turns each chip-selection effect into either opening a new listing or a short sequence of
 * effects. Every filtered effect first waits for a state that passes the adapter's sorting-load
 * check, and that state supplies the chips, analytics ids, screen id and filters. Analytics fire
 * only when the chosen chip differs from the one in state. Otherwise the middleware emits the
 * selection effect, stores the screen's filters in the repository, then emits the clear-filters
 * effect.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.AppliedNewFiltersData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Мидлварь для применения нового фильтра хлебных крошок
 *
 *  Происходит сброс фильтров
 */
class ChipsSelectedMiddleware<Effect, State, FilteredEffect : Effect, ChipsDto>(
    private val appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
    private val adapter: Adapter<Effect, State, FilteredEffect, ChipsDto>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Holds every screen-specific extraction and effect. Filters defaults to an empty list, so
     * nothing is stored unless a screen supplies one.
     */
    abstract class Adapter<Effect, State, FilteredEffect : Effect, ChipsDto>(
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val enableLogicOpenNewListing: Boolean,
        val waitForSortingLoad: (State) -> Boolean,
        val openNewListing: ((ChipsDto) -> Unit)?,
        val chipsSelectedEffect: (FilteredEffect) -> Effect,
        val chipsSelectedAnalytics: ChipsSelectedAnalytics<FilteredEffect, State>?,
        val screenUuid: (State) -> String,
        val chips: (State, FilteredEffect) -> ChipsDto,
        val clearFiltersEffect: Effect,
        val getChipsLevel: (ChipsDto) -> Long?,
        val filters: (State) -> List<Filter> = { emptyList() }
    ) {
        class ChipsSelectedAnalytics<FilteredEffect, State>(
            val stateSelectedChipsId: (State) -> String,
            val effectSelectedChipsId: (FilteredEffect) -> String,
            val effectSelectedChipsName: (FilteredEffect) -> String,
            val sendChipsSelectedAnalytics: (chipsTitle: String, chipsId: String) -> Unit,
        )
    }

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        // Because of flatMapLatest, a newer selection cancels the previous one's inner flow, even
        // while that flow still waits for a state.
        return adapter.effectFilter(effects).flatMapLatest { effect ->
            flow {
                // Suspends until a state satisfies waitForSortingLoad, and uses only that single
                // state.
                val state = states.first { adapter.waitForSortingLoad(it) }
                val chips = adapter.chips(state, effect)
                val chipsLevel = adapter.getChipsLevel(chips)
                adapter.chipsSelectedAnalytics?.let { analytic ->
                    val stateSelectedChipsId = analytic.stateSelectedChipsId(state)
                    val effectSelectedChipsId = analytic.effectSelectedChipsId(effect)
                    val effectSelectedChipsTitle = analytic.effectSelectedChipsName(effect)
                    // For example, a state id of "5" and an effect id of "5" send nothing.
                    if (stateSelectedChipsId != effectSelectedChipsId) {
                        analytic.sendChipsSelectedAnalytics(effectSelectedChipsTitle, effectSelectedChipsId)
                    }
                }

                // Only levels 1 and 2 open a new listing; a null level or level 3 takes the else
                // branch. In this branch nothing is emitted, even when chips or openNewListing is
                // null.
                if (adapter.enableLogicOpenNewListing && (chipsLevel == 1L || chipsLevel == 2L)) {
                    chips?.let { adapter.openNewListing?.invoke(it) }
                    return@flow
                } else {
                    emit(adapter.chipsSelectedEffect(effect))

                    // Filters are stored between the two emissions, so the clear-filters effect
                    // comes after the saved data.
                    appliedFiltersLocalRepository.applyFilters(
                        AppliedNewFiltersData(
                            adapter.screenUuid(state),
                            adapter.filters(state)
                        )
                    )
                    emit(adapter.clearFiltersEffect)
                }
            }
        }
    }
}
