package com.torletor.kmp.favorites.service

import com.torletor.kmp.cart.domain.analytics.FavoriteCartItemAnalyticsData
import kotlinx.coroutines.flow.ReadonlySharedFlow

/**
 * Контракт репозитория избранного.
 */
interface FavoritesRepository {

    suspend fun add(goodsId: String, analytics: FavoriteCartItemAnalyticsData): Result<Unit>

    suspend fun delete(goodsId: String): Result<Unit>

    /**
     * The flow may carry null, so collectors must handle it as well as states.
     */
    fun favoritesFlow(): ReadonlySharedFlow<FavoritesState?>
}
