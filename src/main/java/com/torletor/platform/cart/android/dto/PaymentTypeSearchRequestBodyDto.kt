/*
 * Holds the three payment-support flags, an optional order id and an optional payment-types value
 * sent in a payment-type search, each under the key named in its SerialName.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * orderId and paymentReturn are nullable but have no default, so every caller must pass them, even
 * as null.
 */
@Serializable
internal data class PaymentTypeSearchRequestBodyDto(
    @SerialName("SupportGooglePay") val supportGooglePay: Boolean,
    @SerialName("SupportTaldaVel") val supportTaldaVel: Boolean,
    @SerialName("SupportSbp") val supportSbp: Boolean,
    @SerialName("OrderId") val orderId: String?,
    @SerialName("Return") val paymentReturn: ProfilePaymentTypesDto?,
)
