/*
 * Holds purchased delivery and pickup order counts, the type loadOrderStatistics returns.
 */
package com.torletor.kmp.user.data.api.kmp

data class UserOrderStatistics(
    val purchasedDeliveryOrdersCount: Int,
    val purchasedPickupOrdersCount: Int,
)
