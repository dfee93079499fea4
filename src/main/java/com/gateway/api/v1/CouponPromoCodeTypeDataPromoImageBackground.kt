/*
 * Serializable record of four optional background image variant strings; any key missing from
 * decoded input defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponPromoCodeTypeDataPromoImageBackground(
    val thumbnail: String? = null,
    val medium: String? = null,
    val fullSize: String? = null,
    val mediumLossy: String? = null
)
