/*
 * Same four optional image variant strings for the mobile logo; any key missing from decoded input
 * defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponPromoCodeTypeDataPromoImageLogoMobile(
    val thumbnail: String? = null,
    val medium: String? = null,
    val fullSize: String? = null,
    val mediumLossy: String? = null
)
