/*
 * Serializable value of four required strings for one coupon image.
 */
package com.torletor.kmp.loyalty.coupon.data

import kotlinx.serialization.Serializable

@Serializable
data class CouponImage(
    val thumbnail: String,
    val medium: String,
    val full: String,
    val mediumLossy: String
)
