/*
 * Relays favourites changes to a screen: each result from the repository's flow is mapped by the
 * adapter into an effect, while the incoming effects and state flows are ignored.
 */
package com.torletor.platform.favorites.middleware

import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.favorites.FavoritesResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteChangeListenerMiddleware<Effect, State>(
    private val favoritesRepository: FavoritesRepository,
    private val adapter: Adapter<Effect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    /**
     * The adapter's single job is mapping a repository result to an effect.
     */
    abstract class Adapter<Effect>(val mapResult: (FavoritesResult) -> Effect)

    override operator fun invoke(
        effects: Flow<Effect>,
        state: Flow<State>
    ): Flow<Effect> = favoritesRepository.favoritesFlow().map { adapter.mapResult(it) }
}
