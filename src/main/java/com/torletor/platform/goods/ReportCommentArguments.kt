/*
 * Carries only the id of the comment to report, so equality compares just that Int.
 */
package com.torletor.platform.goods

data class ReportCommentArguments(
    val commentId: Int
)
