/*
 * Request body whose two nullable ids serialize under the capitalized keys BindingId and
 * PaymentTypeId.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentBindingRemoveRequestBodyDto(
    @SerialName("BindingId")
    val bindingId: String?,
    @SerialName("PaymentTypeId")
    val paymentTypeId: String?
)
