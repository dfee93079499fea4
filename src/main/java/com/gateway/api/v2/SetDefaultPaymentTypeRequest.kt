/*
 * Request body naming a payment type and an optional binding, serialized under snake_case keys.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetDefaultPaymentTypeRequest(
    @SerialName("payment_type_id")
    val paymentTypeId: Int,
    @SerialName("binding_id")
    val bindingId: String? = null,
)
