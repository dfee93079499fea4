/*
 * Serializable coupon model with a required FinancialAmount value; status and description default
 * to null when the payload omits them.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

@Serializable
internal data class CouponDto(
    /**
     * Coupon value.
     */
    val value: FinancialAmount,

    /**
     * Coupon status.
     */
    val status: String? = null,

    /**
     * Coupon description.
     */
    val description: String? = null,
)
