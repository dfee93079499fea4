/*
 * Exposes the upstream effect flow narrowed to Sent effects, handing each upstream effect to
 * SentEffectCollector.
 */
package com.torletor.platform.goods.reportcomment.middleware

import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReportCommentSentFlow(
    private val effects: Flow<ReportCommentEffect>
) : Flow<ReportCommentEffect> {

    override suspend fun collect(collector: FlowCollector<ReportCommentEffect>) {
        // Each collection re-collects the upstream flow; non-Sent effects are dropped, not
        // buffered.
        effects.collect(collector = SentEffectCollector(downstream = collector))
    }
}
