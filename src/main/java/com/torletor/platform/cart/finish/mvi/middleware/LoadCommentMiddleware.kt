/*
 * Turns comment-load requests and cart lookup starts from the effect stream into Comment.Loaded
 * effects carrying the comment that CommentCache holds at that moment.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CommentCache
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Written as a two-flow function; the second flow is typed Nothing and is never read.
 */
internal class LoadCommentMiddleware(
    private val commentCache: CommentCache
) : (Flow<CartFinishEffect>, Flow<Nothing>) -> Flow<CartFinishEffect.Comment.Loaded> {

    /**
     * The cache is read inside map, so each matching effect gets a fresh read, and two matching
     * effects yield two Loaded effects.
     */
    override fun invoke(
        upstream: Flow<CartFinishEffect>,
        other: Flow<Nothing>
    ): Flow<CartFinishEffect.Comment.Loaded> = upstream
        .filter { effect ->
            effect is CartFinishEffect.Comment.Load || effect is CartFinishEffect.Cart.CartLookupLoad.Start
        }
        .map { loadCommentEffect ->
            CartFinishEffect.Comment.Loaded(
                comment = commentCache.comment
            )
        }

}
