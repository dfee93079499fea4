/*
 * Handles favourite-button clicks picked out by the adapter's filter. Each click either sends an
 * unauthorised user to phone entry or toggles the goods' favourite status through the repository,
 * using the current state to find the goods id. The returned flow emits nothing.
 */
package com.torletor.platform.favorites.middleware

import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.FavoritesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class FavoriteClickMiddleware<Effect, State, OnClickEffect : Effect>(
    private val favoritesRepository: FavoritesRepository,
    private val adapter: Adapter<Effect, State, OnClickEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Any?> {
    abstract class Adapter<Effect, State, OnClickEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<OnClickEffect>,
        val isAuthorized: suspend (Flow<State>) -> Boolean,
        val goodsIdAndInFavorites: (OnClickEffect, State) -> Pair<String, Boolean>?
    ) {

        abstract fun cartItemFavoritesData(effect: OnClickEffect, state: State): FavoriteCartItemAnalyticsData

        abstract fun navigateToAuthEnterPhone(effect: OnClickEffect)
    }

    /**
     * transformLatest cancels a previous click that is still suspended in the authorisation check
     * or the repository call once a new click arrives.
     */
    override operator fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Any?> =
        adapter
            .effectFilter(effects).transformLatest { onClickEffect ->
                if (!adapter.isAuthorized(states)) {
                    adapter.navigateToAuthEnterPhone(onClickEffect)
                } else {
                    // One state snapshot feeds both the id lookup and the analytics data, so the
                    // two agree.
                    val currentState = states.first()
                    // A null pair means the click maps to no goods, and nothing changes.
                    adapter.goodsIdAndInFavorites(onClickEffect, currentState)?.let { (goodsId, isInFavorites) ->
                        if (isInFavorites) {
                            favoritesRepository.delete(goodsId)
                        } else {
                            favoritesRepository.add(
                                goodsId = goodsId,
                                fireASAnalyticData = adapter.cartItemFavoritesData(onClickEffect, currentState)
                            )
                        }
                    }
                }
                // The click only triggers side effects; nothing is emitted downstream
                emitAll(emptyFlow())
            }
}
