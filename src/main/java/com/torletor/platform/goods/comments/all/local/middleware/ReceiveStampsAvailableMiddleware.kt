/*
 * Maps each value from the stamps repository's available-stamps flow to an AvailableStampsLoaded
 * effect for the local comments screen.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<CommentsAllLocalEffect>, Flow<CommentsAllLocalState>) -> Flow<CommentsAllLocalEffect> {
    /**
     * Actions and state are never read, so effects are driven solely by repository emissions, one
     * per emitted value.
     */
    override fun invoke(
        actions: Flow<CommentsAllLocalEffect>,
        state: Flow<CommentsAllLocalState>
    ): Flow<CommentsAllLocalEffect> =
        stampsRepository
            .availableStampsFlow
            .map { CommentsAllLocalEffect.AvailableStampsLoaded(it) }
}
