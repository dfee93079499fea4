/*
 * Serializable response pairing a promotion id with its coupon code.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ActivateUserCoupon200Response(
    val promoId: String,
    val couponCode: String,
    val success: Boolean? = null,
)
