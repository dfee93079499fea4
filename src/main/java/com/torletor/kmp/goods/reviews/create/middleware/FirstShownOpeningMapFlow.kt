/*
 * Maps a ScreenShown flow to an Opened flow through FirstShownOpeningMapCollector; because each
 * emit suspends on the state lookup, shown effects are handled one at a time.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstShownOpeningMapFlow(
    val upstream: Flow<CommentCreateEffect.ScreenShown>,
    val states: Flow<CommentCreateState>,
) : Flow<CommentCreateEffect.Opened> {
    override suspend fun collect(collector: FlowCollector<CommentCreateEffect.Opened>) {
        upstream.collect(FirstShownOpeningMapCollector(collector, states))
    }
}
