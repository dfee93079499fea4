/*
 * Turns each filtered trigger effect into a chips load. For each trigger it reads the current
 * state once and checks with the adapter whether loading is enabled. It then requests the chip
 * list and emits a chips-loaded effect, followed by at most one title effect. The adapter supplies
 * every data source and effect factory, so the middleware keeps no state of its own.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware which get list of available chips and display its on screen.
 * After loading chips, the screen title is requested; if it is not available,
 * the title is taken from the first chip.
 */
class GetChipsMiddleware<Effect, State, FilteredEffect : Effect, ChipDto>(
    val logger: LentaLogger,
    val adapter: Adapter<Effect, State, FilteredEffect, ChipDto>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * The nullable members are optional features. Leaving categoryNameResponse or
     * categoryNameLoadedEffect null makes the title come from the first chip. Leaving
     * alternativeCategoryNameLoadedEffect null removes that fallback.
     */
    abstract class Adapter<Effect, State, FilteredEffect : Effect, ChipDto>(
        val isChipsLoadEnabled: (State) -> Boolean = { true },
        val requestChips: suspend (State) -> List<ChipDto>,
        val categoryNameResponse: (suspend () -> String?)?,
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val chipsLoadedEffect: (List<ChipDto>) -> Effect,
        val categoryNameLoadedEffect: ((String) -> Effect)?,
        val alternativeCategoryNameLoadedEffect: ((ChipDto) -> Effect)?,
        val errorEffect: Effect
    )

    override fun invoke(
        messages: Flow<Effect>,
        state: Flow<State>
    ): Flow<Effect> {
        return adapter.effectFilter(messages)
            .transformLatest {
                emitAll(
                    flow {
                        // Only the first state value is taken, as a snapshot at trigger time;
                        // later state changes do not restart the load.
                        val stateValue = state.first()
                        if (adapter.isChipsLoadEnabled(stateValue)) {
                            try {
                                val chipList = adapter.requestChips(stateValue)
                                emit(adapter.chipsLoadedEffect(chipList))

                                // With an empty chip list there is no first chip, so no fallback
                                // title is emitted.
                                val firstChip = chipList.firstOrNull()
                                if (adapter.categoryNameResponse != null && adapter.categoryNameLoadedEffect != null) {
                                    val categoryNameResponse = adapter.categoryNameResponse!!.invoke()
                                    if (categoryNameResponse != null) {
                                        emit(adapter.categoryNameLoadedEffect!!.invoke(categoryNameResponse))
                                    } else if (firstChip != null) {
                                        if (adapter.alternativeCategoryNameLoadedEffect != null) {
                                            emit(adapter.alternativeCategoryNameLoadedEffect!!.invoke(firstChip))
                                        }
                                    }
                                } else if (firstChip != null && adapter.alternativeCategoryNameLoadedEffect != null) {
                                    emit(adapter.alternativeCategoryNameLoadedEffect!!.invoke(firstChip))
                                }
                            } catch (e: CancellationException) {
                                // Rethrown so that cancellation by transformLatest ends the flow
                                // instead of being logged and turned into an error effect.
                                throw e
                            } catch (e: Exception) {
                                // A failure in the title request also lands here after the
                                // chips-loaded effect was already emitted, so the screen can
                                // receive both chips and the error effect.
                                logger.logError(e, owningTeam = ErrorOwningTeam.SE)
                                emit(adapter.errorEffect)
                            }
                        }
                    }
                )
            }
    }
}
