/*
 * Rendered state of the report-comment form: text, length limit and UI flags.
 */
package com.torletor.platform.goods.reportcomment.viewstate

data class ReportCommentViewState(
    val text: String,
    val textLimit: Int = 200, // max 200
    val isLoading: Boolean,
    val isInputEnabled: Boolean,
    val isSubmitEnabled: Boolean,
    val isError: Boolean
)
