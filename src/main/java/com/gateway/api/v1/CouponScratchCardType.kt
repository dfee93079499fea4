/*
 * Serializable coupon wrapper whose three fields are all optional and decode to null when missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponScratchCardType(
    val contentGuid: String? = null,
    val webUrl: String? = null,
    val data: CouponScratchCardTypeData? = null
)
