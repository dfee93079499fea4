/*
 * Serializable promo code where name must be present to decode; description defaults to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
public data class BalancesPromoCode(
  public val name: String,
  public val description: String? = null,
)
