/*
 * Serializable pair of promo id and coupon code; both are required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponActivation(
    val promoId: String,
    val couponCode: String,
)
