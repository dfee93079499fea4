package com.torletor.platform.goods.repository

import kotlinx.coroutines.flow.ReadonlyStateFlow

/**
 * Cache of reviewable items: read through a state flow, written without suspending.
 */
interface CachedReviewableItemsRepository {
    fun reviewableItemsFlow(): ReadonlyStateFlow<List<ReviewableItem>>
    fun saveReviewableItems(reviewableItems: List<ReviewableItem>)
}
