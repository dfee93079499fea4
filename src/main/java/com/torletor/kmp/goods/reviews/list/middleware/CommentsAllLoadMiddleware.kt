/*
 * Turns store states into product-review page loads: states that request a page pass on, each new
 * requestId starts one load, and a newer requestId cancels any load still running. Each load emits
 * LoadCompleted. A sorted first-page success adds SortLoaded before it, and a failure may add a
 * public effect after it.
 */
package com.torletor.kmp.goods.reviews.list.middleware

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreEffect
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.goods.reviews.service.GoodsReviewsResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
fun commentsAllLoadMiddleware(
    goodsReviews: GoodsReviews
): (Flow<*>, Flow<CommentsAllState>) -> Flow<CommentsAllStoreEffect> = { _, states ->
    states
        .pageChanges()
        .distinctUntilChangedBy { it.requestId }
        .transformLatest { state ->
            loadPage(state, goodsReviews)
        }
}

/**
 * Keeps only states with a requested page to load.
 */
private fun Flow<CommentsAllState>.pageChanges() = filter { state ->
    state.requestedPage != null
}

private suspend fun FlowCollector<CommentsAllStoreEffect>.loadPage(
    state: CommentsAllState,
    goodsReviews: GoodsReviews,
) {
    // This cannot throw, because pageChanges lets through only states whose requestedPage is set.
    val requestedPage = requireNotNull(state.requestedPage).toInt()
    // When sorting is disabled, the sort is sent as null even if the state holds one.
    val sort = state.sort.takeIf { state.isSortingEnabled }
    val result = goodsReviews.loadReviews(
        state.productId,
        requestedPage,
        sort,
    )
    val lastData = state.lastData
    // Only a successful first page, with sorting on and earlier data present, counts as a sort
    // change. SortLoaded carries the old sort, then the new one.
    if (result is GoodsReviewsResult.Success && requestedPage == 1 && state.isSortingEnabled && lastData != null) {
        emit(CommentsAllStoreEffect.SortLoaded(lastData.sort, state.sort))
    }
    emit(
        CommentsAllStoreEffect.LoadCompleted(
            state.requestId,
            requestedPage,
            result,
        )
    )
    if (result is GoodsReviewsResult.Failure) {
        // A failed first page without sorting or earlier data gets no public effect, only
        // LoadCompleted.
        when {
            requestedPage > 1 -> {
                emit(CommentsAllStoreEffect.Public(CommentsAllEffect.NextPageFailed(result.error)))
            }
            state.isSortingEnabled && lastData != null -> {
                emit(CommentsAllStoreEffect.Public(CommentsAllEffect.SortFailed(result.error)))
            }
        }
    }
}
