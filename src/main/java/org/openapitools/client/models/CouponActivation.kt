/*
 * A serializable pair of promo id and coupon code; decoding requires both fields.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CouponActivation(
    val promoId: String,
    val couponCode: String,
)
