/*
 * Wraps an effect flow so that collecting it yields only ScreenShown effects, each one passed
 * through the filtering collector.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstShownOpeningFilterIsInstanceFlow(
    val upstream: Flow<CommentCreateEffect>,
) : Flow<CommentCreateEffect.ScreenShown> {
    override suspend fun collect(collector: FlowCollector<CommentCreateEffect.ScreenShown>) {
        // Upstream is collected only when this flow is collected, and again on each call.
        upstream.collect(FirstShownOpeningFilterIsInstanceCollector(collector))
    }
}
