/*
 * Saves the comment from cart-finish state to CommentCache each time a Comment.Apply effect
 * arrives; all other effects are dropped by the type filter.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CommentCache
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class SaveCommentMiddleware(
    private val commentCache: CommentCache
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        actions: Flow<CartFinishEffect>,
        state: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        return actions.filterIsInstance<CartFinishEffect.Comment.Apply>()
            .onEach { commentCache.saveComment(state.first().commentState.savedComment) }
            .emptyFlatMap()
    }
}
