package com.torletor.kmp.listing.middleware.favorites

import com.torletor.kmp.favorites.service.FavoritesOperationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream flow collector that maps [FavoritesOperationResult] with [callee]
 * before emitting the resulting messages to [collector].
 */
class FavoriteChangeMappingCollector(
    private val collector: FlowCollector<Any>, private val callee: (FavoritesOperationResult) -> Any
) : FlowCollector<FavoritesOperationResult> {

    /**
     * Every upstream value is mapped and forwarded with none skipped; an exception from callee
     * ends the upstream collection.
     */
    override suspend fun emit(value: FavoritesOperationResult) {
        callee(value).also { collector.emit(it) }
    }
}
