/*
 * Turns each first-page search effect into one effect carrying the user's order statistics and
 * recent orders, read from the two repositories; other effects are dropped and the state flow is
 * never read.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.user.CachedRecentOrdersRepository
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class GetUserOrdersStatusMiddleware(
    private val cachedUserRepository: CachedUserRepository,
    private val cachedRecentOrdersRepository: CachedRecentOrdersRepository
) : (Flow<GoodsSearchEffect>, Flow<*>) -> Flow<GoodsSearchEffect> {

    override fun invoke(actions: Flow<GoodsSearchEffect>, state: Flow<*>): Flow<GoodsSearchEffect> =
        actions.filterIsInstance<GoodsSearchEffect.Items.FirstPage>()
            .mapLatest {
                val userOrdersStatisticsData = cachedUserRepository.getUserOrderStatisticsData()
                val orders = cachedRecentOrdersRepository.getRecentOrders()
                GoodsSearchEffect.UserOrdersStatusFetched(
                    userOrderStatisticsData = userOrdersStatisticsData,
                    recentOrders = orders
                )
            }
}
