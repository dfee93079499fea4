/*
 * Store-level effects: Public wraps a screen effect, and Completed reports a request by its id
 * with a failure or null.
 */
package com.torletor.kmp.goods.reviews.complaint.mvi

import com.torletor.kmp.goods.reviews.complaint.data.ReportCommentFailure

sealed interface ReportCommentStoreEffect {
    data class Public(val effect: ReportCommentEffect) : ReportCommentStoreEffect
    data class Completed(val requestId: Long, val failure: ReportCommentFailure?) : ReportCommentStoreEffect
}
