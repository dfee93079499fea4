/*
 * Serializable wrapper around one promo field, null when its key is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponPromoCodeTypeData(
    val promo: CouponPromoCodeTypeDataPromo? = null
)
