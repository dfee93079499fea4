/*
 * Saves a rate draft and cancels drafts through the feedback HTTP client. A failed result is
 * logged rather than thrown, so callers never learn whether the request worked.
 */
package com.torletor.platform.rate.data

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.rate.data.RateHttpResult

class AndroidRateDraftGateway(
    private val feedback: RateFeedbackHttpClient,
    private val logger: LentaLogger,
) {
    suspend fun saveDraft(score: Int, comment: String) {
        feedback.send(
            comment,
            score,
            "",
            emptyList(),
            null,
            true,
        ).logFailure()
    }

    suspend fun cancel(draftId: String) {
        feedback.cancel(draftId).logFailure()
    }

    private fun RateHttpResult<Unit>.logFailure() {
        if (this is RateHttpResult.Failure) {
            // A null failure message falls back to the fixed text "rate draft".
            logger.logError(throwable = Exception(message ?: "rate draft"))
        }
    }
}
