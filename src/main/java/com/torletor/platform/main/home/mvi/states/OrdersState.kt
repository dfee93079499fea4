/*
 * Holds the home screen's order data: recent order statuses, order statistics and the order to
 * rate in old or new form, with flags for updating, onboarding and fetching each rating form.
 */
package com.torletor.platform.main.home.mvi.states

import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.rate.api.data.entity.OrderRate

/**
 * The fetch and onboarding flags default to false, so a state built without them asks for nothing;
 * the nullable Boolean fields keep null apart from false.
 */
data class OrdersState(
    val recentOrdersStatuses: List<RecentOrderStatus>,
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val orderOnboardingShown: Boolean?,
    val isOrderUpdating: Boolean,
    val isOrderRateAlreadyShown: Boolean?,
    val deliveryOrderForRatingOld: OrderItemForRate?,
    val deliveryOrderForRatingNew: OrderRate?,
    val shouldFetchOldOrderForRate: Boolean = false,
    val shouldFetchNewOrderForRate: Boolean = false,
    val shouldShowRateOnBoarding: Boolean = false,
)
