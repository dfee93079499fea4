/*
 * Holds, as one data class with value equality and copy, the loading, authorization, user, order,
 * review, goal, promo and delivery state together with three boolean switches.
 */
package com.torletor.platform.main.home.mapper

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.goals.state.AvailableGoalState
import com.torletor.platform.goods.entity.Goods
import kotlinx.collections.immutable.ImmutableList

/**
 * Four fields are nullable and must be handled when absent; recentOrdersStatuses is an
 * ImmutableList while reviewableItems is a plain List.
 */
data class FloatingActionMapperData(
    val isContentLoaded: Boolean,
    val isAuthorized: Boolean,
    val user: User?,
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val recentOrdersStatuses: ImmutableList<RecentOrderStatus>,
    val reviewableItems: List<Goods>,
    val isReviewableItemsHidden: Boolean,
    val availableGoalState: AvailableGoalState?,
    val expNewPromoState: ExpNewPromoState?,
    val deliveryType: DeliveryType,
    val isGoalsFeatureEnabled: Boolean,
    val includeRecentOrderInFAB: Boolean,
    val matchOfferToDeliveryType: Boolean,
)
