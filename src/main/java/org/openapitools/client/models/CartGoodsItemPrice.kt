/*
 * Serializable value holding a cart item's integer price and cost amounts, three flags, and two
 * nullable amounts.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding with default settings needs every key; only the last two
 * accept null.
 */
@Serializable
data class CartGoodsItemPrice (

    val cost: Int,

    val costRegular: Int,

    val price: Int,

    val priceRegular: Int,

    val isLoyaltyCardPrice: Boolean,

    val isPromoactionPrice: Boolean,

    val isPromocodeApplied: Boolean,

    val priceWithoutPoints: Int?,

    val costWithoutPoints: Int?

)
