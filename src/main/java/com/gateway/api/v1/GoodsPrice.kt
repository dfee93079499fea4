/*
 * Holds a goods item's integer cost and price, each with a regular counterpart, plus four Boolean
 * pricing flags, encoded through kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsPrice(
    val cost: Int,
    val costRegular: Int,
    val price: Int,
    val priceRegular: Int,
    val isLoyaltyCardPrice: Boolean,
    val isPromoactionPrice: Boolean,
    val isQuantPrice: Boolean,
    val isSubscriptionPrice: Boolean
)
