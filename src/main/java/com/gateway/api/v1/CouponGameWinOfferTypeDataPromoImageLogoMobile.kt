/*
 * Carries four optional mobile logo image variants as strings for kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Null defaults let missing JSON keys decode without error.
 */
@Serializable
public data class CouponGameWinOfferTypeDataPromoImageLogoMobile(
  public val thumbnail: String? = null,
  public val medium: String? = null,
  public val fullSize: String? = null,
  public val mediumLossy: String? = null,
)
