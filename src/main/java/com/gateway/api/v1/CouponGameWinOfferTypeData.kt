/*
 * Serializable wrapper around one optional promo, which is null when missing from input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponGameWinOfferTypeData(
    val promo: CouponGameWinOfferTypeDataPromo? = null,
)
