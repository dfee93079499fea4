/*
 * Handles one favorite click by first checking authorization. If the user is not authorized, it
 * emits the auth-required effect. Otherwise it toggles the item in the repository.
 */
package com.torletor.kmp.listing.middleware.favorites

import com.torletor.kmp.favorites.service.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class FavoriteClickTransform(
    private val adapter: FavoriteClickAdapter<Any, Any?, Any>,
    private val states: Flow<Any?>,
    private val repository: FavoritesRepository
) {

    suspend operator fun invoke(collector: FlowCollector<Any>, effect: Any) {
        collector.emitAll(
            flow {
                if (!adapter.isAuthorized(states)) {
                    emit(adapter.authRequiredEffect(effect))
                    return@flow
                }

                // Only the first available state is read; later states are not followed.
                val state = states.first()
                // For example, ("42", true) calls delete("42"), while ("42", false) calls
                // add("42", analytics).
                adapter.goodsIdAndInFavorites(effect, state)?.let { (goodsId, inFavorites) ->
                    if (inFavorites) repository.delete(goodsId)
                    else repository.add(
                        goodsId,
                        adapter.analyticsData(effect, state)
                    )
                }

            }
        )
    }
}
