/*
 * Runs a load for each upstream effect that passes the adapter's filter. It waits for a state the
 * adapter accepts, emits a loading-started effect, then runs either the search request or the
 * carousel request and maps the result to a success or error effect. transformLatest cancels a
 * load that is still running when a newer matching effect arrives, so only the latest load keeps
 * emitting. All behaviour comes from the Adapter callbacks; the middleware keeps no state of its
 * own.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goods.entity.GoodsItemCarouselResponse
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetFirstPageGoodsMiddleware<Effect, State, SearchResultModel>(
    val adapter: Adapter<Effect, State, SearchResultModel>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * With the carousel defaults, requestCarouselResponse returns null, which takes the null
     * branch: logSuccess runs and successCarouselEffect(null) yields null, so nothing follows the
     * loading effect.
     */
    abstract class Adapter<Effect, State, SearchResultModel>(
        val requestSearchItemsResponse: suspend (State, HealthInfo) -> NetworkResult<SearchResultModel, BaseError>,
        val effectFilter: (Effect) -> Boolean,
        val waitForSortingLoad: (State) -> Boolean,
        val loadingStartedEffect: (origin: Effect) -> Effect,
        val searchItemSuccessEffect: suspend (SearchResultModel) -> Effect?,
        val logSuccess: () -> Unit = {},
        val logError: (BaseError, State) -> Unit,
        val errorEffect: (BaseError, Effect) -> Effect,
        open val isCarouselRequest: Boolean = false,
        open val requestCarouselResponse: suspend () -> NetworkResult<GoodsItemCarouselResponse?, BaseError>? = { null },
        open val successCarouselEffect: suspend (carouselResponse: GoodsItemCarouselResponse?) -> Effect? = { null },
    )

    override fun invoke(upstream: Flow<Effect>, stateUpdates: Flow<State>): Flow<Effect> {
        return upstream
            .filter { adapter.effectFilter(it) }
            .transformLatest { originEffect ->
                emitAll(
                    flow {
                        // The first state accepted by waitForSortingLoad is used for the request
                        val suitableState = stateUpdates.first { adapter.waitForSortingLoad(it) }
                        // Loading is announced only after a suitable state arrives, so no loading
                        // effect is emitted while the wait lasts.
                        emit(adapter.loadingStartedEffect(originEffect))
                        // A fresh HealthInfo is made for each load and is passed only to the
                        // search request.
                        val healthInfo = generateHealthInfo()

                        if (!adapter.isCarouselRequest) {
                            when (val result = adapter.requestSearchItemsResponse(suitableState, healthInfo)) {
                                is NetworkResult.Success -> {
                                    adapter.logSuccess()
                                    // A success with null data, or a null from
                                    // searchItemSuccessEffect, emits nothing after the loading
                                    // effect.
                                    result.data?.let { data ->
                                        adapter.searchItemSuccessEffect(data)?.let {
                                            emit(it)
                                        }
                                    }
                                }

                                is NetworkResult.Error -> {
                                    // The logged state is the one the request was built from, not
                                    // any later state.
                                    adapter.logError(result.error, suitableState)
                                    emit(adapter.errorEffect(result.error, originEffect))
                                }
                            }
                        } else {
                            // The carousel request takes neither the state nor the health info,
                            // but it still runs only after a suitable state arrives.
                            when (val caruseResult = adapter.requestCarouselResponse()) {
                                is NetworkResult.Success -> {
                                    adapter.logSuccess()
                                    adapter.successCarouselEffect(caruseResult.data)?.let { emit(it) }
                                }

                                is NetworkResult.Error -> {
                                    adapter.logError(caruseResult.error, suitableState)
                                    emit(adapter.errorEffect(caruseResult.error, originEffect))
                                }

                                // A null result is treated like a success with no data.
                                null -> {
                                    adapter.logSuccess()

                                    adapter.successCarouselEffect(null)?.let { emit(it) }
                                }
                            }
                        }
                    }
                )
            }
    }
}
