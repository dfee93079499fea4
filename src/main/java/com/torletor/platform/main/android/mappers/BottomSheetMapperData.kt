/*
 * Groups the inputs a mapper needs into one value: user and order data, goal and promo states,
 * goods to review, order statistics, delivery type and two flags.
 */
package com.torletor.platform.main.android.mappers

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.goals.state.AvailableGoalState
import com.torletor.platform.goods.entity.Goods
import kotlinx.collections.immutable.ImmutableList

/**
 * The user, goal state, promo state and statistics may each be null. isAuthorized is kept as its
 * own flag rather than derived from user. Recent statuses are an ImmutableList, while reviewable
 * items are a plain List.
 */
data class BottomSheetMapperData(
    val user: User?,
    val recentOrdersStatuses: ImmutableList<RecentOrderStatus>,
    val availableGoalState: AvailableGoalState?,
    val expNewPromoState: ExpNewPromoState?,
    val reviewableItems: List<Goods>,
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val isAuthorized: Boolean,
    val deliveryType: DeliveryType,
    val isGoalsFeatureEnabled: Boolean
)
