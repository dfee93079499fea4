/*
 * Relays snackbars from the repository as SnackbarReceived effects, reading the current state per
 * emission and ignoring the actions stream. transformLatest drops the handling of a previous
 * snackbar when the repository emits again.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepository
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.view.state.LifecycleState

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class ReportCommentSnackbarMiddleware(
    private val reportCommentSnackbarRepository: ReportCommentSnackbarRepository,
) : GoodsDetailsMiddleware {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(actions: Flow<Any>, states: Flow<GoodsDetailsState>): Flow<GoodsDetailsEffect> {
        return reportCommentSnackbarRepository.snackbarFlow().transformLatest { currentSnackbar ->
            val state = states.first()

            // The snackbar is only consumed while the screen is resumed
            if (currentSnackbar == null || state.lifecycleState != LifecycleState.RESUMED) {
                // A null or non-resumed case emits nothing and leaves the repository untouched, so
                // the pending value is not cleared.
                emitAll(emptyFlow())
            } else {
                reportCommentSnackbarRepository.clearFlow()
                emitAll(flowOf(snackbarReceivedEffectFrom(currentSnackbar)))
            }
        }
    }

    /**
     * The Pair's Boolean becomes the first constructor argument and its Throwable the second, the
     * reverse of their order in the Pair.
     */
    private fun snackbarReceivedEffectFrom(currentSnackbar: Pair<Throwable?, Boolean>) =
        GoodsDetailsEffect.SnackbarReceived(
            currentSnackbar.second,
            currentSnackbar.first,
        )
}
