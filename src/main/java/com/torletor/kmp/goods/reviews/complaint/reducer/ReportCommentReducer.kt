/*
 * Pure reducer for the report-comment store. Each send increments requestId, and a Completed
 * effect is applied only while Sending with a matching id, so stale results are ignored. Text
 * edits are refused while sending or after sending and are capped at 200 characters.
 */
package com.torletor.kmp.goods.reviews.complaint.reducer

import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentEffect
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentState
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentStatus
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentStoreEffect

val ReportCommentReducer: (ReportCommentStoreEffect, ReportCommentState) -> ReportCommentState = { effect, state ->
    val text = state.text
    val status = state.status

    when (effect) {
        is ReportCommentStoreEffect.Completed ->
            if (status == ReportCommentStatus.Sending && state.requestId == effect.requestId) {
                // A null failure means success. Any failure moves the state to Failed, from which
                // edits and resends are accepted again.
                state.copy(
                    status = if (effect.failure == null) ReportCommentStatus.Sent else ReportCommentStatus.Failed,
                )
            } else state

        is ReportCommentStoreEffect.Public -> when (val publicEffect = effect.effect) {
            is ReportCommentEffect.ReasonChanged ->
                if (
                    status != ReportCommentStatus.Sending &&
                    status != ReportCommentStatus.Sent &&
                    publicEffect.text.length <= 200 &&
                    publicEffect.text != text
                ) {
                    // Editing after Failed resets the status to Idle. Identical text returns the
                    // same state object.
                    state.copy(
                        text = publicEffect.text,
                        status = ReportCommentStatus.Idle,
                    )
                } else state

            ReportCommentEffect.SendReport ->
                if (canSendReport(state)) {
                    // For example, requestId 3 becomes 4, and only a Completed carrying 4 will end
                    // this send.
                    state.copy(
                        status = ReportCommentStatus.Sending,
                        requestId = state.requestId + 1L,
                    )
                } else state

            // Public Sent and Failed effects never change state here.
            ReportCommentEffect.Sent,
            is ReportCommentEffect.Failed,
            -> state
        }
    }
}

/**
 * Whitespace-only text cannot be sent. The 200-character cap matches the one applied by
 * ReasonChanged.
 */
fun canSendReport(state: ReportCommentState): Boolean {
    val text = state.text
    val status = state.status

    return status != ReportCommentStatus.Sending &&
        status != ReportCommentStatus.Sent &&
        text.length <= 200 &&
        text.isNotBlank()
}
