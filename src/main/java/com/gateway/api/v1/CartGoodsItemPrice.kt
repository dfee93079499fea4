/*
 * Carries a cart item's price and cost amounts, discount flags and optional point-free amounts as
 * one serializable value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key present, even for the two nullable ones.
 */
@Serializable
data class CartGoodsItemPrice(
    val cost: Int,
    val costRegular: Int,
    val price: Int,
    val priceRegular: Int,

    val isLoyaltyCardPrice: Boolean,
    val isPromoactionPrice: Boolean,
    val isPromocodeApplied: Boolean,

    val priceWithoutPoints: Int?,
    val costWithoutPoints: Int?,
)
