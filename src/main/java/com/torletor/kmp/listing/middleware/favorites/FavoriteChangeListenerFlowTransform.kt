/*
 * Builds a flow of the repository's favorites results, each passed through mapper before it
 * reaches the collector.
 */
package com.torletor.kmp.listing.middleware.favorites

import com.torletor.kmp.favorites.service.FavoritesOperationResult
import com.torletor.kmp.favorites.service.FavoritesRepository
import kotlinx.coroutines.flow.Flow

class FavoriteChangeListenerFlowTransform(
    private val repository: FavoritesRepository,
    private val mapper: (FavoritesOperationResult) -> Any
) : (Flow<Any>, Flow<Any?>) -> Flow<Any> {

    override fun invoke(effects: Flow<Any>, states: Flow<Any?>): Flow<Any> {
        // Each invoke requests a new favoritesFlow, and mapping happens only once the returned
        // flow is collected.
        return FavoriteChangeMappedFlow(repository.favoritesFlow(), mapper::invoke)
    }
}
