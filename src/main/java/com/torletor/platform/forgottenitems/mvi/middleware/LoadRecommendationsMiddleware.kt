/*
 * Turns each ScreenShown effect into one request for the first page of recommendations and maps
 * the network result to effects. flatMapLatest cancels a load still in flight when a newer
 * ScreenShown arrives. In the redesigned UI the request is limited by a timeout and items already
 * in the cart are filtered out. A timeout becomes a socket-timeout error.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.errors.UnknownError
import com.torletor.platform.forgottenitems.ForgottenItemsRecommendations
import com.torletor.platform.forgottenitems.ForgottenItemsRepository
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LoadRecommendationsMiddleware(
    private val repository: ForgottenItemsRepository
) : (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect> {

    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> = effects
        .filterIsInstance<ForgottenItemsEffect.ScreenShown>()
        .flatMapLatest {
            loadFirstPage(states)
        }

    private fun loadFirstPage(
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> = flow {
        // Takes one snapshot of the state at the moment of loading, so later state changes do not
        // affect this request.
        val state = states.first()

        val response: NetworkResult<ForgottenItemsRecommendations, BaseNetworkError>? = if (state.uiConfig.isRedesignUi) {
            // The limit is 1000 milliseconds; a slower call is cancelled and yields null instead
            // of throwing.
            withTimeoutOrNull(1000) {
                repository.loadRecommendations(
                    state.contextItemSkuIds,
                    0
                )
            }
        } else {
            repository.loadRecommendations(
                state.contextItemSkuIds,
                0
            )
        }

        when (response) {
            // Null can only come from the timeout branch, since the other branch's result is not
            // nullable.
            null -> emit(ForgottenItemsEffect.RecommendationsError(InternetError.SOCKET_TIMEOUT))
            is NetworkResult.Success -> {
                val successResponse = if (state.uiConfig.isRedesignUi) {
                    filterCartSkusFromRecommendations(response.data, state.contextItemSkuIds)
                } else {
                    response.data
                }

                // An empty list, including one emptied by filtering, is reported as an error
                // rather than an empty screen.
                if (successResponse.items.isEmpty()) {
                    emit(ForgottenItemsEffect.RecommendationsError(UnknownError))
                } else {
                    emit(
                        ForgottenItemsEffect.RecommendationsLoaded(
                            successResponse,
                            0,
                            false
                        )
                    )
                    emit(ForgottenItemsEffect.Analytics.ViewScreen)
                    // Only the older UI marks the session as visited here.
                    if (!state.uiConfig.isRedesignUi) {
                        emit(ForgottenItemsEffect.Session.MarkVisited)
                    }
                }
            }

            is NetworkResult.Error -> emit(ForgottenItemsEffect.RecommendationsError(response.error))
        }
    }
}

/**
 * Removes the goods whose ids are already in [cartSkuIds] from [recommendations].
 */
fun filterCartSkusFromRecommendations(
    recommendations: ForgottenItemsRecommendations,
    cartSkuIds: List<String>
): ForgottenItemsRecommendations {
    // With no cart ids, the same instance is returned unchanged.
    if (cartSkuIds.isEmpty()) {
        return recommendations
    }
    // A hash set keeps each membership check constant-time, so filtering is linear in the number
    // of items.
    val skuIdSet = cartSkuIds.toHashSet()
    val filteredItems = recommendations.items.filter { it.id !in skuIdSet }
    // total and recommendationId are kept as they were, so total can exceed the filtered count:
    // with 10 items and 3 in the cart, 7 items remain, but total is still the original value.
    return ForgottenItemsRecommendations(
        filteredItems,
        recommendations.total,
        recommendations.recommendationId
    )
}
