/*
 * Bundles what opening the available-discounts screen needs: the user's order statistics, the
 * delivery type and the place the screen was opened from.
 */
package com.torletor.platform.availableDiscounts

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.user.UserOrderStatisticsData

data class AvailableDiscountsArguments(
    val userOrderStatisticsData: UserOrderStatisticsData,
    val deliveryType: DeliveryType,
    val source: ShowAvailableDiscountsSource
)
