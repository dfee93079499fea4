/*
 * Relays pending report-comment snackbars from their repository as SnackbarReceived effects. Each
 * non-null value clears the repository flow before the effect is emitted, and the incoming actions
 * and state flows are not used.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

internal class ReportCommentSnackbarMiddleware(
    private val reportCommentSnackbarRepository: ReportCommentSnackbarRepository
) : (Flow<CommentsAllLocalEffect>, Flow<CommentsAllLocalState>) -> Flow<CommentsAllLocalEffect> {
    override fun invoke(
        actions: Flow<CommentsAllLocalEffect>,
        state: Flow<CommentsAllLocalState>
    ): Flow<CommentsAllLocalEffect> =
        reportCommentSnackbarRepository
            .snackbarFlow()
            .transformLatest {
                // A null value means there is no pending snackbar, so nothing is emitted.
                if (it != null) {
                    reportCommentSnackbarRepository.clearFlow()
                    // The pair is passed in reversed order: its second component first, then its
                    // first.
                    emit(CommentsAllLocalEffect.SnackbarReceived(it.second, it.first))
                }
            }
}
