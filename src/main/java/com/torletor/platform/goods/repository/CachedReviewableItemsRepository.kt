/*
 * Stores a list of reviewable goods and exposes the current list as a StateFlow.
 */
package com.torletor.platform.goods.repository

import com.torletor.platform.goods.entity.Goods
import kotlinx.coroutines.flow.StateFlow

interface CachedReviewableItemsRepository {
    fun reviewableItemsFlow(): StateFlow<List<Goods>>
    fun saveReviewableItems(reviewableItems: List<Goods>)
}
