/*
 * Handles a request to report a comment by routing either to the report screen or to phone
 * sign-in. The choice depends on the authorization flag in the current state. No effects are
 * emitted back.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.ReportCommentArguments
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class OpenReportCommentsDetailsMiddleware(
    private val router: Router,
) : Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    override operator fun invoke(flow: Flow<GoodsDetailsEffect>, states: Flow<GoodsDetailsState>): Flow<GoodsDetailsEffect> =
        flow.filterIsInstance<GoodsDetailsEffect.Comment.ReportComment>()
            .flatMapLatest { action ->
                val isAuthorized = states.first().isAuthorized == true
                // Only the first state value is read, as a snapshot at the time of the tap. A null
                // isAuthorized counts as not authorized because of the comparison with true.
                if (isAuthorized) {
                    router.navigate(
                        GoodsNavigationCommand.OpenReportComment(
                            arguments = ReportCommentArguments(commentId = action.commentId)
                        )
                    )
                } else {
                    // The comment id is not passed to sign-in, so this path carries only the
                    // REVIEW_REACTION source.
                    router.navigate(command = GoodsNavigationCommand.OpenAuthEnterPhone(source = EnterPhoneSource.REVIEW_REACTION))
                }
                // An empty flow makes the middleware purely a navigation side effect.
                emptyFlow<GoodsDetailsEffect>()
            }
}
