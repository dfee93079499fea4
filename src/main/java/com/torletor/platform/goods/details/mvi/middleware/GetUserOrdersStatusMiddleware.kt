/*
 * On each LoadDetails effect, reads the user's order statistics and recent orders from the cached
 * repositories and emits them together as one UserOrdersStatusFetched effect. The state flow is
 * never read.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.user.CachedRecentOrdersRepository
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class GetUserOrdersStatusMiddleware(
    private val cachedUserRepository: CachedUserRepository,
    private val cachedRecentOrdersRepository: CachedRecentOrdersRepository
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        state: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        return effects
            .filterIsInstance<GoodsDetailsEffect.LoadDetails>()
            .mapLatest {
                val orderStatisticsData = cachedUserRepository.getUserOrderStatisticsData()
                val recentOrders = cachedRecentOrdersRepository.getRecentOrders()
                GoodsDetailsEffect.UserOrdersStatusFetched(orderStatisticsData, recentOrders)
            }
    }
}
