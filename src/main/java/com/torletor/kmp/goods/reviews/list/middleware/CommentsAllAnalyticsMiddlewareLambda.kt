/*
 * Wraps effect collection in a suspend function that a flow builder can run: each call collects
 * every store effect into a fresh CommentsAllEffectCollector, which reads states and logs
 * analytics.
 */
package com.torletor.kmp.goods.reviews.list.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects the store effects and logs the matching analytics events. */
internal class CommentsAllAnalyticsMiddlewareLambda(
    private val effects: Flow<CommentsAllStoreEffect>,
    private val analytics: Analytics,
    private val states: Flow<CommentsAllState>,
) : suspend (FlowCollector<CommentsAllStoreEffect>) -> Unit {
    /**
     * The collector argument is unused, so nothing is emitted downstream, and the call suspends
     * until effects completes.
     */
    override suspend fun invoke(collector: FlowCollector<CommentsAllStoreEffect>) {
        effects.collect(CommentsAllEffectCollector(analytics, states))
    }
}
