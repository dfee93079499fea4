package com.torletor.kmp.goods.reviews.complaint.mvi

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Groups the reviews service and the logger that the store works with.
 */
class ReportCommentStoreFactory(val goodsReviews: GoodsReviews, val logger: LentaLogger) {
    /**
     * Fixed rather than passed in, so every factory shares the same dispatchers.
     */
    val dispatchers = StandardAppDispatchers
}

/**
 * Adapts a bridge working on public effects to the store's effects: only [ReportCommentStoreEffect.Public]
 * effects are passed on, and every effect the bridge emits is wrapped back into [ReportCommentStoreEffect.Public].
 */
fun <T> reportCommentPlatformBridge(
    f: (Flow<ReportCommentEffect>, Flow<T>) -> Flow<ReportCommentEffect>,
): (Flow<ReportCommentStoreEffect>, Flow<T>) -> Flow<ReportCommentStoreEffect.Public> = { effectFlow, labelFlow ->
    f(effectFlow.mapNotNull { (it as? ReportCommentStoreEffect.Public)?.effect }, labelFlow)
        .map { ReportCommentStoreEffect.Public(it) }
}
