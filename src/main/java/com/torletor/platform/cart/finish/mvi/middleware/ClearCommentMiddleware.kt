/*
 * Clears the saved cart comment once the cart becomes empty. It reacts only to goods operation
 * results, ignores every other effect and never reads the state flow. transformLatest cancels an
 * unfinished emptiness check when a newer result arrives, so only the latest result can emit a
 * Comment.Clear effect.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CommentCache
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ClearCommentMiddleware(
    private val cartCache: CartCache,
    private val commentCache: CommentCache,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>,
    ): Flow<CartFinishEffect> {
        return actions
            .filterIsInstance<CartFinishEffect.GoodsOperationResult>()
            .transformLatest {
                emitAll(
                    flow {
                        // The comment is only cleared once the cart has become empty
                        if (cartCache.isEmpty()) {
                            // The stored comment is overwritten before the Clear effect is
                            // emitted, so the cache is already empty when the state handles the
                            // effect.
                            commentCache.saveComment("")
                            emit(CartFinishEffect.Comment.Clear)
                        }
                    }
                )
            }
    }
}
