/*
 * Holds two order counts, one for delivery and one for pickup orders.
 */
package com.torletor.platform.entity.user

data class UserOrderStatisticsData(
    val purchasedDeliveryOrdersCount: Int,
    val purchasedPickupOrdersCount: Int
)
