/*
 * Turns loading requests into results for the comment creation screen. Two merged branches share
 * one output. The first maps each item of effects.firstShownOpening(openings) to a
 * NegativeReasonsLoading effect. The second reacts to NegativeReasonsLoading effects arriving in
 * the incoming effect stream. Each such request calls loadNegativeReasons once and, unless
 * cancelled, emits one NegativeReasonsLoaded or ErrorFullscreen effect.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.goods.reviews.service.GoodsReviewsResult
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Starts loading the negative rating reasons once the first opening is shown
 * and reports either the loaded reasons or a fullscreen error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
public fun commentCreateReasonsMiddleware(
    goodsReviews: GoodsReviews,
    logger: LentaLogger,
) : (Flow<CommentCreateEffect>, Flow<CommentCreateState>) -> Flow<CommentCreateEffect> =
    { effects, openings ->
        merge(
            effects.firstShownOpening(openings).map { CommentCreateEffect.NegativeReasonsLoading },
            effects
                .filterIsInstance<CommentCreateEffect.NegativeReasonsLoading>()
                .flatMapLatest {
                    flow<CommentCreateEffect> {
                        // Because of flatMapLatest, a newer NegativeReasonsLoading cancels this
                        // suspended call, so only the latest request emits a result.
                        when (val reasonsResult = goodsReviews.loadNegativeReasons()) {
                            is GoodsReviewsResult.Success -> {
                                emit(CommentCreateEffect.NegativeReasonsLoaded(reasonsResult.value))
                            }
                            is GoodsReviewsResult.Failure -> {
                                // The failure is logged first, with the error text in the
                                // exception message, then the same error is passed on to the
                                // fullscreen error effect.
                                val error = reasonsResult.error
                                logger.logError(
                                    NegativeReasonsLoadException("Не загрузились причины низкой оценки: $error"),
                                )
                                emit(CommentCreateEffect.ErrorFullscreen(error))
                            }
                        }
                    }
                },
        )
    }
