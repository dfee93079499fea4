/*
 * Serializable offer whose three nullable fields default to null when missing from input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponGameWinOfferType(
    val contentGuid: String? = null,
    val webUrl: String? = null,
    val data: CouponGameWinOfferTypeData? = null,
)
