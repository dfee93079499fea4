/*
 * Decodes discounts: the maximum rate kept as text, plus per-payment-method-type discounts; both
 * JSON keys are required.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DiscountsDto(
    @SerialName(value = "max_discount_rate")
    val maxDiscountRate: String,
    @SerialName(value = "by_payment_method_type")
    val discountsMethods: DiscountMethodsDto,
)
