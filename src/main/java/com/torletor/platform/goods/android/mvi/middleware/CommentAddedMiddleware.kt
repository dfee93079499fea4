/*
 * Turns added reviews into MVI effects and ignores the incoming effects and state. It emits one
 * adapter-built effect for each source that addedReviewSources gives from reviewUpdates, using the
 * adapter's filter as the predicate.
 */
package com.torletor.platform.goods.android.mvi.middleware

import com.torletor.kmp.goods.reviews.service.ReviewSource
import com.torletor.kmp.goods.reviews.service.ReviewUpdateState
import com.torletor.platform.goods.android.reviews.addedReviewSources
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class CommentAddedMiddleware<Effect : Any, State : Any>(
    private val adapter: Adapter<Effect>,
    private val reviewUpdates: StateFlow<ReviewUpdateState>,
) : Middleware<Effect, State> {
    override fun invoke(effects: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return reviewUpdates.addedReviewSources { source: ReviewSource? ->
            adapter.onCommentAddedSourceFilter(
                source?.name
            )
        }.map {
            // A null source gives a null name, so the adapter's effect factory must accept null.
            adapter.onCommentAddedEffect(it?.name)
        }
    }

    /**
     * Because the constructor is internal, only code in this module can subclass the adapter.
     */
    abstract class Adapter<Effect : Any> internal constructor(
        val onCommentAddedEffect: (sourceName: String?) -> Effect,
        val onCommentAddedSourceFilter: (sourceName: String?) -> Boolean,
    )
}
