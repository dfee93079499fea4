/*
 * Turns comment-rating effects into repository calls, with the caller's effect and state types
 * bridged by an adapter of callbacks. Each filtered effect is logged against the first state the
 * state flow yields. It is then rated if authorized, or passed to the unauthorized callback with
 * nothing emitted. A successful rating emits no effect.
 */
package com.torletor.platform.goods.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.entity.comment.CommentRating
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.goods.entity.comment.toSelfReactedState
import com.torletor.platform.goods.repository.GoodsCommentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException

internal class CommentRateMiddleware<Effect, State, CommentRateEffect : Effect>(
    private val repository: GoodsCommentsRepository,
    private val logger: LentaLogger,
    private val adapter: Adapter<Effect, State, CommentRateEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Callbacks that map the generic effect and state types to rating details; the middleware
     * reads nothing from Effect or State itself.
     */
    class Adapter<Effect, State, CommentRateEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<CommentRateEffect>,
        val isAuthorized: suspend (Flow<State>) -> Boolean,
        val unauthorizedAction: (Effect) -> Unit,
        val commentId: (CommentRateEffect) -> Int,
        val reaction: (CommentRateEffect) -> SelfReaction,
        val snackbarErrorEffect: (Throwable, Int) -> Effect,
        val logReaction: (CommentRateEffect, State) -> Unit
    )

    override fun invoke(
        effectsFlow: Flow<Effect>,
        stateFlow: Flow<State>
    ): Flow<Effect> {
        /**
         * flatMapConcat waits for each rating's inner flow to finish before taking the next
         * effect, so ratings are sent in arrival order.
         */
        return adapter.effectFilter(effectsFlow).flatMapConcat { action ->
            val oldState = stateFlow.first()
            // Logged before the authorization check, so unauthorized taps are logged as well.
            adapter.logReaction(action, oldState)
            if (adapter.isAuthorized(stateFlow)) {
                commentRate(action)
            } else {
                adapter.unauthorizedAction(action)
                emptyFlow()
            }
        }
    }

    // Sends the rating; on failure logs the error and emits the snackbar effect instead.
    private fun commentRate(effect: CommentRateEffect): Flow<Effect> = flow {
        try {
            repository.commentRate(
                CommentRating(adapter.commentId(effect), adapter.reaction(effect).toSelfReactedState())
            )
        } catch (e: Exception) {
            // Rethrown so that cancelling the collector stops the flow instead of producing an
            // error snackbar.
            if (e is CancellationException) throw e
            logger.logError(e, owningTeam = ErrorOwningTeam.SE)
            emit(adapter.snackbarErrorEffect(e, adapter.commentId(effect)))
        }
    }
}
