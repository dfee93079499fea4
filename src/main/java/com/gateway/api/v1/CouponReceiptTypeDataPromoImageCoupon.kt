/*
 * Serializable holder of four optional image-variant strings; any field missing from input decodes
 * as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponReceiptTypeDataPromoImageCoupon(
    val thumbnail: String? = null,
    val medium: String? = null,
    val fullSize: String? = null,
    val mediumLossy: String? = null
)
