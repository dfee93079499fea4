/*
 * Carries one cart addition: goods id, new and initial quantities, analytics and health data, and
 * stamps per item, which default to zero.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.health.HealthInfo

data class AddItem(
    val goodsId: String,
    val newQuantity: Int,
    val initialQuantity: Int,
    val cartItemAnalyticsData: CartItemAnalyticsData.AddCartItem,
    val healthInfo: HealthInfo,
    val appliedStampsPerItem: Int = 0,
)
