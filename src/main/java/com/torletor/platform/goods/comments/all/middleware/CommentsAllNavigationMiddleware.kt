/*
 * Builds a middleware that turns two effects into navigation. AuthRequired opens the phone-entry
 * auth screen with the review-reaction source and this screen's initiator tag. OpenComplaint opens
 * the comment report screen for the review. The returned flow emits no actions and only collects
 * them for these side effects.
 */
package com.torletor.platform.goods.comments.all.middleware

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.ReportCommentArguments
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.flow

internal fun commentsAllNavigationMiddleware(router: Router): CommentsAllMiddleware =
    { actions, _ ->
        flow {
            actions.collect { action ->
                when (action) {
                    CommentsAllEffect.AuthRequired -> {
                        router.navigate(
                            GoodsNavigationCommand.OpenAuthEnterPhone(
                                EnterPhoneSource.REVIEW_REACTION,
                                INITIATOR_TAG,
                            ),
                        )
                    }
                    is CommentsAllEffect.OpenComplaint -> {
                        // Math.toIntExact throws ArithmeticException instead of truncating when
                        // reviewId is outside the Int range, for example 3_000_000_000.
                        router.navigate(
                            GoodsNavigationCommand.OpenReportComment(
                                ReportCommentArguments(
                                    Math.toIntExact(action.reviewId),
                                ),
                            ),
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

/**
 * Passed as the initiator of the auth request raised by AuthRequired.
 */
private const val INITIATOR_TAG = "CommentsAllFragment"
