/*
 * Carries an item's cost and price figures as Ints, plus four boolean flags for pricing kinds.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The generated serializer keys each property by its name.
 */
@Serializable
data class CatalogItemPrice(
    val cost: Int,
    val costRegular: Int,
    val price: Int,
    val priceRegular: Int,
    val isLoyaltyCardPrice: Boolean,
    val isPromoactionPrice: Boolean,
    val isQuantPrice: Boolean,
    val isSubscriptionPrice: Boolean
)
