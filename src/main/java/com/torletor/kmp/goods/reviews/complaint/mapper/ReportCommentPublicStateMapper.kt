/*
 * Maps store state onto the flags a screen reads. Input is locked while Sending and after Sent,
 * the error shows only in Failed, and submit availability comes from canSendReport.
 */
package com.torletor.kmp.goods.reviews.complaint.mapper

import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentState
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentStatus
import com.torletor.kmp.goods.reviews.complaint.publicstate.ReportCommentPublicState
import com.torletor.kmp.goods.reviews.complaint.reducer.canSendReport

fun toPublicState(state: ReportCommentState): ReportCommentPublicState = ReportCommentPublicState(
    text = state.text,
    textLength = state.text.length,
    isSending = state.status == ReportCommentStatus.Sending,
    isInputEnabled = state.status != ReportCommentStatus.Sending && state.status != ReportCommentStatus.Sent,
    isSubmitEnabled = canSendReport(state),
    hasError = state.status == ReportCommentStatus.Failed,
)
