/*
 * Serializable record of four optional strings; each field missing from the input decodes to its
 * null default.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class CouponScratchCardTypeDataPromoImageBack(
  public val thumbnail: String? = null,
  public val medium: String? = null,
  public val fullSize: String? = null,
  public val mediumLossy: String? = null,
)
