/*
 * Six required Double price amounts nested in notice details; decoding fails if any is missing.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticesUpsaleInnerDetailsAttributes(
  val currentDeliveryPrice: Double,
  val nextDeliveryPrice: Double,
  val minCartPrice: Double,
  val necessarySum: Double,
  val deliveryPriceMin: Double,
  val deliveryPriceMax: Double
)
