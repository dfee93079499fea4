/*
 * Wraps a payment sheet with an optional merchant origin; input without merchant_origin still
 * decodes, leaving it null.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ValidatePaymentSheetDto(
    @SerialName("merchant_origin") val merchantOrigin: String? = null,
    @SerialName("sheet") val sheet: PaymentSheetDto,
)
