/*
 * Turns each filtered trigger effect into a search page request. It snapshots the current state,
 * generates health info and calls the adapter's request. It then maps the network result to either
 * an error effect or a loaded-items effect.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetNextPageGoodsMiddleware<Effect, State, FilteredEffect : Effect, SearchResultModel>(
    val adapter: Adapter<Effect, State, FilteredEffect, SearchResultModel>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * All behaviour is supplied through these functions; the request receives both the state and
     * the generated health info.
     */
    abstract class Adapter<Effect, State, FilteredEffect : Effect, SearchResultModel>(
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val loadedSearchItemEffect: (SearchResultModel) -> Effect,
        val errorEffect: (BaseError) -> Effect,
        val requestSearchItemsResponse:
            suspend (State, HealthInfo?) -> NetworkResult<SearchResultModel, BaseError>
    )

    override fun invoke(
        messages: Flow<Effect>,
        state: Flow<State>
    ): Flow<Effect> {
        return adapter.effectFilter(messages)
            .transformLatest {
                emitAll(
                    flow {
                        // Only the first state value is read, so the request uses the state as it
                        // was when the trigger arrived.
                        val stateValue = state.first()
                        val healthInfo = generateHealthInfo()
                        when (val loadedSearchItem = adapter.requestSearchItemsResponse(stateValue, healthInfo)) {
                            is NetworkResult.Error -> {
                                emit(adapter.errorEffect(loadedSearchItem.error))
                            }
                            is NetworkResult.Success -> {
                                // A success with null data emits nothing, so the screen gets
                                // neither a loaded effect nor an error effect.
                                if (loadedSearchItem.data != null) {
                                    emit(adapter.loadedSearchItemEffect(loadedSearchItem.data!!))
                                }
                            }
                        }
                    }
                )
            }
    }
}
