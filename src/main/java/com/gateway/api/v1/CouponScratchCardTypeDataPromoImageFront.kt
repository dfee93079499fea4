/*
 * Holds four optional image strings; any field missing from serialized input decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponScratchCardTypeDataPromoImageFront(
    val thumbnail: String? = null,
    val medium: String? = null,
    val fullSize: String? = null,
    val mediumLossy: String? = null,
)
