/*
 * Feeds the home screen a fetched-items effect each time the cached reviewable-items repository
 * emits, independent of user actions or screen state.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ReviewableItemsListenerMiddleware(
    private val cachedReviewableItemsRepository: CachedReviewableItemsRepository
) :
    (Flow<HomeEffect>, Flow<*>) -> Flow<HomeEffect> {

    // Ignores incoming effects and relays every cached list as a fetched effect.
    override fun invoke(
        effectFlow: Flow<HomeEffect>,
        stateFlow: Flow<*>
    ): Flow<HomeEffect> = cachedReviewableItemsRepository.reviewableItemsFlow()
        .map {
            // Each repository emission is wrapped unchanged, giving one effect per emission with
            // no filtering or deduplication here.
            ReviewableItemsEffect.ReviewableItemsFetched(it)
        }
}
