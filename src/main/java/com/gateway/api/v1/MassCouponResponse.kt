/*
 * Carries one coupon's display data as nullable strings for kotlinx.serialization encoding and
 * decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Null defaults let payloads omit any key.
 */
@Serializable
data class MassCouponResponse(
    val barcode: String? = null,
    val title: String? = null,
    val image: String? = null,
    val rulesFull: String? = null,
    val validityStartDate: String? = null,
    val validityEndDate: String? = null,
    val discountValue: String? = null
)
