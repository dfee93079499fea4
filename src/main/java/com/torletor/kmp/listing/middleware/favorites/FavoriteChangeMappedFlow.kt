package com.torletor.kmp.listing.middleware.favorites

import com.torletor.kmp.favorites.service.FavoritesOperationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [upstream] flow mapping [FavoritesOperationResult] with [callee]
 * right after collect method of this [FavoriteChangeMappedFlow] is called
 * and before emitting the resulting messages to the collector.
 */
class FavoriteChangeMappedFlow(
    private val upstream: Flow<FavoritesOperationResult>,
    private val callee: (FavoritesOperationResult) -> Any
) : Flow<Any> {
    /**
     * Each collect call collects upstream afresh; no mapped value is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FavoriteChangeMappingCollector(collector, callee))
    }
}
