/*
 * Replays the most recent load effect whenever a Retry effect arrives. Each Retry reads the
 * current state once and emits its lastLoadEffect. If the state holds none, it logs an error and
 * emits nothing.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class RetryLastMiddleware(
    private val logger: LentaLogger
) : (Flow<ActionDetailEffect>, Flow<ActionDetailState>) -> Flow<ActionDetailEffect> {
    override operator fun invoke(
        actions: Flow<ActionDetailEffect>,
        states: Flow<ActionDetailState>
    ): Flow<ActionDetailEffect> = actions
        .filterIsInstance<ActionDetailEffect.Retry>()
        .flatMapLatest {
            flow {
                // first() takes a single state snapshot and then stops collecting states.
                states.first().lastLoadEffect?.let {
                    emit(it)
                } ?: run {
                    // If no load effect has been recorded yet, nothing is emitted and the Retry is
                    // dropped.
                    logger.logError(IllegalStateException("No last load effect found"))
                }
            }
        }
}
