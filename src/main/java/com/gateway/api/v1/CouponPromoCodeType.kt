/*
 * Serializable record whose fields all default to null, so missing keys decode.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponPromoCodeType(
    val contentGuid: String? = null,
    val webUrl: String? = null,
    val data: CouponPromoCodeTypeData? = null
)
