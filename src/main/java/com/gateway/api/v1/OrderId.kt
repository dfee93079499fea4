/*
 * Wraps one required orderId string so kotlinx serialization can encode and decode it.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderId(
  val orderId: String
)
