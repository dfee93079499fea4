/*
 * Decides when the forgotten-items list should fetch another page of recommendations, then fetches
 * it. The scroll and retry effects are checked against the latest state and may produce
 * LoadNextPage. LoadNextPage effects from the input stream trigger a repository call at the
 * current offset. The result is emitted as RecommendationsLoaded, NextPageError or
 * PaginationAborted. Both branches read the same effects and states flows, and neither reads the
 * other's output directly.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.forgottenitems.ForgottenItemsRepository
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class LoadNextPageMiddleware(
    private val repository: ForgottenItemsRepository
) : (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect> {

    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> {
        // Both branches collect the effects flow on their own, so each incoming effect is seen by
        // both filters.
        return merge(
            decidePagination(effects, states),
            loadPage(effects, states)
        )
    }

    private fun decidePagination(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> {
        return effects
            .filter { it is ForgottenItemsEffect.Items.ScrolledToBottom || it is ForgottenItemsEffect.Items.NextPageRetryClicked }
            .flatMapLatest { effect ->
                flow {
                    when (effect) {
                        // A retry skips every state check here, so loadPage still has to check
                        // isEndReached itself.
                        ForgottenItemsEffect.Items.NextPageRetryClicked -> emit(ForgottenItemsEffect.LoadNextPage)
                        ForgottenItemsEffect.Items.ScrolledToBottom -> {
                            val state = states.first()
                            // With total 0 or below, only the flags decide. With total 40, 40
                            // goods stop paging and 20 goods allow it, if no page is loading or
                            // already requested.
                            if (state.isEndReached.not() &&
                                (state.total <= 0 || state.goods.size < state.total) &&
                                state.isPaginationLoading.not() &&
                                state.isNextPageHasAlreadyBeenRequested.not()
                            ) {
                                emit(ForgottenItemsEffect.LoadNextPage)
                            }
                        }
                        else -> Unit
                    }
                }
            }
    }

    private fun loadPage(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> {
        return effects
            .filter { it is ForgottenItemsEffect.LoadNextPage }
            .flatMapLatest {
                flow {
                    val state = states.first()
                    // This catches retries that reach here after the end of the list is already
                    // known.
                    if (state.isEndReached) {
                        emit(ForgottenItemsEffect.Items.PaginationAborted)
                    } else {
                        val result = repository.loadRecommendations(
                            state.contextItemSkuIds,
                            state.currentOffset
                        )
                        when (result) {
                            is NetworkResult.Success -> {
                                val data = result.data
                                // Only the redesigned UI removes the context item SKUs from the
                                // loaded recommendations.
                                val recommendations = if (state.uiConfig.isRedesignUi) {
                                    filterCartSkusFromRecommendations(data, state.contextItemSkuIds)
                                } else {
                                    data
                                }
                                emit(
                                    ForgottenItemsEffect.RecommendationsLoaded(
                                        recommendations,
                                        state.currentOffset,
                                        true
                                    )
                                )
                            }
                            is NetworkResult.Error -> emit(ForgottenItemsEffect.Items.NextPageError(result.error))
                        }
                    }
                }
            }
    }
}
