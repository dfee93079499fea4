/*
 * Turns each first-page listing effect into a follow-up effect that carries the user's order
 * statistics and recent orders, both read from cached repositories.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.user.CachedRecentOrdersRepository
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * Middleware that reacts to the [GoodsListingEffect.Items.FirstPage] effect and fetches the user's order statuses.
 */
internal class GetUserOrdersStatusMiddleware(
    private val cachedUserRepository: CachedUserRepository,
    private val cachedRecentOrdersRepository: CachedRecentOrdersRepository
) : Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(
        effectFlow: Flow<GoodsListingEffect>,
        stateFlow: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        // Only FirstPage effects pass the filter, so any other effect produces nothing here.
        // mapLatest cancels a fetch that is still running when a newer FirstPage arrives, so only
        // the latest page load emits a result.
        return effectFlow
            .filterIsInstance<GoodsListingEffect.Items.FirstPage>()
            .mapLatest {
                // The FirstPage payload is not used; its arrival alone starts the fetch.
                val userOrderStatisticsData = cachedUserRepository.getUserOrderStatisticsData()
                GoodsListingEffect.UserOrdersStatusFetched(userOrderStatisticsData, cachedRecentOrdersRepository.getRecentOrders())
            }
    }
}
