/*
 * Sends each click effect picked by the adapter to FavoriteClickTransform.
 */
package com.torletor.kmp.listing.middleware.favorites

import com.torletor.kmp.favorites.service.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class FavoriteClickFlowTransform(
    private val adapter: FavoriteClickAdapter<Any, Any?, Any>,
    private val repository: FavoritesRepository
) : (Flow<Any>, Flow<Any?>) -> Flow<Any> {

    /**
     * transformLatest cancels the handling of an earlier click that is still running when a new
     * click arrives. One FavoriteClickTransform instance serves every click for this invocation.
     */
    override fun invoke(effects: Flow<Any>, states: Flow<Any?>): Flow<Any> =
        adapter.effectFilter(effects).transformLatest(
            FavoriteClickTransform(
                adapter = adapter,
                states = states,
                repository = repository
            )::invoke
        )
}
