/*
 * Holds the start page's view of the current user as one immutable value; being a data class, it
 * compares by value and offers copy for changing single fields.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.goals.state.AvailableGoalState

/**
 * currentUser and userOrderStatisticsData are nullable, so readers must handle their absence,
 * while the goal state and order statuses are always present.
 */
data class CurrentUserState(
    val currentUser: User?,
    val availableGoalState: AvailableGoalState,
    val recentOrdersStatuses: List<RecentOrderStatus>,
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val isNewcomer: Boolean,
)
