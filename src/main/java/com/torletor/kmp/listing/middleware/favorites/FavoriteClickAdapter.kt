/*
 * Groups the screen-specific callbacks that the favorite-click middleware uses, so one handler
 * serves different effect and state types.
 */
package com.torletor.kmp.listing.middleware.favorites

import com.torletor.kmp.cart.domain.analytics.FavoriteCartItemAnalyticsData
import kotlinx.coroutines.flow.Flow

/**
 * If goodsIdAndInFavorites returns null, the click produces no repository call.
 */
class FavoriteClickAdapter<Effect, State, OnClickEffect : Effect>(
    val effectFilter: (Flow<Effect>) -> Flow<OnClickEffect>,
    val isAuthorized: suspend (Flow<State>) -> Boolean,
    val goodsIdAndInFavorites: (OnClickEffect, State) -> Pair<String, Boolean>?,
    val authRequiredEffect: (OnClickEffect) -> Effect,
    val analyticsData: (OnClickEffect, State) -> FavoriteCartItemAnalyticsData
)
