/*
 * Immutable view state for a report comment: text, its length, a default limit of 200, and UI
 * flags.
 */
package com.torletor.kmp.goods.reviews.complaint.publicstate

data class ReportCommentPublicState(
    val text: String,
    val textLength: Int,
    val textLimit: Int = 200,
    val isSending: Boolean,
    val isInputEnabled: Boolean,
    val isSubmitEnabled: Boolean,
    val hasError: Boolean,
)
