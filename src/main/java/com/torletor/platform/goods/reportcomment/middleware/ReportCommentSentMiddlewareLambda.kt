/*
 * Reacts to successful report sends: for each Sent effect it calls the snackbar repository and
 * asks the router to dismiss the report bottom sheet. The actions flow is ignored, and the
 * returned flow is built from these side effects alone; the side effects run only while the
 * returned flow is collected.
 */
package com.torletor.platform.goods.reportcomment.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentEffect
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

// Middleware для Effect-флоу ReportComment: при успешной отправке показывает плашку и закрывает BS
internal class ReportCommentSentMiddlewareLambda(
    private val repository: ReportCommentSnackbarRepository,
    private val router: Router
) : (Flow<ReportCommentEffect>, Flow<*>) -> Flow<*> {

    override fun invoke(
        effects: Flow<ReportCommentEffect>,
        @Suppress("UNUSED_PARAMETER") actions: Flow<*>
    ): Flow<*> {
        return ReportCommentSentFlow(effects)
            .onEach {
                // Called before navigating; if it throws, the dismiss never runs and the flow
                // fails.
                repository.sendSnackbarData()
                router.navigate(command = GoodsNavigationCommand.DismissReportCommentBottomSheet)
            }
            .emptyFlatMap<Any?, Any>()
    }
}
