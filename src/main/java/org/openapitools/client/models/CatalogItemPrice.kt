/*
 * Serializable price record holding four integer amounts and four boolean flags.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * isSubscriptionPrice has a default, so kotlinx.serialization accepts input without it and decodes
 * it as false.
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
    val isSubscriptionPrice: Boolean = false
)
