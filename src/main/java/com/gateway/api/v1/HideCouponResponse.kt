/*
 * Serializable payload pairing a promo id string with a boolean success flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class HideCouponResponse(
  val promoId: String,
  val success: Boolean,
)
