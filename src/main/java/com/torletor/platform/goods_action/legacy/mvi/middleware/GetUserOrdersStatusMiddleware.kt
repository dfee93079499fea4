/*
 * Answers each first-page items effect with an effect holding the user's order statistics and
 * recent orders from cached repositories; the state flow is ignored.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.user.CachedRecentOrdersRepository
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class GetUserOrdersStatusMiddleware(
    private val cachedUserRepository: CachedUserRepository,
    private val cachedRecentOrdersRepository: CachedRecentOrdersRepository
) : (Flow<ActionDetailEffect>, Flow<ActionDetailState>) -> Flow<ActionDetailEffect> {
    override fun invoke(action: Flow<ActionDetailEffect>, state: Flow<ActionDetailState>): Flow<ActionDetailEffect> {
        // mapLatest cancels a fetch still running when a newer FirstPage effect arrives; every
        // other effect is dropped from this output.
        return action.filterIsInstance<ActionDetailEffect.Items.FirstPage>().mapLatest {
            // Statistics are read before recent orders, one after the other.
            ActionDetailEffect.UserOrdersStatusFetched(
                cachedUserRepository.getUserOrderStatisticsData(),
                cachedRecentOrdersRepository.getRecentOrders()
            )
        }
    }
}
