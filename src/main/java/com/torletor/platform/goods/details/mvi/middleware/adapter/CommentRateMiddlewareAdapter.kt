/*
 * Adapts the comment-rate middleware to the goods-details screen: Rate effects are filtered from
 * the effect flow, authorization comes from state, and unauthorized users are routed to phone
 * entry.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.middleware.CommentRateMiddleware
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * isAuthorized waits for the first state whose isAuthorized is non-null, so an unknown status
 * delays the check instead of counting as unauthorized. Reaction logging does nothing here.
 */
internal fun commentRateMiddlewareAdapter(
    router: Router
) = CommentRateMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.Comment.Rate>(
    effectFilter = {
        it.filterIsInstance<GoodsDetailsEffect.Comment.Rate>()
    },
    isAuthorized = {
        it.first { state -> state.isAuthorized != null }.isAuthorized == true
    },
    unauthorizedAction = {
        router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.REVIEW_REACTION))
    },
    commentId = GoodsDetailsEffect.Comment.Rate::commentId,
    reaction = GoodsDetailsEffect.Comment.Rate::reaction,
    snackbarErrorEffect = GoodsDetailsEffect.Comment::ReactionFailed,
    logReaction = { _, _ -> },
)
