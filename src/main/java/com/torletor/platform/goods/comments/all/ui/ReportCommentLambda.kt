/*
 * Turns a report request for a comment position into a ReportComment navigation intent sent to the
 * handler.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent.Navigation.ReportComment

internal class ReportCommentLambda(
    private val onIntent: (CommentsAllIntent) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onIntent(ReportComment(index))
    }
}
