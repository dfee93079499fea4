/*
 * Keeps the latest reviewable goods in memory as a read-only stream, and each save replaces the
 * whole list.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CachedReviewableItemsRepositoryImpl : CachedReviewableItemsRepository {

    private val observableCache = MutableStateFlow(
        value = emptyList<Goods>()
    )

    override fun reviewableItemsFlow(): StateFlow<List<Goods>> = observableCache.asStateFlow()

    override fun saveReviewableItems(reviewableItems: List<Goods>) {
        // StateFlow compares values by equality, so saving a list equal to the current one
        // notifies no collector.
        observableCache.value = reviewableItems
    }
}
