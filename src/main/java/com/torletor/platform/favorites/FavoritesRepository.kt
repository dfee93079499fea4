/*
 * Declares how favourites are added and removed by goods id, with all outcomes observed through
 * one result flow.
 */
package com.torletor.platform.favorites

import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData

import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {

    fun favoritesFlow(): Flow<FavoritesResult>

    suspend fun add(goodsId: String, fireASAnalyticData: FavoriteCartItemAnalyticsData)

    suspend fun delete(goodsId: String)
}
