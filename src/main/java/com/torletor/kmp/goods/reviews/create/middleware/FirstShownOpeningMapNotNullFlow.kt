/*
 * Exposes a state flow as a flow of the non-null Opened values it carries; the first call in
 * FirstShownOpeningMapCollector cancels it after one value.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstShownOpeningMapNotNullFlow(
    val upstream: Flow<CommentCreateState>,
) : Flow<CommentCreateEffect.Opened> {
    override suspend fun collect(collector: FlowCollector<CommentCreateEffect.Opened>) {
        upstream.collect(FirstShownOpeningMapNotNullCollector(collector))
    }
}
