/*
 * Carries the request body that saves a default payment type.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both ids are strings, and a null BindingId is still written as a JSON null.
 */
@Serializable
data class PaymentTypeSaveDefaultRequestBodyDto(
    @SerialName("BindingId") val bindingId: String?,
    @SerialName("PaymentTypeId") val paymentTypeId: String
)
