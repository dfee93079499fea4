/*
 * Chooses one of two behaviours by classId, using the captured object and two untyped arguments: 0
 * builds the reviews analytics flow from effects and states, and any other value forwards a
 * quantity-discount click to GoodsProductCallbacks.
 */
package com.torletor.kmp.goods.reviews.list.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreEffect
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CommentsAllAnalyticsSyntheticLambda(
    private val captured: Any,
    private val classId: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any {
        return when (classId) {
            0 -> {
                // The casts to generic Flow types are unchecked, and a captured object or argument
                // of the wrong class fails with ClassCastException.
                var analytics = captured as Analytics
                var effects = p0 as Flow<CommentsAllStoreEffect>
                var states = p1 as Flow<CommentsAllState>
                var commentsAllAnalyticsMiddlewareLambda = CommentsAllAnalyticsMiddlewareLambda(effects, analytics, states)
                // The returned flow is cold, so each collection creates a new collector with its
                // own page-view flag.
                return flow(commentsAllAnalyticsMiddlewareLambda)
            }
            else -> {
                var callbacks = captured as GoodsProductCallbacks
                var articleNumber = p0 as Int
                var hierarchyPath = p1 as String
                callbacks.onQuantityDiscountClick.invoke(articleNumber, hierarchyPath)
                return Unit
            }
        }
    }
}
