/*
 * Serializable wrapper holding an optional promo value, null when the field is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponReceiptTypeData (
    val promo: CouponReceiptTypeDataPromo? = null
)
