package com.torletor.platform.goods.android.reviews

import com.torletor.kmp.goods.reviews.service.ReviewSource
import com.torletor.kmp.goods.reviews.service.ReviewUpdateState
import com.torletor.kmp.goods.reviews.service.SourceRevision
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/**
 * Null when no revision passes accepts.
 */
private fun ReviewUpdateState.latest(accepts: (ReviewSource?) -> Boolean): SourceRevision? =
    sourceRevisions
        .filter { accepts(it.source) }
        .maxByOrNull(SourceRevision::revision)

/**
 * Emits the source of every accepted revision newer than the latest one already seen,
 * starting from the revision current at collection time.
 */
fun StateFlow<ReviewUpdateState>.addedReviewSources(
    accepts: (ReviewSource?) -> Boolean,
): Flow<ReviewSource?> = flow {
    // Seeding from the current value skips revisions that existed before collection. With no
    // accepted revision yet, 0 lets any positive revision through.
    var applied = this@addedReviewSources.value.latest(accepts)?.revision ?: 0L
    this@addedReviewSources.collect { state ->
        val next = state.latest(accepts) ?: return@collect
        // Equal or older revisions are dropped, so repeated or stale states never emit a source
        // twice.
        if (next.revision <= applied) return@collect

        applied = next.revision
        emit(next.source)
    }
}
