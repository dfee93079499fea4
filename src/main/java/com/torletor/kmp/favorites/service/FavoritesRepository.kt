/*
 * Declares adding a favorite with optional cart analytics, deleting one, and a shared flow of
 * FavoritesOperationResult values for those mutations.
 */
package com.torletor.kmp.favorites.service

import com.torletor.kmp.cart.domain.analytics.FavoriteCartItemAnalyticsData
import kotlinx.coroutines.flow.SharedFlow

/**
 * Контракт репозитория избранного.
 */
interface FavoritesRepository {

    suspend fun add(goodsId: String, analytics: FavoriteCartItemAnalyticsData?)

    suspend fun delete(goodsId: String)

    fun favoritesFlow(): SharedFlow<FavoritesOperationResult>
}
