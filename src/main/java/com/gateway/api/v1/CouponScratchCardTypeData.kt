/*
 * Serializable wrapper around one optional promo, which decodes to null when the field is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class CouponScratchCardTypeData(
  public val promo: CouponScratchCardTypeDataPromo? = null,
)
