/*
 * Forwards every value emitted by the cached reviewable items repository flow as a
 * ReviewableItemsFetched effect.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReviewableItemsListenerMiddleware(
    private val cachedReviewableItemsRepository: CachedReviewableItemsRepository
) :
    (Flow<Any?>, Flow<Any?>) -> Flow<StartPageEffect.ReviewableItemsFetched> {
    override fun invoke(actions: Flow<Any?>, states: Flow<Any?>): Flow<StartPageEffect.ReviewableItemsFetched> {
        // Both actions and states are ignored; effects come only from the repository flow, so they
        // begin when the returned flow is collected.
        return cachedReviewableItemsRepository.reviewableItemsFlow()
            .map { StartPageEffect.ReviewableItemsFetched(it) }
    }
}
