/*
 * Holds purchased-order counts, split between delivery and pickup orders.
 */
package com.torletor.kmp.user.cache.api.kmp

data class UserOrderStatistics(
    val purchasedDeliveryOrdersCount: Int,
    val purchasedPickupOrdersCount: Int,
)
