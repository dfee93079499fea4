/*
 * Bundles what the code-entry step needs: coupon identity, both phone values, the earliest retry
 * time and an optional earlier error.
 */
package com.torletor.platform.coupons.transfer

import com.lansatec.core.error.errors.BaseNetworkError
import java.util.Date

data class InputCodeArguments(
    val couponId: String,
    val couponCode: String,
    val phone: String,
    val cachedUserPhone: String,
    val couponTitle: String,
    val nextTryAllowedAt: Date,
    val error: BaseNetworkError?
)
