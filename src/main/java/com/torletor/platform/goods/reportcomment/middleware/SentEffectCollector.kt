/*
 * Collector that forwards only Sent effects to the downstream collector and silently drops every
 * other effect.
 */
package com.torletor.platform.goods.reportcomment.middleware

import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentEffect
import kotlinx.coroutines.flow.FlowCollector

internal class SentEffectCollector(
    private val downstream: FlowCollector<ReportCommentEffect>
) : FlowCollector<ReportCommentEffect> {

    /**
     * Suspends only while the downstream handles a forwarded Sent.
     */
    override suspend fun emit(value: ReportCommentEffect) {
        if (value is ReportCommentEffect.Sent) {
            downstream.emit(value)
        }
    }
}
